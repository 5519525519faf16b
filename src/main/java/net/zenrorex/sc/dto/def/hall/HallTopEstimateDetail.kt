/*
 * Carries tracking parameters for the hall top estimate detail modal. LinkParams gets a fixed ID
 * and name plus client setters built from the constructor values. Then init sets prop3 and the
 * region-slug prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社TOP_見積もり詳細モーダル
 */
class HallTopEstimateDetail(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : LinkParams(
    ID,
    NAME, ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        prop3 = "wedding"
        // Only customerHanCd shapes prop4; clientCD and postHanCD reach the setters instead.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        /** 個社TOP_見積もり詳細モーダル  */
        private const val ID = 41051

        /** 個社TOP_見積もり詳細モーダル  */
        private const val NAME = "個社TOP_見積もり詳細モーダル"
    }
}
