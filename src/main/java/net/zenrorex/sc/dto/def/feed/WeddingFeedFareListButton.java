/*
 * Builds the link-tracking payload for the fair-list button tap in the wedding hall feed, tagging
 * the feed type from TrackingHelper code 10. An optional client code can be added through the
 * second constructor.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 結婚式場フィード - フェア一覧ボタンタップ.
 */
public class WeddingFeedFareListButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30016;

	/** 画面名.  */
	private static final String NAME = "結婚式場フィード - フェア一覧ボタンタップ";

	/**
	 * コンストラクタ.
	 */
	public WeddingFeedFareListButton() {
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
	public WeddingFeedFareListButton(String clientCd) {
		// this() fills the shared fields first, and then prop26 records the client code, which may
		// be null.
		this();
		this.prop26 = clientCd;
	}
}
