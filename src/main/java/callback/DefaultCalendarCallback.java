package callback;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.date.CalendarDate;
import app.interceptor.RequestCallback;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.dto.ws.MasterCalendarResults;

/**
 * The fair list's default dates (kind 18): with no dates chosen, the fairs from the calendar
 * master's current date to the end of its month are searched. A failed master searches without
 * dates.
 */
public final class DefaultCalendarCallback implements RequestCallback {
    public final int kind;
    public final SearchRalneZoActivity activity;

    public DefaultCalendarCallback(int kind, SearchRalneZoActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        MasterCalendarResults results = (MasterCalendarResults) result;
        Date current = new Date();
        if (results != null && results.monthList != null && results.monthList.currentDate != null) {
            try {
                // The master's date has its time of day (yyyy-MM-dd HH:mm:ss), as the fair calendar reads it.
                current = app.util2.CommonUtil.parseDate(results.monthList.currentDate);
            } catch (ParseException e) {
                // An unreadable date keeps today.
            }
        }
        CalendarDate calendar = CalendarDate.fromDate(current);
        SearchRalneZoActivity.addCalendarDates(activity, calendar, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), true);
        activity.search();
    }

    @Override
    public void onError(int code) {
        activity.search();
    }
}
