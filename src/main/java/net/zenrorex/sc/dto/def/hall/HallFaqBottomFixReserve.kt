/*
 * Builds the link-tracking parameters for the tour-reservation button fixed at the bottom of the
 * FAQ screen. The base class gets two setters fed by the client values, and init adds the wedding
 * and region props.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * LinkParams式。FAQ画面下部固定の見学予約
 */
class HallFaqBottomFixReserve(
    val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) :
    CommonParamHolder.LinkParams(
        ID,
        NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
    )
{
    companion object {
        private const val ID = 43008
        private const val NAME = "hallFaq_bottomFix_kengakuReserve"
    }

    init {
        // prop4 is derived from customerHanCD, not postHanCD; postHanCD only reaches
        // ClientCommonParamSetter.
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
