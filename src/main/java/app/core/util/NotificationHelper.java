package app.core.util;

import android.app.AlarmManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

import app.core.calendar.CalendarTime;
import app.core.data.dao.HearingStore;
import app.core.hearing.entity.DandoriDetailData;
import app.core.hearing.entity.DandoriItem;
import net.Zenrorex.preference.DandoriPreference;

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

    /** Reminders fall at 7 o'clock of their day. */
    public static final int REMINDER_HOUR = 7;

    /**
     * The time of the task's reminder: 7 o'clock of its date, or, with no date set, of the day its
     * period falls on (see getVirtualSchedule).
     */
    public static CalendarTime reminderTimeOf(Context context, DandoriItem item) {
        if (hasVirtualSchedule(item)) {
            return getVirtualSchedule(context, item);
        }
        CalendarTime time = CalendarTime.from(item.schedule);
        time.clearTime();
        time.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
        return time;
    }

    /** A reminder without a date of its own falls on a day worked out from the wedding day. */
    public static boolean hasVirtualSchedule(DandoriItem item) {
        return item.schedule == null;
    }

    /**
     * 7 o'clock of the day the task's period ends: the wedding day (the 1st of the month when only
     * the month is set) less the period's months.
     */
    public static CalendarTime getVirtualSchedule(Context context, DandoriItem item) {
        DandoriPreference wedding = new DandoriPreference(context);
        CalendarTime time;
        try {
            int day = wedding.scheduleButton == 1 ? Integer.parseInt(wedding.scheduleDay) : 1;
            time = new CalendarTime(Integer.parseInt(wedding.scheduleYear), Integer.parseInt(wedding.scheduleMonth), day);
        } catch (NumberFormatException e) {
            time = new CalendarTime();
            time.clearTime();
        }
        DandoriDetailData task = new HearingStore(context).loadDetail(item.dandoriId, null);
        if (task != null) {
            time.add(Calendar.MONTH, -task.periodMonth);
        }
        time.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
        return time;
    }
}
