/*
 * DiffUtil item callback for lists of BannerSource, shared through INSTANCE.
 */
package app.banner;

import banner.BannerSource;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<BannerSource> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public final boolean areItemsTheSame(BannerSource oldItem, BannerSource newItem) {
        // Identity is the banner's runtime class, not its value, so two banners of one class match
        // and any change between them shows as a content update.
        return oldItem.getBanner().getClass().equals(newItem.getBanner().getClass());
    }

    @Override
    public final boolean areContentsTheSame(BannerSource oldItem, BannerSource newItem) {
        return oldItem.equals(newItem);
    }
}
