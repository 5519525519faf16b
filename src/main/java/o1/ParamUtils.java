package o1;

import java.util.List;

import app.util6.QueryParam;
import request.RequestParams;

/**
 * Builds request parameters and tracking names.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** Adds key=value to the list; a null value adds nothing. */
    public static void addParam(String key, String value, List list) {
        if (value != null) {
            list.add(new QueryParam(key, value));
        }
    }

    /** Adds a header to the request's header list; a null value adds nothing. */
    public static void addHeader(String key, String value, List headers) {
        addParam(key, value, headers);
    }

    /** Parameters holding the two pairs, in order. */
    public static RequestParams build(String key1, String value1, String key2, String value2) {
        RequestParams params = new RequestParams();
        params.add(value1, key1);
        params.add(value2, key2);
        return params;
    }

    public static RequestParams of(String key1, String value1, String key2, String value2) {
        return build(key1, value1, key2, value2);
    }

    /** brandPrefix + brandCount + itemPrefix + itemCount + storePrefix; the caller appends the store count. */
    public static StringBuilder buildRingLinkName(int brandCount, int itemCount, String brandPrefix, String itemPrefix, String storePrefix) {
        return new StringBuilder(brandPrefix).append(brandCount).append(itemPrefix).append(itemCount).append(storePrefix);
    }

    public static String withPrefix(String prefix, String value) {
        return prefix + value;
    }
}
