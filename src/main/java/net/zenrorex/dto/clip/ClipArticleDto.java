package net.Zenrorex.dto.clip;

import java.sql.Timestamp;

/**
 * ClipArticleDto is DTO class for ClipArticle
 */
public class ClipArticleDto {

    /** クリップ記事 ID	 */
    public String articleClipId;
    /** トピックコード	 */
    public String topicCd;
    /** ページタイトル	 */
    public String pageTitle;
    /** 記事コード	 */
    public String articleCd;
    /** 画像パス	 */
    public String imgPath;
    /** リンク URL	 */
    public String linkUrl;
    /** 更新日時	 */
    public Timestamp updTm;
    /** チェック	 */
    public boolean isChecked;
    /** トピック名	 */
    public String topicNm;
}
