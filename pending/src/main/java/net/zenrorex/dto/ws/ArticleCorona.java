package net.Zenrorex.dto.ws;

import kb.b_2;

/**
 * 特集会場新型コロナ対応項目
 * フィードの情報と同じ
 */
public class ArticleCorona {
    /**
     * タイトル
     */
    @b_2("page_title")
    public String pageTitle;

    /**
     * サムネイル場所
     */
    @b_2("thumb_image_url")
    public String thumbImageUrl;

    /**
     * 記事コード
     */
    @b_2("article_cd")
    public String articleCd;

    /**
     * トピックス
     */
    @b_2("topic_cd")
    public String topicCd;
}
