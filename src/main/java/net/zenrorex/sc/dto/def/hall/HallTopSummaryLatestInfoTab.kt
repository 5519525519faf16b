/*
 * Link parameters for the latest-info tab on a company top page. It has the same shape as the
 * summary list tab and differs only in ID and name.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 個社TOP 個社さまの最新情報タブ
class HallTopSummaryLatestInfoTab(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
)
{
    /**
     * prop4 comes from AppUtils.toRegionSlug, which the other hall tabs share, so changing that
     * mapping affects all of them.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41011
        private const val NAME = "hallTop_summary_latestInfo"
    }
}
