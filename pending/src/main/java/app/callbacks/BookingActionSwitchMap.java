/*
 * Builds a static table with one int slot per BookingAction constant; slots 0 and 1 are set to 1
 * and 2, and every other slot stays 0, for switch lookups.
 */
package app.callbacks;

import booking.BookingAction;

public abstract class BookingActionSwitchMap {
    public static final int[] $SwitchMap$booking$BookingAction;

    static {
        // Sizing by values().length makes any ordinal index in range; a missing constant raises
        // NoSuchFieldError, which each try swallows, so only its own slot is skipped.
        int[] iArr = new int[BookingAction.values().length];
        try {
            BookingAction bookingTel = BookingAction.BOOKING_TEL;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            BookingAction bookingTel = BookingAction.BOOKING_TEL;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$booking$BookingAction = iArr;
    }
}
