package app.core.util;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.HashMap;

import io.repro.android.Repro;

/**
 * The planning tasks' photos and check log: a photo decoded from its stored address (a quarter of
 * its size for thumbnails), and the check or uncheck of a task logged with the screen it happened
 * on.
 */
public final class PhotoUtils {
    private PhotoUtils() {
    }

    /** The photo at the address, or null when it cannot be read. */
    public static Bitmap loadBitmap(ContentResolver resolver, Uri uri, boolean thumbnail) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = thumbnail ? 4 : 1;
        try (InputStream in = resolver.openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs that the task was checked (done) or unchecked on the screen. */
    public static void logCheck(Application application, String screen, boolean checked, int dandoriId) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("dandoriId", String.valueOf(dandoriId));
        properties.put("checked", String.valueOf(checked));
        Repro.track(screen + " - ダンドリチェック", properties);
    }
}
