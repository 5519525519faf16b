/*
 * Builds lookup tables for escaping characters in JSON strings, indexed by character code from 0
 * to 92, where 92 is the backslash.
 */
package json;

public abstract class JsonEscapes {
    public static final char hexDigit(int x) {
        x = x & ((1 << 4) - 1);
        // Keeps the low four bits and maps 0 to 9 onto digits and 10 to 15 onto a to f. For
        // example, 31 masks to 15 and gives f.
        return (char) (x < 10 ? x + '0' : x - 10 + 'a');
    }

    public static final byte[] escapeFlags;

    public static final String[] escapeTable;

    static {
        int i;
        String[] table = new String[93];
        // Control characters below 0x20 get a four-digit hex escape.
        for (i = 0; i < 32; ++i) {
            table[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        // These named escapes overwrite the hex forms written above, so code 10 gets a backslash
        // and n instead of a backslash, u and 000a.
        table[34] = "\\\"";
        table[92] = "\\\\";
        table[9] = "\\t";
        table[8] = "\\b";
        table[10] = "\\n";
        table[13] = "\\r";
        table[12] = "\\f";
        escapeTable = table;
        byte[] flags = new byte[93];
        for (i = 0; i < 32; ++i) {
            flags[i] = (byte) 1;
        }
        // Flag 1 marks a hex escape, each other non-zero flag holds the character written after
        // the backslash, and 0 means no escape.
        flags[34] = (byte) 34;
        flags[92] = (byte) 92;
        flags[9] = (byte) 116;
        flags[8] = (byte) 98;
        flags[10] = (byte) 110;
        flags[13] = (byte) 114;
        flags[12] = (byte) 102;
        escapeFlags = flags;
    }
}
