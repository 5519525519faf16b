/*
 * Builds the page-view payload for the feed article detail screen. It sets pageName and channel,
 * stores the caller's search value in prop52, and records the article ID and topic code from the
 * DTO.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.web.ArticleJsDto;
import app.param.base.TrackLinkInfo;

/**
 * フィード記事詳細（フィード）.
 */
public class ArticleDetailFeed extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 2101;

	/** 画面名.  */
	private static final String NAME = "フィード記事詳細";

	/**
	 * コンストラクタ.
	 * @param dto パラメータ
	 * @param search prop52に設定する値
	 */
	public ArticleDetailFeed(ArticleJsDto dto, String search) {
		// 項目の設定
		this.id = ID;
		this.pageName = NAME;
		this.channel = "フィード";
		this.prop1 = "zexy:android:" + NAME;
		// prop11 and prop12 refer to the channel and pageName set just above through the D=
		// shorthand, so those two fields must stay filled.
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.prop52 = search;
		// dto must be non-null, while a null search simply leaves prop52 null.
		this.prop60 = dto.articleId;
		this.prop62 = dto.topicCd;
		this.eVar24 = "D=c24";
		this.eVar60 = "D=c60";
		this.eVar62 = "D=c62";
	}
}
