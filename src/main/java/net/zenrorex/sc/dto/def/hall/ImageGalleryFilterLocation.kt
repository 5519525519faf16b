/*
 * Builds a LinkParams with the fixed ID 42015 and NAME imageGallery_filter_location. It passes a
 * ClientCommonParamSetter made from clientCD and postHanCD, and a ClientParamSetter made from
 * clientCD and weddingClientInfo; the init block then fills prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils

class ImageGalleryFilterLocation(
        val clientCD: String,
        val postHanCD: String,
        val weddingClientInfo: WeddingClientInfo,
        val customerHanCD: String
) : LinkParams(ID, NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)) {
    /**
     * Runs after the LinkParams constructor, so these values are set after anything the superclass
     * assigns. prop4 is AppUtils.toRegionSlug of customerHanCD.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 42015
        private const val NAME = "imageGallery_filter_location"
    }
}
