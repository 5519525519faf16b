/*
 * Wraps a name and value in a QueryParam and appends it to an untyped list; both are passed on
 * unchanged, null included.
 */
package param;

import java.util.List;

import app.util6.QueryParam;

/**
 * Helper for request parameter lists.
 */
public final class ParamUtil {
    private ParamUtil() {
    }

    @SuppressWarnings("unchecked")
    public static void addParam(String name, String value, List list) {
        list.add(new QueryParam(name, value));
    }
}
