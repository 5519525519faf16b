package common.app.util;

import android.content.Context;
import android.database.Cursor;

import app.core.prefs.DisplaySettings;
import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * The advice shown when the member checks a planning task: the advice for the member's pattern of
 * tasks where the task has one (table dandori_pigeon_special), else the task's own advice (table
 * dandori_pigeon_normal), else none.
 */
public final class AdviceUtil {
    private AdviceUtil() {
    }

    /** The kind of advice the member gets: the pattern of the member's tasks. */
    public static String getAdviceType(Context context, DisplaySettings state) {
        return String.valueOf(state.patternKbn);
    }

    /** The advice for the task, or null when it has none. */
    public static String getAdvice(Context context, int dandoriId, String adviceType) {
        final String id = String.valueOf(dandoriId);
        final String special = read(context, ZexyContentProvider.dandoriPigeonSpecialUri, "dandori_id=? AND advice_type=?",
                new String[]{id, adviceType});
        return special != null ? special : read(context, ZexyContentProvider.dandoriPigeonNormalUri, "dandori_id=?",
                new String[]{id});
    }

    private static String read(Context context, android.net.Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"advice"}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
