/*
 * Builds the link-tracking payload for the close button on the pickup feed's diagnosis prompt
 * frame. It follows the prompt-tap class but has its own ID and name, and it takes no input.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * 記事・コラム-ピックアップフィード-診断誘導枠-閉じるボタン押下.
 */
public class ArticleColumnPickupDiagnosisCloseButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30248;

	/** 画面名. */
	private static final String NAME = "記事・コラム-ピックアップフィード-診断誘導枠-閉じるボタン押下";

	/**
	 * コンストラクタ.
	 */
	public ArticleColumnPickupDiagnosisCloseButton() {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
