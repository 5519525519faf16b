/*
 * Builds the page record for the general section: ID 8, pageName set to the name, channel set to
 * "D=pageName", and eVar50 set to "others".
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他
 */
public class OtherEvent extends TrackLinkInfo {
	private static final int ID = 8;
	private static final String NAME = "その他";
	private static final String CHANNEL = "D=pageName";

	public OtherEvent() {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		eVar50 = "others";
	}
}
