package net.Zenrorex.activity.hall;

import net.Zenrorex.R;

/**
 * Sort orders for the kuchikomi list, each pairing a label string resource with a request code.
 * Declaration order puts WEDDING_DATE ("03") first, so ordinal() does not follow the codes.
 */
public enum KuchikomiSort {
    WEDDING_DATE(R.string.hall_client_kuchikomi_sort_wedding_date_hall, "03"),
    POINT_HIGH(R.string.hall_client_kuchikomi_sort_point_high, "01"),
    POINT_LOW(R.string.hall_client_kuchikomi_sort_point_low, "02");
    public final String code;
    public final int labelRes;

    private KuchikomiSort(int labelRes, String code) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
