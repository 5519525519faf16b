package web;

import android.net.Uri;

/**
 * Web page addresses from their parts.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** scheme://authority/path */
    public static String build(String scheme, String authority, String path) {
        return new Uri.Builder().scheme(scheme).authority(authority).path(path).build().toString();
    }
}
