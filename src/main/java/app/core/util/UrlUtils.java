package app.core.util;

import android.content.Context;
import android.net.Uri;

import app.util2.AppUtils;

/**
 * Addresses a planning screen opens in the browser.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The site's address with the app's visit code (the vos string resource) added. */
    public static Uri buildUrl(Context context, String siteUrl, int vosResId) {
        return AppUtils.appendQueryParam(siteUrl, "vos", context.getString(vosResId));
    }
}
