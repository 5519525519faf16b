/*
 * Adds items to the reception program through the detail form that the list starts for a result.
 * The first item goes back to the list through receiveResult and is checked in the list's tasks.
 * The second is saved without delivering a result, and a newly built list must still show it, read
 * from zexy.db.
 */
package net.Zenrorex.activity.program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.entity.TaskEntity;

import net.Zenrorex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.JobRun;
import standin.StartApp;

/** J14: an item the user adds to the reception program is kept in zexy.db and listed under its scene. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ProgramTaskDetailActivityTest {

    @Test
    public void anAddedItemIsListedUnderItsScene() throws Exception {
        ProgramTaskListActivity list = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        JobRun.touch(JobRun.saying(list.findViewById(android.R.id.content), "項目を追加"));
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramTaskDetailActivity detail = Robolectric.buildActivity(ProgramTaskDetailActivity.class, add).setup().visible().get();
        JobRun.notice();

        JobRun.touch(detail.seenEdit);
        // The third row of the scene dialog picks the scene saved with catId "2".
        JobRun.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(2));
        ((TextView) detail.findViewById(R.id.idProgramTaskName)).setText("友人の余興");
        // The save action sits in the options menu as an action view, and touching it sets
        // RESULT_OK on the form.
        JobRun.touch(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_with_text).getActionView());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The new item sits at index 1, after one other entry, and the index view shows the name
        // of category 02.
        assertEquals(2, list.tasks.size());
        TaskEntity item = list.tasks.get(1);
        assertEquals("友人の余興", item.taskNm);
        assertEquals("2", item.catId);
        assertEquals(list.getString(R.string.program_task_category_name_02), ((TextView) list.findViewById(R.id.idPrgIndex)).getText().toString());

        // An item saved without choosing a scene goes under the scene the form starts with (開宴), and the planner opens again.
        JobRun.touch(JobRun.saying(list.findViewById(android.R.id.content), "項目を追加"));
        Intent second = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramTaskDetailActivity plain = Robolectric.buildActivity(ProgramTaskDetailActivity.class, second).setup().visible().get();
        // The form starts on the scene 開宴, which is saved as catId "0" when no scene is chosen.
        assertEquals("開宴", plain.seenEdit.getText().toString());
        ((TextView) plain.findViewById(R.id.idProgramTaskName)).setText("乾杯");
        JobRun.touch(shadowOf(plain).getOptionsMenu().findItem(R.id.menu_item_with_text).getActionView());
        // No result is delivered this time; the list is built anew, so the item can only come from
        // what the form saved.
        ProgramTaskListActivity reopened = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        assertEquals("乾杯", reopened.tasks.get(1).taskNm);
        assertEquals("0", reopened.tasks.get(1).catId);
    }
}
