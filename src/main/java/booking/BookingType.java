package booking;

/**
 * How a hall takes visit bookings: by telephone ("01") or on the net ("02").
 */
public enum BookingType {
    BOOKING_TEL,
    BOOKING_VISIT
}
