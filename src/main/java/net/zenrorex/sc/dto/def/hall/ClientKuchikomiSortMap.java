/*
 * Holds a lookup table with one slot per KuchikomiSort constant, mapping a slot index to the case
 * number used by a switch over the sort kinds.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.activity.hall.KuchikomiSort;

/**
 * 口コミ一覧の並び順ごとの switch 対応表
 */
public abstract class ClientKuchikomiSortMap {
    /**
     * Sized from KuchikomiSort.values(). Slots 0, 1 and 2 get 1, 2 and 3, and any slot past index
     * 2 keeps the default 0, so it matches none of the numbered cases.
     */
    static final int[] $SwitchMap$net$Zexy$activity$hall$ClientKuchikomiListActivity$SORT_KBN = new int[KuchikomiSort.values().length];

    static {
        try {
            $SwitchMap$net$Zexy$activity$hall$ClientKuchikomiListActivity$SORT_KBN[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$activity$hall$ClientKuchikomiListActivity$SORT_KBN[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$activity$hall$ClientKuchikomiListActivity$SORT_KBN[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
