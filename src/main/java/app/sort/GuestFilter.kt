package app.sort

import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.ws.client.Point

/**
 * Orders list entries by their display number: kind 20 the hall top's points by sort number,
 * any other kind resort spots by display order. Entries without a number go last.
 */
class GuestFilter(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        20 -> order((first as Point).pointSortNo?.toIntOrNull()).compareTo(order((second as Point).pointSortNo?.toIntOrNull()))
        else -> (first as ResortSpotDto).dispOrder.compareTo((second as ResortSpotDto).dispOrder)
    }

    private fun order(value: Int?): Int = value ?: Int.MAX_VALUE
}
