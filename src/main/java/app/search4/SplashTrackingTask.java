/*
 * TimerTask for the splash screen. While holding SplashActivity.syncLock, and only if the activity
 * is not finishing, it sends an app launch event carrying first-launch and push settings data. It
 * then sends a display DPI event, calls CommonUtil.getUnreadCount and posts a follow-up
 * MultiTypeRunnable to the activity's uiHandler.
 */
package app.search4;

import android.content.Context;

import androidx.lifecycle.MultiTypeRunnable;

import app.device2.AppLaunchEvent;
import app.device2.DpiQualifier;
import app.util2.CommonUtil;

import java.util.TimerTask;

import net.Zenrorex.activity.SplashActivity;
import net.Zenrorex.sc.TrackingHelper;

public final class SplashTrackingTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTrackingTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // The finishing check is made inside the lock, so none of the tracking or the follow-up
        // post happens once the activity has started finishing.
        synchronized (SplashActivity.syncLock) {
            if (!this.activity.isFinishing()) {
                Context applicationContext = this.activity.getApplicationContext();
                // Both events are sent with trackWithoutGetParam, so they are recorded without the
                // GET parameter that CallbackWrapper sets and clears.
                TrackingHelper.trackWithoutGetParam(this.activity.getApplication(), new AppLaunchEvent(TrackingHelper.getFirstLaunch(this.activity.getApplicationContext(), TrackingHelper.getAppName(this.activity.getApplicationContext())), CommonUtil.getPushSettings(this.activity.getApplicationContext())));
                TrackingHelper.trackWithoutGetParam(this.activity.getApplication(), DpiQualifier.create(new DpiQualifier.DisplayMetricsProvider(applicationContext)));
                CommonUtil.getUnreadCount(applicationContext);
                // Posting through uiHandler moves the follow-up work off the timer thread onto
                // that handler's thread.
                this.activity.uiHandler.post(new MultiTypeRunnable(19, this));
            }
        }
    }
}
