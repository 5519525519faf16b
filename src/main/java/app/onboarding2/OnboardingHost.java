package app.onboarding2;

/**
 * The onboarding screen, which shows the progress of its steps.
 */
public interface OnboardingHost {
    /** Shows the indicator at the given progress (0 hides it) with the given image. */
    void updateIndicator(int progress, int drawableRes);
}
