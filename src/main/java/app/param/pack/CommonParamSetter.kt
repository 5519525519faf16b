/*
 * Defines the pack-level setters that fill fields of a SendData. One shared object writes only the
 * customer status into prop7, while a per-client class also adds wedding client info and the
 * client's top info, which it looks up by client code. The private constructor limits subclasses
 * to those declared here.
 */
package app.param.pack

import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import app.param.base.CommonParamHolder
import net.Zenrorex.sc.SendData
import net.Zenrorex.sc.dto.param.ParamBuilder
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * パック情報共通パラメータ
 */
sealed class CommonParamSetter private constructor() : net.Zenrorex.sc.dto.param.CommonParamSetter {


    /**
     * 顧客ステータスをセットする
     */
    object CustomerStatusParamSetter : CommonParamSetter() {
        override fun setCommonParam(
                sendData: SendData,
                siteCatalyst: CommonParamHolder,
                deviceInfoDataSource: DeviceInfoProvider,
                userInfoDataSource: ClientStateStore
        ) {
            sendData.prop7 = ParamBuilder.getCustomerStatus(userInfoDataSource)
        }
    }

    /**
     * 顧客ステータス・結婚式クライアント情報・クライアント状態をセットする。
     * @param clientCD クライアントCD
     * @param weddingClientInfo 結婚式クライアント情報を指定する。nullの場合は付加されない。
     */
    class ClientParamSetter(
            private val clientCD: String,
            private val weddingClientInfo: WeddingClientInfo?
    ) : CommonParamSetter() {
        /**
         * Fields are written in a fixed order: prop7 is always set, prop9 is set only when wedding
         * info was given, and prop12 becomes null when getClientState finds no state for clientCD.
         */
        override fun setCommonParam(
                sendData: SendData,
                siteCatalyst: CommonParamHolder,
                deviceInfoDataSource: DeviceInfoProvider,
                userInfoDataSource: ClientStateStore
        ) {
            // 顧客ステータス
            sendData.prop7 = ParamBuilder.getCustomerStatus(userInfoDataSource)

            // 結婚式クライアント情報
            if (weddingClientInfo != null) {
                // When weddingClientInfo is null, prop9 is left untouched rather than cleared, so
                // whatever value the SendData already held stays.
                sendData.prop9 = ParamBuilder.getWeddingClientInfo(weddingClientInfo)
            }

            // クライアント状態（取得できない場合はnull）
            sendData.prop12 = userInfoDataSource.getClientState(clientCD)?.clientTopInfo
        }
    }
}
