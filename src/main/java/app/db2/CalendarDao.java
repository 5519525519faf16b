/*
 * Reads holiday rows from the calendar table through ZexyContentProvider and turns each row into a
 * CalendarDto. findHolidaysBetween binds its two dates as epoch-millisecond strings into a
 * selection that keeps only rows whose holiday flag equals BoolStrings.TRUE_STRING. It walks the
 * cursor in ascending date order and closes it in a finally block.
 */
package app.db2;

import android.content.Context;
import android.database.Cursor;

import app.db.BoolStrings;

import java.util.ArrayList;
import java.util.Date;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.CalendarDto;

public final class CalendarDao extends BaseDao {

    public static final String[] calendarColumns = new String[]{ "_id", "calendar_id", "calendar_date", "holiday_flg", "holiday_event_nm", "rokki_nm" };

    /**
     * Selects every holiday row, with no date range.
     */
    public static final String holidayFlagSelection = "holiday_flg=" + BoolStrings.TRUE_STRING;

    /**
     * Both bounds are inclusive, so a holiday stored exactly at dateFrom or dateTo is returned.
     */
    public static final String holidayDateRangeSelection = "holiday_flg=" + BoolStrings.TRUE_STRING + " AND calendar_date >= ? AND calendar_date <= ?";

    public static CalendarDto toCalendarDto(Cursor cursor) {
        CalendarDto dto = new CalendarDto();
        dto._id = cursor.getLong(cursor.getColumnIndex("_id"));

        dto.calendarId = cursor.getInt(cursor.getColumnIndex("calendar_id"));
        dto.calendarDate = getDate(cursor, "calendar_date");

        // The flag counts as set only when the column holds exactly 1.
        dto.holidayFlg = cursor.getInt(cursor.getColumnIndex("holiday_flg")) == 1;
        dto.holidayEventNm = cursor.getString(cursor.getColumnIndex("holiday_event_nm"));
        dto.rokkiNm = cursor.getString(cursor.getColumnIndex("rokki_nm"));

        return dto;
    }

    public CalendarDao(Context context) {
        super(context);
    }

    /**
     * Returns an empty list when no holiday falls in the range.
     */
    public ArrayList<CalendarDto> findHolidaysBetween(Date dateFrom, Date dateTo) {
        ArrayList<CalendarDto> results = new ArrayList<CalendarDto>();
        Cursor cursor = null;
        // Dates are compared as epoch milliseconds, the same form getDate reads back from
        // calendar_date. Neither argument may be null, because getTime is called on both.
        String selectionArgs[] = new String[]{ String.valueOf(dateFrom.getTime()), String.valueOf(dateTo.getTime()) };
        try {
            cursor = resolver.query(ZexyContentProvider.calendarUri, calendarColumns, holidayDateRangeSelection, selectionArgs, "calendar_date ASC");
            while (cursor.moveToNext()) {
                results.add(toCalendarDto(cursor));
            }
            return results;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
