package calendar

import net.Zenrorex.dto.hall.CalendarItem

/**
 * Week-page checks of the fair calendar.
 */
object PrefsHolder {

    /**
     * Whether the weekday of [item] has a day on [page] (a week of the calendar), so that a swipe
     * to that week can keep the same weekday. Both directions ([forward] or back) use this rule.
     */
    @JvmStatic
    fun isInRange(item: CalendarItem, page: List<CalendarItem>, forward: Boolean): Boolean =
        item.dayOfWeek in page.indices
}
