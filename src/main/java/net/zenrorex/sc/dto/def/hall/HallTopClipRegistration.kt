/*
 * Builds tracking parameters for registering or removing a clip on the hall top. One shared ID
 * serves both actions, and isRegist selects the link name and the event.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallTopClipRegistration(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
    val isRegist: Boolean
) : LinkParams(
    ID,
    if (isRegist) NAME_REGISTER else NAME_DELETE, ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        // events follows the same flag as the name. For example, isRegist = true gives name クリップ完了
        // with event20, and false gives クリップ解除 with event31.
        events = if (isRegist) "event20" else "event31"
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // prop26 is constant, so every instance reports the same clip position whichever action is
        // tracked.
        prop26 = PROP26
    }

    companion object {
        /** ID 共通  */
        private const val ID = 47001

        /** クリップ完了 ID の名前  */
        private const val NAME_REGISTER = "クリップ完了"

        /** クリップ解除 ID の名前  */
        private const val NAME_DELETE = "クリップ解除"

        /** Prop26 にセットする文字定数  */
        private const val PROP26 = "クリップ位置_個社フォト_個社名横"
    }
}
