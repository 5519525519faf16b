package app.compat;

import android.app.Activity;

import net.Zenrorex.R;

/**
 * Activity transition overrides for API 34 and later, where overridePendingTransition is replaced.
 */
public final class MultiModeCallback {

    private MultiModeCallback() {
    }

    /** Closes the activity with the slide-down animation. */
    public static void overrideSlideDownTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_down_enter, R.anim.slide_down_exit);
    }
}
