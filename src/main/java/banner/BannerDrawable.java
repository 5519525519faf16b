/*
 * A banner source identified by a resource id and paired with the Banner it yields. Value equality
 * and hashing use both fields, so two instances with the same id but different banners are
 * different keys.
 */
package banner;

import androidx.annotation.NonNull;

import mj.Banner;

public final class BannerDrawable extends BannerSource {
    /** resource id */
    public final int resourceId;

    @NonNull
    public final Banner banner;

    // -----------------------------------------------------------------------------------------

    public BannerDrawable(int resourceId, @NonNull Banner banner) {
        super();
        this.resourceId = resourceId;
        this.banner = banner;
    }

    // -----------------------------------------------------------------------------------------
    // implementations
    // -----------------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public final Banner getBanner() {
        return banner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another BannerDrawable counts, and
        // both its id and its banner must match.
        if( this != other ) {
            if( (other instanceof BannerDrawable) ) {
                BannerDrawable otherBanner = (BannerDrawable) other;
                return resourceId == otherBanner.resourceId
                        && banner.equals(otherBanner.banner);
            }
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal objects hash alike.
        int result = Integer.hashCode(resourceId);
        result = 31 * result + banner.hashCode();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public final String toString() {
        // Labels itself "Drawable" and shows the id followed by the banner's own string form.
        return "Drawable(resourceID=" + resourceId + ", banner=" + banner + ")";
    }
}
