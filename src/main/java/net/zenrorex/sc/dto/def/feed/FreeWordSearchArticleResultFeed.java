/*
 * Builds the page-view payload for the free-word search result list on the article tab. The
 * channel is formed by putting a fixed category label before the screen name, and the constructor
 * takes no input.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * フリーワード検索（記事タブ）結果一覧.
 */
public class FreeWordSearchArticleResultFeed extends TrackLinkInfo {

	/** 画面名. */
	private static final String NAME = "フリーワード検索（記事タブ）結果一覧";

	/** ID. */
	private static final int ID = 2112;

	/** チャンネル. */
	private static final String CHANNEL = "01.結婚式場:" + NAME;

	/**
	 * コンストラクタ.
	 */
	public FreeWordSearchArticleResultFeed() {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
	}
}
