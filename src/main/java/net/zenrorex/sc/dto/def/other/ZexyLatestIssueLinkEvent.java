/*
 * Builds a link-tracking record for the latest-issue link tap: ID 2076, the prefixed name in
 * prop1, prop2 set to "D=pageName", and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 - ゼクシィ最新号リンク押下
 */
public class ZexyLatestIssueLinkEvent extends TrackLinkInfo {
	private static final int ID = 2076;
	private static final String NAME = "その他 - ゼクシィ最新号リンク押下";

	public ZexyLatestIssueLinkEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
