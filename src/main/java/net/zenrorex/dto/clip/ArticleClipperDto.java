package net.Zenrorex.dto.clip;

/**
 * ArticleClipperDto is DTO class for ArticleClipper
 */
public class ArticleClipperDto {

    // 記事コード
    public String articleCd;
    // トピックコード
    public String topicCd;
    // 画像パス
    public String imgPath;
    // リンク
    public String linkUrl;
    // ページタイトル
    public String pageTitle;
}
