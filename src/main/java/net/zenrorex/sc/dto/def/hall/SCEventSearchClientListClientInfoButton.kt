/*
 * Builds the parameters for one tracked link. Unlike the other link holders, it passes only
 * ClientParamSetter, as the named pack argument, with no postHanCD-based setter.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

/**
 * As a data class, two instances built from equal clientCD, weddingClientInfo and customerHanCD
 * compare equal, even though the properties are private.
 */
data class SCEventSearchClientListClientInfoButton(
    private val clientCD: String,
    private val weddingClientInfo: WeddingClientInfo,
    private val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    pack = CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    companion object {
        private const val ID = 40023
        private const val NAME = "clientList_cst_hallTop"
    }

    /**
     * Runs after the superclass constructor and sets the category and customer-region values.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
