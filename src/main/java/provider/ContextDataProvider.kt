package provider

import android.content.Context
import holiday.HolidayCalendar

/** Loads a piece of data from the app's context on first use; the kind names which (6: the holiday calendar). */
class ContextDataProvider(private val context: Context, private val kind: Int) {
    fun load(): Any = when (kind) {
        6 -> HolidayCalendar.load(context)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
