package datebar

import java.time.LocalDate

/** One selected fair date of the date condition bar, marked when it falls on a holiday. */
data class DateItem(val date: LocalDate, val isHoliday: Boolean)
