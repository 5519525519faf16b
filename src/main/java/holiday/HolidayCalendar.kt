package holiday

import app.db2.CalendarDao
import android.content.Context
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The holidays of the stored master calendar, from today to a year ahead (the range fairs are held in). */
class HolidayCalendar(val holidays: Set<LocalDate>) {
    companion object {
        private val TOKYO = ZoneId.of("Asia/Tokyo")

        @JvmStatic
        fun load(context: Context): HolidayCalendar {
            val today = LocalDate.now(TOKYO)
            val from = Date.from(today.atStartOfDay(TOKYO).toInstant())
            val to = Date.from(today.plusYears(1).atStartOfDay(TOKYO).toInstant())
            val days = CalendarDao(context).findHolidaysBetween(from, to)
                .map { it.calendarDate.toInstant().atZone(TOKYO).toLocalDate() }
            return HolidayCalendar(days.toSet())
        }
    }
}
