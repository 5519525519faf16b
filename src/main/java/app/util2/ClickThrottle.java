package app.util2;

import common.SupportAlertXy;

/**
 * Simple click-throttle helper that prevents double-tap by enforcing
 * a minimum interval (700 ms) between successive actions.
 *
 * <p>The {@code lastClickTime} initialized to {@code Long.MIN_VALUE} ensures the very first
 * {@link #tryAcquire()} always succeeds regardless of the current clock value.
 */
public final class ClickThrottle {

    /**
     * Minimum milliseconds between two accepted clicks.
     */
    private static final long CLICK_THROTTLE_MS = 700L;

    /**
     * Timestamp of the last accepted click; starts at Long.MIN_VALUE for first-click bypass.
     */
    public long lastClickTime;

    public ClickThrottle() {
        lastClickTime = Long.MIN_VALUE;
    }

    /**
     * Returns {@code true} if this click is allowed (at least 700 ms since last accepted click).
     * Automatically records the timestamp on acceptance.
     */
    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // A negative delta is accepted. The first call from Long.MIN_VALUE overflows to a negative
        // delta, and so does a clock that moved backwards. Example: a click accepted at 1000, a
        // tap at 1500 is rejected (500), and a tap at 1700 is accepted (700).
        if (delta >= 0L && delta < CLICK_THROTTLE_MS) {
            return false;
        }
        // Only accepted clicks move the timestamp, so rejected taps do not extend the 700 ms
        // window.
        lastClickTime = now;
        return true;
    }

    /** A click gate: true (and recorded) when this click may go through. */
    public boolean isEnabled() {
        return tryAcquire();
    }

    public boolean isReady() {
        return tryAcquire();
    }

    /**
     * Creates a {@link SupportAlertXy} bound to this throttle.
     */
    public SupportAlertXy createTimer() {
        return new SupportAlertXy(this);
    }

    /**
     * Creates a throttle whose last click time starts at zero.
     */
    public ClickThrottle(int marker) {
    }
}
