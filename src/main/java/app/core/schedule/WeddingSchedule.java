package app.core.schedule;

import android.content.Context;

import net.Zenrorex.preference.FenbeVioPreference;

/**
 * The wedding date and phase answered in the phase hearing, as saved (FenbeVioPreference): year,
 * month 1 to 12 and day as text, each null until answered.
 */
public final class WeddingSchedule {
    public final Context context;
    public String year;
    public String month;
    public String day;
    public int phase;

    public WeddingSchedule(Context context) {
        this.context = context;
        FenbeVioPreference preference = new FenbeVioPreference(context);
        year = preference.scheduleYear;
        month = preference.scheduleMonth;
        day = preference.scheduleDay;
        phase = preference.phase;
    }
}
