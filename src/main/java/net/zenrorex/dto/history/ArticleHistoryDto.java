package net.Zenrorex.dto.history;

import app.entity.ArticleEntity;

/** 最近見た記事データ */
public class ArticleHistoryDto extends ArticleEntity {

	/** 記事キーワードヘッダーかどうか */
	public boolean isSession;

	/** ヘッダーに表示するタイトル */
	public String sessionTitle;

	/** リスト内の位置 */
	public int position;

	/** さらに表示フラグ */
	public boolean isLoadMoreFlag;

}
