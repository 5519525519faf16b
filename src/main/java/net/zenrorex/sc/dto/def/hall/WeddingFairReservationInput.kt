/*
 * Builds page event 44 via PageParams with product and client setters, where postHanCD and
 * weddingClientInfo may be null. init then sets channel, prop3, prop4 and prop10, and copies
 * eVar21 only when one is given.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter

/** イベントNo.44 01.結婚式場:フェア予約申し込み入力 */
class WeddingFairReservationInput(
    clientCD: String,
    postHanCD: String?,
    weddingClientInfo: WeddingClientInfo?,
    customerHanCD: String,
    eVar21: String?
) : CommonParamHolder.PageParams(
    ID, NAME,
    ProductParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        /**
         * Unlike NAME and CHANNEL, ID is public, so other code can refer to this event number.
         */
        const val ID = 44
        private const val NAME = "01.結婚式場:フェア予約申し込み入力"
        private const val CHANNEL = "01.結婚式場:フェア予約申し込み"
    }

    init {
        channel = CHANNEL
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        prop10 = "fair"
        // The constructor parameter shadows the inherited eVar21, hence this.eVar21; a null
        // argument leaves the inherited property untouched instead of clearing it.
        if (eVar21 != null) {
            this.eVar21 = eVar21
        }
    }
}
