/*
 * Checks ClickThrottle.tryAcquire. It accepts a tap and records its time in lastClickTime, then
 * refuses further taps until 700 ms have passed.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The 700 ms double-tap guard behind every throttled tap. */
public class ClickThrottleTest {

    @Test
    public void aSecondTapWithin700msIsRefusedAndOneAfterwardsAccepted() {
        ClickThrottle throttle = new ClickThrottle();
        assertTrue(throttle.tryAcquire());
        assertFalse(throttle.tryAcquire());

        // Moving the recorded time back by 700 ms has the same effect as waiting, so the test
        // needs no sleep.
        throttle.lastClickTime -= 700L;
        assertTrue(throttle.tryAcquire());
    }

    @Test
    public void aRefusedTapDoesNotExtendTheWindow() {
        ClickThrottle throttle = new ClickThrottle();
        assertTrue(throttle.tryAcquire());
        long accepted = throttle.lastClickTime;
        assertFalse(throttle.tryAcquire());
        // A refused call must leave lastClickTime alone, or steady tapping would keep the guard
        // closed.
        assertTrue(throttle.lastClickTime == accepted);
    }
}
