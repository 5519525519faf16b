/*
 * Represents an event date as either Fixed, which carries a date string, or Unfixed, which carries
 * only string resource IDs.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import androidx.annotation.StringRes
import net.Zenrorex.R

sealed class EventDate {
    data class Fixed(
        @StringRes val titleResId: Int,
        val eventDate: String
    ) : EventDate()

    /**
     * Both IDs have defaults, so Unfixed() needs no arguments.
     */
    data class Unfixed(
        @StringRes val titleResId: Int = R.string.kuchikomi_shimidashi_date_unfixed_title,
        @StringRes val unfixedResId: Int = R.string.kuchikomi_shimidashi_date_unfixed_value
    ) : EventDate()
}
