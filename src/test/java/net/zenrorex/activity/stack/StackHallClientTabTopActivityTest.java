/*
 * Robolectric tests for StackHallClientTabTopActivity, which on create starts the activity class
 * given in its IntentClass extra. That intent carries the IntentFlags value and the launch extras.
 * With no class given the host finishes at once, and it finishes when it is resumed again after
 * being stopped. stackIntent builds the launch intent that two of the tests share.
 */
package net.Zenrorex.activity.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The stack host forwards to the screen in IntentClass, as launchers route hall-detail screens through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // ZexyApplication joins the build with the start cycle
public class StackHallClientTabTopActivityTest {

    /** Stands in for the hall-detail screen the launcher wanted to open. */
    public static class TargetScreen extends Activity {
    }

    /**
     * Builds the host's launch intent: the target Class goes in as a Serializable extra and the
     * flags as an int. clientCd is an extra that the first test expects to reach the started
     * screen unchanged.
     */
    private static Intent stackIntent(Class<?> target, int flags) {
        Intent intent = new Intent();
        intent.putExtra("IntentClass", target);
        intent.putExtra("IntentFlags", flags);
        intent.putExtra("clientCd", "C0001");
        return intent;
    }

    @Test
    public void forwardsToTheClassWithItsFlagsAndExtras() {
        StackHallClientTabTopActivity host = Robolectric
                .buildActivity(StackHallClientTabTopActivity.class, stackIntent(TargetScreen.class, Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .create().get();

        // Returns the intent the host started during create, or null if it started none, as the
        // second test expects.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TargetScreen.class.getName(), started.getComponent().getClassName());
        // Comparing the whole getFlags value means the forwarded intent carries exactly
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("C0001", started.getStringExtra("clientCd"));
        // Forwarding alone does not finish the host; it stays open under the target.
        assertFalse(host.isFinishing());
    }

    @Test
    public void withoutATargetItFinishesAtOnce() {
        StackHallClientTabTopActivity host = Robolectric
                .buildActivity(StackHallClientTabTopActivity.class, new Intent()).create().get();

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    @Test
    public void onReturningFromTheTargetItCloses() {
        ActivityController<StackHallClientTabTopActivity> controller = Robolectric
                .buildActivity(StackHallClientTabTopActivity.class, stackIntent(TargetScreen.class, 0))
                .create().start().resume();
        // Pause, save and stop act as if the target had covered the host, and the host must still
        // not be finishing at this point.
        controller.pause().saveInstanceState(new Bundle()).stop();
        StackHallClientTabTopActivity host = controller.get();
        assertFalse(host.isFinishing());

        // Restart and resume act as a return from the target, and this second resume is what makes
        // the host finish.
        controller.restart().start().resume();

        assertTrue(host.isFinishing());
    }
}
