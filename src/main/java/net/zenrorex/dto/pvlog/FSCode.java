/*
 * Names twelve page-view log event kinds, each mapped to a two-character code. F codes cover the
 * BF constants and the fair click; H codes cover the client constants.
 */
package net.Zenrorex.dto.pvlog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FSCode {
    REPORT_PLUS_BF_DISPLAY_NUMBER("F1"),
    REPORT_PLUS_BF_CLICK("F2"),
    LISTING_PLUS_BF_DISPLAY_NUMBER("F3"),
    LISTING_PLUS_BF_CLICK("F4"),
    REPORT_PLUS_ICHIOSHI_FAIR_CLICK("F5"),
    REPORT_PLUS_CLIENT_DISPLAY_NUMBER("H1"),
    REPORT_PLUS_CLIENT_CLICK("H2"),
    LISTING_PLUS_CLIENT_DISPLAY_NUMBER("H3"),
    LISTING_PLUS_CLIENT_CLICK("H4"),
    NORMAL_CLIENT_DISPLAY_NUMBER("H5"),
    CLIENT_DISPLAY_NUMBER_IMPRESSION("H6"),
    NORMAL_CLIENT_CLICK("H7"),
    ;
    private static final EnumEntries<FSCode> entries = EnumEntriesKt.enumEntries(FSCode.values());

    private final String value;

    FSCode(String val) {this.value = val;}

    /**
     * Returns the code stored at construction; for example, NORMAL_CLIENT_CLICK gives "H7", and
     * each constant has its own code.
     */
    public final String getValue() {
        return value;
    }
}
