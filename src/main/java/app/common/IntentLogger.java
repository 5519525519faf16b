package app.common;

import android.util.Log;

/**
 * Logs the data URI of each screen launch, for tracing deep links and web transitions.
 */
public final class IntentLogger {

    private IntentLogger() {
    }

    public static void log(String dataString) {
        if (dataString != null) {
            Log.d("IntentLogger", "launch data: " + dataString);
        }
    }
}
