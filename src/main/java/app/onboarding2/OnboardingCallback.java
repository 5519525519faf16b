/*
 * Callbacks for a question paired with an answer string, and for completion.
 */
package app.onboarding2;

import schedule.ScheduleListener;

public interface OnboardingCallback {
    void onAnswerSubmitted(ScheduleListener question, String answer);
    void onFinished();
}
