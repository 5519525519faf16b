package app.onboarding2;

import b.z_2;

public final class QuestionTask extends z_2 {
    /**
     * Set at construction; the boolean goes to the z_2 constructor.
     */
    public final int level;

    public QuestionTask(boolean z, int i) {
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
    public final void a() {
        int level = this.level;
    }
}
