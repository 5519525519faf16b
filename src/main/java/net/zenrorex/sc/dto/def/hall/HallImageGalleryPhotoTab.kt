/*
 * Builds the link-tracking parameters for the photo tab of the image gallery. The base class gets
 * client-based setters from clientCD, postHanCD and weddingClientInfo, and init adds the wedding
 * and region props.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * LinkParams式。画像ギャラリーのフォトタブ
 */
class HallImageGalleryPhotoTab(
    val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        private const val ID = 42005
        private const val NAME = "imageGallery_topMenuTab_photo"
    }

    init {
        prop3 = "wedding"
        // The region slug comes from customerHanCd alone, separate from the setter inputs.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
