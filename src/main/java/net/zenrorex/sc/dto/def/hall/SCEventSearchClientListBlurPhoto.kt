/*
 * Builds a LinkParams with ID 40003 and NAME clientList_cst_seeMore, giving it only the pack
 * argument, a ClientParamSetter from clientCD and weddingClientInfo. As a data class, its equality
 * and copy use all four constructor values, including the private ones.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils

data class SCEventSearchClientListBlurPhoto(
        private val clientCD: String,
        private val weddingClientInfo: WeddingClientInfo,
        private val customerHanCD: String,
        private val prop17Value: String? = null
) : LinkParams(ID, NAME,
        pack = ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)

        // prop17 is written only when prop17Value is non-null. With the default null, prop17 keeps
        // whatever LinkParams gave it.
        prop17Value?.let {
            prop17 = prop17Value
        }
    }

    companion object {
        private const val ID = 40003
        private const val NAME = "clientList_cst_seeMore"
    }

}
