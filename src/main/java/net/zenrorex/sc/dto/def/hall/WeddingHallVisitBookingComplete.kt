/*
 * Describes one tracked page as PageParams: ID, NAME, a product setter and a client setter go to
 * the superclass, and init sets channel, prop3, prop4 and, optionally, events.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class WeddingHallVisitBookingComplete(clientCD: String, productCD: String?, info: WeddingClientInfo?, customerHanCD: String, events: String?) :
    PageParams(
        ID, NAME,
        ProductParamSetter(clientCD, productCD),
        ClientParamSetter(clientCD, info)
    ) {
    companion object {
        const val ID = 32;
        private const val CHANNEL = "01.結婚式場:見学予約"
        private const val NAME = "01.結婚式場:見学予約 - 完了"
    }

    init {
        this.channel = CHANNEL
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
        // Both null and "" fail this check (null == true is false), so in those cases events keeps
        // whatever value PageParams gave it.
        if (events?.isNotEmpty() == true) {
            this.events = events
        }
    }
}
