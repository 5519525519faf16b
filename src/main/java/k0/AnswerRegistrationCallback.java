package k0;

import app.lifecycle3.Lifecycle;

import net.Zenrorex.activity.other.FenbeVioActivity;

/**
 * The outcome of a questionnaire answer registration, by kind. Kind 26 (FenbeVioActivity): the
 * answers are sent best effort, so a success (finish) and an error (onRefresh) both show the
 * completion screen.
 */
public final class AnswerRegistrationCallback implements Lifecycle {
    public final int kind;
    public final Object target;

    public AnswerRegistrationCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void finish() {
        if (kind == 26) {
            FenbeVioActivity.showCompletionScreen((FenbeVioActivity) target);
        }
    }

    @Override
    public void onRefresh() {
        if (kind == 26) {
            FenbeVioActivity.showCompletionScreen((FenbeVioActivity) target);
        }
    }
}
