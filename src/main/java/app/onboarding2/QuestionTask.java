/*
 * Back-press callback that carries an int level and is enabled or disabled at creation by its
 * boolean argument.
 */
package app.onboarding2;

import androidx.activity.OnBackPressedCallback;

public final class QuestionTask extends OnBackPressedCallback {
    /**
     * Set at construction; the boolean goes to the OnBackPressedCallback constructor.
     */
    public final int level;

    public QuestionTask(boolean z, int i) {
        // The starting enabled state can later be changed through
        // OnBackPressedCallback.setEnabled.
        super(z);
        level = i;
    }

    private final void initialize() {
    }

    private final void cleanup() {
    }

    private final void dispose() {
    }

    @Override
    public final void handleOnBackPressed() {
        int level = this.level;
    }
}
