package net.Zenrorex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.activity.ManageActivity;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;
import net.Zenrorex.preference.PushSettingPreference;
import standin.StartApp;

/** Push: a recommendation message arriving through FCM shows a notification that opens the app's push hub. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ZexyMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> receive(String kbn, String feed) throws Exception {
        String alert = new JSONObject().put("alert", "新着のおすすめ会場があります").put("kbn", kbn).put("feed", feed)
                .put("tmb", "https://cdn.example/img/push.png").toString();
        ZexyMessagingService service = Robolectric.setupService(ZexyMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm").addData("message", new JSONObject().put("alert", alert).toString()).build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (long end = System.currentTimeMillis() + 8000; shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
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

    @Test
    public void anArticlePushIsDroppedWhenItsSettingIsOffAndAnUnknownKindShowsNothing() throws Exception {
        PushSettingPreference setting = new PushSettingPreference(app);
        setting.pushNewArticlePickup = false;
        setting.save();
        assertTrue(receive("F01", "01").isEmpty());
        assertTrue(receive("Z01", "").isEmpty());
    }
}
