/*
 * Shares ID 47004 and its name with WeddingClientTopButton, but the first setter is
 * ClientCommonParamSetter built from clientCD and postHanCD instead of a default
 * CommonParamSetter.
 */
package wedding

import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.analytics2.ClientCommonParamSetter
import app.util2.AppUtils

/**
 * 動画_個社TOPボタン（postHanCD 指定あり）
 * ID: 47004
 */
class WeddingPostTopButton(
    val clientCD: String,
    val postHanCD: String,
    val customerHanCd: String,
    val weddingClientInfo: WeddingClientInfo
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Runs after the LinkParams constructor; prop3 is fixed to "wedding" and prop4 holds
     * customerHanCd passed through AppUtils.toRegionSlug.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 47004
        private const val NAME = "ミライブライド動画_個社TOPボタン"
    }
}
