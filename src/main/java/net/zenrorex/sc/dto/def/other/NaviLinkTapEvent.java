/*
 * Builds a link-tracking record for a navigation link tap: ID 30160, the prefixed name in prop1,
 * prop2 set to "D=pageName", and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 なび導線押下
 */
public class NaviLinkTapEvent extends TrackLinkInfo {
	private static final int ID = 30160;
	private static final String NAME = "その他 - なび導線押下";

	public NaviLinkTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
