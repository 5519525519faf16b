package net.Zenrorex.sc.dto.def.hall

import ext.toRegionSlug
import app.param.base.CommonParamHolder
import paramsetter.CommonParamSetter

/** イベントNo.40008 */
data class ClientListNaviConsultation(
    private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    paramSetter2 = CommonParamSetter.CustomerStatusParamSetter
) {
    override fun toString(): String = "SCEventSearchWeddingClientListNaviCounterButton(customerHanCD=$customerHanCD)"

    companion object {
        private const val ID = 40008
        private const val NAME = "clientList_naviSoudan"
    }

    /**
     * paramSetter1 keeps its default here, so customerHanCD is the only input, used as the region
     * slug in prop4.
     */
    init {
        prop3 = "wedding"
        prop4 = customerHanCD.toRegionSlug()
    }
}
