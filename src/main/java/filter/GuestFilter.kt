package filter

import net.Zenrorex.dto.hall.ResortSpotDto

/**
 * Orders rows for display (kind 5: resort spots by their display order).
 */
class GuestFilter(val kind: Int) : Comparator<ResortSpotDto> {
    override fun compare(a: ResortSpotDto, b: ResortSpotDto): Int = a.dispOrder.compareTo(b.dispOrder)
}
