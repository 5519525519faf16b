package uketsuke;

/**
 * How a hall takes visit bookings, as shown on its primary action: by telephone ("01") or a visit
 * booked on the net ("02").
 */
public enum UketsukeSyubetsu {
    TEL,
    VISIT
}
