/*
 * Carries tracking parameters for closing the hall top cluster catch modal. The constructor values
 * feed two setters passed to LinkParams with a fixed ID and name. Then init sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社TOP_クラスタキャッチモーダル＿閉じる
 */
class HallTopClassicClose(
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
        // prop4 holds the AppUtils.toRegionSlug result for customerHanCd, not the code itself.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        /** 個社TOP_クラスタキャッチモーダル＿閉じる */
        private const val ID = 41045

        /** 個社TOP_クラスタキャッチモーダル＿閉じる */
        private const val NAME = "個社TOP_クラスタキャッチモーダル_閉じる"
    }
}
