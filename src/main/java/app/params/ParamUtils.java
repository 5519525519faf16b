package app.params;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util6.QueryParam;

/**
 * Helpers for request parameters, headers, code-to-label tables and joined texts.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    public static void addParam(String key, String value, List<QueryParam> params) {
        params.add(new QueryParam(key, value));
    }

    /** Adds the header [name]: [value]. */
    public static void append(String name, String value, List<QueryParam> headers) {
        headers.add(new QueryParam(name, value));
    }

    public static StringBuilder appendParts(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    /** Puts two label resources under their codes: [code1] to [label1], [code2] to [label2]. */
    public static void putPair(int label1, Map<String, Integer> labels, String code1, int label2, String code2) {
        labels.put(code1, label1);
        labels.put(code2, label2);
    }

    /** The two-digit code of a kind numbered from 1: 1 gives "01". */
    public static String nameOf(int code) {
        return String.format(Locale.US, "%02d", code);
    }
}
