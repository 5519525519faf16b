package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.search4.SplashTrackingTask;
import net.Zenrorex.activity.SplashActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.preference.SystemPreference;

/**
 * Main-thread work posted by the app; kind 19 is the splash screen's hand-on to the home screen.
 */
public final class MultiTypeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTypeRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 19) {
            startHome(((SplashTrackingTask) target).activity);
        }
    }

    /**
     * Opens the home screen (BaseActivity routes a launch from the splash as a new task on tab 0)
     * and closes the splash. Extras the splash was started with, such as a push notification's
     * IntentClass, go on to the home screen, which opens that screen over itself. The first
     * completed start is recorded, so later push taps open their screens directly.
     */
    private static void startHome(SplashActivity splash) {
        synchronized (SplashActivity.syncLock) {
            if (splash.isFinishing()) {
                return;
            }
            Intent intent = new Intent(splash, HomeActivity.class);
            Bundle extras = splash.getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
                intent.removeExtra("forceStart");
            }
            splash.startActivity(intent);
            SystemPreference preference = new SystemPreference(splash.getApplicationContext());
            if (preference.initialBoot) {
                preference.initialBoot = false;
                preference.save();
            }
            ((Activity) splash).finish();
        }
    }
}
