/*
 * Holds one article link record and flattens its six public fields into ContentValues; it carries
 * the same fields as ArticleClipEntity except the clip ID.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 記事リンク情報Entity
 *
 */
public class ArticleLinkEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 記事コード
     */
    public String articleCd;

    /**
     * トピックコード
     */
    public String topicCd;

    /**
     * ページタイトル
     */
    public String pageTitle;

    /**
     * 画像パス
     */
    public String imgPath;

    /**
     * リンクURL
     */
    public String linkUrl;

    /**
     * 更新日時
     */
    public Timestamp updTm;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("article_cd", articleCd);
        values.put("page_title", pageTitle);
        values.put("topic_cd", topicCd);
        values.put("img_path", imgPath);
        values.put("link_url", linkUrl);
        // The update time is passed through BaseEntity.toMillis because ContentValues has no
        // Timestamp overload; the other values are strings put as they are, nulls included.
        values.put("upd_tm", BaseEntity.toMillis(updTm));
        return values;
    }

}
