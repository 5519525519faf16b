package util;

import java.util.List;

import app.util6.QueryParam;

import request.RequestParams;

/**
 * Small helpers for request parameters and text.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    /**
     * Parameters from name, value, name, value, ... in that order.
     */
    public static RequestParams paramsOf(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i + 1], namesAndValues[i]);
        }
        return params;
    }

    /**
     * Appends name=value to a parameter list.
     */
    public static void addParam(Object name, Object value, List list) {
        list.add(new QueryParam(name, value));
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
