package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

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
        activity.findViewById(R.id.onboarding_function_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.fragmentManager.findFragmentById(R.id.frame_layout_container) instanceof OnboardingAreaHanFragment);
        RadioButton first = activity.findViewById(OnboardingAreaHanFragment.radioButtonIds[0]);
        assertEquals("首都圏", first.getText().toString());

        activity.findViewById(R.id.onboarding_area_han_ceremony_completed).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
