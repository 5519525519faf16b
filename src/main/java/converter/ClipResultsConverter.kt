/*
 * Walks the clients of a server clip page and makes one group for each client, carrying its code,
 * name, industry, client type, image and clip id. Under each group it adds one product row for
 * each clip. A null client list gives no groups and a null clip list gives an empty group, not an
 * error. Product rows repeat their client's fields and are marked newApi. A clip with a fair also
 * gets its date and times.
 */
package converter

import filter.AreaFilter
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.history.ProductHistoryDto
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults

/**
 * Turns a page of the member's server clips into the rows of the local clip list: one group per
 * clipped client, holding the clipped products of that client.
 */
object ClipResultsConverter {

    @JvmStatic
    fun convert(results: MemberClipExtClientClipResults): ArrayList<HistoryListDto> {
        val groups = ArrayList<HistoryListDto>()
        for (client in results.extClientClipList?.extClientClip.orEmpty()) {
            val group = HistoryListDto()
            group.clientCd = client.clientCd
            group.clientNm = client.clientNm
            group.clientGyoshuCd = client.gyoshuCd
            group.clientType = AreaFilter.toClientType(client.gyoshuCd)
            group.clientImageUrl = AreaFilter.clientImageUrl(client)
            group.extClipId = client.extClipId
            // Each group gets its own new list, so products of different clients never end up in
            // one group.
            group.productHistoryDto = ArrayList()
            for (clip in client.extClipList?.extClip.orEmpty()) {
                val product = ProductHistoryDto()
                product.clientCd = client.clientCd
                product.clientNm = client.clientNm
                product.clientGyoshuCd = client.gyoshuCd
                product.productCd = clip.productCd
                // A fair's type code is kept as the local clips' fair type, "1".
                product.productType = if ("000000000084" == clip.productTypeCd) "1" else clip.productTypeCd
                // When the product detail or its name is null, the name falls back to the clip's
                // own shohinNm.
                product.productNm = clip.shohin?.shohinNm ?: clip.shohinNm
                product.productImageUrl = clip.shohin?.shohinImageUrl
                product.extClipId = clip.extClipId
                product.newApi = true
                clip.fair?.let { fair ->
                    product.holdDate = fair.holdDate
                    // Hour and minute are joined with a colon exactly as given, with no padding
                    // added.
                    product.startTime = fair.startHour + ":" + fair.startMinute
                    product.endTime = fair.endHour + ":" + fair.endMinute
                    product.fairOnFlag = true
                }
                group.productHistoryDto.add(product)
            }
            groups.add(group)
        }
        return groups
    }
}
