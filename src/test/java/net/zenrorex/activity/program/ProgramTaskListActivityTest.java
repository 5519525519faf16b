package net.Zenrorex.activity.program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

import app.entity.TaskEntity;

import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.StartApp;

/** J14: the reception program planner fills the user's program from a template set, kept in zexy.db. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ProgramTaskListActivityTest {

    private static void click(View root, String label) {
        if (root instanceof Button && label.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    private static int storedTasks(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(ZexyContentProvider.programTaskUri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aTemplateSetBecomesTheProgram() {
        ProgramTaskListActivity list = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        assertEquals(0, list.taskCount);
        click(list.findViewById(android.R.id.content), "program select");
        Intent select = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramSelectActivity selectActivity = Robolectric.buildActivity(ProgramSelectActivity.class, select).setup().get();
        click(selectActivity.findViewById(android.R.id.content), "impression");
        assertEquals(Activity.RESULT_OK, shadowOf(selectActivity).getResultCode());
        shadowOf(list).receiveResult(select, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        int stored = storedTasks(list);
        ListAdapter rows = list.taskListView.getAdapter();
        TaskEntity first = (TaskEntity) rows.getItem(0);
        TaskEntity task = (TaskEntity) rows.getItem(1);
        assertEquals(9999, first.taskId);
        assertEquals("新郎新婦入場", task.taskNm);
        assertEquals("18:00", task.taskTime);
        // the impression set's 9 tasks in 4 categories, a header row before each category
        assertEquals(9, stored);
        assertEquals(13, rows.getCount());
    }
}
