/*
 * Carries tracking parameters for a tap on the hall top fixed footer. LinkParams receives a fixed
 * ID and name plus two setters built from clientCD, postHanCD and weddingClientInfo. Then init
 * adds prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社TOP_固定フッタークリック
 */
class HallTopBottomFixDetail(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(
    ID,
    NAME, ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        // customerHanCd feeds only prop4, through AppUtils.toRegionSlug, unlike the codes handed
        // to the setters.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        /** 個社TOP_固定フッタークリック  */
        private const val ID = 41000

        /** 個社TOP_固定フッタークリック  */
        private const val NAME = "hallTop_bottomFix_bfDetail"
    }
}
