/*
 * Builds the link-tracking payload for a tap on a history article in the feed search entry. It
 * takes no input, so every instance is identical.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * フィード検索入口 - 履歴記事押下.
 */
public class FeedSearchHistoryButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30232;

	/** 画面名.  */
	private static final String NAME = "フィード検索入口 - 履歴記事押下";

	/**
	 * コンストラクタ.
	 */
	public FeedSearchHistoryButton() {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
