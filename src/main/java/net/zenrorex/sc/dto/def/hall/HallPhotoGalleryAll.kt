/*
 * Describes one tracked link as a LinkParams with a fixed ID and NAME and two setters built from
 * the client, post and wedding values; init then sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * Equality as a data class uses only the four constructor values; prop3 and prop4 are not part of
 * it.
 */
internal data class HallPhotoGalleryAll(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        //property
        this.prop3 = "wedding"
        // postHanCD feeds only the common setter, while prop4 comes from the customer code.
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41017
        private const val NAME = "hallTop_photoGallery_all"
    }
}
