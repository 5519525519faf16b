package log;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Debug log of the sign-on URL code: a message, or a format with its arguments.
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String format, Object... args) {
        String message;
        try {
            message = String.format(Locale.US, String.valueOf(format), args);
        } catch (IllegalFormatException e) {
            message = String.valueOf(format);
        }
        Log.d(TAG, message);
    }
}
