/*
 * Builds a page record for logout confirmation with ID 202. A single CHANNEL constant,
 * "D=pageName", fills both channel and prop11, and no link flag is set here.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * ログアウト確認
 */
public class LogoutConfirmEvent extends TrackLinkInfo {
	private static final String CHANNEL = "D=pageName";
	private static final int ID = 202;
	private static final String NAME = "ログアウト確認";

	public LogoutConfirmEvent() {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = CHANNEL;
		prop12 = "D=pageName";
	}
}
