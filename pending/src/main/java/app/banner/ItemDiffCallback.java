package app.banner;

import banner.BannerSource;
import h4.b_2;

public final class ItemDiffCallback extends b_2 {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    /**
     * b treats two sources as matching when their banners have the same runtime class.
     */
    @Override
    public final boolean b(Object obj, Object obj2) {
        return ((BannerSource) obj).getBanner().getClass().equals(((BannerSource) obj2).getBanner().getClass());
    }

    /**
     * a compares the whole sources with equals; both arguments must be BannerSource.
     */
    @Override
    public final boolean a(Object obj, Object obj2) {
        return ((BannerSource) obj).equals((BannerSource) obj2);
    }
}
