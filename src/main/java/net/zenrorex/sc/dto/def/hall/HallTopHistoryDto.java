/*
 * Builds the link-tracking record for the hall top's view-all-history tap, setting only id, prop1
 * and the link fields.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場トップ - 履歴すべて見る押下 イベント用DTO
 */
public class HallTopHistoryDto extends TrackLinkInfo {

	private static final int ID = 30293;

	private static final String NAME = "結婚式場トップ - 履歴すべて見る押下";

	public HallTopHistoryDto() {
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;
	}
}
