package banner;

import androidx.annotation.NonNull;

import mj.Banner;

/**
 * Source of a banner.
 */
public abstract class BannerSource {
    /**
     * @return target {@link Banner}
     */
    @NonNull
    public abstract Banner getBanner();
}
