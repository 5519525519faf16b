/*
 * Drives the planning guide's task checklist in two states. Signed in, it waits for the member's
 * completed task codes, then taps the first task of phase p2's second group. It checks that the
 * phase header's count rises, that the hall-decided preference is set and that the server reports
 * the task as checked. Signed out, it picks phase p3 in the filter screen, hands the filter's
 * result back by hand and checks that only p3's list is visible. A task tap must then open member
 * registration and leave no pending task.
 */
package net.Zenrorex.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.guide.TaskCheckListAdapter;

import net.Zenrorex.R;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.preference.GuidePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J11: the planning guide's task checklist shows the tasks by phase; a member's check is kept and sent to the server. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class GuideTaskCheckListActivityTest {

    @Test
    public void checkingTheHallTaskIsKeptAndSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String token = SignIn.member(app, "M0000001", "hanako");
        GuideTaskCheckListActivity activity = Robolectric.buildActivity(GuideTaskCheckListActivity.class,
                new Intent(app, GuideTaskCheckListActivity.class)).setup().get();
        // completedTaskCds stays null until the member's checks have loaded; a tap before then
        // would be judged against no data.
        assertTrue(JobRun.waitFor(() -> activity.completedTaskCds != null));
        JobRun.notice();
        // The header count is read before the tap, so the later "1" shows the rise caused by this
        // check alone.
        TextView complete = activity.phaseHeaderViews.get("p2").findViewById(R.id.guide_task_check_category_complete);
        assertEquals("0", complete.getText().toString());

        // phase 2, category 04: "式場を決めて申し込む"
        TaskCheckListAdapter adapter = activity.phaseAdapters.get("p2");
        // Group 1 is the second category group of phase p2, category 04, and its first child must
        // be task t0034.
        int group = 1;
        assertEquals("t0034", ((net.Zenrorex.dto.guide.GuideTaskDto) adapter.getChild(group, 0)).taskCd);
        android.widget.ExpandableListView p2 = activity.phaseListViews.get("p2");
        // The packed child position is turned into a flat position, which getChildAt uses as a row
        // index; this only finds the row while it is laid out on screen.
        JobRun.touch(p2.getChildAt(p2.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, 0))));
        // Both conditions together mean the check was recorded and the request behind it has
        // ended.
        assertTrue(JobRun.waitFor(() -> activity.completedTaskCds.contains("t0034") && activity.pendingTask == null));

        assertEquals("1", complete.getText().toString());
        // Checking this hall task also sets weddingHallDecided in GuidePreference.
        assertTrue(new GuidePreference(app).weddingHallDecided);
        // The server is asked for t0034 directly with the member's token, so the check is proven
        // to be stored beyond the device.
        String kept = SignIn.post("/wapi/app/YOUR_APP_ID/member/dandori/guide/task/v1/", "token=" + token + "&taskCd=t0034");
        assertTrue(kept, kept.contains("<task_check_flg>1</task_check_flg>"));
        // Only the tapped task is checked; its neighbour t0033 stays unchecked.
        assertFalse(activity.completedTaskCds.contains("t0033"));
    }

    @Test
    public void signedOutTheChecklistFiltersOnePhaseAndATaskTapAsksToSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GuideTaskCheckListActivity activity = Robolectric.buildActivity(GuideTaskCheckListActivity.class,
                new Intent(app, GuideTaskCheckListActivity.class)).setup().visible().get();
        TextView complete = activity.phaseHeaderViews.get("p1").findViewById(R.id.guide_task_check_category_complete);
        assertEquals("0", complete.getText().toString());

        JobRun.touch(shadowOf(activity).getOptionsMenu().getItem(0).getActionView().findViewById(R.id.menu_guide_task_change_button));
        // The filter screen was started for a result, so it is built here from that very intent.
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        GuideTaskCheckListFilterActivity filterActivity = Robolectric.buildActivity(GuideTaskCheckListFilterActivity.class, filter).setup().get();
        JobRun.notice();
        ListView phases = filterActivity.findViewById(R.id.guide_task_filter_list);
        // rows shown: all, p1, p2, p3, p4
        JobRun.touch(phases.getChildAt(3));
        // The two activities are built separately, so the filter's result code and intent have to
        // be delivered to the checklist by hand.
        shadowOf(activity).receiveResult(filter, shadowOf(filterActivity).getResultCode(), shadowOf(filterActivity).getResultIntent());
        // Idling runs the work that the result posted before the visibility of the phase lists is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.phaseListViews.get("p3").getVisibility());
        assertEquals(View.GONE, activity.phaseListViews.get("p1").getVisibility());

        // Clearing the earlier starts makes the next started activity the one that the task tap
        // caused.
        shadowOf((android.app.Application) app).clearNextStartedActivities();
        android.widget.ExpandableListView p3 = activity.phaseListViews.get("p3");
        JobRun.touch(p3.getChildAt(p3.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0))));
        assertEquals(MemberRegisterWebviewActivity.class.getName(),
                shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
        // Signed out, the tap sends the user to sign in and holds no task for later.
        assertNull(activity.pendingTask);
    }
}
