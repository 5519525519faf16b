/*
 * Provides link parameters with the fixed ID and NAME. LinkParams receives one setter from
 * clientCD and postHanCD and one from clientCD and weddingClientInfo.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 個社TOP_動画再生
class ClientTopMovieStartEvent(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {
    /**
     * Because it follows the superclass constructor, this block has the last word on prop3 and
     * prop4; prop4 is built from customerHanCd.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 45006
        private const val NAME = "個社TOP_動画再生"
    }
}
