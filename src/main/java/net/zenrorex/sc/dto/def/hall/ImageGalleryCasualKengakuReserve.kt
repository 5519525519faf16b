/*
 * Link-tracking event with fixed id 42022, built from a client code, post code, wedding client
 * info and customer area code, in the same way as the other client link events in this package.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ImageGalleryCasualKengakuReserve(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : LinkParams(
    id = ID,
    linkName = NAME,
    clientLog = ClientCommonParamSetter(clientCD, postHanCD),
    pack = ClientParamSetter(clientCD, weddingClientInfo),
) {
    /**
     * This runs after the LinkParams constructor, so these assignments replace whatever that
     * constructor left in prop3 and prop4.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 42022
        private const val NAME = "imageGallery_casually_kengakuReserve"
    }
}
