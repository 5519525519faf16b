/*
 * Holds the parameters for one link. The fixed ID and NAME, plus setters built from
 * clientCD/postHanCD and clientCD/weddingClientInfo, go to LinkParams, and init then sets prop3
 * and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter as ParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.util2.AppUtils

/**
 *  【会場】会場TOP_写真ギャラリー後_電話
 */
class HallTopAfterPhotoGalleryTel(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {

    companion object {
        private const val ID = 41067
        private const val NAME = "hallTop_afterPhotoGallery_tel"
    }

    /**
     * This block runs after the LinkParams constructor, so these assignments replace any prop3 or
     * prop4 value the superclass set.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
