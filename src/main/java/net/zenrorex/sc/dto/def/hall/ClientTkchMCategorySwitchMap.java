/*
 * Maps each ClientTkchMCategory ordinal to a small case number so code can switch on an int, from
 * HALL_TYPE as 1 through KODAWARI as 5.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.dto.hall.ClientTkchMCategory;

/**
 * ClientTkchMCategory の switch 用の序数テーブル
 */
public abstract class ClientTkchMCategorySwitchMap {
    /**
     * Sized to the enum's value count when the class loads. Slots for constants not listed keep
     * Java's default of 0.
     */
    static final int[] $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory = new int[ClientTkchMCategory.values().length];

    static {
        // Catching NoSuchFieldError lets the remaining assignments run if a constant is missing at
        // run time.
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.HALL_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.GUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.CHARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.WEDDING_STYLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.KODAWARI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
