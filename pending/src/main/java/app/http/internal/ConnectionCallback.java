/*
 * Lets callers cancel or release a connection, report a failed call with its IOException, and read
 * the connection's route.
 */
package app.http.internal;

import java.io.IOException;

import app.http.RouteInfo;
import app.http.connection.HttpCall;

public interface ConnectionCallback {
    void cancel();

    void onFailure(HttpCall call, IOException e);

    void release();

    RouteInfo getRoute();
}
