package net.Zenrorex.activity.program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.entity.TaskEntity;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StartApp;

/** J14: an item the user adds to the reception program is kept in zexy.db and listed under its scene. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ProgramTaskDetailActivityTest {

    private static void click(View root, String label) {
        if (root instanceof Button && label.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    @Test
    public void anAddedItemIsListedUnderItsScene() {
        // zexy.db's helper outlives a test in this JVM: start from an empty program
        RuntimeEnvironment.getApplication().getContentResolver().delete(ZexyContentProvider.programTaskUri, null, null);
        ProgramTaskListActivity list = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        click(list.findViewById(android.R.id.content), "項目を追加");
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramTaskDetailActivity detail = Robolectric.buildActivity(ProgramTaskDetailActivity.class, add).setup().visible().get();

        detail.seenEdit.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ((TextView) detail.findViewById(R.id.idProgramTaskName)).setText("友人の余興");
        shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_with_text).getActionView().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.tasks.size());
        TaskEntity item = list.tasks.get(1);
        assertEquals("友人の余興", item.taskNm);
        assertEquals("2", item.catId);
        assertEquals(list.getString(R.string.program_task_category_name_02), ((TextView) list.findViewById(R.id.idPrgIndex)).getText().toString());

        // An item saved without choosing a scene goes under the scene the form starts with (開宴), and the planner opens again.
        click(list.findViewById(android.R.id.content), "項目を追加");
        Intent second = shadowOf(list).getNextStartedActivityForResult().intent;
        ProgramTaskDetailActivity plain = Robolectric.buildActivity(ProgramTaskDetailActivity.class, second).setup().visible().get();
        assertEquals("開宴", plain.seenEdit.getText().toString());
        ((TextView) plain.findViewById(R.id.idProgramTaskName)).setText("乾杯");
        shadowOf(plain).getOptionsMenu().findItem(R.id.menu_item_with_text).getActionView().performClick();
        ProgramTaskListActivity reopened = Robolectric.buildActivity(ProgramTaskListActivity.class).setup().get();
        assertEquals("乾杯", reopened.tasks.get(1).taskNm);
        assertEquals("0", reopened.tasks.get(1).catId);
    }
}
