package core.base.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the fair search: the yyyyMMdd "date" query value and the shown month/day.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The "date" query value: yyyyMMdd in UTC, as the fair list request sends it. */
    public static String toQueryDate(Date date) {
        return createFormat("yyyyMMdd", "UTC").format(date);
    }

    /** A month/day format in the given zone, with the weekday ("3/5(火)") when withWeekday. */
    public static SimpleDateFormat createDateFormat(boolean withWeekday, String timeZoneId) {
        return createFormat(withWeekday ? "M/d(E)" : "M/d", timeZoneId);
    }

    private static SimpleDateFormat createFormat(String pattern, String timeZoneId) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return format;
    }
}
