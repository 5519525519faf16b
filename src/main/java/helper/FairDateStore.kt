package helper

import net.Zenrorex.dto.hall.CalendarDto

/**
 * The fair dates chosen in this session; a fair search opened from a page keeps them.
 */
object FairDateStore {
    private val dates = ArrayList<CalendarDto>()

    @JvmStatic
    fun getDateList(): ArrayList<CalendarDto> = ArrayList(dates)

    @JvmStatic
    fun setDateList(list: List<CalendarDto>) {
        dates.clear()
        dates.addAll(list)
    }
}
