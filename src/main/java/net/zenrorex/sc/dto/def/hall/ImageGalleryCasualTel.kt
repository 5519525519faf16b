/*
 * Link-tracking event with fixed id 42034. The client code and post code feed
 * ClientCommonParamSetter, while the client code and wedding client info feed ClientParamSetter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ImageGalleryCasualTel (  val clientCD: String,
                               val postHanCD: String,
                               val weddingClientInfo: WeddingClientInfo,
                               val customerHanCd: String
) : LinkParams(id = ID, linkName = NAME,
    clientLog = ClientCommonParamSetter(clientCD = clientCD, postHanCD = postHanCD)
    , pack = CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        private const val ID = 42034
        private const val NAME = "imageGallery_casually_tel"
    }
    /**
     * This is a plain class rather than a data class, so two instances with equal fields are not
     * equal. prop3 is fixed to "wedding" and prop4 takes the region slug.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
