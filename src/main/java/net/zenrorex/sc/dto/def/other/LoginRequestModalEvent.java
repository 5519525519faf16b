/*
 * Builds a link-tracking record for a login prompt modal: ID 30264, the prefixed name in prop1,
 * and the caller's campaign value stored as given, including null.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他_ログイン訴求モーダル(Repro)
 */
public class LoginRequestModalEvent extends TrackLinkInfo {
	private static final int ID = 30264;
	private static final String NAME = "その他_ログイン訴求モーダル(Repro)";

	public LoginRequestModalEvent(String campaign) {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		this.campaign = campaign;
		isTrackLink = true;
		linkName = NAME;
	}
}
