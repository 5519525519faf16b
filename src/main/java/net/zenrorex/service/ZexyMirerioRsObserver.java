package net.Zenrorex.service;

import io.repro.android.Repro;

import calvizo.mirerio.rs.MirerioRsObserver;

/**
 * Mirerio RS observer that passes the registration ID to Repro.<br>
 *
 */
public class ZexyMirerioRsObserver extends MirerioRsObserver {
	/**
	 * Only registrationId is passed on. senderId is unused.
	 */
	@Override	
	public void onTokenRefreshed(String senderId, String registrationId) {
		Repro.setPushRegistrationID(registrationId);
	}
}
