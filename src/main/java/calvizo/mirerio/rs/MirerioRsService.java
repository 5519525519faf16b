/*
 * Runs client commands as queued background work. Companion.start wraps an action and an optional
 * AppInfo in an intent and enqueues it under JOB_ID. onHandleWork then rejects unlisted actions,
 * reads the AppInfo extra, creates a fresh MirerioRsClient on the application context and calls
 * the one client method mapped to the action. INIT, REGISTER and SEND log an error and stop when
 * no AppInfo arrived, while UNREGISTER and REFRESH_TOKEN run without it.
 */
package calvizo.mirerio.rs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

import mirerio.core.client.MirerioRsClient;

public final class MirerioRsService extends JobIntentService {

    /**
     * Shared instance through which callers reach start, as in
     * MirerioRsService.Companion.start(context, action, appInfo).
     */
    public static final Companion Companion = new Companion(null);

    public final static String[] ACTIONS = {
            "calvizo.mirerio.rs.action.INIT",
            "calvizo.mirerio.rs.action.REGISTER",
            "calvizo.mirerio.rs.action.UNREGISTER",
            "calvizo.mirerio.rs.action.SEND",
            "calvizo.mirerio.rs.action.REFRESH_TOKEN",
    };

    @Override
    public void onHandleWork(Intent intent) {

        try {
            if (!Arrays.asList(ACTIONS).contains(intent.getAction())) {
                Log.e("R2MirerioRs", "[service] unknown action: " + intent.getAction());
                return;
            }
            Log.d("R2MirerioRs", "[service] start with action: " + intent.getAction());

            // Stays null when the extra is missing or is some other Serializable type, so the
            // instanceof test avoids a cast error and the actions that need it log and stop.
            AppInfo appInfo = null;
            Serializable intentAppInfo = intent.getSerializableExtra("appInfo");
            if (intentAppInfo instanceof AppInfo) {
                appInfo = (AppInfo) intentAppInfo;
            }
            Context context = getApplicationContext();
            // A new client is built for every work item; nothing is kept between intents.
            MirerioRsClient client = new MirerioRsClient(context);

            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "calvizo.mirerio.rs.action.INIT": {
                        if (appInfo == null) {
                            Log.e("R2MirerioRs", "[service] failed: AppInfo is null");
                            break;
                        }
                        client.d(appInfo);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.REGISTER": {
                        if (appInfo == null) {
                            Log.e("R2MirerioRs", "[service] failed: AppInfo is null");
                            break;
                        }
                        client.g(appInfo);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.UNREGISTER": {
                        client.i();
                        break;
                    }
                    case "calvizo.mirerio.rs.action.SEND": {
                        if (appInfo == null) {
                            Log.e("R2MirerioRs", "[service] failed: AppInfo is null");
                            break;
                        }
                        client.h(appInfo);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.REFRESH_TOKEN": {
                        client.f();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("R2MirerioRs", "", e);
        }
    }

    public final static class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * The action is not checked here; an unlisted one is still enqueued and later dropped by
         * onHandleWork. A null appInfo is simply left out of the extras.
         */
        public final void start(Context context, String action, AppInfo appInfo) {
            Intent intent = new Intent(action);
            if (appInfo != null) {
                intent.putExtra("appInfo", appInfo);
            }
            JobIntentService.enqueueWork(
                    context,
                    new ComponentName(context, MirerioRsService.class),
                    JOB_ID,
                    intent);
        }
    }

    /**
     * JobIntentService expects one job id for all work enqueued to the same service, so every
     * start call uses this constant.
     */
    private final static int JOB_ID = 1000;
}
