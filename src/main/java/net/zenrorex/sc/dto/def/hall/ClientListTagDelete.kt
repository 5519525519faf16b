/*
 * Builds link event 40021 for LinkParams with CustomerStatusParamSetter. Its only input,
 * customerHanCD, feeds prop4 through AppUtils.toRegionSlug, while prop3 is fixed.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter

/** イベントNo.40021 */
data class ClientListTagDelete(
    private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    pack = CommonParamSetter.CustomerStatusParamSetter
) {

    override fun toString(): String = "SCEventSearchWeddingClientListMelrozaTagHeader(customerHanCD=$customerHanCD)"

    companion object {
        private const val ID = 40021
        private const val NAME = "clientList_tag_del"
    }

    /**
     * Runs after the LinkParams constructor has finished, so the superclass is set up before prop3
     * and prop4 are written.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
