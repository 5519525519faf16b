/*
 * Logs a tap on a switch of the hall's top page as link event 45011: the hall and wedding
 * parameter setters go to LinkParams with the ID and name, and init then fills prop3 to prop5.
 */
package scevent

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 個社TOP_切り替えスイッチ押下（isEnabled: 切り替え後の状態、isSecond: 2つ目のスイッチ）
class ClientTopSwitchEvent(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
    val isEnabled: Boolean,
    val isSecond: Boolean,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // The switch number and its new state, e.g. turning the second switch on gives "2_on" and
        // turning the first off gives "1_off".
        prop5 = (if (isSecond) "2" else "1") + (if (isEnabled) "_on" else "_off")
    }

    companion object {
        private const val ID = 45011
        private const val NAME = "個社TOP_切り替えスイッチ押下"
    }
}
