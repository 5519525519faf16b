/*
 * Builds an ordinal-indexed table for a switch over BookingType: slot 0 gets case 1 and slot 1
 * gets case 2, while any other slot stays 0.
 */
package app.hall.clienttop;

import app.booking.BookingType;

public abstract class BookingTelSwitch {
    public static final int[] $SwitchMap$app$booking$BookingType;

    static {
        int[] mapping = new int[BookingType.values().length];
        try {
            BookingType type = BookingType.BOOKING_TEL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Each write has its own guard, so a NoSuchFieldError skips only this slot.
        try {
            BookingType type = BookingType.BOOKING_TEL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$booking$BookingType = mapping;
    }
}
