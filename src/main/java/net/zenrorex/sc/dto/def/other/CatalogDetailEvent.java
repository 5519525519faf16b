/*
 * Builds a link-tracking record for a catalog detail tap: ID 2075, the prefixed name in prop1,
 * prop2 set to "D=pageName", and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * カタログ詳細 - もっと詳しく押下
 */
public class CatalogDetailEvent extends TrackLinkInfo {

	private static final int ID = 2075;
	private static final String NAME = "カタログ詳細 - もっと詳しく押下";

	public CatalogDetailEvent(){
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
