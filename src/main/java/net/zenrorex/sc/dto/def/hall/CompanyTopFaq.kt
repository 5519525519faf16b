/*
 * Builds link event 41049 for LinkParams. It passes a ClientCommonParamSetter made from clientCD
 * and postHanCD, and a ClientParamSetter made from clientCD and weddingClientInfo, then fixes
 * prop3 and derives prop4 from customerHanCd.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter

/** イベントNo.41049 個社TOP_よくある質問 */
class CompanyTopFaq(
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
        private const val ID = 41049 /** イベント（No）*/
        private const val NAME = "個社TOP_よくある質問" /** イベント（名）*/
    }

    /**
     * customerHanCd is used only here; the other three arguments reach the superclass only through
     * the two setters.
     */
    init { /** pram */
        prop3 = "wedding" /** サービス */
        prop4 = AppUtils.toRegionSlug(customerHanCd) /** エリア */
    }
}
