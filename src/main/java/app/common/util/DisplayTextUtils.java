package app.common.util;

import app.util2.CommonUtil;

/**
 * Text as the screens show it: the server's backslash is shown as the yen sign.
 */
public final class DisplayTextUtils {
    private DisplayTextUtils() {
    }

    public static String toDisplayText(String text) {
        return CommonUtil.replaceBackslashWithYen(text);
    }
}
