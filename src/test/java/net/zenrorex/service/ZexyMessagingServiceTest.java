package net.Zenrorex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.log.ExceptionReporter;
import calvizo.mirerio.rs.MirerioRsState;
import mirerio.core.client.MirerioRsClient;
import net.Zenrorex.R;
import net.Zenrorex.activity.ManageActivity;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;
import net.Zenrorex.exception.ZexyLogException;
import net.Zenrorex.preference.PushSettingPreference;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** Push: a recommendation message arriving through FCM shows a notification that opens the app's push hub. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ZexyMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> receive(String kbn, String feed) throws Exception {
        return receive(new JSONObject().put("alert", "新着のおすすめ会場があります").put("kbn", kbn).put("feed", feed)
                .put("tmb", "https://cdn.example/img/push.png"));
    }

    private List<Notification> receive(JSONObject push) throws Exception {
        String alert = push.toString();
        ZexyMessagingService service = Robolectric.setupService(ZexyMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm").addData("message", new JSONObject().put("alert", alert).toString()).build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JobRun.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aRecommendationPushShowsANotificationThatOpensTheRecommendedHallsThroughManageActivity() throws Exception {
        List<Notification> shown = receive("R01", "");
        assertEquals(1, shown.size());
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ManageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(OtherRecommendHallClientActivity.class, opened.getSerializableExtra("IntentClass"));
    }

    /** B1: an article push carries the button that clips its article; the tap clips it for the signed-in member. */
    @Test
    public void anArticlePushsClipButtonClipsTheArticle() throws Exception {
        SignIn.member(app, "M0000001", "hanako");
        List<Notification> shown = receive(new JSONObject().put("alert", "今週の特集記事").put("kbn", "F01").put("feed", "02")
                .put("cd", "AR000002").put("title", "両家顔合わせの進め方とマナー").put("tmb", "https://cdn.example/img/push.png"));
        Notification.Action clip = shown.get(0).actions[0];
        assertEquals(app.getString(R.string.notification_article_clip), clip.title.toString());

        Intent tapped = shadowOf(clip.actionIntent).getSavedIntent();
        assertEquals(ZexyNotificationClipService.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildIntentService(ZexyNotificationClipService.class, tapped).create().get().onHandleIntent(tapped);
        // The server's answer shows the notification again, its button saying the article is saved.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(JobRun.waitFor(() -> app.getString(R.string.notification_article_clip_registered)
                .equals(shadowOf(manager).getNotification(200).actions[0].title.toString())));
    }

    /** The push token the server keeps for the device (null when it keeps none). */
    private static Object registeredToken() {
        return StartApp.server.devices().stream().map(device -> ((Map<?, ?>) device.get("push")).get("token")).findFirst().orElse(null);
    }

    /** B3: the push SDK registers the token Firebase got the app at its first start with the app's version, and a crash report goes to the SDK's server, each by the app's own work. */
    @Test
    public void theFirstStartsTokenIsRegisteredAndACrashReportIsSentByTheSdksWork() throws Exception {
        String token = StartApp.PUSH_TOKEN;
        ExceptionReporter.INSTANCE.reportException(app, new ZexyLogException("push parse error"), "test-" + token);

        assertTrue(JobRun.waitFor(() -> token.equals(registeredToken())));
        Map<?, ?> diagnostics = (Map<?, ?>) StartApp.server.devices().iterator().next().get("diagnostics");
        assertEquals(String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode), diagnostics.get("appVersion"));
        assertTrue(JobRun.waitFor(() -> StartApp.server.reports().stream().anyMatch(report -> report.get("stackTrace").startsWith(
                ZexyLogException.class.getName() + ": push parse error"))));
    }

    /** B3: a token Firebase refreshes after the registration is registered in place of the old one. */
    @Test
    public void aTokenRefreshedAfterTheRegistrationReplacesTheRegisteredOne() throws Exception {
        // the first start's registrations (at the launch and for the new token) have all run
        assertTrue(JobRun.waitFor(() -> StartApp.PUSH_TOKEN.equals(registeredToken()) && JobRun.workDone(app, "register")
                && new MirerioRsClient(app).getState() == MirerioRsState.REGISTERED));
        String refreshed = "ZGV2aWNlNWYzYTljMmU3YjFkNGU2MA:APA91bHrefreshed0Token";
        StartApp.DeviceStart.holdPushToken(app, refreshed);
        assertTrue(JobRun.waitFor(() -> refreshed.equals(registeredToken())));
        assertEquals(1, StartApp.server.devices().size());
    }

    @Test
    public void anArticlePushIsDroppedWhenItsSettingIsOffAndAnUnknownKindShowsNothing() throws Exception {
        PushSettingPreference setting = new PushSettingPreference(app);
        setting.pushNewArticlePickup = false;
        setting.save();
        assertTrue(receive("F01", "01").isEmpty());
        assertTrue(receive("Z01", "").isEmpty());
    }
}
