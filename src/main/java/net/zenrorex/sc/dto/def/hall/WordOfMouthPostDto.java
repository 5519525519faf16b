/*
 * Builds the link-tracking record for the lower review-post button on review detail, tagging the
 * wedding industry and review section and copying the measure code into prop4 and prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場詳細 - クチコミ詳細-クチコミ投稿ボタン押下　下 イベント用DTO
 */
public class WordOfMouthPostDto extends TrackLinkInfo {

	private static final int ID = 3794;

	private static final String NAME = "01.結婚式場:クチコミ詳細-クチコミ投稿ボタン押下 下";

	public WordOfMouthPostDto(String measureCode){
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop3 = "wedding";
		prop10 = "kuchikomi";
		prop11 = "D=ch";
		prop12 = "D=pageName";

		this.prop4 = measureCode;
		prop16 = measureCode;

		isTrackLink = true;
		linkName = NAME;
	}
}
