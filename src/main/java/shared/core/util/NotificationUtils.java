/*
 * Builds an article push notification that opens ManageActivity with the given extras. Its one
 * action starts ZexyNotificationClipService with the push to clip the article. The same builder is
 * used for the first notification and again after a clip, so the action label follows the push's
 * isClip flag.
 */
package shared.core.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.util2.AppUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.ManageActivity;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.service.ZexyNotificationClipService;

/**
 * Builds the notification of an article push: its text, the app screen it opens, and a clip
 * button that clips the article from the notification.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static Notification createNotification(Context context, MirerioBigPictureDto dto, int priority, Intent extras, boolean ring) {
        MirerioDto push = dto.mirerioDto;
        // CLEAR_TOP makes an open ManageActivity come to the front instead of stacking a new copy.
        Intent open = new Intent(context, ManageActivity.class).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code notifyId gives each push its own PendingIntent. FLAG_UPDATE_CURRENT
        // replaces the extras of an earlier one with the same id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, dto.notifyId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The big text style shows the whole message when the notification is expanded. Auto
        // cancel removes it once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppUtils.getNotificationChannel(context).getId())
                .setSmallIcon(R.drawable.icon_stat_notify)
                .setContentTitle(push.title)
                .setContentText(push.pushMessage)
                .setTicker(push.tickerText)
                .setWhen(push.time)
                .setPriority(priority)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(push.pushMessage))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSilent(!ring)
                .addAction(clipAction(context, dto, dto.isClip ? R.string.notification_article_clip_registered
                        : R.string.notification_article_clip_success));
        // With ring false the notification is silent, e.g. when it is posted again after a clip.
        return builder.build();
    }

    /** The button of an article push that clips its article through ZexyNotificationClipService. */
    public static NotificationCompat.Action clipAction(Context context, MirerioBigPictureDto dto, int label) {
        // The service gets the notification id and the whole push, so it can clip the article and
        // post the notification again.
        Intent clip = new Intent(context, ZexyNotificationClipService.class)
                .putExtra("notificationId", dto.notifyId)
                .putExtra(MirerioBigPictureDto.class.getCanonicalName(), dto);
        // A service PendingIntent, so it does not clash with the activity one that uses the same
        // request code.
        PendingIntent clipIntent = PendingIntent.getService(context, dto.notifyId, clip,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Icon 0: the button shows only its label.
        return new NotificationCompat.Action(0, context.getString(label), clipIntent);
    }
}
