/*
 * Builds the analytics payload for a tap on the pickup frame in the article and column FW search,
 * and flags it for link tracking under the screen name.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * 記事・コラムFW検索-ピックアップ枠押下.
 */
public class ArticleColumnFwSearchPickupButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30245;

	/** 画面名. */
	private static final String NAME = "記事・コラムFW検索-ピックアップ枠押下";

	/**
	 * コンストラクタ.
	 * @param articleId パラメータ
	 */
	public ArticleColumnFwSearchPickupButton(String articleId) {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		// The same articleId goes unchanged into prop60, eVar46 and eVar60, so a null ID leaves
		// all three null.
		this.prop60 = articleId;
		this.eVar46 = articleId;
		this.eVar60 = articleId;

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
