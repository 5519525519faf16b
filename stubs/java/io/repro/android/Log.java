// Stand-in for the Repro SDK's internal logger (io.repro.android.Log, not served): writes to android.util.Log under the tag "Repro".
package io.repro.android;

public final class Log {
    private static final String TAG = "Repro";

    private Log() {
    }

    public static void v(String message) {
        android.util.Log.v(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        android.util.Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }
}
