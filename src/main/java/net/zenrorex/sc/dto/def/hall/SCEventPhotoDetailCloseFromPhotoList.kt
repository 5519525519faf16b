/*
 * Describes one tracked link event as a data class: ID, NAME and two setters built from the client
 * values go to LinkParams, and init sets prop3 and prop4 afterwards.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * equals, hashCode and copy use only the four constructor properties, not prop3 or prop4.
 */
data class SCEventPhotoDetailCloseFromPhotoList(
    val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo, val customerHanCD: String
) :
    LinkParams(
        ID, NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)
    ) {
    companion object {
        private const val ID = 42029;
        private const val NAME = "個社フォト_写真モーダル_閉じる"
    }

    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
