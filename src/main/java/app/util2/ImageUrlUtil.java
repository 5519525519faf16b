package app.util2;

import android.text.TextUtils;

/**
 * Image URLs of the catalog server carry their size in the file name ("abc_100_100.jpg").
 */
public final class ImageUrlUtil {
    private ImageUrlUtil() {
    }

    /**
     * Asks for the 350 x 350 image: everything from the first "_" after the last "/" becomes
     * "_350_350.jpg", or ".jpg" does when the name has no size. Null or empty gives "".
     */
    public static String rewriteImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("_", url.lastIndexOf("/"));
        String source = index != -1 ? url.substring(index) : ".jpg";
        return url.replace(source, "_350_350.jpg");
    }
}
