package net.Zenrorex.dto.web;

/**
 * KEおまとめチェックリスト記事JSDTO
 */
public class ArticleJsDto {

    /** 記事ID */
    public String articleId;

    /** 画像URL */
    public String imageUrl;

    /** タイトル */
    public String title;

    /** 詳細URL */
    public String detailUrl;

    /** ID */
    public String id;

    /** トピック項目コード */
    public String topicCd;
}
