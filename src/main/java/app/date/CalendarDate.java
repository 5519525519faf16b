/*
 * A GregorianCalendar subclass with 1-based month accessors, time-of-day clearing, UTC zone
 * setters, a clone that copies zone and instant, and a readable toString. Static helpers check
 * whether a date is valid, give a month's length and measure a millisecond difference between two
 * Dates that counts the same calendar day as zero.
 */
package app.date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarDate extends GregorianCalendar {

    // 時刻をクリアする
    public final void clearTimeOfDay() {
        set(11, 0);
        set(12, 0);
        set(13, 0);
        set(14, 0);
    }

    /**
     * The new calendar starts at the current instant in the default zone, so the time is zeroed
     * first. The year (field 1), the 1-based month and the day (field 5) are then set. The
     * calendar is lenient, so day 31 in a 30-day month rolls into the next month.
     */
    public CalendarDate(int year, int monthNumber, int dayOfMonth) {
        clearTimeOfDay();
        set(1, year);
        setMonthNumber(monthNumber);
        set(5, dayOfMonth);
    }

    public CalendarDate(long datetime) {
        setTimeInMillis(datetime);
    }

    public CalendarDate() {}

    public static CalendarDate fromDate(Date date) {
    	CalendarDate weeksCalendar = new CalendarDate();
        weeksCalendar.setTime(date);
        return weeksCalendar;
    }

    // 1 => 1月
    public final int getMonthNumber() {
        // Field 2 is MONTH, which counts from zero, so January gives 0 + 1 = 1.
        return get(2) + 1;
    }

    // 1 => 1月
    public final void setMonthNumber(int month) {
        set(2, month - 1);
    }

    public final void setUtcZone() {
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static void applyUtcZone(CalendarDate day) {
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // month is zero-based here
    public static boolean isValidDate(int year, int month, int day) {
        try {
            Calendar c = new CalendarDate();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DATE, day);

            if (year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH) && day == c.get(Calendar.DATE)) {
                return true;
            }
            int _y = c.get(Calendar.YEAR);
            int _m = c.get(Calendar.MONTH);
            int _d = c.get(Calendar.DATE);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * When dateFrom is null the result is minus dateTo's millis, and when dateTo is null it is
     * dateFrom's millis; both null give 0. Otherwise the result is dateFrom minus dateTo, positive
     * when dateFrom is later, except that equal year, month and day of month in the default zone
     * return 0 whatever the times are.
     */
    public static long dateDifference(Date dateFrom, Date dateTo) {
        if (dateFrom == null) {
            if (dateTo == null)
                return 0L;
            else
                return dateTo.getTime() * -1L;
        } else
        if (dateTo == null)
            return dateFrom.getTime();
        if (dateFrom.getYear() != dateTo.getYear())
            return dateFrom.getTime() - dateTo.getTime();
        if (dateFrom.getMonth() != dateTo.getMonth())
            return dateFrom.getTime() - dateTo.getTime();
        if (dateFrom.getDate() == dateTo.getDate())
            return 0L;
        else
            return dateFrom.getTime() - dateTo.getTime();
    }

    /**
     * The month is zero-based, so month 1 of a leap year gives 29. defValue is returned only if
     * the calendar throws.
     */
    public static int maxDayOfMonth(int year, int month, int defValue) {
        try {
            Calendar c = Calendar.getInstance();
            c.set(year, month, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }
        return defValue;
    }

    @Override
	public final Object clone() {
        // Only the time zone and the instant are carried over to the new CalendarDate; other
        // calendar settings keep their defaults.
        Calendar r = new CalendarDate();
        r.setTimeZone(getTimeZone());
        r.setTimeInMillis(getTimeInMillis());
        return r;
    }

    @Override
	public final String toString() {
        // Numbers are not zero-padded, so five minutes past the hour prints as ":5:". The zone
        // appears as its long display name.
        return get(1) + "/" + getMonthNumber() + "/" + get(5) + " " + get(11) + ":" + get(12) + ":" + get(13) + "." + get(14) + " " + getTimeZone().getDisplayName();
    }


}
