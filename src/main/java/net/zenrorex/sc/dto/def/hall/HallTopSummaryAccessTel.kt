/*
 * Describes one tracked link with a fixed ID and link name. The same two setter packs are built
 * from the constructor codes, and an init step adds category and region values.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallTopSummaryAccessTel(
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
     * Runs after LinkParams is constructed. prop3 is always "wedding", and prop4 is the region
     * slug derived from customerHanCd, so two instances differ here only by customer region.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41009
        private const val NAME = "hallTop_summary_accessTel"
    }
}
