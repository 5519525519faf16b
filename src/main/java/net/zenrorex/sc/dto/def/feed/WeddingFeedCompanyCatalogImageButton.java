/*
 * Builds the link-tracking payload for a tap on a company cassette image link in the wedding hall
 * feed. It fills the same feed-type fields, taken from TrackingHelper code 10, as the text-link
 * class, under its own ID and name.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 結婚式場フィード - 個社カセット画像リンクタップ.
 */
public class WeddingFeedCompanyCatalogImageButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30036;

	/** 画面名.  */
	private static final String NAME = "結婚式場フィード - 個社カセット画像リンクタップ";

	/**
	 * コンストラクタ.
	 */
	public WeddingFeedCompanyCatalogImageButton() {
		// A single call supplies both prop56 and prop68, so the two fields cannot disagree.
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
	public WeddingFeedCompanyCatalogImageButton(String clientCd) {
		// The client code is set only after this() has filled every shared field, so the two
		// constructors differ only in prop26.
		this();
		this.prop26 = clientCd;
	}
}
