package app.common.util;

import android.text.TextUtils;

import java.util.List;

/**
 * Text and list checks of the condition screens.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The items joined by separator, in list order. */
    public static String join(List<?> items, String separator) {
        return TextUtils.join(separator, items);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
