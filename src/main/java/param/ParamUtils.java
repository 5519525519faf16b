package param;

import android.widget.TextView;

import java.util.List;

import app.util6.QueryParam;
import params.RequestParams;

/**
 * Helpers for request parameters and the number fields of input screens.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /** Adds [key]=[value] to a parameter list. */
    public static void addParam(String key, String value, List<QueryParam> params) {
        params.add(new QueryParam(key, value));
    }

    /** Parameters made of key, value, key, value ... in that order. */
    public static RequestParams of(String... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.add(keysAndValues[i + 1], keysAndValues[i]);
        }
        return params;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    /** The whole number in a field, or 0 when it is blank. */
    public static int getIntValue(TextView field) {
        String text = field.getText().toString().replace(",", "").trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** The 0-based position of a code numbered from 1. */
    public static int resolveIndex(int code) {
        return code - 1;
    }
}
