package paramutils;

import request.RequestParams;

/**
 * Helpers for request parameters and tracking link names.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** Parameters from name, value, name, value, ... in that order. */
    public static RequestParams buildParams(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i + 1], namesAndValues[i]);
        }
        return params;
    }

    /** brandPrefix + brandCount + itemPrefix + itemCount + storePrefix; the caller appends the store count. */
    public static StringBuilder buildRingLinkName(int brandCount, int itemCount, String brandPrefix,
            String itemPrefix, String storePrefix) {
        return new StringBuilder(brandPrefix).append(brandCount).append(itemPrefix).append(itemCount)
                .append(storePrefix);
    }

    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }
}
