/*
 * Builds a link-tracking record for tapping a notification in the list: ID 2073, the prefixed name
 * in prop1, prop2 set to "D=pageName", and the name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * お知らせ一覧 - お知らせ押下
 */
public class NotificationTapEvent extends TrackLinkInfo {
	private static final int ID = 2073;
	private static final String NAME = "お知らせ一覧 - お知らせ押下";

	public NotificationTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
