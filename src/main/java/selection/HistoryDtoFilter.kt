package selection

import net.Zenrorex.dto.history.HistoryListDto

/**
 * Picks the entries of halls of one gyoshu from a clip or history list, in order.
 */
object HistoryDtoFilter {
    @JvmStatic
    fun filterByGyoshuCd(gyoshuCd: String, entries: List<HistoryListDto>): List<HistoryListDto> =
        entries.filter { it.clientGyoshuCd == gyoshuCd }
}
