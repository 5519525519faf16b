package app.launch;

/**
 * A lifecycle step queued until the launcher's deferred target exists. Steps of a stage at or
 * above the one being left are dropped by trimStack.
 */
public interface PendingStep {
    int stage();

    void execute();
}
