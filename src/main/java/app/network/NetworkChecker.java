package app.network;

import net.Zenrorex.ZexyApplication;

/**
 * The network source the recommend-hall response handler is built with; it keeps the application.
 */
public final class NetworkChecker {
    public final ZexyApplication application;

    public NetworkChecker(ZexyApplication application) {
        this.application = application;
    }
}
