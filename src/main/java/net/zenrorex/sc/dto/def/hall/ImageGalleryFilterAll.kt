/*
 * Defines a LinkParams with its own ID and NAME, built from a ClientCommonParamSetter and a
 * ClientParamSetter that share clientCD. init then sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * すべて
 *
 *
 */
class ImageGalleryFilterAll(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Runs after the superclass constructor. prop4 is whatever AppUtils.toRegionSlug returns for
     * customerHanCD.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 42009
        private const val NAME = "imageGallery_filter_all"
    }
}
