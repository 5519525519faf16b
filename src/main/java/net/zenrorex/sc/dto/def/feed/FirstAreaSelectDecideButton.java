/*
 * Builds the link-tracking payload for the decide tap on the first-time area selection, storing
 * the chosen town code in prop16 exactly as given.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * 初回エリア選択 - 決定タップ.
 */
public class FirstAreaSelectDecideButton extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30010;

	/** 画面名.  */
	private static final String NAME = "初回エリア選択 - 決定タップ";

	/**
	 * コンストラクタ.
	 * @param townCd パラメータ
	 */
	public FirstAreaSelectDecideButton(String townCd) {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;

		this.prop16 = townCd;

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
