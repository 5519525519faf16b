/*
 * Builds the link-tracking payload for a tap on the previous search keyword in the feed search
 * entry. The keyword is reshaped into eVar10.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * フィード検索入口 - 前回検索キーワード押下.
 */
public class FeedSearchKeywordButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30231;

	/** 画面名.  */
	private static final String NAME = "フィード検索入口 - 前回検索キーワード押下";

	/**
	 * コンストラクタ.
	 * @param previousSearchKeyword 前回検索キーワード. 
	 */
	public FeedSearchKeywordButton(String previousSearchKeyword) {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		// 空白を「+」に置き換えて接頭辞「_ar_」を付ける
		this.eVar10 = "_ar_" + previousSearchKeyword.replace(" ", "+");

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
