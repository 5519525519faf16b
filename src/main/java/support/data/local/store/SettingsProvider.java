/*
 * Answers whether an article is clipped by querying the clip content provider for rows with that
 * article_cd, giving true when any row comes back.
 */
package support.data.local.store;

import android.content.Context;
import android.database.Cursor;

import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * Looks up the member's stored clips.
 */
public final class SettingsProvider {
    private SettingsProvider() {
    }

    /** Whether the member has clipped the article. */
    public static boolean isClipped(Context context, String articleCd) {
        Cursor cursor = context.getContentResolver().query(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, null,
                "article_cd=?", new String[]{articleCd}, null);
        if (cursor == null) {
            // A null cursor from the resolver counts as not clipped.
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            // The cursor is closed even when getCount throws.
            cursor.close();
        }
    }
}
