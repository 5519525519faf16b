/*
 * Copies each date the picker reports into the fragment's year, month and day fields.
 */
package app.onboarding2;

import android.widget.DatePicker;

import net.Zenrorex.activity.other.onboarding.FenbeVioStatusDecidedFragment;

public final class PhaseDateListener implements DatePicker.OnDateChangedListener {
    public final FenbeVioStatusDecidedFragment fragment;

    public PhaseDateListener(FenbeVioStatusDecidedFragment fenbeVioStatusDecidedFragment) {
        fragment = fenbeVioStatusDecidedFragment;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        fragment.year = year;
        // DatePicker months are zero-based, so one is added to store a calendar month; January
        // arrives as 0 and is stored as 1.
        fragment.month = month + 1;
        fragment.day = day;
    }
}
