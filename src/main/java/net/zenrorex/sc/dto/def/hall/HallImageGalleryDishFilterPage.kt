/*
 * Sends the dish filter click in the image gallery as a link event, with ID 42012 and the client
 * setters passed to LinkParams and two props filled in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallImageGalleryDishFilterPage(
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
        private const val NAME = "imageGallery_filter_dish"
        private const val ID = 42012
    }

    init {
        this.prop3 = "wedding"
        // customerHanCD reaches tracking only here, through AppUtils.toRegionSlug.
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
