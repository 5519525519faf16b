package app.shimidashi

import app.client.FairFieldExtractor
import app.ui2.FairItem
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiFair

/**
 * Builds the weekend fair cassettes of the hall top from the hall's "shimidashi" fairs.
 */
object ShimidashiFairMapper {
    /** The first hall's fairs in order; null when it has none. */
    @JvmStatic
    fun toFairItems(clients: List<ClientShimidashiFair>): List<FairItem>? =
        clients.firstOrNull()?.shimidashiRalneZo?.shimidashiFair?.map { fair ->
            val date = FairFieldExtractor.getDateAndPrices(fair)
            FairItem(fair.productCd, fair.fairNm, fair.fairImageUrl, date.first ?: "", date.second ?: "", date.third)
        }?.takeIf { it.isNotEmpty() }
}
