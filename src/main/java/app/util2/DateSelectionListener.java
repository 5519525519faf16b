/*
 * Copies each date the picker reports into slots 0, 1 and 2 of the shared array, where the caller
 * reads the latest choice. month is DatePicker's zero-based value.
 */
package app.util2;

import android.widget.DatePicker;

public final class DateSelectionListener implements DatePicker.OnDateChangedListener {

    public final int[] selectedDate;

    public DateSelectionListener(int[] selectedDate) {
        super();
        this.selectedDate = selectedDate;
    }

    @Override
    public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
        this.selectedDate[0] = year;
        this.selectedDate[1] = month;
        this.selectedDate[2] = dayOfMonth;
    }
}
