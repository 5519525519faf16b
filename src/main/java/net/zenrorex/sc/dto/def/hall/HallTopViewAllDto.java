/*
 * Builds the link-tracking record for the hall top's view-all-clips tap, setting only id, prop1
 * and the link fields.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場トップ - クリップすべて見る押下 イベント用DTO
 */
public class HallTopViewAllDto extends TrackLinkInfo {

	private static final int ID = 30294;

	private static final String NAME = "結婚式場トップ - クリップすべて見る押下";

	public HallTopViewAllDto() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;
	}
}
