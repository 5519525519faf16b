package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.util2.AppUtils;
import net.Zenrorex.activity.other.OnboardingActivity;

/**
 * Result of the notification permission asked by the onboarding (kind 21): once granted, the
 * local notification channel is created.
 */
public final class ActivityHolder implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final OnboardingActivity activity;

    public ActivityHolder(int kind, OnboardingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            AppUtils.createLocalNotificationChannel(activity);
        }
    }
}
