/*
 * Shows the splash layout and schedules the move onward on a background timer. onCreate first
 * filters launches into an existing task, then applies window insets, picks a delay of 1000 or
 * 5000 ms and calls startNextScreen. startNextScreen counts the start, loads news if needed and
 * schedules SplashTrackingTask. onDestroy cancels the timer so that scheduled work is dropped
 * along with the activity.
 */
package net.Zenrorex.activity;

import app.action.ActivityActionTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;

import holder.ActivityHolder;
import app.core2.ActivityCallbackRef;
import androidx.core.view.ViewCompat;
import app.search4.SplashTrackingTask;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.util.Timer;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.SystemPreference;

public class SplashActivity extends BaseActivity {

    public static final Object syncLock;

    static {
        syncLock = new Object();
    }

    public final Timer splashTimer;
    public boolean showLonger;
    public int splashDelayMs = 1000;
    public Handler uiHandler;

    public SplashActivity() {
        // A daemon timer thread, so its tasks run off the UI thread; uiHandler targets the main
        // looper for work that must run on the UI thread.
        this.splashTimer = new Timer(true);
        // Registered in the constructor, before the activity starts, as the activity result API
        // requires.
        this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityHolder(4, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityActionTask callback = new ActivityActionTask(4, this);
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        Intent intent = this.getIntent();
        boolean forceStart = intent.getBooleanExtra("forceStart", false);
        // Launched into an existing task without forceStart: only a zexynet link proceeds, and any
        // other launch finishes at once. Phase 0 also marks firstStartFenbeVio before
        // continuing.
        if (!forceStart && !this.isTaskRoot()) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                if ("zexynet".equals(scheme)) {
                    Context appContext = this.getApplicationContext();
                    FenbeVioPreference fenbeVio = new FenbeVioPreference(appContext.getApplicationContext());
                    if (fenbeVio.phase == 0) {
                        fenbeVio.firstStartFenbeVio = true;
                        fenbeVio.save();
                    }
                } else {
                    this.finish();
                    return;
                }
            } else {
                this.finish();
                return;
            }
        }

        this.setContentView(R.layout.splash);
        View rootLayout = this.findViewById(R.id.rootLayout);
        ActivityCallbackRef callbackRef = new ActivityCallbackRef(21);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, callbackRef);

        this.uiHandler = new Handler(Looper.getMainLooper());
        // A true result from migrateLegacyPrefs stretches the delay from 1000 to 5000 ms.
        this.showLonger = AppUtils.migrateLegacyPrefs(getApplicationContext());
        if (this.showLonger) {
            this.splashDelayMs = 5000;
        }

        this.startNextScreen();
    }

    public final void startNextScreen() {
        SystemPreference systemPreference = new SystemPreference(getApplicationContext());
        // Incremented and saved on every start that gets past the task guard in onCreate.
        systemPreference.splashStartCount += 1;
        systemPreference.save();

        CommonUtil.loadNewsIfNeeded(getApplicationContext());

        SplashTrackingTask task = new SplashTrackingTask(this);
        splashTimer.schedule(task, splashDelayMs);

        // Both application flags are cleared right after the task is scheduled, before it runs.
        ZexyApplication.getInstance().launching = false;
        ZexyApplication.getInstance().initDone = false;
    }

    @Override
    public final void onDestroy() {
        // Cancelling discards tasks that have not yet started, so the scheduled task does not fire
        // after destroy.
        splashTimer.cancel();
        super.onDestroy();
    }
}
