/*
 * Because the class is final, no subclass can break equality. Two instances match only when both
 * URL and banner are equal, and hashCode mixes the same two fields.
 */
package banner;

import androidx.annotation.NonNull;

import mj.Banner;

/**
 * Banner source backed by an image URL. Equality and hashing use both the URL and the banner.
 */
public final class BannerUrl extends BannerSource {
    /** image URL */
    @NonNull
    public final String url;
    @NonNull
    public final Banner banner;

    public BannerUrl(@NonNull String url, @NonNull Banner banner) {
        super();
        this.url = url;
        this.banner = banner;
    }

    @Override
    @NonNull
    public final Banner getBanner() {
        return banner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also turns a null argument into false.
        if (!(other instanceof BannerUrl)) {
            return false;
        }
        BannerUrl otherBanner = (BannerUrl) other;
        return url.equals(otherBanner.url) && banner.equals(otherBanner.banner);
    }

    @Override
    public final int hashCode() {
        // Weighting the URL hash by 31 keeps the two fields' contributions apart. Equal pairs
        // always get equal hashes, since the same fields decide equals.
        return 31 * url.hashCode() + banner.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Url(url=" + url + ", banner=" + banner + ")";
    }
}
