package net.Zenrorex.dto.ws;

import com.google.gson.annotations.SerializedName;

/**
 * 特集会場新型コロナ対応項目
 * フィードの情報と同じ
 */
public class ArticleCorona {
    /**
     * タイトル
     */
    @SerializedName("page_title")
    public String pageTitle;

    /**
     * サムネイル場所
     */
    @SerializedName("thumb_image_url")
    public String thumbImageUrl;

    /**
     * 記事コード
     */
    @SerializedName("article_cd")
    public String articleCd;

    /**
     * トピックス
     */
    @SerializedName("topic_cd")
    public String topicCd;
}
