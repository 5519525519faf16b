/*
 * Holds one tracked link's parameters. The ID and name come from the companion constants, the
 * client and post codes go into two setter packs, and customer-derived region values are added
 * afterwards.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallTopTopMenuTab(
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
     * Runs after LinkParams receives its arguments, so both values are written onto the
     * constructed holder. prop4 depends only on customerHanCd.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41002
        private const val NAME = "hallTop_topMenuTab_top"
    }
}
