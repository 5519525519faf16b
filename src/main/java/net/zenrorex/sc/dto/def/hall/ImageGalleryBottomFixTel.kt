/*
 * Link-tracking parameters for a fixed bottom element of the image gallery. The fixed ID and name
 * go to LinkParams together with a client/post-code setter and a client/wedding-info setter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils.toRegionSlug
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class ImageGalleryBottomFixTel(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    /**
     * Init runs after the superclass constructor, assigning "wedding" to prop3 and the customer
     * code's region slug to prop4.
     */
    init {
        prop3 = "wedding"
        prop4 = toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 42032
        private const val NAME = "imageGallery_bottomFix_tel"
    }

}
