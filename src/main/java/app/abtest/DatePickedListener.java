/*
 * Takes a date chosen in a picker dialog, saves it to FenbeVioPreference and then asks DebugTop to
 * redisplay hearing information. Mode 0 turns the date into a CalendarDate and stores its
 * milliseconds as a string. Any other mode stores year, month and day as separate strings and sets
 * phase to 8.
 */
package app.abtest;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.date.CalendarDate;

import java.util.Calendar;

import net.Zenrorex.debug.DebugTop;
import net.Zenrorex.preference.FenbeVioPreference;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final DebugTop top;

    public DatePickedListener(DebugTop top, int mode) {
        this.mode = mode;
        this.top = top;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // The picker delivers a zero-based month, so both branches add one. For example, March
        // arrives as 2 and is passed on or saved as 3.
        switch (this.mode) {
            case 0:
                Calendar calendar = new CalendarDate(year, month + 1, dayOfMonth);
                // Each pick creates a fresh preference object over the application context. All
                // fields are set first and flushed in one call, and only then does the refresh
                // run.
                FenbeVioPreference pref = new FenbeVioPreference(this.top.getApplicationContext());
                pref.nextDisplaySchedule = String.valueOf(calendar.getTimeInMillis());
                pref.flush();
                int flag = DebugTop.DEFAULT_FLAG;
                this.top.refreshHearingInfo();
                break;
            default:
                pref = new FenbeVioPreference(this.top.getApplicationContext());
                pref.scheduleYear = String.valueOf(year);
                pref.scheduleMonth = String.valueOf(month + 1);
                pref.scheduleDay = String.valueOf(dayOfMonth);
                pref.phase = 8;
                pref.flush();
                flag = DebugTop.DEFAULT_FLAG;
                this.top.refreshHearingInfo();
        }

    }
}
