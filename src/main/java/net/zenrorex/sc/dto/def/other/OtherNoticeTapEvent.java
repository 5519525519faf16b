/*
 * Builds a link-tracking record for a notice tap: ID 30154, the prefixed name in prop1, prop2 set
 * to "D=pageName", and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 - お知らせ押下
 */
public class OtherNoticeTapEvent extends TrackLinkInfo {
	private static final int ID = 30154;
	private static final String NAME = "その他 - お知らせ押下";

	public OtherNoticeTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
