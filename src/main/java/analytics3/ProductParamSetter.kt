/*
 * Adds product-view data for one client on top of the shared parameters: the parent runs first,
 * then products, events and an optional prop16 are set.
 */
package analytics3

import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import net.Zenrorex.sc.SendData
import net.Zenrorex.sc.TrackingHelper
import app.param.base.CommonParamHolder
import app.util2.AppUtils

class ProductParamSetter(
    private val clientCD: String,
    private val postHanCD: String?
) : CommonParamSetter() {

    override fun setCommonParam(
        sendData: SendData,
        siteCatalyst: CommonParamHolder,
        deviceInfoDataSource: DeviceInfoProvider,
        userInfoDataSource: ClientStateStore
    ) {
        // Running the parent first means any field set below wins over a parent value.
        super.setCommonParam(
            sendData,
            siteCatalyst,
            deviceInfoDataSource,
            userInfoDataSource
        )

        // For clientCD "abc" this gives ";abc".
        sendData.products = ";" + clientCD
        sendData.events = TrackingHelper.getParametersComma(*arrayOf("prodView", "event2"))

        // A null postHanCD leaves prop16 as the SendData already had it.
        postHanCD?.let {
            sendData.prop16 = AppUtils.toRegionSlug(it)
        }
    }
}
