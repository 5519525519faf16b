/*
 * Starts the advice screen with and without an "advice" extra. With advice, the screen must show
 * its dialog, and dismissing that dialog must finish the activity. Without advice, the activity
 * must already be finishing once setup returns.
 */
package net.Zenrorex.activity.dandori;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** J11: a checked planning task's advice is shown once; without advice the screen just closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DandoriAdviceActivityTest {

    @Test
    public void theAdviceIsShownAndOkClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DandoriAdviceActivity.class)
                .putExtra("advice", "Book the venue visit early.");
        DandoriAdviceActivity activity = Robolectric.buildActivity(DandoriAdviceActivity.class, intent).setup().get();
        assertTrue(activity.dialog.isShowing());
        // Dialog.dismiss delivers its dismiss handling as a main-looper message, so the looper is
        // idled before the activity's finishing state is read.
        activity.dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAdviceClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DandoriAdviceActivity.class);
        DandoriAdviceActivity activity = Robolectric.buildActivity(DandoriAdviceActivity.class, intent).setup().get();
        // With no extra there is no dialog to dismiss, and setup alone ends the screen.
        assertTrue(activity.isFinishing());
    }
}
