package cache

import app.callback.OneArgCallback
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.ResortSpotDto

/**
 * Texts of the search-condition history (8: a condition's name, 9: a group of names already
 * joined, 10: an area's name, 11: a resort spot's name), and the empty default listeners of the
 * hall top's layouts (12 to 14).
 */
class CacheSize(private val kind: Int) : OneArgCallback, (Any?) -> CharSequence {

    override fun invoke(p1: Any?): CharSequence = when (kind) {
        8 -> (p1 as ClientTkchDto).clientTkchNm.orEmpty()
        9 -> p1 as CharSequence
        10 -> (p1 as AreaDto).areaNm.orEmpty()
        11 -> (p1 as ResortSpotDto).resortSpotNm.orEmpty()
        else -> ""
    }
}
