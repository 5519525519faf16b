/*
 * Builds the link-tracking payload for a tap on the diagnosis prompt frame in the article and
 * column pickup feed. It takes no input, so every instance carries the same fixed ID and names.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * 記事・コラム-ピックアップフィード-診断誘導枠押下.
 */
public class ArticleColumnPickupDiagnosisButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30247;

	/** 画面名. */
	private static final String NAME = "記事・コラム-ピックアップフィード-診断誘導枠押下";

	/**
	 * コンストラクタ.
	 */
	public ArticleColumnPickupDiagnosisButton() {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
