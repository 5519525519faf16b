/*
 * Link-tracking parameters for an item in the hall-top clip list. The client and post han codes go
 * to ClientCommonParamSetter, and customer status is added alongside them.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallTopClipBridalRalneZo(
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
        private const val ID = 41039
        private const val NAME = "hallTop_clipList_bfList"
        private const val PROP26 = "hallTop_clipList_POS_"
    }

    init {
        prop3 = "wedding"
        // prop4 carries the region slug of customerHanCd.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // prop26 uses position + 1, so position 0 gives hallTop_clipList_POS_1.
        prop26 = "$PROP26${position + 1}"
    }
}
