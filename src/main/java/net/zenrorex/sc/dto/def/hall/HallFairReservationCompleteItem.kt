/*
 * Builds page-view parameters for the fair-reservation completion page. Product and client setters
 * go to PageParams. Init then sets the channel, the fixed wedding and fair values and the region
 * slug, and copies the optional values over only when they are supplied.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 結婚式場 フェア予約申し込み完了
class HallFairReservationCompleteItem(
    clientCD: String,
    productCode: String?,
    weddingClientInfo: WeddingClientInfo?,
    prop26: String?,
    eVar21: String?,
    events: String?,
    customerHanCD: String
) : CommonParamHolder.PageParams(
    ID,
    NAME,
    ProductParamSetter(clientCD, productCode),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        const val ID = 46
        private const val NAME = "01.結婚式場:フェア予約申し込み完了"
        private const val CHANNEL = "01.結婚式場:フェア予約申し込み"
    }

    init {
        this.channel = CHANNEL
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
        this.prop10 = "fair"
        // A null prop26 or eVar21 leaves the existing property value untouched instead of clearing
        // it.
        if (prop26 != null) {
            this.prop26 = prop26
        }
        if (eVar21 != null) {
            this.eVar21 = eVar21
        }
        // Unlike the two checks above, an empty events string is skipped as well as null.
        if (!events.isNullOrEmpty()) {
            this.events = events
        }
    }
}
