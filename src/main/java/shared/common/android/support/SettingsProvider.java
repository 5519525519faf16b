package shared.common.android.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.AppUtils;

/**
 * The planning task detail's settings and formats: whether its local reminders are on, the task
 * date as shown ("yyyy/M/d") and as stored for a reminder, the confirmation before a site opens in
 * the browser, and starting an outside screen safely.
 */
public final class SettingsProvider {
    private SettingsProvider() {
    }

    /** The push settings the planning screens read. */
    public static final class Settings {
        /** Whether the planning tasks' local reminders are on (the default). */
        public boolean pushNotificationLocalDandori;
    }

    public static Settings getSettings(Context context) {
        Settings settings = new Settings();
        settings.pushNotificationLocalDandori = context.getSharedPreferences("push_setting_preference", Context.MODE_PRIVATE)
                .getBoolean("pushNotificationLocalDandori", true);
        return settings;
    }

    /** The reminder's time as the reminder table stores it. */
    public static String formatSchedule(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(date);
    }

    /** The reminder's time read back from the reminder table, or null when none or unreadable. */
    public static Date parseSchedule(String schedule) {
        try {
            return schedule == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(schedule);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** The task date as the screens show and read it back, e.g. 2025/3/7. */
    public static String toDisplayDate(Date date) {
        return new SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(date);
    }

    /** Asks before opening the browser; OK hands on to the listener. */
    public static void showChoiceDialog(Activity activity, Application application, DialogInterface.OnClickListener listener) {
        AppUtils.showExternalBrowserDialog(activity, application, listener);
    }

    /** Starts the screen; nothing happens when no app can show it. */
    public static void startIntentSafely(Activity activity, Intent intent) {
        AppUtils.startActivitySafely(activity, intent);
    }
}
