/*
 * Fills one SendData hit with the parameters that every screen shares, and draws them from three
 * sources. The CommonParamHolder gives the link name and props 3 and 4. The DeviceInfoProvider
 * gives OS, device, network and version data. The ClientStateStore gives login, user, referrer and
 * A/B test state. Values that need formatting or counting go through ParamBuilder helpers, and
 * cluster data comes from ClusterManager. The class is open so a subclass can call this method
 * first and then add its own fields.
 */
package app.analytics2

import app.cluster.ClusterManager
import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import app.param.base.CommonParamHolder
import net.Zenrorex.sc.SendData
import net.Zenrorex.sc.dto.param.ParamBuilder
import net.Zenrorex.sc.dto.param.ParamDefinitions

open class CommonParamSetter : ParamDefinitions {

    override fun setCommonParam(
        sendData: SendData,
        siteCatalyst: CommonParamHolder,
        deviceInfoDataSource: DeviceInfoProvider,
        userInfoDataSource: ClientStateStore
    ) {
        with(sendData) {
            prop1 = "zexy:android:" + siteCatalyst.linkName
            prop3 = siteCatalyst.prop3
            prop4 = siteCatalyst.prop4
            prop5 = if(userInfoDataSource.isLogin()) "login" else "logout"
            prop6 = ParamBuilder.getAndSetNewRepeat(userInfoDataSource, deviceInfoDataSource, 90L)
            prop22 = ParamBuilder.getAndClearMemberID(userInfoDataSource)
            prop32 = "Android " + deviceInfoDataSource.getOSVersion()
            prop33 = deviceInfoDataSource.getDeviceName()
            prop35 = ParamBuilder.getDaysFromFirst(userInfoDataSource, deviceInfoDataSource)
            prop36 = ParamBuilder.getDaysFromPrevious(userInfoDataSource, deviceInfoDataSource)
            prop37 = ParamBuilder.getNetworkStatus(deviceInfoDataSource.checkNetwork())
            prop38 = "Android"
            // Concatenating onto an empty string always yields a String, and a null version name
            // becomes the text "null".
            prop39 = "" + deviceInfoDataSource.getVersionName()
            prop40 = ParamBuilder.getReferrerAndClear(userInfoDataSource)
            prop44 = ParamBuilder.getCareer(deviceInfoDataSource)
            prop46 = ParamBuilder.getTimestamp(deviceInfoDataSource)
            prop50 = ClusterManager.getClusterCd(false)
            prop54 = userInfoDataSource.getABTest()

            eVar1 = "D=pageName"
            // Each eVar set to an empty string is overwritten on every call, so no earlier value
            // in this SendData survives in it.
            eVar2 = ""
            eVar3 = ""
            eVar6 = ""
            eVar11 = ""
            eVar14 = ""
            eVar16 = userInfoDataSource.getUUID()
            eVar17 = ""
            eVar18 = ""
            eVar22 = ""
            eVar23 = ""
            eVar24 = ""
            eVar29 = ClusterManager.getClusterType()
            eVar31 = ""
            eVar32 = ""
            eVar33 = ""
            eVar34 = ""
            eVar35 = ""
            eVar36 = ""
            eVar37 = ""
            eVar38 = ""
            eVar39 = ""
            eVar40 = ""
            eVar43 = ""
            eVar44 = ""
            eVar51 = ""
            eVar55 = ""
            eVar56 = ""
            eVar59 = ""
            eVar60 = ""
            eVar61 = ""
            eVar62 = ""
            eVar63 = ""
            eVar68 = ""
            eVar78 = ParamBuilder.getFenbeVio(userInfoDataSource)
            // A logged-out user gets null here rather than an empty string, unlike the cleared
            // eVars above.
            eVar79 = if(userInfoDataSource.isLogin()) userInfoDataSource.getCoupleConnectState() else null

            hier1 = ""
        }
    }

}
