/*
 * Converts article history records between ArticleHistoryDto objects and provider rows, storing
 * the date as epoch milliseconds. toContentValues and fromCursor are static, so callers need no
 * instance; the abstract class only hands its Context to BaseDao, which supplies the resolver and
 * the timestamp reader used here.
 */
package app.db2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.db.DatabaseMigration;

import net.Zenrorex.dto.history.ArticleHistoryDto;

public abstract class ArticleHistoryDao extends BaseDao implements DatabaseMigration {

    /**
     * _id is part of this projection, but neither mapper writes or reads it, so it never reaches
     * the dto.
     */
    public static final String[] articleColumns = { "_id", "article_cd", "date", "topic_cd", "article_title",
            "thumb_image_url", "detail_url" };

    public static final String[] articleCdColumns = new String[]{ "article_cd" };

    public static ContentValues toContentValues(ArticleHistoryDto dto) {
        ContentValues cv = new ContentValues();

        cv.put("article_cd", dto.articleCd);
        // dto.date must not be null here, since getTime is called on it; the stored milliseconds
        // are what fromCursor reads back.
        cv.put("date", dto.date.getTime());
        cv.put("topic_cd", dto.topicCd);
        cv.put("article_title", dto.articleTitle);

        cv.put("thumb_image_url", dto.thumbImageUrl);
        cv.put("detail_url", dto.detailUrl);
        return cv;
    }

    /**
     * A stored date of 0 comes back as a null date, through getTimestamp.
     */
    public static ArticleHistoryDto fromCursor(Cursor cursor) {
        ArticleHistoryDto dto = new ArticleHistoryDto();
        
        // Columns are looked up by name, so the cursor must project every name read below;
        // getColumnIndex gives -1 for a missing one.
        dto.articleCd = cursor.getString(cursor.getColumnIndex("article_cd"));
        dto.date = getTimestamp(cursor, "date");
        dto.topicCd = cursor.getString(cursor.getColumnIndex("topic_cd"));
        dto.articleTitle = cursor.getString(cursor.getColumnIndex("article_title"));
        dto.thumbImageUrl = cursor.getString(cursor.getColumnIndex("thumb_image_url"));
        dto.detailUrl = cursor.getString(cursor.getColumnIndex("detail_url"));

        return dto;
    }

    protected ArticleHistoryDao(Context context) {
        super(context);
    }

}
