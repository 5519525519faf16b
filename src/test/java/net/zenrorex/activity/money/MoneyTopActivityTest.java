/*
 * Runs the money simulator's top and its entry screens through Robolectric. enter opens the screen
 * behind a top button, fills its fields, backs out, destroys it and delivers the top a result. The
 * totals are then read back as text, only after that result is delivered and the main looper
 * idled. Each test checks the figures a given set of entries adds up to.
 */
package net.Zenrorex.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.Zenrorex.R;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J13: the money simulator's top opens each entry screen, and what is entered there makes up the balance. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class MoneyTopActivityTest {

    /** Opens the entry screen the top's button starts, runs the entry and goes back to the top. */
    private static void enter(MoneyTopActivity top, String button, Consumer<android.app.Activity> fill) throws InterruptedException {
        // Finds the view under the content root that shows the button text and touches it; the top
        // starts the entry screen for a result.
        JobRun.touch(JobRun.saying(top.findViewById(android.R.id.content), button));
        Intent next = shadowOf(top).getNextStartedActivityForResult().intent;
        // The started intent only names the class, so it is resolved by name and set up as a real
        // activity.
        ActivityController<?> entry = Robolectric.buildActivity(classOf(next), next).setup();
        fill.accept(entry.get());
        ((androidx.activity.ComponentActivity) entry.get()).getOnBackPressedDispatcher().onBackPressed();
        // Back is pressed while the entry is live, then the entry is taken through pause, stop and
        // destroy, so its whole exit runs before the top gets its result.
        entry.pause().stop().destroy();
        // -1 is Activity.RESULT_OK, sent with no data intent.
        shadowOf(top).receiveResult(next, -1, null);
        // Idling the main looper runs whatever the top posted on receiving the result before the
        // caller reads totals.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked; a class that cannot be found becomes an AssertionError, so
            // the test fails with the cause.
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(MoneyTopActivity top, int id) {
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    @Test
    public void giftsReceivedMakeUpTheBalance() throws Exception {
        MoneyTopActivity top = Robolectric.buildActivity(MoneyTopActivity.class).setup().get();
        // The title the screen sets shows in the toolbar.
        assertEquals(top.getString(R.string.money_title), top.toolbar.getTitle().toString());
        // Each total and field shows its caption beside it.
        assertTrue(JobRun.texts((View) top.findViewById(R.id.money_total).getParent()).contains("合計"));
        enter(top, "もらえるお金", given -> {
            assertTrue(JobRun.texts((View) given.findViewById(R.id.money_input_friend_yen).getParent()).contains("友人"));
            assertTrue(JobRun.texts((View) given.findViewById(R.id.money_input_parent_he).getParent()).contains("新郎側の援助"));
            ((EditText) given.findViewById(R.id.money_input_friend_yen)).setText("30000");
            ((EditText) given.findViewById(R.id.money_input_friend_count)).setText("20");
            ((EditText) given.findViewById(R.id.money_input_parent_he)).setText("500000");
        });
        // Worked: 30,000 yen × 20 friends = 600,000, plus 500,000 groom-side help = 1,100,000,
        // shown with thousands commas; with nothing else entered, the balance equals it.
        assertEquals("1,100,000", text(top, R.id.money_input_total));
        assertEquals("1,100,000", text(top, R.id.money_total));
    }

    @Test
    public void monthlySavingsOfBothMakeUpTheSavedTotal() throws Exception {
        MoneyTopActivity top = Robolectric.buildActivity(MoneyTopActivity.class).setup().get();
        enter(top, "用意できるお金", saved -> {
            assertTrue(JobRun.texts((View) saved.findViewById(R.id.money_save_month_she_count).getParent()).containsAll(java.util.List.of("新婦", "ヵ月")));
            ((EditText) saved.findViewById(R.id.money_save_month_he_yen)).setText("30000");
            ((EditText) saved.findViewById(R.id.money_save_month_he_count)).setText("12");
            ((EditText) saved.findViewById(R.id.money_save_month_she_yen)).setText("20000");
            ((EditText) saved.findViewById(R.id.money_save_month_she_count)).setText("12");
        });
        // Worked: 30,000 × 12 = 360,000 for him and 20,000 × 12 = 240,000 for her, together
        // 600,000.
        assertEquals("600,000", text(top, R.id.money_save_total));
        assertEquals("600,000", text(top, R.id.money_total));
    }

    @Test
    public void anEntryThatIsNoNumberCountsAsZeroAndABalanceBelowZeroShowsPink() throws Exception {
        MoneyTopActivity top = Robolectric.buildActivity(MoneyTopActivity.class).setup().get();
        enter(top, "もらえるお金", given -> {
            ((EditText) given.findViewById(R.id.money_input_boss_yen)).setText("50000");
            ((EditText) given.findViewById(R.id.money_input_boss_count)).setText("二人");
        });
        // The yen field is looked up inside the money_output_engagering block rather than the
        // whole screen.
        enter(top, "かかるお金", cost -> ((EditText) cost.findViewById(R.id.money_output_engagering)
                .findViewById(R.id.money_edit_yen)).setText("300000"));
        // The count 二人 is not a number, so it counts as zero, and 50,000 × 0 leaves the received
        // total at 0.
        assertEquals("0", text(top, R.id.money_input_total));
        assertEquals("300,000", text(top, R.id.money_output_total));
        // 0 received minus 300,000 cost gives -300,000, with the minus sign kept in the text.
        assertEquals("-300,000", text(top, R.id.money_total));
        // A balance below zero is drawn in rgb(214, 42, 137).
        assertEquals(Color.rgb(214, 42, 137), ((TextView) top.findViewById(R.id.money_total)).getCurrentTextColor());
    }
}
