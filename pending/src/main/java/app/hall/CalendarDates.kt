/*
 * Reads calendar rows from the content provider and keeps each one as a date on the Tokyo
 * calendar, or starts with an empty list. The same list can also hold trim segments, which
 * applyToPath applies to a graphics Path.
 */
package app.hall

import android.graphics.Path
import app.system.ContextHelper
import app.db2.CalendarDao
import java.time.LocalDateTime
import java.time.ZoneId
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.CalendarDto
import paths.PathUtils
import trim.TrimSegment

/**
 * The database constructor fills dates with LocalDate values; applyToPath trims only with the
 * TrimSegment elements and skips the others, null included.
 */
class CalendarDates {
    // Holds either calendar dates or trim segments
    @JvmField
    val dates: ArrayList<Any?>

    constructor(){
        dates = ArrayList()
    }
    constructor(helper: ContextHelper) {
        val dao = CalendarDao(helper.context)
        val rows = arrayListOf<CalendarDto>()
        // The rows are sorted by calendar_date ascending, so dates keeps that order.
        dao.resolver.query(ZexyContentProvider.CALENDAR_URI, CalendarDao.PROJECTION, CalendarDao.SELECTION, null, "calendar_date ASC")
            .use {cursor->
                while(cursor.moveToNext()) {
                    rows.add(CalendarDao.fromCursor(cursor))
                }
            }
        dates =  ArrayList<Any?>(
            rows.map{
                // The conversion uses UTC+9, so an instant at 16:00 UTC becomes the following
                // day's date.
                LocalDateTime.ofInstant(it.calendarDate.toInstant(), ZoneId.of("Asia/Tokyo"))
                    .toLocalDate()
            }
        )
    }

    fun applyToPath(path: Path) {
        // Walks from the last element to the first, so the trims are applied in reverse list
        // order.
        for (i in this.dates.size - 1 downTo 0) {
            val segment = dates[i] as? TrimSegment
            if(segment != null && !segment.hidden){
                // The values are scaled before trimming; start 25, end 75 and offset 90 pass 0.25,
                // 0.75 and 0.25.
                PathUtils.applyTrim(path, segment.start.value() / 100f, segment.end.value() / 100f, segment.offset.value() / 360f)
            }
        }
    }
}
