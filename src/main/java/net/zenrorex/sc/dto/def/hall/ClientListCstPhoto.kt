/*
 * Builds the link-tracking parameters for one link: a fixed ID and NAME plus a ClientParamSetter
 * go to LinkParams, and init then fills prop3, prop4 and, when supplied, prop17.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * As a data class, equality and hashCode come only from the four constructor values, not from the
 * props set in init.
 */
internal data class ClientListCstPhoto(
    private val clientCD: String,
    private val weddingClientInfo: WeddingClientInfo,
    private val customerHanCD: String,
    private val prop17Value: String? = null
) : CommonParamHolder.LinkParams(ID, NAME, pack = ClientParamSetter(clientCD, weddingClientInfo)) {

    init {
        //property
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
        // prop17 is assigned only for a non-null argument; with the default null, init leaves
        // prop17 untouched.
        prop17Value?.let {
            this.prop17 = it
        }
    }

    companion object {
        private const val ID = 40002
        private const val NAME = "clientList_cst_photo"
    }
}
