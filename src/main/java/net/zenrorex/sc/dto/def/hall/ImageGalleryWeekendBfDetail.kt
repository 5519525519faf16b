/*
 * Builds link-tracking parameters with ID 42020 and NAME. LinkParams receives a
 * ClientCommonParamSetter(clientCD, postHanCD) and a ClientParamSetter(clientCD,
 * weddingClientInfo), both built from the same clientCD. The init block then sets prop3 to
 * "wedding" and sets prop4 from AppUtils.toRegionSlug(customerHanCd).
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ImageGalleryWeekendBfDetail(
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
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID: Int = 42020

        private const val NAME = "imageGallery_weekendBfDetail"
    }
}
