/*
 * Delegates to TextUtils, so null counts as empty and two nulls compare equal, while null and
 * empty text do not.
 */
package app.util3;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
