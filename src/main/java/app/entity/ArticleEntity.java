/*
 * Holds one article record in public fields and flattens all six of them into ContentValues keyed
 * by snake_case names, as the ValuesConvertible contract asks.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 記事情報Entity
 *
 */
public class ArticleEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 記事コード
     */
    public String articleCd;

    /**
     * 日時
     */
    public Timestamp date;

    /**
     * トピックコード
     */
    public String topicCd;

    /**
     * 記事タイトル
     */
    public String articleTitle;

    /**
     * サムネイル画像URL
     */
    public String thumbImageUrl;

    /**
     * 詳細URL
     */
    public String detailUrl;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Keys are fixed strings, so renaming a field does not change the key its value is stored
        // under.
        values.put("article_cd", articleCd);
        // The date Timestamp is converted with BaseEntity.toMillis because ContentValues cannot
        // hold a Timestamp, and its key is plain "date", not a prefixed name.
        values.put("date", BaseEntity.toMillis(date));
        values.put("topic_cd", topicCd);
        values.put("article_title", articleTitle);
        values.put("thumb_image_url", thumbImageUrl);
        values.put("detail_url", detailUrl);
        return values;
    }

}
