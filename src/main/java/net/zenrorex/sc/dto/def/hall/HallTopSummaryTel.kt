/*
 * Builds the link-tracking parameters for a phone-number tap in the hall top summary. The base
 * class gets client-based setters, and init adds the wedding prop and a region slug taken from
 * customerHanCd.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * LinkParams式。電話番号タップ
 */
class HallTopSummaryTel(
    val clientCD : String, val postHanCD : String,
    val weddingClientInfo: WeddingClientInfo, val customerHanCd: String   )
    : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
){
    companion object {
        private const val ID = 41066
        private const val NAME ="hallTop_summary_tel"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
