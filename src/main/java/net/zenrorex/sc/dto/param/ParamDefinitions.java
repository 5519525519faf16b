/*
 * Re-exposes every ParamConstants value as an interface constant, so implementers of the
 * common-parameter setter can use them unqualified. It also exposes the shared ParamConstants
 * instance as Companion.
 */
package net.Zenrorex.sc.dto.param;

import app.device.ClientStateStore;
import app.device.DeviceInfoProvider;
import app.param.base.CommonParamHolder;
import net.Zenrorex.sc.SendData;

/**
 * パラメータ定数を保持するIF.<br>
 */
public abstract interface ParamDefinitions extends CommonParamSetter {
	
	String NEW = ParamConstants.NEW;
	String REPEAT = ParamConstants.REPEAT;
	String FIRST_VISIT = ParamConstants.FIRST_VISIT;
	
	/** Android：デバイス */
	String ANDROID = ParamConstants.ANDROID;
	
	String SAME_DAY = ParamConstants.SAME_DAY;
	int ONE_DAY = ParamConstants.ONE_DAY;
	
	int THIRTY_MINUTE = ParamConstants.THIRTY_MINUTE;
	
	/** 定数 */
	ParamConstants Companion = ParamConstants.INSTANCE;
	
	/**
	 * Restates the inherited setCommonParam contract without changing it, so implementers still
	 * provide this single abstract method.
	 */
	@Override
	void setCommonParam(
			SendData sendData,
			CommonParamHolder commonParams,
			DeviceInfoProvider deviceInfo, ClientStateStore listeningState);
}
