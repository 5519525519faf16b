package enums;

/**
 * Enum constants held as ints: constant n of a count is the int n (1-based), its ordinal n - 1.
 */
public final class EnumHelper {
    private EnumHelper() {
    }

    /** The constants 1..count in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int constant) {
        return constant - 1;
    }
}
