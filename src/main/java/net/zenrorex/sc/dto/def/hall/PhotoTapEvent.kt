/*
 * Link-tracking event with fixed id 42027 for a photo tap. To the shared client, post and region
 * fields it adds a photo id read from the image URL and a category name built from the category
 * and optional subcategory codes, both produced by PhotoCategoryHelper.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.PhotoCategoryHelper
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class PhotoTapEvent(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
    val imageUrl: String,
    val photoCategoryCd: String,
    val photoSubCategoryCd: String?,
) : LinkParams(
    id = ID,
    linkName = NAME,
    clientLog = ClientCommonParamSetter(clientCD, postHanCD),
    pack = ClientParamSetter(clientCD, weddingClientInfo),
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        prop25 = PhotoCategoryHelper.getPhotoIDFrom(imageUrl)
        // photoSubCategoryCd may be null and is passed on unchanged, so PhotoCategoryHelper
        // decides how a missing subcategory appears in prop26.
        prop26 = PhotoCategoryHelper.getClientPhotoListPhotoCategoryNameFrom(photoCategoryCd, photoSubCategoryCd)
    }

    companion object {
        private const val ID = 42027
        private const val NAME = "個社フォト_写真押下"
    }
}
