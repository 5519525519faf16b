/*
 * Builds the LinkParams with ID 41064 for a photo gallery press, passing a ClientCommonParamSetter
 * and a ClientParamSetter. It then turns the thumbnail URL into prop25, and the photo position,
 * shoninzu flag and category code into prop26. The helpers read only their arguments and companion
 * constants, so calling them from init does not rely on any other instance state.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils

data class SCEventWeddingClientTopPhotoGallery(
        val clientCD: String,
        val postHanCD: String,
        val weddingClientInfo: WeddingClientInfo,
        val customerHanCd: String,
        val thumbnailUrl: String,
        val photoPosition: Int,
        val shoninzuFlag: String?,
        val photoCategoryCd: String
) : LinkParams(ID, NAME, ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        prop25 = getValueProp25(thumbnailUrl)
        prop26 = getValueProp26(photoPosition, shoninzuFlag, photoCategoryCd)
    }

    /**
     * A shoninzuFlag of exactly "1" takes priority over the category code. Otherwise "01" maps to
     * weddingHall, "02" maps to party, and any other code, including an empty one, maps to etc.
     * For flag "1" and code "02", the name is shoninzuWedding.
     */
    private fun getCategoryNm(photoCategoryCd: String, shoninzuFlag: String?) = when {
        !shoninzuFlag.isNullOrEmpty() && shoninzuFlag == "1" -> SHONINZU_WEDDING_TEXT
        photoCategoryCd == "01" -> WEDDING_HALL_TEXT
        photoCategoryCd == "02" -> PARTY_TEXT
        else -> ETC_TEXT
    }

    /**
     * The position ignores shoninzuFlag, so in that example it is still 2.
     */
    private fun getCategoryPosition(photoCategoryCd: String) = when (photoCategoryCd) {
        "01" -> CATEGORY_WEDDING_NUMBER
        "02" -> CATEGORY_PARTY_NUMBER
        else -> CATEGORY_ETC_NUMBER
    }

    private fun getValueProp25(thumbnailUrl: String): String {
        // A failed require throws IllegalArgumentException out of init, so an empty URL stops
        // construction. For a/b/ABC12_s.jpg the result is HTPABC12; if there is no slash or no
        // underscore, the whole remaining string is kept.
        require(thumbnailUrl.length > 0) { "Please check url is not empty" }
        // last path segment of the url, up to its first underscore
        return PROP_25_TEXT + thumbnailUrl.split("/").last().split("_").first()
    }

    private fun getValueProp26(photoPosition: Int, shoninzuFlag: String?, photoCategoryCd: String): String {
        val categoryNm = getCategoryNm(photoCategoryCd, shoninzuFlag)
        val categoryPosition = getCategoryPosition(photoCategoryCd)
        // For code "01", a null flag and position 4, this gives
        // 個社TOP_PG_CATE_weddingHall,個社TOP_PG_CATEPOS_1,個社TOP_PG_PAGEPOS_4.
        return CATEGORY_NAME + categoryNm +
                "," + CATEGORY_POSITION + categoryPosition +
                "," + CATEGORY_POSITION_PAGE + photoPosition.toString()
    }

    companion object {
        private const val PROP_25_TEXT = "HTP"
        private const val CATEGORY_NAME = "個社TOP_PG_CATE_"
        private const val CATEGORY_POSITION = "個社TOP_PG_CATEPOS_"
        private const val CATEGORY_POSITION_PAGE = "個社TOP_PG_PAGEPOS_"
        // mapping with categoryPosition
        private const val CATEGORY_WEDDING_NUMBER = "1"
        private const val CATEGORY_PARTY_NUMBER = "2"
        // mapping with categoryNm
        private const val SHONINZU_WEDDING_TEXT = "shoninzuWedding"
        private const val WEDDING_HALL_TEXT = "weddingHall"
        private const val PARTY_TEXT = "party"
        private const val ETC_TEXT = "etc"
        // mapping with categoryPosition
        private const val CATEGORY_ETC_NUMBER = "3"

        private const val ID = 41064
        private const val NAME = "個社TOP_PhotoGallery_押下"
    }
}
