package params;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util6.QueryParam;
import request.RequestParams;

/**
 * Helpers for request parameter lists (name/value pairs), tracking texts and the onboarding
 * progress indicator.
 */
public final class ParamUtils {

    /** Number of steps of the onboarding flow; the last step fills the indicator. */
    public static final int ONBOARDING_STEPS = 14;

    private ParamUtils() {
    }

    /** A parameter list built from name, value, name, value, ... */
    public static final class ParamList {
        public final ArrayList params = new ArrayList();
        public final ArrayList values = params;
        public final ArrayList entries = params;
    }

    private static ParamList listOf(Object... namesAndValues) {
        ParamList list = new ParamList();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            addParam(namesAndValues[i], namesAndValues[i + 1], list.params);
        }
        return list;
    }

    public static ParamList buildParams(Object... namesAndValues) {
        return listOf(namesAndValues);
    }

    public static ParamList of(Object... namesAndValues) {
        return listOf(namesAndValues);
    }

    public static RequestParams paramsOf(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i + 1], namesAndValues[i]);
        }
        return params;
    }

    /** Appends name=value to a parameter list; a missing value is sent as the name with an empty value. */
    @SuppressWarnings("unchecked")
    public static void addParam(Object name, Object value, List list) {
        list.add(new QueryParam(name, value == null ? "" : value));
    }

    /** Appends name=value once for each value, in order; a null list adds nothing. */
    public static void addParams(Object name, List values, List list) {
        if (values == null) {
            return;
        }
        for (Object value : values) {
            addParam(name, value, list);
        }
    }

    public static void putParam(Object name, Object value, List list) {
        addParam(name, value, list);
    }

    public static void addHeader(Object name, Object value, List headers) {
        addParam(name, value, headers);
    }

    /** Adds the pair to a list that is still empty; a list that already holds parameters is left as it is. */
    public static void intoEmptyList(Object name, Object value, List list) {
        if (list.isEmpty()) {
            addParam(name, value, list);
        }
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        appendAll(builder, parts);
        return builder.toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** "99999+" and the unit, for counts too large to show. */
    public static String formatOverflow(String overflowText, String unit) {
        return overflowText + unit;
    }

    public static String appendCount(StringBuilder builder, long count, String unit) {
        return builder.append(count).append(unit).toString();
    }

    /** The element counted from the end: 1 is the last one. */
    public static Object getFromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** Puts key1 to id1 and key2 to id2 into the map. */
    @SuppressWarnings("unchecked")
    public static void putPair(int id1, Map map, String key1, int id2, String key2) {
        map.put(key1, id1);
        map.put(key2, id2);
    }

    /** The amount typed into the field; an empty or invalid field counts as 0. */
    public static long parseAmount(EditText field) {
        try {
            return Long.parseLong(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getIntValue(EditText field) {
        return parseAmount(field);
    }

    /** Progress of the onboarding indicator (0 to 100) at the given step. */
    public static int toProgressIndex(int step) {
        return step * 100 / ONBOARDING_STEPS;
    }

    public static int indicatorStep(int step) {
        return toProgressIndex(step);
    }

    public static int getIndicatorProgress(int step) {
        return toProgressIndex(step);
    }

    public static int progressValue(int step) {
        return toProgressIndex(step);
    }
}
