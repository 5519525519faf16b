package schedule;

import app.fenbevio.FenbeVioAnswer;

/**
 * The screen that collects the answers of the onboarding or the periodic questionnaire; each step
 * hands its updated answers back to it.
 */
public interface ScheduleListener {
    void setOnboardingData(FenbeVioAnswer data);

    /** An answer of the questionnaire changed: the same as handing it the new data. */
    default void onAnswerChanged(FenbeVioAnswer data) {
        setOnboardingData(data);
    }
}
