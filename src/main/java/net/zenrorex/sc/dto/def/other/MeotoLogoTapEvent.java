/*
 * Builds a link-tracking record for a logo tap: ID 30117, the prefixed name in prop1, prop2 set to
 * "D=pageName", and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 めおとロゴ押下
 */
public class MeotoLogoTapEvent extends TrackLinkInfo {
	private static final int ID = 30117;
	private static final String NAME = "その他 - めおとロゴ押下";

	public MeotoLogoTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
