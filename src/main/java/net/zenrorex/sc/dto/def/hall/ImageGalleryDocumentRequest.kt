/*
 * Defines a LinkParams with its own ID and NAME, passing clientCD with postHanCD to
 * ClientCommonParamSetter and clientCD with weddingClientInfo to ClientParamSetter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ImageGalleryDocumentRequest(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * prop4 comes from customerHanCd, the only constructor value not handed to a setter.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 42023
        private const val NAME = "imageGallery_shiryoSeikyu"
    }
}
