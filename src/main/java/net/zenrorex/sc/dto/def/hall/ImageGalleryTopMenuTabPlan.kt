/*
 * Link-tracking parameters for an image-gallery menu tab. LinkParams is given a constant ID and
 * name plus two setters built from clientCD combined with postHanCD and with weddingClientInfo.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils.toRegionSlug
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class ImageGalleryTopMenuTabPlan(
        val clientCD: String,
        val postHanCD: String,
        val weddingClientInfo: WeddingClientInfo,
        val customerHanCd: String
)
    : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    /**
     * Only these two props are set locally: a constant for prop3, and for prop4 a slug computed
     * from customerHanCd.
     */
    init {
        prop3 = "wedding"
        prop4 = toRegionSlug(customerHanCd)
    }

    companion object {

        private const val ID = 42007
        private const val NAME = "imageGallery_topMenuTab_plan"
    }
}
