/*
 * Same shape as the dish filter page but for the dress filter, so only NAME and ID differ;
 * LinkParams receives both client setters.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * All four constructor values are public vals, so callers can read the codes back after
 * construction.
 */
class HallImageGalleryDressFilterPage(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo),
) {

    companion object {
        private const val NAME = "imageGallery_filter_dress"
        private const val ID = 42013
    }

    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
