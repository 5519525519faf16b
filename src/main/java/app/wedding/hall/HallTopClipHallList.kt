/*
 * Link-tracking parameters for a hall in the hall-top clip list. They combine client and post han
 * codes through ClientCommonParamSetter with customer status.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

/**
 * 順位計測用のリンクトラッキング
 */
class HallTopClipHallList(
    val position: Int,
    val clientCD: String,
    val postHanCD: String,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.CustomerStatusParamSetter,
) {

    companion object {
        private const val ID = 41038
        private const val NAME = "hallTop_clipList_hall"
        private const val PROP26 = "hallTop_clipList_POS_"
    }

    init {
        prop3 = "wedding"
        // prop4 is derived from customerHanCd, not postHanCD.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // The recorded position is one more than the argument, so position 2 becomes
        // hallTop_clipList_POS_3.
        prop26 = "$PROP26${position + 1}"
    }
}
