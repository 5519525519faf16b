package net.Zenrorex.activity.hall;

/**
 * Mutable holder of a String and a boolean; the no-argument constructor leaves them null and
 * false.
 */
public final class StringBooleanPair {
    public String value;
    public boolean flag;

    public StringBooleanPair(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public StringBooleanPair() {
    }
}
