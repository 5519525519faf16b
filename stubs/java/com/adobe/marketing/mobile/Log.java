// Stand-in for the legacy Adobe mobile core (ACPCore) Log (com.adobe.marketing.mobile, not served): a = debug, c = trace, written to android.util.Log.
package com.adobe.marketing.mobile;

public final class Log {
    private Log() {
    }

    public static void a(String source, String format, Object... params) {
        android.util.Log.d(source, String.format(format, params));
    }

    public static void c(String source, String format, Object... params) {
        android.util.Log.v(source, String.format(format, params));
    }
}
