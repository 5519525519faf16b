/*
 * Builds link event 42001 for LinkParams. ClientCommonParamSetter gets clientCD and postHanCD, and
 * ClientParamSetter gets clientCD and weddingClientInfo; init then fills prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter

/** イベント 42001 imageGallery_bottomFix_bfDetail */
class ImageGalleryBottomFixDetail(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        private const val ID = 42001 /** イベント（No）*/
        private const val NAME = "imageGallery_bottomFix_bfDetail" /** イベント（名）*/
    }

    /**
     * prop3 is the fixed string and prop4 is AppUtils.toRegionSlug of customerHanCd; the other
     * three inputs are used only by the two setters passed to the superclass.
     */
    init { /** pram */
        prop3 = "wedding" /** サービス */
        prop4 = AppUtils.toRegionSlug(customerHanCd) /** エリア */
    }
}
