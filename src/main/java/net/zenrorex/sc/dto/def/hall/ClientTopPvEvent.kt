/*
 * Parameters passed to PageParams with the fixed ID and NAME and only the client setter from
 * clientCD and weddingClientInfo. The init block then fills region, cluster, product, event and
 * campaign values from the arguments.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 個社TOP ページ表示
class ClientTopPvEvent(
    val clientCD: String,
    val postHanCD: String,
    val clusterCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
    val isReportPlusCluster: Boolean,
    val prop17Param: String?,
    val prop31Param: String?,
    val aid: String?,
) : CommonParamHolder.PageParams(
    ID, NAME,
    pack = CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // Two regions are recorded: prop4 from customerHanCd and prop16 from postHanCD.
        prop16 = AppUtils.toRegionSlug(postHanCD)
        // The nullable parameters are copied as they are, so a null leaves prop17, prop31 or
        // campaign null.
        prop17 = prop17Param
        prop31 = prop31Param
        // 表示したクラスタ、レポートプラスのクラスタかどうか
        prop25 = clusterCD
        prop26 = if (isReportPlusCluster) "reportPlus_cluster" else "normal_cluster"
        // products is the client code after a leading semicolon, so "C1" becomes ";C1"; events are
        // always these two.
        products = ";$clientCD"
        events = "prodView,event2"
        campaign = aid
    }

    companion object {
        private const val ID = 45031
        private const val NAME = "01.結婚式場:式場詳細 - 個社TOP"
    }
}
