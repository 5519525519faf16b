package app.onboarding2;

import o1.k_2;

public enum GuestType {
    GUEST(k_2.a(4));

    /**
     * Computed once from k_2.a(4) when the enum class is initialized.
     */
    public final int guestCode;

    GuestType(int i) {
        this.guestCode = i;
    }
}
