package app.core.util;

import app.util2.AppUtils;

/**
 * Lets one tap through and drops the quick repeats that follow it, so a double tap opens one screen.
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean canClick() {
        return AppUtils.acquireThrottleA();
    }
}
