/*
 * Builds link event 40008 for LinkParams. It passes ID, NAME and CustomerStatusParamSetter to the
 * superclass, then sets prop3 and prop4 in init from customerHanCD.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter

/** イベントNo.40008 */
data class ClientListNaviConsultation(
    private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    pack = CommonParamSetter.CustomerStatusParamSetter
) {
    /**
     * Replaces the data class's generated toString, and only customerHanCD appears in the output.
     */
    override fun toString(): String = "SCEventSearchWeddingClientListNaviCounterButton(customerHanCD=$customerHanCD)"

    companion object {
        private const val ID = 40008
        private const val NAME = "clientList_naviSoudan"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
