/*
 * Holds a static table, sized to the number of ClientTkchMCategory constants, that gives
 * WEDDING_STYLE through CHARGE the case numbers 1 to 5 for switch statements; any other constant
 * reads 0.
 */
package net.Zenrorex.activity.hall;

import net.Zenrorex.dto.hall.ClientTkchMCategory;

/**
 * Maps ClientTkchMCategory ordinals to switch case numbers.
 */
public abstract class ClientTkchMCategorySwitchMap {
    public static final int[] $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory = new int[ClientTkchMCategory.values().length];

    static {
        // Each entry sits in its own try, so a constant missing from the enum at run time, which
        // raises NoSuchFieldError, skips only that entry and leaves it 0.
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.WEDDING_STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.HALL_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.KODAWARI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.GUEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$Zexy$dto$hall$ClientTkchMCategory[ClientTkchMCategory.CHARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
