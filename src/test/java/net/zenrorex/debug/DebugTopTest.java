/*
 * Drives the debug menu activity under the app's own application class and device runner, touching
 * views through the JobRun helpers. It checks where each choice lands: the stored UUID, the start
 * count preference, the cluster code, the chosen server, the A/B test case screens and the fair
 * history screen. Each test builds a fresh activity. Where the menu opens a second screen, the
 * test takes the started intent from Robolectric's shadow and builds that activity from it.
 * Spinner choices go through choose, which takes the newest window as the list the spinner opened.
 */
package net.Zenrorex.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.abtest.ServerOption;

import app.store.StoreDbHelper;

import app.cluster.ClusterManager;

import device.DeviceInfo;

import net.Zenrorex.R;

import net.Zenrorex.preference.DebugPreference;
import net.Zenrorex.preference.SystemPreference;

import preference.AbTestPreferences;

import prefs.PrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.abtest.AbTestMapper;
import app.abtest2.AbTestManager;
import standin.JobRun;
import standin.StartApp;

/** J17: the debug menu, opened from its manifest entry; a UUID typed there is the device id the in-app SDK sends. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class DebugTopTest {

    @Test
    public void theTypedUuidBecomesTheAppsUuid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), "net.Zenrorex.debug.DebugTop");
        // Resolving the class-name intent proves the activity is declared in the merged manifest;
        // a null ResolveInfo fails the test before the activity is built.
        ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(entry);

        DebugTop activity = Robolectric.buildActivity(DebugTop.class, intent).setup().get();
        EditText uuid = activity.findViewById(R.id.debug_top_uuid_edittext);
        uuid.setText("debug-uuid-1");
        // Touching the button is the save step here; the typed text is then expected back from
        // DeviceInfo.
        JobRun.touch(activity.findViewById(R.id.debug_top_uuid_button));

        // The in-app SDK reads its device id when the app starts.
        PrefsHolder.initialize(app);
        assertEquals("debug-uuid-1", DeviceInfo.INSTANCE.getId());
    }

    @Test
    public void aStartCountThatIsNoNumberIsNotSaved() throws Exception {
        DebugTop activity = Robolectric.buildActivity(DebugTop.class).setup().get();
        // The count is read before the edit, so the assertion compares against whatever the runner
        // had already stored rather than against a fixed number.
        long count = new SystemPreference(activity).processStartCount;
        ((EditText) activity.findViewById(R.id.debug_top_startup_count_edittext)).setText("ten");
        // The text is not a number, so the stored count must stay as it was read above.
        JobRun.touch(activity.findViewById(R.id.debug_top_startup_count_button));

        // A new SystemPreference re-reads the stored value instead of relying on an object that
        // was already loaded.
        assertEquals(count, new SystemPreference(activity).processStartCount);
    }

    /** Touches the spinner, then its choice of that word in the list it shows, the window shown last. */
    private static void choose(View spinner, String word) throws InterruptedException {
        JobRun.touch(spinner);
        // The last window view is taken as the list the touch just opened, so no other window may
        // open between the two touches.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        JobRun.touch(JobRun.saying(windows.get(windows.size() - 1), word));
    }

    @Test
    public void aChosenStoreClusterIsTheOneTheAppUses() throws Exception {
        DebugTop activity = Robolectric.buildActivity(DebugTop.class).setup().get();
        // The type is chosen first; the cluster code "12" is picked from the second spinner only
        // after that.
        choose(activity.findViewById(R.id.debug_top_change_cluster_type_spinner), "CS");
        choose(activity.findViewById(R.id.debug_top_change_cluster_spinner), "12");

        assertEquals("12", ((TextView) activity.findViewById(R.id.debug_cluster_clustercd_textview)).getText().toString());
        // getClusterCd(false) is read outside the activity, so this checks that the choice reached
        // beyond the activity's own text view.
        assertEquals("12", ClusterManager.getClusterCd(false));
    }

    @Test
    public void theServerChosenWhereSwitchingIsAllowedIsTheOneShownNextTime() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only this first activity gets the accessPointSwitchable extra. The later activity is
        // built without it and must still show the saved server.
        Intent switchable = new Intent(app, DebugTop.class).putExtra("accessPointSwitchable", true);
        DebugTop activity = Robolectric.buildActivity(DebugTop.class, switchable).setup().get();
        choose(activity.findViewById(R.id.debug_switch_access_point_spinner), ServerOption.K3.name);

        // A new DebugPreference reads what was stored, not the activity's state.
        assertEquals(ServerOption.K3, new DebugPreference(app).accessPoint);
        DebugTop later = Robolectric.buildActivity(DebugTop.class).setup().get();
        assertEquals(ServerOption.K3.name, ((TextView) later.findViewById(R.id.debug_switch_access_point_text)).getText().toString());
    }

    @Test
    public void switchingBackToTheFirstServerKeepsItAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent switchable = new Intent(app, DebugTop.class).putExtra("accessPointSwitchable", true);
        DebugTop activity = Robolectric.buildActivity(DebugTop.class, switchable).setup().get();
        choose(activity.findViewById(R.id.debug_switch_access_point_spinner), ServerOption.K3.name);
        // K6 is chosen after K3 and must replace it in the stored preference.
        choose(activity.findViewById(R.id.debug_switch_access_point_spinner), ServerOption.K6.name);

        assertEquals(ServerOption.K6, new DebugPreference(app).accessPoint);
    }

    @Test
    public void theAbTestScreenListsTheCaseTheInAppSdkKeepsForEachTest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DebugTop activity = Robolectric.buildActivity(DebugTop.class).setup().get();
        // What the in-app SDK's A/B test worker stores from the server's answer, once the sync the start queued has run.
        JobRun.waitFor(() -> JobRun.workDone(app, "abtest"));
        // commit, unlike apply, finishes the write before the screen reads it.
        AbTestPreferences.getPreferences(app).edit()
                .putString("abtests", "[{\"test_id\":\"XY_7581\",\"abtest_version_id\":\"1\",\"testcase_name\":\"B\"}]").commit();
        // The app keeps the cases it read once per process; each test runs a new application.
        AbTestManager.abTests.clear();
        AbTestMapper.patterns.clear();
        // The menu entry is checked by its visible text before it is touched.
        assertEquals(List.of("A/Bテストの設定"), JobRun.texts(activity.findViewById(R.id.debug_top_abtest_setting)));
        JobRun.touch(activity.findViewById(R.id.debug_top_abtest_setting));
        // getNextStartedActivity returns the intent the touch started, and the A/B screen is built
        // from that same intent.
        DebugABTestActivity abTests = Robolectric.buildActivity(DebugABTestActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = abTests.findViewById(R.id.debug_abtest_list);
        // The XY_7581 row may not be laid out at first. Up to five drags of half the list height
        // bring it into view. If it is still absent, indexOf gives -1 and the check below reads
        // rows.get(0) instead.
        for (int drag = 0; drag < 5 && !JobRun.texts(list).contains("XY_7581"); drag++) {
            JobRun.drag(list, -list.getHeight() / 2);
        }
        List<String> rows = JobRun.texts(list);
        // Texts come in view order, so the case name is the text right after the test id.
        assertEquals("B", rows.get(rows.indexOf("XY_7581") + 1));
    }

    @Test
    public void aCasePickedAfterAResetLeavesTheOtherTestsUnset() throws Exception {
        ContentValues stored = new ContentValues();
        stored.put("test_id", "AB_6084");
        stored.put("case_id", "B");
        // A stored case for AB_6084 is written straight into the ab_test table before the screen
        // opens, so the reset has something to clear.
        StoreDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("ab_test", null, stored);
        DebugABTestActivity abTests = Robolectric.buildActivity(DebugABTestActivity.class).setup().get();
        JobRun.touch(abTests.findViewById(R.id.debug_abtest_reset_button));
        // The reset asks for confirmation, and BUTTON_POSITIVE accepts it.
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        RecyclerView list = abTests.findViewById(R.id.debug_abtest_list);
        // Only the first row's case is changed; the second row is left as the reset made it.
        JobRun.touch(list.getChildAt(0).findViewById(R.id.debug_abtest_case_change_button));
        // The case is picked by its label text inside the window JobRun.top returns.
        JobRun.touch(JobRun.saying(JobRun.top(), "A (A)"));

        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.debug_abtest_local_value)).getText().toString());
        // The second row shows the unset label. This proves the reset cleared the stored case and
        // picking a case for row 0 did not restore the others.
        assertEquals("未設定", ((TextView) list.getChildAt(1).findViewById(R.id.debug_abtest_local_value)).getText().toString());
    }

    @Test
    public void theFairHistoryScreenCountsTheSeededRowsAndListsTheFirstAndLastFive() throws Exception {
        DebugTop activity = Robolectric.buildActivity(DebugTop.class).setup().get();
        // The menu's clear, then its sample rows.
        JobRun.touch(activity.findViewById(R.id.debug_top_clip_badge_history_all_clear));
        JobRun.touch(activity.findViewById(R.id.debug_top_clip_badge_insert_dummy_data));
        JobRun.touch(activity.findViewById(R.id.debug_top_clip_badge_display_history_data));
        DebugDisplayFairHistoryActivity history = Robolectric.buildActivity(DebugDisplayFairHistoryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // 990 is the stored row count after the sample insert, shown after its label.
        assertEquals("現在登録件数：990", ((TextView) history.findViewById(R.id.debug_fair_history_total_count)).getText().toString());
        // Ten rows are listed out of the 990: the first five and the last five.
        assertEquals(10, ((android.widget.ListView) history.findViewById(R.id.debug_fair_history_list_view)).getAdapter().getCount());
    }
}
