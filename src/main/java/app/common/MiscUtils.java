package app.common;

/**
 * Null-safe text and object checks shared by the app's classes.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /** True for null or a text of only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return !isNullOrEmpty(text);
    }

    /** The text, or defaultText when the text is null or "". */
    public static String defaultIfEmpty(String text, String defaultText) {
        return isNullOrEmpty(text) ? defaultText : text;
    }

    /** equals that treats two nulls as equal. */
    public static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
