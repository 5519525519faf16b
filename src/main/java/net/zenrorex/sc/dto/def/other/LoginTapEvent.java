/*
 * Builds a link-tracking record for a login tap: ID 2671, the prefixed name in prop1, and the same
 * name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 - ログインタップ
 */
public class LoginTapEvent extends TrackLinkInfo {
	private static final int ID = 2671;
	private static final String NAME = "その他 - ログインタップ";

	public LoginTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;
	}
}
