/*
 * Describes one tracked link event: ID and NAME, plus two setters built from the client values, go
 * to LinkParams, and init then fills prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class ClientTopEstimateDetailModalClose(val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo, val customerHanCd : String) :
    LinkParams(
        ID,
        NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)
    ) {
    companion object {
        private const val ID = 41052;
        private const val NAME = "個社TOP_見積もり詳細モーダル_閉じる"
    }

    /**
     * Kotlin runs this block after the LinkParams constructor, so these two assignments come last.
     */
    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
