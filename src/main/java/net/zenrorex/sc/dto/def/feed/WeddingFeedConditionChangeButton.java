/*
 * Builds the link-tracking payload for the condition-change tap in the wedding hall feed, with
 * feed-type fields taken from TrackingHelper code 10. It offers no client-code variant.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 結婚式場フィード - 条件変更タップ.
 */
public class WeddingFeedConditionChangeButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30013;

	/** 画面名.  */
	private static final String NAME = "結婚式場フィード - 条件変更タップ";

	/**
	 * コンストラクタ.
	 */
	public WeddingFeedConditionChangeButton() {
		// Fetched once so that prop56, where the string follows the fixed feed label, and prop68
		// share one value.
		String feedKbn = TrackingHelper.getFeedKbnStr("10");
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop56 = TrackingHelper.getParametersSemicolon(new String[]{"フィード", feedKbn});
		this.prop68 = feedKbn;
		this.eVar68 = "D=c68";

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
