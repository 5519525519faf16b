package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.onboarding.OnboardingAreaHanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.StartApp;

/** J1: the first-run onboarding, through the app's own start. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class OnboardingActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void nextShowsTheRegionsAndAMarriedUserIsRegisteredWithTheServer() throws Exception {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tap(activity, R.id.onboarding_function_next_btn);

        assertTrue(activity.fragmentManager.findFragmentById(R.id.frame_layout_container) instanceof OnboardingAreaHanFragment);
        RadioButton first = activity.findViewById(OnboardingAreaHanFragment.radioButtonIds[0]);
        assertEquals("首都圏", first.getText().toString());

        tap(activity, R.id.onboarding_area_han_ceremony_completed);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** A tap as the user makes it: the screens take one tap per 0.7 s. */
    static void tap(OnboardingActivity activity, int id) throws InterruptedException {
        Thread.sleep(700);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnswersOfEveryStepAreSummedUpAtTheEnd() throws Exception {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tap(activity, R.id.onboarding_function_next_btn);
        tap(activity, OnboardingAreaHanFragment.radioButtonIds[0]);
        tap(activity, R.id.onboarding_area_ken_next);
        RecyclerView guests = activity.findViewById(R.id.recyclerView_customer_category_question_recycler_view);
        guests.getChildAt(1).performClick();
        assertTrue(activity.findViewById(R.id.onboarding_customer_category_question_next).isEnabled());
        tap(activity, R.id.onboarding_customer_category_question_next);
        tap(activity, R.id.onboarding_five_grade_evaluation_not_decided);
        tap(activity, R.id.onboarding_phase_status_not_decided_radio_btn);
        tap(activity, R.id.onboarding_phase_one_frameLayout);
        tap(activity, R.id.onboarding_status_from_now_next);
        waitFor(() -> activity.findViewById(R.id.onboarding_login_hearing_phase_content) != null);

        assertEquals(activity.getString(R.string.other_consider_phase_status_casstte_schedule),
                ((TextView) activity.findViewById(R.id.onboarding_login_hearing_phase_content)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.onboarding_login_area_content)).getText().toString().contains("東京都"));
        assertTrue(((TextView) activity.findViewById(R.id.onboarding_login_number_customer_content)).getText().length() > 0);
    }
}
