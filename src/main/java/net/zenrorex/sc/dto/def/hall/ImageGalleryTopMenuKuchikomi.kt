/*
 * Builds the parameter holder for one tracked link. It passes fixed constants plus two setter
 * packs made from client, post and wedding info to LinkParams, then sets category and region.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class ImageGalleryTopMenuKuchikomi(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    /**
     * Executed once the LinkParams constructor finishes. prop3 gets the constant "wedding", and
     * prop4 gets the region slug computed from customerHanCd.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 42008
        private const val NAME = "imageGallery_topMenuTab_kuchikomi"
    }
}
