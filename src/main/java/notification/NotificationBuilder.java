package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The builder of a push notification as the big-picture callbacks hand it on to
 * AppUtils.showBigPictureNotification: the support library's notification builder.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }
}
