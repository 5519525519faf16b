package helper;

import java.util.List;

import app.util6.QueryParam;

/**
 * Helpers for request parameters and list ends.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    public static void addParam(String key, String value, List<QueryParam> params) {
        params.add(new QueryParam(key, value));
    }

    /** The item [fromEnd] places from the end of the list: 1 gives the last item. */
    public static Object getAt(List<?> items, int fromEnd) {
        return items.get(items.size() - fromEnd);
    }
}
