/*
 * Link-tracking parameters for a hall in the hall-top recently list. Client and post han codes go
 * through ClientCommonParamSetter together with customer status.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallTopRecentlyHallList(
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
        private const val ID = 41041
        private const val NAME = "hallTop_recently_hall"
        private const val PROP26 = "hallTop_recently_POS_"
    }

    init {
        prop3 = "wedding"
        // prop4 comes from customerHanCd rather than postHanCD.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // prop26 adds one to position, so position 4 gives hallTop_recently_POS_5.
        prop26 = "$PROP26${position + 1}"
    }
}
