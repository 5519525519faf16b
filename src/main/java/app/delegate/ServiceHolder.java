/*
 * Wraps one ZexyDatabaseHelper, either passed in or built from the application with the argument
 * 4.
 */
package app.delegate;

import app.db2.ZexyDatabaseHelper;

import net.Zenrorex.ZexyApplication;

public final class ServiceHolder {
    public final ZexyDatabaseHelper service;
    public ServiceHolder(final ZexyDatabaseHelper service) {
        this.service = service;
    }

    public ServiceHolder(final ZexyApplication application) {
        this.service = new ZexyDatabaseHelper(application, 4);
    }
}
