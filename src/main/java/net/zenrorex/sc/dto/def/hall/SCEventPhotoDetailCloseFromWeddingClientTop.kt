/*
 * Built the same way as SCEventPhotoDetailCloseFromPhotoList but with its own ID and NAME: the
 * client values feed two setters passed to LinkParams, and init sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * As a data class, two instances with equal constructor values compare equal.
 */
data class SCEventPhotoDetailCloseFromWeddingClientTop(
    val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo, val customerHanCD: String
) :
    LinkParams(
        ID, NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)
    ) {
    companion object {
        private const val ID = 41046;
        private const val NAME = "個社TOP_写真モーダル_閉じる"
    }

    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
