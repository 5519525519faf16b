/*
 * Builds link-tracking parameters for the weekend fair list link on a hall's top page, using ID
 * 41016. The client codes feed the two base setters, and init adds prop3 and a region slug.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * As a data class, equality and hashing use only the four constructor values, not the props set in
 * init.
 */
data class SCClientTopWeekendRalneZo(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        prop3 = "wedding"
        // prop4 is derived from customerHanCd through AppUtils.toRegionSlug.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41016
        private const val NAME = "hallTop_weekendBfList"
    }
}
