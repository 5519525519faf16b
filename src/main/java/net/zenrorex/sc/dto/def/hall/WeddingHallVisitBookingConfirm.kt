/*
 * Describes one tracked page as PageParams: a product setter and a client setter built from the
 * constructor values go to the superclass with ID and NAME, and init sets channel, prop3 and
 * prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * Unlike in WeddingHallVisitBookingInput and WeddingHallVisitBookingComplete, ID here is private
 * to the companion.
 */
class WeddingHallVisitBookingConfirm(clientCD: String, productCD: String?, info: WeddingClientInfo?, customerHanCD: String) :
    PageParams(
        ID, NAME,
        ProductParamSetter(clientCD, productCD),
        ClientParamSetter(clientCD, info)
    ) {
    companion object {
        private const val CHANNEL = "01.結婚式場:見学予約"
        private const val ID = 31;
        private const val NAME = "01.結婚式場:見学予約 - 確認"
    }

    init {
        this.channel = CHANNEL
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
