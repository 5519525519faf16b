/*
 * Fills a SendData with the parameters shared by every tracking call, drawing on three sources:
 * page values from a CommonParamHolder, device details from a DeviceInfoProvider and user state
 * from a ClientStateStore. setCommonParam writes straight into the SendData it is given and
 * returns nothing, so the caller owns that object and sends it afterwards. Several values come
 * from ParamBuilder helpers that are handed the stores themselves rather than single values. The
 * class is open so a subclass can call this method first and then add or overwrite fields.
 */
package analytics3

import app.cluster.ClusterManager
import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import net.Zenrorex.sc.SendData
import net.Zenrorex.sc.dto.param.ParamBuilder
import net.Zenrorex.sc.dto.param.ParamDefinitions
import app.param.base.CommonParamHolder

open class CommonParamSetter() : ParamDefinitions {

    override fun setCommonParam(
        sendData: SendData,
        siteCatalyst: CommonParamHolder,
        deviceInfoDataSource: DeviceInfoProvider,
        userInfoDataSource: ClientStateStore
    ) {
        // A null or blank channel, such as "  ", falls back to the page name, so channel "  " with
        // pageName "top" gives channel "top".
        val channelCd: String? = siteCatalyst.channel
        sendData.channel = if (channelCd == null || channelCd.isBlank()) {
            siteCatalyst.pageName
        } else {
            siteCatalyst.channel
        }
        // String concatenation turns a null page name into the text "null" after the prefix.
        sendData.prop1 = "zexy:android:" + siteCatalyst.pageName
        sendData.prop2 = siteCatalyst.pageName
        sendData.prop3 = siteCatalyst.prop3
        sendData.prop4 = siteCatalyst.prop4
        sendData.prop5 = if (userInfoDataSource.isLogin) "login" else "logout"
        // Both stores and the 90L argument are passed to the helper as they are; the returned
        // value becomes prop6.
        sendData.prop6 = ParamBuilder.getAndSetNewRepeat(
            userInfoDataSource,
            deviceInfoDataSource,
            90L
        )
        sendData.prop22 = ParamBuilder.getAndClearMemberID(userInfoDataSource)
        // For osVersion "14" this gives "Android 14".
        sendData.prop32 = "Android " + deviceInfoDataSource.osVersion
        sendData.prop33 = deviceInfoDataSource.deviceName
        sendData.prop35 = ParamBuilder.getDaysFromFirst(userInfoDataSource, deviceInfoDataSource)
        sendData.prop36 = ParamBuilder.getDaysFromPrevious(userInfoDataSource, deviceInfoDataSource)
        sendData.prop37 = ParamBuilder.getNetworkStatus(deviceInfoDataSource.checkNetwork())
        sendData.prop38 = "Android"
        // The version name is appended with no separator between it and the fixed label.
        sendData.prop39 = "ゼクシィnet(Android)" + deviceInfoDataSource.versionName
        sendData.prop40 = ParamBuilder.getReferrerAndClear(userInfoDataSource)
        sendData.prop44 = ParamBuilder.getCareer(deviceInfoDataSource)
        sendData.prop46 = ParamBuilder.getTimestamp(deviceInfoDataSource)
        sendData.prop50 = ClusterManager.getClusterCd(false)
        sendData.prop54 = userInfoDataSource.getABTest()
        // These eVars get fixed "D=..." strings instead of values read here; eVar28 repeats
        // eVar23's "D=c23" and eVar44 points at c50.
        sendData.eVar1 = "D=pageName"
        sendData.eVar2 = "D=c3"
        sendData.eVar3 = "D=c6"
        sendData.eVar6 = "D=c10"
        val eVar7: String? = siteCatalyst.eVar7
        // A null or blank eVar7 leaves whatever the SendData already held in eVar7.
        if (eVar7 != null && !eVar7.isBlank()) {
            sendData.eVar7 = siteCatalyst.eVar7
        }
        sendData.eVar11 = "D=c4"
        sendData.eVar14 = "D=c16"
        sendData.eVar16 = userInfoDataSource.uuid
        sendData.eVar17 = "D=c17"
        sendData.eVar18 = "D=c18"
        sendData.eVar22 = "D=c22"
        sendData.eVar23 = "D=c23"
        sendData.eVar28 = "D=c23"
        sendData.eVar24 = "D=c24"
        sendData.eVar29 = ClusterManager.getClusterType()
        sendData.eVar31 = "D=c31"
        sendData.eVar32 = "D=c32"
        sendData.eVar33 = "D=c33"
        sendData.eVar34 = "D=c34"
        sendData.eVar35 = "D=c35"
        sendData.eVar36 = "D=c36"
        sendData.eVar37 = "D=c37"
        sendData.eVar38 = "D=c38"
        sendData.eVar39 = "D=c39"
        sendData.eVar40 = "D=c40"
        sendData.eVar43 = "D=c43"
        sendData.eVar44 = "D=c50"
        sendData.eVar51 = "D=c51"
        sendData.eVar55 = "D=c55"
        sendData.eVar56 = "D=c56"
        sendData.eVar59 = "D=c59"
        sendData.eVar60 = "D=c60"
        sendData.eVar61 = "D=c61"
        sendData.eVar62 = "D=c62"
        sendData.eVar63 = "D=c63"
        sendData.eVar68 = "D=c68"
        sendData.eVar78 = ParamBuilder.getFenbeVio(userInfoDataSource)
        // Logged-out users always get a null eVar79.
        sendData.eVar79 = if (userInfoDataSource.isLogin) userInfoDataSource.coupleConnectState else null

        val campaignCd: String? = siteCatalyst.campaign
        // Same rule as eVar7: campaign is only overwritten when non-blank.
        if (campaignCd != null && !campaignCd.isBlank()) {
            sendData.campaign = siteCatalyst.campaign
        }
        sendData.hier1 = "D=c1"
    }
}
