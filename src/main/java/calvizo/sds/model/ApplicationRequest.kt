/*
 * Collects fixed app and device fields into a query map once, at construction; versionName is
 * added only when present.
 */
package calvizo.sds.model

import app.AppUtils

import util.AppConfig

import device.DeviceInfo
import device.OsInfo

/**
 * アプリと端末の情報をクエリとして表すクラス
 *
 */
internal class ApplicationRequest {
    private val map: MutableMap<String, String> = mutableMapOf(
                "appIdText" to AppUtils.id,
                "appKey" to AppConfig.base64Encode(AppUtils.id),
                "osVersion" to OsInfo.osVersion,
                "deviceId" to DeviceInfo.id,
                "apiVersion" to "1.0",
                "sdkVersion" to "2.1.1",
                "modelName" to DeviceInfo.modelName,
                "locale" to DeviceInfo.locale.toString()
    ).apply {
        AppUtils.versionName?.let { put("versionName", it) }
    }

    /**
     * Every call returns the same map built at construction, so later changes in AppUtils or
     * DeviceInfo values are not picked up.
     */
    fun toQueryMap(): Map<String, String> = map
}
