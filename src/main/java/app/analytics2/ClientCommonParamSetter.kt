/*
 * Extends the shared analytics setup with two per-instance values. The base class fills the common
 * fields first; then the client code goes into products and a region slug made from postHanCD goes
 * into prop16.
 */
package app.analytics2

import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import app.param.base.CommonParamHolder
import app.util2.AppUtils
import net.Zenrorex.sc.SendData

class ClientCommonParamSetter(
        private val clientCD : String
        , private val postHanCD : String
) : CommonParamSetter() {

    override fun setCommonParam(
            sendData: SendData, siteCatalyst: CommonParamHolder, deviceInfoDataSource: DeviceInfoProvider, userInfoDataSource: ClientStateStore
    ) {
        super.setCommonParam(sendData, siteCatalyst, deviceInfoDataSource, userInfoDataSource)
        // The client code gets a leading semicolon, so "abc" becomes ";abc".
        sendData.products = ";" + clientCD
        sendData.prop16 = AppUtils.toRegionSlug(postHanCD)
    }
}
