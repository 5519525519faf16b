/*
 * Filters for the kuchikomi list, each tying a label string resource to a two-digit code; only
 * AFTER_WEDDING_CHARGE_EXAMPLE also has an extra code "1". It shares code "01" with AFTER_WEDDING,
 * so code alone does not identify a filter and extraCode tells the two apart.
 */
package net.Zenrorex.activity.hall;

import net.Zenrorex.R;

public enum KuchikomiFilter {
    ALL(R.string.hall_client_kuchikomi_button_all, "99", null),
    AFTER_WEDDING_CHARGE_EXAMPLE(R.string.hall_client_kuchikomi_item_filter_after_wedding_charge_example, "01", "1"),
    AFTER_WEDDING(R.string.hall_client_kuchikomi_item_filter_after_wedding, "01", null),
    AFTER_CONTRACT(R.string.hall_client_kuchikomi_item_filter_after_contract, "02", null),
    AFTER_VISIT(R.string.hall_client_kuchikomi_item_filter_after_visit, "03", null),
    GUEST(R.string.hall_client_kuchikomi_item_filter_after_guest, "04", null);
    public final String code;
    public final int labelRes;
    public final String extraCode;

    private KuchikomiFilter(int labelRes, String code, String extraCode) {
        this.code = code;
        this.labelRes = labelRes;
        this.extraCode = extraCode;
    }
}
