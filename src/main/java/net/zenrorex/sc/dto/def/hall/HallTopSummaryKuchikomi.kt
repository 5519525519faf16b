/*
 * Builds the link parameters for one tracked link. The constructor codes go into two setter packs
 * passed to LinkParams, with this class's constants as ID and name.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallTopSummaryKuchikomi(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    /**
     * The init block runs after the superclass constructor. prop3 is set to the constant category,
     * and prop4 is set from customerHanCd through AppUtils.toRegionSlug.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41010
        private const val NAME = "hallTop_summary_kuchikomi"
    }
}
