package app.core.feature.onboarding.status;

import params.ParamUtils;

/**
 * The onboarding's steps, as its progress bar shows them.
 */
public enum OnboardingProgress {
    /** The wedding status (phase and date) step, as OnboardingStatusFragment shows it. */
    WEDDING_STATUS(13);

    public final int step;

    OnboardingProgress(int step) {
        this.step = step;
    }

    /** The progress bar's value at this step. */
    public int getProgress() {
        return ParamUtils.progressValue(step);
    }
}
