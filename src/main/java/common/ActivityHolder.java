package common;

import android.app.Activity;

/**
 * Holds the screen a listener works for.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
