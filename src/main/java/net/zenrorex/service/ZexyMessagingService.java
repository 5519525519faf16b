/*
 * Passes each non-null push payload to CommonUtil together with the application and this service.
 * After the base class handles a new push token, it is forwarded to Repro and Adjust.
 */
package net.Zenrorex.service;

import app.util2.CommonUtil;

import com.adjust.sdk.Adjust;

import io.repro.android.Repro;

import calvizo.mirerio.rs.LegacyMessagingService;

/**
 * PushMessageを受け取るためのサービスです
 *
 */
public class ZexyMessagingService extends LegacyMessagingService {
	
    /**
     * プッシュデータ受信時の処理
	 * @param pushData
     */
    @Override
    public final void d(String pushData) {
        if (pushData != null) {
			CommonUtil.handleMirerioReceived(getApplication(), this, pushData);
        }
    }
	
	@Override
	public final void onNewToken(String token) {
		super.onNewToken(token);
		
		Repro.setPushRegistrationID(token);
		Adjust.setPushToken(token, getApplicationContext());
	}
}
