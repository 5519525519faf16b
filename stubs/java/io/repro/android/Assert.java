// Stand-in for the Repro SDK's internal assertion helper (io.repro.android.Assert, not served): logs the failure.
package io.repro.android;

public final class Assert {
    private Assert() {
    }

    public static void assertFailed(String message) {
        Log.e(message);
    }
}
