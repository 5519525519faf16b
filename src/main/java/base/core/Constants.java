package base.core;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Where the planning memo keeps the photos it takes: the pictures folder's ZEXY directory (before
 * Android 10) and the media store's images.
 */
public final class Constants {
    private Constants() {
    }

    public static final String IMAGE_SAVE_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/ZEXY";

    public static final Uri IMAGE_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
