package logging;

import android.util.Log;

/**
 * Debug log of the connection wrapper: one message a line.
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
