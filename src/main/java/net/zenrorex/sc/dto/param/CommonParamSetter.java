package net.Zenrorex.sc.dto.param;

import app.device.ClientStateStore;
import app.device.DeviceInfoProvider;
import app.param.base.CommonParamHolder;
import net.Zenrorex.sc.SendData;

/**
 * 共通パラメータUtil
 */
public abstract interface CommonParamSetter {
	
	/**
	 * 共通パラメータをセットするメソッドです
	 * 
	 * @param sendData {@link SendData}
	 * @param commonParams {@link CommonParamHolder}
	 * @param deviceInfo {@link DeviceInfoProvider}
	 * @param listeningState {@link ClientStateStore}
	 */
	public abstract void setCommonParam(
			SendData sendData,
			CommonParamHolder commonParams,
			DeviceInfoProvider deviceInfo, ClientStateStore listeningState);
	
}
