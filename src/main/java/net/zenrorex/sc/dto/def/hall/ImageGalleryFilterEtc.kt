/*
 * Holds the link parameters for one filter option. LinkParams receives this class's ID and NAME
 * and the two client setters, and init then sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter as ParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.util2.AppUtils

/**
 *  【会場】画像ギャラリー_条件絞り込み_その他
 */
class ImageGalleryFilterEtc (
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {

    companion object {
        private const val ID = 42016
        private const val NAME = "imageGallery_filter_etc"
    }

    /**
     * prop4 depends only on customerHanCD. clientCD and postHanCD reach the output solely through
     * the setters passed to the superclass.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
