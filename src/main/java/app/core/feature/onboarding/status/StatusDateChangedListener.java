/*
 * Writes each date the picker reports straight into the fragment's fields, which then hold the
 * last picked date.
 */
package app.core.feature.onboarding.status;

import android.widget.DatePicker;

import net.Zenrorex.activity.other.onboarding.OnboardingStatusDecidedFragment;

/**
 * Keeps the date picked in the onboarding's wedding date dialog, its month 1 to 12.
 */
public final class StatusDateChangedListener implements DatePicker.OnDateChangedListener {
    public final OnboardingStatusDecidedFragment fragment;

    public StatusDateChangedListener(OnboardingStatusDecidedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        fragment.year = year;
        // The picker counts months from 0, so March arrives as 2 and is kept as 3.
        fragment.month = month + 1;
        fragment.day = day;
    }
}
