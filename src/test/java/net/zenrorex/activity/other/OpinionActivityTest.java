/*
 * Types into the opinion form, sends it, and reads the message of the CommonDialogFragment the
 * send shows. It then checks the unique WorkManager work named "opinion". Accepted text leaves one
 * work item queued, and refused text leaves none.
 */
package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J16: the opinion form, opened from the "other" menu. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class OpinionActivityTest {

    /**
     * Returns the dialog's message text and dismisses the dialog at once, so later calls on the
     * same activity do not find the dialog from an earlier send.
     */
    static String send(OpinionActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.opinion_input)).setText(text);
        JobRun.touch(activity.findViewById(R.id.opinion_button_send));
        // A one-element array lets the lambda below record the dialog it finds, since a captured
        // local must stay effectively final.
        CommonDialogFragment[] shown = new CommonDialogFragment[1];
        JobRun.waitFor(() -> {
            for (Object f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialogFragment) shown[0] = (CommonDialogFragment) f;
            }
            return shown[0] != null;
        });
        // The message is read from the dialog's android.R.id.message view, where the text of a
        // standard alert goes.
        String message = ((TextView) shown[0].getDialog().findViewById(android.R.id.message)).getText().toString();
        shown[0].dismissNow();
        return message;
    }

    static List<WorkInfo> queued() throws Exception {
        // get() waits on the returned future, so the list reflects the work as it stands when the
        // call returns.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("opinion").get();
    }

    @Test
    public void anOpinionIsKeptAndQueuedForSending() throws Exception {
        OtherTopActivity menu = OtherTopActivityTest.open();
        JobRun.touch(menu.findViewById(R.id.othertop_button_opinion_request));
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        JobRun.notice();

        // The opinion form is reached through the menu's own button, and an accepted opinion shows
        // the success string.
        assertEquals(activity.getString(R.string.other_opinion_success), send(activity, "検索が使いやすいです"));
        assertEquals(1, queued().size());
    }

    @Test
    public void blankAndOverlongOpinionsAreRefusedWithTheirMessage() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();

        // Text of spaces only counts as empty.
        assertEquals(activity.getString(R.string.other_opinion_empty), send(activity, "  "));
        // 2667 characters are refused as too long; the test shows only that this length is over
        // the limit, not where the limit lies.
        assertEquals(activity.getString(R.string.other_opinion_overleght), send(activity, "あ".repeat(2667)));
        assertTrue(queued().isEmpty());
    }
}
