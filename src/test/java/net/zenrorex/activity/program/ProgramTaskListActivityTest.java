/*
 * Fills the planner from the 感動重視 template and deletes a row in edit mode, checking both the
 * list's rows and the tasks stored behind ZexyContentProvider.programTaskUri. The list puts a
 * header row before each category, so its count exceeds the stored count by the number of
 * categories: 9 tasks in 4 categories give 13 rows.
 */
package net.Zenrorex.activity.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ListAdapter;

import app.entity.TaskEntity;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J14: the reception program planner fills the user's program from a template set and edits it, kept in zexy.db. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ProgramTaskListActivityTest {

    /**
     * Counts every row at programTaskUri, with no selection; the try-with-resources block closes
     * the cursor.
     */
    private static int storedTasks(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(ZexyContentProvider.programTaskUri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aTemplateSetBecomesTheProgram() throws Exception {
        ProgramTaskListActivity list = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        // The planner starts with no tasks.
        assertEquals(0, list.taskCount);
        JobRun.touch(JobRun.saying(list.findViewById(android.R.id.content), "ひな形から選ぶ"));
        Intent select = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramSelectActivity selectActivity = Robolectric.buildActivity(ProgramSelectActivity.class, select).setup().get();
        JobRun.notice();
        JobRun.touch(JobRun.saying(selectActivity.findViewById(android.R.id.content), "感動重視"));
        // Choosing a template sets RESULT_OK on the selection screen, and passing that result to
        // the list makes it show the stored tasks.
        assertEquals(Activity.RESULT_OK, shadowOf(selectActivity).getResultCode());
        shadowOf(list).receiveResult(select, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        int stored = storedTasks(list);
        ListAdapter rows = list.taskListView.getAdapter();
        TaskEntity first = (TaskEntity) rows.getItem(0);
        TaskEntity task = (TaskEntity) rows.getItem(1);
        // The first row is a category header, marked by taskId 9999, and the first task follows
        // it.
        assertEquals(9999, first.taskId);
        assertEquals("新郎新婦入場", task.taskNm);
        assertEquals("18:00", task.taskTime);
        // the impression set's 9 tasks in 4 categories, a header row before each category
        assertEquals(9, stored);
        assertEquals(13, rows.getCount());
    }

    @Test
    public void deletingCheckedRowsRemovesThemFromZexyDbAndDropsAnEmptiedCategory() throws Exception {
        // The template is chosen before the list is built, so the list reads the nine stored tasks
        // when it starts.
        ProgramSelectActivity select = Robolectric.buildActivity(ProgramSelectActivity.class).setup().get();
        JobRun.touch(JobRun.saying(select.findViewById(android.R.id.content), "感動重視"));
        ProgramTaskListActivity list = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().visible().get();
        JobRun.notice();
        MenuItem edit = shadowOf(list).getOptionsMenu().findItem(R.id.menu_item_with_text);
        JobRun.touch(edit.getActionView());
        assertEquals(View.VISIBLE, list.findViewById(R.id.delete_button_layout).getVisibility());
        // Delete stays disabled until a row's delete switch is checked.
        assertFalse(list.deleteButton.isEnabled());

        // row 5 is "乾杯", the only task of its category (row 4 is its header)
        View toast = JobRun.row(list.taskListView, 5);
        assertEquals("乾杯", ((TextView) toast.findViewById(R.id.idProgramTaskName)).getText().toString());
        JobRun.touch(toast.findViewById(R.id.idBtnDelSw));
        assertTrue(list.deleteButton.isEnabled());
        JobRun.touch(list.deleteButton);

        // Deleting 乾杯 leaves 8 stored tasks; the rows drop from 13 to 11, because its category
        // header goes with it.
        assertEquals(8, storedTasks(list));
        assertEquals(11, list.tasks.size());
        assertEquals(View.GONE, list.findViewById(R.id.delete_button_layout).getVisibility());

        // the list settles after the edit, and the planner opened again shows the kept program
        ProgramTaskListActivity again = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        // A newly built list reads the same 11 rows, so both the deletion and the dropped header
        // were stored.
        assertEquals(11, again.tasks.size());
    }
}
