/*
 * Builds the link-tracking payload for a tap on a product link inside an article. It records the
 * DTO's article ID and topic code together with the company name passed in.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.web.ArticleJsDto;
import app.param.base.TrackLinkInfo;

/**
 * 記事内商材リンク.
 */
public class ArticleInnerMaterialLinkFeed extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 2161;

	/** 画面名.  */
	private static final String NAME = "記事内商材リンク";

	/**
	 * コンストラクタ.
	 * @param dto パラメータ
	 * @param compName 会社名. 
	 */
	public ArticleInnerMaterialLinkFeed(ArticleJsDto dto, String compName) {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.prop60 = dto.articleId;
		this.prop62 = dto.topicCd;
		// compName is stored exactly as given, so a null name leaves eVar5 null. dto itself must
		// be non-null.
		this.eVar5 = compName;
		this.eVar60 = "D=c60";
		this.eVar62 = "D=c62";
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
