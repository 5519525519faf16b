/*
 * Holds the string form of 1, computed once when the class loads.
 */
package app.db;

public abstract class BoolStrings {

    public static final String TRUE_STRING;

    static {
        String value = String.valueOf(1);
        TRUE_STRING = value;
        String.valueOf(0);
    }
}
