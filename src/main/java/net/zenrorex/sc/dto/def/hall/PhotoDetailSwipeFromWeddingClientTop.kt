/*
 * Link-tracking event for a swipe in a client photo modal. Besides the shared client, post and
 * region fields, it stores a prefixed photo id in prop25 and a three-part category string in
 * prop26. getValueProp26 combines getCategoryNm and getCategoryPosition, both keyed by the same
 * category code, with the photo position the caller passes in.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.PhotoCategoryHelper
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

data class PhotoDetailSwipeFromWeddingClientTop(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
    val imageUrl: String,
    val photoCategoryCD: String,
    val photoPosition: Int
) : LinkParams(
    id = ID,
    linkName = NAME,
    clientLog = ClientCommonParamSetter(clientCD, postHanCD),
    pack = ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        //URLから取得し「HTP」と結合したものを入力
        prop25 = PhotoCategoryHelper.getPhotoIDWithPrefix(imageUrl, PHOTO_ID_PREFIX_HTP)
        // The photo position is written as given, with no range check, so the caller decides
        // whether it starts at 0 or 1.
        prop26 = getValueProp26(photoPosition, photoCategoryCD)
    }

    /**
     * Joins three prefixed parts with commas. For example, code "02" and position 5 give
     * 個社TOP_PG_CATE_party,個社TOP_PG_CATEPOS_2,個社TOP_PG_PAGEPOS_5.
     */
    private fun getValueProp26(photoPosition: Int, photoCategoryCD: String): String {
        return listOf(
            "${CATEGORY_NAME_WEDDING_TOP_PREFIX}${getCategoryNm(photoCategoryCD)}",
            "${CATEGORY_POSITION_PREFIX}${getCategoryPosition(photoCategoryCD)}",
            "${CATEGORY_POSITION_PAGE_PREFIX}${photoPosition}",
        ).joinToString(",")
    }

    private fun getCategoryNm(photoCategoryCd: String): String {
        validateCategory(photoCategoryCd)
        // Only "01" and "02" have their own names. "03" and any other code fall through to etc.
        return when (photoCategoryCd) {
            "01" -> WEDDING_HALL_TEXT
            "02" -> PARTY_TEXT
            else -> ETC_TEXT
        }
    }

    private fun getCategoryPosition(photoCategoryCd: String): Int {
        validateCategory(photoCategoryCd)
        // This mirrors the mapping in getCategoryNm, so the name and position in prop26 always
        // agree: 01 maps to 1, 02 maps to 2, and everything else maps to 3.
        return when (photoCategoryCd) {
            "01" -> CATEGORY_WEDDING_POSITION
            "02" -> CATEGORY_PARTY_POSITION
            else -> CATEGORY_ETC_POSITION
        }
    }

    private fun validateCategory(photoCategoryCd: String) {
        listOf("01", "02", "03").contains(photoCategoryCd)
    }

    override fun toString(): String =
        "SCEventPhotoDetailSwipePhotoFromWeddingClientTop(clientCD=$clientCD, postHanCD=$postHanCD, " +
            "weddingClientInfo=$weddingClientInfo, customerHanCD=$customerHanCD, imageUrl=$imageUrl, " +
            "photoCategoryCD=$photoCategoryCD, photoPosition=$photoPosition)"
    
    /**
     * The position constants must stay aligned with the when branches in getCategoryNm and
     * getCategoryPosition, or prop26 will pair a name with the wrong position.
     */
    companion object {
        private const val ID = 41055
        private const val NAME = "個社TOP_写真モーダル_スワイプ"
        private const val CATEGORY_WEDDING_POSITION = 1
        private const val CATEGORY_PARTY_POSITION = 2
        private const val CATEGORY_ETC_POSITION = 3
        private const val CATEGORY_NAME_WEDDING_TOP_PREFIX = "個社TOP_PG_CATE_"
        private const val CATEGORY_POSITION_PREFIX = "個社TOP_PG_CATEPOS_"
        private const val CATEGORY_POSITION_PAGE_PREFIX = "個社TOP_PG_PAGEPOS_"
        private const val WEDDING_HALL_TEXT = "weddingHall"
        private const val PARTY_TEXT = "party"
        private const val ETC_TEXT = "etc"
        private const val PHOTO_ID_PREFIX_HTP = "HTP"
    }
}
