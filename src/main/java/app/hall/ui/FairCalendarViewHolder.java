/*
 * Binds one day cell of a week calendar: the constructor looks up the date, weekday and checkbox
 * views, applyDayColors picks a text color from the day's weekday, holiday flag, fair count and
 * the adapter's date range, and onDayClicked hands the day to the adapter's listener. The
 * adapter's startDate, endDate and listener are read at call time, so they must be set before
 * binding or clicks.
 */
package app.hall.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import app.date.CalendarDate;
import recycler.BaseViewHolder;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.CalendarItem;

public final class FairCalendarViewHolder extends BaseViewHolder {
    /**
     * Views are looked up once and kept in final fields, so these ids must exist in the layout
     * passed in.
     */
    public FairCalendarViewHolder(CalendarWeekAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        calendarLayout = (LinearLayout) view.findViewById(
                R.id.hall_client_fair_list_calendar_layout);
        dateText = (TextView) view.findViewById(
                R.id.hall_client_fair_list_calendar_date_textview);
        dayOfWeekText = (TextView) view.findViewById(
                R.id.hall_clientfairlist_calendar_day_of_week_textview);
        checkBox = (CheckBox) view.findViewById(
                R.id.hall_client_fair_list_calendar_checkbox);
    }

    public final void setTextColors(int colorResId) {
        // The same resolved color goes to both the date and the weekday text.
        dateText.setTextColor(dateText.getContext().getColor(colorResId));
        dayOfWeekText.setTextColor(dayOfWeekText.getContext().getColor(colorResId));
    }

    // days inside the adapter's range with fairs get full colors, others pale ones
    public final void applyDayColors(CalendarItem calendarItem) {
        // Both bounds are inclusive, so a day equal to startDate or endDate counts as inside; a
        // day in range with zero fairs still takes the pale branch.
        if (adapter.startDate.compareTo(calendarItem.getHoldDate()) <= 0
                && adapter.endDate.compareTo(calendarItem.getHoldDate()) >= 0
                && calendarItem.getFairCount() != 0) {
            // Holiday is tested with Sunday before Saturday, so a Saturday holiday takes the
            // Sunday color in both branches.
            if (CalendarDate.fromDate(calendarItem.getHoldDate()).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || calendarItem.isHoliday()) {
                setTextColors(R.color.zexy_pink);
            } else if (CalendarDate.fromDate(calendarItem.getHoldDate())
                    .get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                setTextColors(R.color.sky);
            } else {
                setTextColors(R.color.base_deep);
            }
        } else {
            if (CalendarDate.fromDate(calendarItem.getHoldDate()).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || calendarItem.isHoliday()) {
                setTextColors(R.color.mandy_alpha_20);
            } else if (CalendarDate.fromDate(calendarItem.getHoldDate())
                    .get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                setTextColors(R.color.blue_pale_azure_alpha_20);
            } else {
                setTextColors(R.color.client_divider);
            }
        }
    }

    /**
     * A tap on a day that can be chosen: the host selects the day (and its week's page).
     */
    public final void onDayClicked(CalendarItem calendarItem) {
        adapter.listener.onCalendarDayClicked(calendarItem);
    }

    public final CalendarWeekAdapter adapter;
    public final TextView dateText;
    public final TextView dayOfWeekText;
    public final LinearLayout calendarLayout;
    public final CheckBox checkBox;
}
