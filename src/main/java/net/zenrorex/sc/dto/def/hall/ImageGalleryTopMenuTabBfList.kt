/*
 * Describes one tracked tab link as LinkParams: a fixed ID and NAME and two setters go to the base
 * constructor, then init writes prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * As a plain class, two instances with equal arguments are still different objects for equality.
 */
internal class ImageGalleryTopMenuTabBfList(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        //property
        this.prop3 = "wedding"
        // Runs after the base constructor, so these writes come after whatever LinkParams set at
        // construction.
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {

        private const val ID = 42006
        private const val NAME = "imageGallery_topMenuTab_bfList"
    }
}
