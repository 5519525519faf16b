package collection;

import java.util.Collection;
import java.util.List;

import app.util6.QueryParam;

/**
 * Helpers of the plan screens: request parameters and empty lists.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static void addParam(String key, String value, List<QueryParam> params) {
        params.add(new QueryParam(key, value));
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
