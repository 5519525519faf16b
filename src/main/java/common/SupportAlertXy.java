package common;

import app.util2.ClickThrottle;

/**
 * A timer handle bound to the click throttle it was created from.
 */
public final class SupportAlertXy {
    public final ClickThrottle throttle;

    public SupportAlertXy(ClickThrottle throttle) {
        this.throttle = throttle;
    }
}
