/*
 * Two optional dates, per-week lists of calendar items, and fair dates.
 */
package net.Zenrorex.dto.hall

import java.util.Date

data class ClientRalneZoViewData(
    val currentDate: Date?,
    val dateAfterTwoMonth: Date?,
    val weekListInRanges: List<List<CalendarItem>>,
    val fairDateList: List<Date>
)
