package app.area

import app.clip2.CassetteClipType
import java.util.ArrayList
import net.Zenrorex.dto.clip.EstheListDto
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults

/**
 * Rows of the esthe clip list from a page of the member's esthe clips.
 */
object AreaFilter {

    /**
     * One shop row per clipped esthe client, followed by a row for each clipped salon (a shop) or
     * course of it. An answer without clips gives an empty list.
     */
    @JvmStatic
    fun toClipList(results: MemberClipExtClientClipResults): ArrayList<EstheListDto> {
        val rows = ArrayList<EstheListDto>()
        for (client in results.extClientClipList?.extClientClip.orEmpty()) {
            rows.add(EstheListDto().also {
                it.clientCd = client.clientCd
                it.clientNm = client.clientNm
                it.exClipId = client.extClipId
                it.type = CassetteClipType.ESTHE_TYPE_CASSETTE_SHOP_CLIP
            })
            for (clip in client.extClipList?.extClip.orEmpty()) {
                rows.add(EstheListDto().also {
                    it.clientCd = client.clientCd
                    it.clientNm = client.clientNm
                    it.productCd = clip.productCd
                    it.productType = clip.productTypeCd
                    it.exClipId = clip.extClipId
                    val shop = clip.estheShop
                    if (shop != null) {
                        it.salonCd = clip.productCd
                        it.productNm = shop.shopNm
                        it.productImageUrl = shop.shopProfileImageUrl1
                        it.type = CassetteClipType.ESTHE_TYPE_CASSETTE_SALON_CLIP
                    } else {
                        it.productNm = clip.esthe?.planNm ?: clip.shohinNm
                        it.productImageUrl = clip.esthe?.estheImageUrl
                        it.type = CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP
                    }
                })
            }
        }
        return rows
    }
}
