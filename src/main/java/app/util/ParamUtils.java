package app.util;

import params.RequestParams;

/**
 * Helpers for request parameters and messages.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /** Parameters made of key, value, key, value ... in that order. */
    public static RequestParams paramsOf(String... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.add(keysAndValues[i + 1], keysAndValues[i]);
        }
        return params;
    }

    public static String appendAndToString(StringBuilder builder, String text, int number) {
        return builder.append(text).append(number).toString();
    }
}
