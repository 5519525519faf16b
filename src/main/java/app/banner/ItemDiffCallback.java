package app.banner;

import banner.BannerSource;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<BannerSource> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    /**
     * b treats two sources as matching when their banners have the same runtime class.
     */
    @Override
    public final boolean areItemsTheSame(BannerSource obj, BannerSource obj2) {
        return ((BannerSource) obj).getBanner().getClass().equals(((BannerSource) obj2).getBanner().getClass());
    }

    /**
     * a compares the whole sources with equals; both arguments must be BannerSource.
     */
    @Override
    public final boolean areContentsTheSame(BannerSource obj, BannerSource obj2) {
        return ((BannerSource) obj).equals((BannerSource) obj2);
    }
}
