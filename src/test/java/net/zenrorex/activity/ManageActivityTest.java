package net.Zenrorex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.clip2.ClipTab;
import app.util2.CommonUtil;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.preference.SystemPreference;
import standin.JobRun;
import standin.StartApp;

/** The push trampoline: a clip push's notification opens ManageActivity, which routes to the clip screen. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ManageActivityTest {

    /** The intent the notification of a received push opens. */
    private static Intent pushedIntent(String kind) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.handleMirerioReceived(app, app,
                "{\"alert\":\"{\\\"alert\\\":\\\"クリップした式場のフェアが近づいています\\\",\\\"kbn\\\":\\\"" + kind + "\\\"}\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted once its picture has loaded (or failed to).
        assertTrue(JobRun.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static Intent open(Intent intent, boolean taskRoot) {
        ActivityController<ManageActivity> controller = Robolectric.buildActivity(ManageActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        ManageActivity activity = controller.setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void clipPushOpensTheClipScreenOrRestartsTheApp() throws Exception {
        Intent push = pushedIntent("B01");
        assertEquals(ManageActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(ClipActivity.class, push.getSerializableExtra("IntentClass"));

        // The app not started yet: the launcher screen starts afresh.
        Intent restart = open(push, false);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("forceStart", false));

        // The app started but no screen of it left: the launcher screen starts and carries the push on to home.
        SystemPreference system = new SystemPreference(RuntimeEnvironment.getApplication());
        system.initialBoot = false;
        system.save();
        Intent carried = open(push, true);
        assertEquals(SplashActivity.class.getName(), carried.getComponent().getClassName());
        assertEquals(ClipActivity.class, carried.getSerializableExtra("IntentClass"));

        // The app running, with a screen below: the clip screen opens on the push's tab.
        Intent clip = open(push, false);
        assertNotNull(clip);
        assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(ClipTab.HALL, clip.getSerializableExtra("clip_target_tab"));
    }
}
