/*
 * Pairs each of two constants with a two-digit code string returned by getCode. $ENTRIES holds the
 * constants as a Kotlin EnumEntries list.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChargeKbn {
    CODE_02("02"),
    CODE_03("03");
    
    private static final EnumEntries<ChargeKbn> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    ChargeKbn(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }
}
