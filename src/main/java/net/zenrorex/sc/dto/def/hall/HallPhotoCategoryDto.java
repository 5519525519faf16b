/*
 * Builds the link-tracking record for a fair tap between photo cassettes, mapping the selected
 * tab's display name to a category code in prop14.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場詳細 - フォト - フォトカセット間フェア押下 イベント用DTO
 */
public class HallPhotoCategoryDto extends TrackLinkInfo {

	private static final int ID = 4759;

	private static final String NAME = "01.結婚式場:式場詳細 - フォト - フォトカセット間フェア押下";

	public HallPhotoCategoryDto(String selectTabName){
		id = ID;
		prop1 = "zexy:android:" + NAME;
		linkName = NAME;
		isTrackLink = true;

		// Matching is exact on the Japanese tab label; any other name falls to photo_product, and
		// a null name throws NullPointerException from the string switch.
		switch (selectTabName){
			case "すべて":
				prop14 = "photo_all";
				break;
			case "挙式会場すべて":
				prop14 = "photo_weddingHall";
				break;
			case "料理・ケーキすべて":
				prop14 = "photo_dish";
				break;
			case "衣裳すべて":
				prop14 = "photo_dress";
				break;
			case "披露パーティすべて":
				prop14 = "photo_party";
				break;
			case "ロケーションすべて":
				prop14 = "photo_location";
				break;
			case "付帯設備すべて":
				prop14 = "photo_facility";
				break;
			case "その他すべて":
				prop14 = "photo_others";
				break;
			default:
				prop14 = "photo_product";
				break;
		}
	}
}
