/*
 * Builds link-tracking parameters for the hall top page's button that shows all plans. The base
 * LinkParams receives ID 41024, the name and two setters built from clientCD, postHanCD and
 * weddingClientInfo. The init block then sets prop3 and prop4.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社 プランを全て見るボタン
 */
class HallTopPlanAll(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        // The region slug comes from customerHanCD, which is passed separately from the client's
        // postHanCD.
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 41024
        private const val NAME = "hallTop_plan_all"
    }
}
