package app.core.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.calendar.CalendarTime;
import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.ZexyNotificationReceiver;
import net.Zenrorex.dto.dandori.DandoriDto;

/**
 * The app's local notifications: the alarm that wakes ZexyNotificationReceiver for a notification
 * id, and the notification it then shows, which opens the given screen.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** The clock reminders are compared with. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** The broadcast that wakes the receiver for the notification id. */
    static PendingIntent alarmIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, ZexyNotificationReceiver.class);
        intent.putExtra("ZexyNotificationID", notificationId);
        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Wakes the receiver for the notification id at the time (one alarm per id). */
    public static void schedule(Context context, int notificationId, CalendarTime time) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent(context, notificationId));
    }

    /**
     * Shows the notification of the id: text, or, when more items are due (count 2 or more), the
     * second title over the texts; a tap opens the target screen with the intent's extras.
     */
    public static void show(Context context, int notificationId, String text, String title2, String lastText,
                            int count, Intent extras, Class<?> target) {
        Intent open = new Intent(context, target);
        if (extras != null && extras.getExtras() != null) {
            open.putExtras(extras.getExtras());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent content = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppUtils.getNotificationChannel(context).getId())
                .setSmallIcon(R.drawable.icon_stat_notify)
                .setContentTitle(title2 != null ? title2 : context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(content);
        if (count >= 2) {
            builder.setStyle(new NotificationCompat.InboxStyle().addLine(text).addLine(lastText).setSummaryText(title2));
            builder.setNumber(count);
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(notificationId, builder.build());
            } catch (SecurityException e) {
                // Notifications not permitted: nothing is shown.
            }
        }
    }

    /**
     * A task was checked or unchecked: the reminders are worked out again, so a done task's reminder
     * is dropped and an undone one's comes back.
     */
    public static void updateCheckNotification(Context context, DandoriDto dandori, boolean checked) {
        NotificationHelper.cancel(context);
        NotificationHelper.schedule(context, true, false, false);
    }
}
