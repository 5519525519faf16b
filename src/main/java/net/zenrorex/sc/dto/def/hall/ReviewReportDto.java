/*
 * Builds the link-tracking record for the report page's fair search button; prop1 uses one event
 * name, while linkName uses a separate, longer label.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 体験者レポート-ブライダルフェアを探すボタン（今週末直下）押下イベント用DTO
 */
public class ReviewReportDto extends TrackLinkInfo {

	private static final int ID = 30206;

	private static final String NAME = "体験者レポート-今週末予約可能フェア押下";

	private static final String LINK_NAME = "体験者レポート-ブライダルフェアを探すボタン（今週末直下）押下";

	public ReviewReportDto() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";

		linkName = LINK_NAME;
		isTrackLink = true;
	}
}
