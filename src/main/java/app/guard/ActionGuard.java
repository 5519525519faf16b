package app.guard;

import app.util2.ClickThrottle;

/**
 * One guard for the whole app against a second tap that comes too soon after an accepted one.
 */
public final class ActionGuard {
    private static final ClickThrottle THROTTLE = new ClickThrottle();

    private ActionGuard() {
    }

    /** True when the action may run now; records it as the last accepted one. */
    public static synchronized boolean canProceed() {
        return THROTTLE.tryAcquire();
    }
}
