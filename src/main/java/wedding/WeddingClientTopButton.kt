/*
 * Describes the tracked link with ID 47004, giving LinkParams a default CommonParamSetter plus a
 * ClientParamSetter built from clientCD and weddingClientInfo.
 */
package wedding

import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.analytics2.CommonParamSetter
import app.util2.AppUtils

/**
 * 動画_個社TOPボタン
 * ID: 47004
 */
class WeddingClientTopButton(
    val clientCD: String,
    val customerHanCd: String,
    val weddingClientInfo: WeddingClientInfo
) : LinkParams(
    ID,
    NAME,
    CommonParamSetter(),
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
