/*
 * Builds the link-tracking record for a tap on the fifth company image's photo entry, tagging the
 * wedding industry and storing the caller's measure code in prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 個社基本情報 - 個社画像5枚目_フォト イベント用DTO
 */
public class CompanyInfoPhotoDto extends TrackLinkInfo {

	private static final int ID = 30162;

	private static final String EVENT_NAME = "個社基本情報 - 個社画像5枚目_フォト";

	public CompanyInfoPhotoDto(String measureCode) {
		id = ID;
		prop1 = "zexy:android:" + EVENT_NAME;
		prop3 = "wedding";

		this.prop4 = measureCode;

		isTrackLink = true;
		linkName = EVENT_NAME;
	}
}
