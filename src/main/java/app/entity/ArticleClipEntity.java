/*
 * Carries one article clip record in public fields and flattens all seven of them into a
 * ContentValues map keyed by snake_case names.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 記事クリップ情報Entity
 *
 */
public class ArticleClipEntity extends BaseEntity implements ValuesConvertible {

    /**
     * クリップID
     */
    public String articleClipId;

    /**
     * 記事コード
     */
    public String articleCd;


    /**
     * ページタイトル
     */
    public String pageTitle;

    /**
     * トピックコード
     */
    public String topicCd;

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
        // A new map is built on each call, so later reassignments of the entity's fields do not
        // reach values already returned.
        ContentValues values = new ContentValues();
        values.put("article_clip_id", articleClipId);
        values.put("article_cd", articleCd);
        values.put("page_title", pageTitle);
        values.put("topic_cd", topicCd);
        values.put("img_path", imgPath);
        values.put("link_url", linkUrl);
        // ContentValues has no overload for Timestamp, so the update time goes through
        // BaseEntity.toMillis first.
        values.put("upd_tm", BaseEntity.toMillis(updTm));
        return values;
    }

}
