/*
 * Builds the link-tracking payload for a tap on a company cassette link in the wedding hall feed.
 * The feed-type string TrackingHelper returns for code 10 fills prop68, and it also fills prop56
 * after the fixed feed label.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 結婚式場フィード - 個社カセットリンクタップ.
 */
public class WeddingFeedCompanyCatalogButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30014;

	/** 画面名.  */
	private static final String NAME = "結婚式場フィード - 個社カセットリンクタップ";

	/**
	 * コンストラクタ.
	 */
	public WeddingFeedCompanyCatalogButton() {
		// The string is fetched once, so prop56 and prop68 always carry the same feed-type value.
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

	/**
	 * コンストラクタ.
	 * @param clientCd クライアントコード.
	 */
	public WeddingFeedCompanyCatalogButton(String clientCd) {
		// this() runs first, as Java requires, so prop26 is added on top of the no-argument setup
		// and is not overwritten by it.
		this();
		this.prop26 = clientCd;
	}
}
