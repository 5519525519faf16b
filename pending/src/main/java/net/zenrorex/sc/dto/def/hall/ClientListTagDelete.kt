package net.Zenrorex.sc.dto.def.hall

import ext.toRegionSlug
import app.param.base.CommonParamHolder
import paramsetter.CommonParamSetter

/** イベントNo.40021 */
data class ClientListTagDelete(
    private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    paramSetter2 = CommonParamSetter.CustomerStatusParamSetter
) {

    override fun toString(): String = "SCEventSearchWeddingClientListMelrozaTagHeader(customerHanCD=$customerHanCD)"

    companion object {
        private const val ID = 40021
        private const val NAME = "clientList_tag_del"
    }

    /**
     * Runs after the superclass constructor, so these assignments override any values the base
     * assigns to prop3 and prop4.
     */
    init {
        prop3 = "wedding"
        prop4 = customerHanCD.toRegionSlug()
    }
}
