package app.core.util;

import android.app.AlarmManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The planning tasks' reminders (local notification id 1): the receiver walks the reminders when
 * woken, shows the due ones and sets the alarm for the next; these calls start that walk again,
 * clear what is shown, or stop it.
 */
public final class NotificationHelper {
    /** The notification id of the planning reminders. */
    public static final int NOTIFICATION_ID = 1;

    private NotificationHelper() {
    }

    /** Stops the pending reminder alarm and clears the shown reminder. */
    public static void cancel(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(NotificationUtils.alarmIntent(context, NOTIFICATION_ID));
        clear(context);
    }

    /** Clears the shown reminder. */
    public static void clear(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    /**
     * Wakes the receiver now, so it works out the due reminders and the next alarm from the stored
     * reminders (the flags are kept for the callers' sake: rebuild, show at once, sound).
     */
    public static void schedule(Context context, boolean rebuild, boolean immediate, boolean sound) {
        context.sendBroadcast(new android.content.Intent(context, net.Zenrorex.ZexyNotificationReceiver.class)
                .putExtra("ZexyNotificationID", NOTIFICATION_ID));
    }

    /** After the due reminders were shown: nothing more to keep until the next alarm. */
    public static void updateState(Context context, boolean rebuild, boolean immediate, boolean sound) {
    }
}
