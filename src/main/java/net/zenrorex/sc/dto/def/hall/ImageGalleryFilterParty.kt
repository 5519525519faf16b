/*
 * Holds the LinkParams for one tracked filter link, combining a fixed ID and NAME with a common
 * setter and a client setter, then filling prop3 and prop4 in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

internal class ImageGalleryFilterParty(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        //property
        this.prop3 = "wedding"
        // Only customerHanCD decides prop4; clientCD reaches both setters, and postHanCD only the
        // common one.
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {

        private const val ID = 42011
        private const val NAME = "imageGallery_filter_party"
    }
}
