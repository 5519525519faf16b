/*
 * Describes one tracked page as PageParams, built like the Confirm and Complete pages: two
 * setters, ID and NAME go to the superclass, and init then sets channel, prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * The constructor parameters are not declared val, so they are used only during construction and
 * are not kept as properties.
 */
class WeddingHallVisitBookingInput(clientCD: String, productCD: String?, info: WeddingClientInfo?, customerHanCD: String) :
    PageParams(
        ID, NAME,
        ProductParamSetter(clientCD, productCD),
        ClientParamSetter(clientCD, info)
    ) {
    companion object {
        private const val CHANNEL = "01.結婚式場:見学予約"
        const val ID = 30;
        private const val NAME = "01.結婚式場:見学予約 - 入力"
    }

    init {
        this.channel = CHANNEL
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
