/*
 * Builds the link-tracking payload for a feedback tap on an article detail. The ID and name are
 * chosen from a click-type code, and then the article ID and topic code from the DTO are added in
 * every case.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.web.ArticleJsDto;
import app.param.base.TrackLinkInfo;

/**
 * 記事詳細（フィード）.
 */
public class ArticleDetailFbButtonFeed extends TrackLinkInfo {

	/** 画面名. */
	private static final String USEFUL_NAME = "記事詳細 - 記事FB「役立った」ボタンタップ";

	/** 画面名. */
	private static final String NOT_GOOD_NAME = "記事詳細 - 記事FB「イマイチ」ボタンタップ";

	/** 画面名. */
	private static final String NORMAL_NAME = "記事詳細 - 記事FB「ふつう」ボタンタップ";

	/** 画面名. */
	private static final String SEND_NAME = "記事詳細 - 記事FBフリーコメント「送信」ボタンタップ";

	/**
	 * コンストラクタ.
	 * @param dto パラメータ 
	 * @param clickType 押下されたボタンの種類
	 */
	public ArticleDetailFbButtonFeed(ArticleJsDto dto, String clickType) {

		//押下種類によって設定する項目を変更
		switch (clickType) {
			// Codes map as follows: 01 is useful (2180), 02 is normal (2181), 03 is not good
			// (2182) and 09 is the free-comment send (2183). A null clickType throws
			// NullPointerException when the switch runs.
			case "01":
				this.id = 2180;
				this.prop1 = "zexy:android:" + USEFUL_NAME;
				this.linkName = USEFUL_NAME;
				break;
			case "02":
				this.id = 2181;
				this.prop1 = "zexy:android:" + NORMAL_NAME;
				this.linkName = NORMAL_NAME;
				break;
			case "03":
				this.id = 2182;
				this.prop1 = "zexy:android:" + NOT_GOOD_NAME;
				this.linkName = NOT_GOOD_NAME;
				break;
			case "09":
				this.id = 2183;
				this.prop1 = "zexy:android:" + SEND_NAME;
				this.linkName = SEND_NAME;
				break;
			// Any other code leaves id, prop1 and linkName at their inherited values. Link
			// tracking is still switched on and the common fields below are still filled.
			default:
				break;
		}

		// リンクトラッキングオン
		this.isTrackLink = true;

		//共通項目
		this.prop60 = dto.articleId;
		// dto must be non-null. eVar60 and eVar62 point back to prop60 and prop62 through the
		// c60/c62 references instead of repeating the values.
		this.prop62 = dto.topicCd;
		this.eVar60 = "D=c60";
		this.eVar62 = "D=c62";
	}
}
