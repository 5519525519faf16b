package query

import net.Zenrorex.dto.hall.ClientTkchDto

/**
 * Reads of the chosen hall conditions.
 */
object TkchQuery {
    /** The guest-count ("031" small wedding) condition chosen, or null. */
    @JvmStatic
    fun packKbnCd(list: List<ClientTkchDto>?): String? =
        list?.firstOrNull { it.clientTkchCtgrMCd == "031" }?.clientTkchCd
}
