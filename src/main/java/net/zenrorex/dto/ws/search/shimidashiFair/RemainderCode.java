/*
 * Pairs each of three constants with a two-digit code string that getCode returns.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemainderCode {
    CODE_01("01"),
    CODE_02("02"),
    CODE_03("03");
    
    public static final Companion Companion = new Companion();
    private static final EnumEntries<RemainderCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    /**
     * Empty nested holder exposed through the static Companion field; it declares no members, so
     * it adds no behavior to the enum.
     */
    public static final class Companion {
    }

    RemainderCode(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }
}
