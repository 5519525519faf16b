// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served): no monitoring, the connection is used as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection unwrapped; nothing is measured or sent. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
