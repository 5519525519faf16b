/*
 * Walks the first-run onboarding by touches, in screen order: the function page, then region,
 * guest count, eight questions, and the date and phase step. It then checks the summary screen,
 * the fields the server received for the device's UUID, and the cluster code. Each step is reached
 * through the previous step's next button, so the order of the touches must follow the screens.
 * The server record maps each field name to a list of values.
 */
package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import app.cluster.ClusterManager;
import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.other.onboarding.OnboardingAreaHanFragment;
import net.Zenrorex.activity.other.onboarding.OnboardingStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J1: the first-run onboarding, through the app's own start. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class OnboardingActivityTest {

    @Test
    public void nextShowsTheRegionsAndAMarriedUserIsRegisteredWithTheServer() throws Exception {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        JobRun.touch(activity.findViewById(R.id.onboarding_function_next_btn));

        // The function page's next puts the region fragment into the container, and that
        // fragment's first radio button reads 首都圏.
        assertTrue(activity.fragmentManager.findFragmentById(R.id.frame_layout_container) instanceof OnboardingAreaHanFragment);
        RadioButton first = activity.findViewById(OnboardingAreaHanFragment.radioButtonIds[0]);
        assertEquals("首都圏", first.getText().toString());

        // The ceremony-completed answer on the region step ends the onboarding without the later
        // steps.
        JobRun.touch(activity.findViewById(R.id.onboarding_area_han_ceremony_completed));
        JobRun.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The answers went out though the married user left the date and phase unanswered.
        Map<String, List<String>> sent = StartApp.server.customerInfo(AppUtils.getUUID(activity));
        // The server still receives the record: completedNoPlan is "1" and the wedding year is
        // sent as an empty value rather than left out.
        assertEquals(List.of("1"), sent.get("completedNoPlan"));
        assertEquals(List.of(""), sent.get("weddingYoteiDateYear"));
    }

    @Test
    public void theAnswersOfEveryStepAreSummedUpAtTheEnd() throws Exception {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        JobRun.touch(activity.findViewById(R.id.onboarding_function_next_btn));
        JobRun.touch(activity.findViewById(OnboardingAreaHanFragment.radioButtonIds[0]));
        JobRun.touch(activity.findViewById(R.id.onboarding_area_ken_next));
        RecyclerView guests = activity.findViewById(R.id.recyclerView_customer_category_question_recycler_view);
        // Checking the second guest row is what the next button needs in order to be enabled.
        JobRun.touch(guests.getChildAt(1).findViewById(R.id.onboarding_selection_check));
        assertTrue(activity.findViewById(R.id.onboarding_customer_category_question_next).isEnabled());
        JobRun.touch(activity.findViewById(R.id.onboarding_customer_category_question_next));
        // Elegant above all: the eight questions point to cluster 12.
        JobRun.touch(activity.findViewById(R.id.questionAns5));
        for (int question = 2; question <= 8; question++) {
            JobRun.touch(activity.findViewById(R.id.questionAns1));
        }
        // The date is decided: the dialog's 決定 takes the date it shows.
        JobRun.touch(activity.findViewById(R.id.onboarding_phase_status_decision_date_radio_btn));
        // The date dialog is found by a fragment tag equal to OnboardingStatusFragment's class
        // name.
        Dialog date = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OnboardingStatusFragment.class.getName())).getDialog();
        assertEquals(List.of("決定"), JobRun.texts(date.findViewById(R.id.consider_ok)));
        JobRun.touch(date.findViewById(R.id.consider_ok));
        assertFalse(date.isShowing());
        JobRun.touch(activity.findViewById(R.id.onboarding_phase_one_radioBtn));
        assertTrue(((RadioButton) activity.findViewById(R.id.onboarding_phase_one_radioBtn)).isChecked());
        JobRun.touch(activity.findViewById(R.id.onboarding_status_from_now_next));
        // The summary is built after the last next, so the test waits until its phase view exists.
        JobRun.waitFor(() -> activity.findViewById(R.id.onboarding_login_hearing_phase_content) != null);

        assertEquals(activity.getString(R.string.other_consider_phase_status_casstte_schedule),
                ((TextView) activity.findViewById(R.id.onboarding_login_hearing_phase_content)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.onboarding_login_area_content)).getText().toString().contains("東京都"));
        assertTrue(((TextView) activity.findViewById(R.id.onboarding_login_number_customer_content)).getText().length() > 0);
        Map<String, List<String>> sent = StartApp.server.customerInfo(AppUtils.getUUID(activity));
        assertEquals(List.of("1"), sent.get("phase"));
        // tdfkn is a list, and the first region's answer must put "13" among its values, whatever
        // else it holds.
        assertTrue(sent.get("tdfkn").toString(), sent.get("tdfkn").contains("13"));
        // Checking one guest row sends exactly one guestNinzu value.
        assertEquals(1, sent.get("guestNinzu").size());
        // The dialog's date is 180 days ahead, so the year sent is that day's year; a run late in
        // the year sends next year.
        assertEquals(List.of(String.valueOf(LocalDate.now().plusDays(180).getYear())), sent.get("weddingYoteiDateYear"));
        // Home's feed asks with the answered cluster; the last step shows the way to sign in.
        JobRun.waitFor(() -> "12".equals(ClusterManager.getClusterCd(false)));
        assertEquals("12", ClusterManager.getClusterCd(false));
        assertEquals(List.of("新規登録・ログイン"), JobRun.texts(activity.findViewById(R.id.onboarding_route_login)));
    }
}
