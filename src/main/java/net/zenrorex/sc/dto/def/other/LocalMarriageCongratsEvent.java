/*
 * Builds a link-tracking record for the local marriage registration form tap: ID 2079, the
 * prefixed name in prop1, prop2 set to "D=pageName", and the name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 - ご当地婚姻届
 */
public class LocalMarriageCongratsEvent extends TrackLinkInfo {
	private static final int ID = 2079;
	private static final String NAME = "その他 - ご当地婚姻届押下";

	public LocalMarriageCongratsEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
