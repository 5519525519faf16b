package schedule;

import app.fenbevio.FenbeVioAnswer;

/**
 * The screen that collects the answers of the onboarding or the periodic questionnaire; each step
 * hands its updated answers back to it.
 */
public interface ScheduleListener {
    void setOnboardingData(FenbeVioAnswer data);
}
