package app.core.calendar;

import java.util.Calendar;
import java.util.Date;

import app.date.CalendarDate;

/**
 * A calendar date of the planning screens: the app's CalendarDate read as year, month (1 to 12)
 * and day, with the time of day cleared or compared to now.
 */
public class CalendarTime extends CalendarDate {

    /** Now. */
    public CalendarTime() {
        super();
    }

    /** Midnight of the day; month counts from 1. */
    public CalendarTime(int year, int month, int day) {
        super(year, month, day);
    }

    /** The date and time of the date. */
    public static CalendarTime from(Date date) {
        CalendarTime time = new CalendarTime();
        time.setTime(date);
        return time;
    }

    public int getYear() {
        return get(Calendar.YEAR);
    }

    /** The month, 1 to 12. */
    public int getMonth() {
        return get(Calendar.MONTH) + 1;
    }

    /** Sets the month, 1 to 12. */
    public void setMonth(int month) {
        setMonthNumber(month);
    }

    /** The month as Calendar and DatePicker count it, 0 to 11. */
    public int getZeroBasedMonth() {
        return get(Calendar.MONTH);
    }

    public int getDay() {
        return get(Calendar.DAY_OF_MONTH);
    }

    /** Sets the time of day to midnight. */
    public void clearTime() {
        clearTimeOfDay();
    }

    /** Milliseconds from now until this time; negative once it has passed. */
    public long remainingMillis(long now) {
        return getTimeInMillis() - now;
    }

    /**
     * Compares the days of two dates (time of day ignored): negative when a is the earlier day, 0
     * for the same day; a null date is earlier than any date.
     */
    public static long compareDates(Date a, Date b) {
        if (a == null || b == null) {
            return a == b ? 0L : (a == null ? -1L : 1L);
        }
        CalendarTime x = new CalendarTime();
        x.setTime(a);
        x.clearTime();
        CalendarTime y = new CalendarTime();
        y.setTime(b);
        y.clearTime();
        return x.getTimeInMillis() - y.getTimeInMillis();
    }
}
