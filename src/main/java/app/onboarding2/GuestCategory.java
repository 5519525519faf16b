/*
 * Guest count ranges offered during onboarding, each with a string resource for its text, a short
 * label and a one-based order.
 */
package app.onboarding2;

import net.Zenrorex.R;

public enum GuestCategory {
    UNDECIDED(R.string.onboarding_customer_category_question_undecided, "undecided", 1),
    UNDER_20(R.string.onboarding_customer_category_question_guest_under_20, "≦20", 2),
    BETWEEN_20_AND_40(R.string.onboarding_customer_category_question_guest_20_to_40, "20-40", 3),
    BETWEEN_40_AND_60(R.string.onboarding_customer_category_question_guest_40_to_60, "40-60", 4),
    BETWEEN_60_AND_80(R.string.onboarding_customer_category_question_guest_60_to_80, "60-80", 5),
    OVER_80(R.string.onboarding_customer_category_question_guest_over_80, "80≦", 6);

    public final String label;
    /**
     * Order runs 1 to 6 in declaration order, so it equals ordinal() + 1; for example,
     * BETWEEN_40_AND_60 has ordinal 3 and order 4.
     */
    public final int order;
    public final int textResId;

    GuestCategory(int textResId, String label, int order) {
        this.textResId = textResId;
        this.label = label;
        this.order = order;
    }
}
