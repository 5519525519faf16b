package net.Zenrorex.dto.ws.search.shimidashiFair;

import app.util5.AppUtils;

import enums.EnumEntryList;

public enum ChargeKbn {
    /**
     * Codes are zero-padded text, so they match "02" but not "2" or the number 2.
     */
    CODE_02("02"),
    CODE_03("03");
    
    private static final EnumEntryList $ENTRIES = AppUtils.enumEntries(values());
    private final String code;

    ChargeKbn(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }
}
