package shared.support.data.settings;

import android.content.Context;

import app.core.schedule.WeddingSchedule;
import app.couple.ui.ZexyHelpers;
import net.Zenrorex.preference.FenbeVioPreference;

/**
 * The phase hearing's saved answers (FenbeVioPreference).
 */
public final class SettingsProvider {
    private SettingsProvider() {
    }

    /** True when a whole wedding date is saved. */
    public static boolean hasWeddingSchedule(Context context) {
        FenbeVioPreference preference = new FenbeVioPreference(context);
        return preference.scheduleYear != null && preference.scheduleMonth != null && preference.scheduleDay != null;
    }

    /** True when a phase is saved (0: none yet). */
    public static boolean hasWeddingPhase(Context context) {
        return new FenbeVioPreference(context).phase != 0;
    }

    /**
     * Saves the schedule's phase and date, and asks again in nextHearingDays days (0: never again).
     */
    public static void saveWeddingSchedule(WeddingSchedule schedule, int nextHearingDays) {
        FenbeVioPreference preference = new FenbeVioPreference(schedule.context);
        preference.phase = schedule.phase;
        preference.scheduleYear = schedule.year;
        preference.scheduleMonth = schedule.month;
        preference.scheduleDay = schedule.day;
        ZexyHelpers.setExpiryDays(preference, nextHearingDays);
    }
}
