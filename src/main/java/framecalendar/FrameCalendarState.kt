package framecalendar

import app.ui2.ClientSelection
import net.Zenrorex.activity.hall.SearchFairTopActivity

/**
 * Where the fair search top's three month calendars are scrolled to: [weekOffset] counts the days
 * shown so far, [pendingDays] (also kept by the calendar view as [overflowDays]) the days that run
 * over into the next month, and [lastVisibleDay] the last day the first calendar shows.
 */
class FrameCalendarState(@JvmField val activity: SearchFairTopActivity) : ClientSelection {
    @JvmField val host: SearchFairTopActivity = activity
    @JvmField var overflowDays = 0
    @JvmField var lastVisibleDay = 0

    /** The days shown so far start at the last day the first calendar shows. */
    var weekOffset: Int
        get() = lastVisibleDay
        set(value) {
            lastVisibleDay = value
        }

    var pendingDays: Int
        get() = overflowDays
        set(value) {
            overflowDays = value
        }
}
