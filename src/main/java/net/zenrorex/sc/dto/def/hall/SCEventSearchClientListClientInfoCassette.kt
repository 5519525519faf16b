/*
 * Defines one tracked link's parameters with a single client setter pack. It can also carry an
 * extra prop17 value supplied by the caller.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

data class SCEventSearchClientListClientInfoCassette(
    private val clientCD: String, private val weddingClientInfo: WeddingClientInfo, private val customerHanCD: String,
    private val prop17Value: String? = null,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    pack = CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // A null prop17Value leaves prop17 untouched. Only a non-null value is written. For
        // example, passing null behaves the same as leaving the argument out.
        if (prop17Value != null) {
            prop17 = prop17Value
        }
    }

    companion object {
        private const val ID = 40004
        private const val NAME = "clientList_cst_title"
    }
}
