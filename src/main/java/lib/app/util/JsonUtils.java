package lib.app.util;

import android.app.Activity;
import android.database.Cursor;

import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * Checks of the area search screens.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Why the screen cannot go on, or null when it can: the region master it lists from is not
     * loaded.
     */
    public static String getInvalidState(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(ZexyContentProvider.hanUri, null, null, null, null)) {
            return cursor == null || cursor.getCount() == 0 ? "han master not loaded" : null;
        }
    }
}
