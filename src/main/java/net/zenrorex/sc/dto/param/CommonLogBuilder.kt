/*
 * Fills a SendData with fixed tracking settings plus the stored account and visitor ID. Each entry
 * of the holder's commonParams then adds its own values to the same SendData.
 */
package net.Zenrorex.sc.dto.param

import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import net.Zenrorex.sc.SendData
import app.param.base.CommonParamHolder

class CommonLogBuilder(private val deviceInfoDataSource: DeviceInfoProvider, private val userInfoDataSource: ClientStateStore) {
    fun createCommonLog(sendData: SendData, siteCatalyst: CommonParamHolder) {
        with(sendData) {
            debugTracking = false
            account = userInfoDataSource.getSiteCatalystAccount()
            charSet = "UTF-8"
            currencyCode = "JPY"
            trackingServer = "tracking.example"
            visitorID = userInfoDataSource.getUUID()
        }

        // These run after the fixed values and in list order, so any param can overwrite them.
        siteCatalyst.commonParams.forEach {
            it.setCommonParam(sendData, siteCatalyst, deviceInfoDataSource, userInfoDataSource)
        }
    }
}
