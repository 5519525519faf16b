package app.onboarding2;

import params.ParamUtils;

public enum GuestType {
    GUEST(ParamUtils.toProgressIndex(4));

    /**
     * The indicator progress of onboarding step 4, computed once when the enum class is initialized.
     */
    public final int guestCode;

    GuestType(int i) {
        this.guestCode = i;
    }
}
