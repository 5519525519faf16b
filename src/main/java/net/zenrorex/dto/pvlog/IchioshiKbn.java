/*
 * Three-value enum mapping each kind to a two-digit string code, from "01" to "03", read through
 * getValue.
 */
package net.Zenrorex.dto.pvlog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IchioshiKbn {
    /**
     * パック
     */
    PACK("01"),

    /**
     * 複合型(1PLUS)
     */
    REPORT_PLUS_BF("02"),

    /**
     * 全て
     */
    ALL("03");

    public static final IchioshiKbn.Companion  Companion = new IchioshiKbn.Companion();

    private static final EnumEntries<IchioshiKbn> entries = EnumEntriesKt.enumEntries(IchioshiKbn.values());


    private final String value;

    IchioshiKbn(String val) {this.value = val;
    }

    /**
     * For example, ALL returns "03"; each code is fixed at construction.
     */
    public final String getValue() {
        return value;
    }

    public static final class Companion {
    }
}
