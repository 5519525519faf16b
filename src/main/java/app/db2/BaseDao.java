/*
 * Shared base for the provider-backed DAOs: it keeps the Context and its ContentResolver and
 * offers static cursor readers. Two of the readers treat a stored 0 as no value, and the third
 * strips HTML from a text column. queryCount runs a COUNT(*) projection through the resolver and
 * closes the cursor in a finally block, whether the read succeeds or throws.
 */
package app.db2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import app.common.MiscUtils;
import app.util2.CommonUtil;

import java.sql.Timestamp;
import java.util.Date;

public abstract class BaseDao {

    public static final String[] countColumns = new String[]{ "COUNT(*)" };

    public final ContentResolver resolver;

    public final Context context;

    /**
     * A stored 0 means no date and gives null; any other value is taken as epoch milliseconds.
     */
    public static Date getDate(Cursor cursor, String key) {
        long timestamp = cursor.getLong(cursor.getColumnIndex(key));
        if (timestamp == 0) {
            return null;
        }
        return new Date(timestamp);
    }

    /**
     * Parses the column as HTML, keeps the plain text and passes it through
     * CommonUtil.replaceBackslashWithYen. A blank raw value, or one that parses to nothing, is
     * returned as read; text that turns blank after parsing is returned without the replacement.
     */
    public static String getHtmlText(Cursor cursor, String key) {
        String s = cursor.getString(cursor.getColumnIndex(key));
        if (!MiscUtils.isBlank(s)) {
            Spanned spanned = Html.fromHtml(s);
            if (spanned != null && spanned.length() > 0) {
                s = spanned.toString();
                if (!MiscUtils.isBlank(s)) {
                    s = CommonUtil.replaceBackslashWithYen(s);
                }
            }
        }
        return s;
    }

    /**
     * Same rule as getDate, but it yields a java.sql.Timestamp: 0 gives null.
     */
    public static Timestamp getTimestamp(Cursor cursor, String key) {
        long timestamp = cursor.getLong(cursor.getColumnIndex(key));
        if (timestamp == 0) {
            return null;
        }
        return new Timestamp(timestamp);
    }

    public BaseDao(Context context) {
        this.resolver = context.getContentResolver();
        this.context = context;
    }

    public final int queryCount(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // The count is read from column 0 of the first row; an empty string is passed as the
            // sort order.
            cursor = resolver.query(uri, countColumns, selection, selectionArgs, "");
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
