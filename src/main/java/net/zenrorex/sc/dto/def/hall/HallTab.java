/*
 * Enumerates four venue tabs, each pairing a numeric id with a display category name. getEntries
 * returns the constants as an EnumEntries list built with Kotlin's enumEntries helper.
 */
package net.Zenrorex.sc.dto.def.hall;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * フェアカテゴリー</br>
 */
public enum HallTab {
    FAIR_TAB(43003, "ブライダルフェア・見学"),
    WEDDING_TAB(43004, "挙式・パーティー"),
    FOOD_TAB(43005, "料理・ケーキ"),
    OTHER_TAB(43006, "その他");

    public final int ID;
    private final String categoryNm;

    HallTab(int id, String categoryNm) {
        ID = id;
        this.categoryNm = categoryNm;
    }

    public final int getID() {
        return ID;
    }

    public final String getCategoryNm() {
        return categoryNm;
    }

    public static EnumEntries<HallTab> getEntries() {
        return $ENTRIES;
    }

    /**
     * $ENTRIES is built from values() after the constants exist, so it lists them in declaration
     * order.
     */
    private static final EnumEntries<HallTab> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
