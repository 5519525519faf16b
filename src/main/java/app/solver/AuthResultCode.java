package app.solver;

/**
 * Helpers for the codes the app keeps as plain ints numbered from 1 (result codes, tab kinds, cell
 * types, booking types): the list of all codes of a kind, a code's 0-based index, code equality,
 * and a StringBuilder started with a text.
 */
public final class AuthResultCode {

    private AuthResultCode() {
    }

    /** The codes 1 to count of a kind, in order. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] ordinals(int count) { return values(count); }

    public static int[] codes(int count) { return values(count); }

    public static int[] valuesOf(int count) { return values(count); }

    public static int[] cellTypes(int count) { return values(count); }

    public static int[] tabIds(int count) { return values(count); }

    public static int[] tabKindsOf(int count) { return values(count); }

    public static int[] statesFor(int count) { return values(count); }

    /** The 0-based index of a code: 1 gives 0. */
    public static int ordinal(int code) { return code - 1; }

    public static int toIndex(int code) { return ordinal(code); }

    public static int indexOf(int code) { return ordinal(code); }

    public static int cellTypeOf(int code) { return ordinal(code); }

    public static int fromMode(int code) { return ordinal(code); }

    public static int toResultCode(int code) { return ordinal(code); }

    public static int fromCode(int code) { return ordinal(code); }

    public static int codeFor(int code) { return ordinal(code); }

    public static int toCategory(int code) { return ordinal(code); }

    /** Whether two codes of a kind are the same code. */
    public static boolean isInRange(int code, int other) { return code == other; }

    public static boolean matches(int code, int other) { return code == other; }

    public static StringBuilder builderOf(String text) { return new StringBuilder(text); }

    public static StringBuilder newBuilder(String text) { return new StringBuilder(text); }
}
