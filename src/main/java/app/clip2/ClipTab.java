/*
 * The five tabs of the clip screen, each pairing a string resource with a drawable and building
 * its own page fragment. Declaration order is the page order, because pos is the ordinal.
 */
package app.clip2;

import androidx.fragment.app.Fragment;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment;
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment;
import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.activity.clip.fragment.ClipRingFragment;

/**
 * Tabs of the clip screen, in page order.
 */
public enum ClipTab {
    /**
     * Reordering these constants moves the pages and shifts every pos value.
     */
    HALL(R.string.feed_clip_tab_hall, R.drawable.feed_clip_tab_hall),
    ARTICLE(R.string.feed_clip_tab_article, R.drawable.feed_clip_tab_article),
    CATALOG(R.string.feed_clip_tab_catalog, R.drawable.feed_clip_tab_catalog),
    RING(R.string.feed_clip_tab_ring, R.drawable.feed_clip_tab_ring),
    ESTE(R.string.feed_clip_tab_este, R.drawable.feed_clip_tab_este);

    /** tab title */
    public final int label;
    public final int icon;
    /** page title; the same text as the tab */
    public final int titleResId;
    /** page index */
    public final int pos = ordinal();

    /**
     * titleResId copies label, so changing a tab's text also changes its page title.
     */
    ClipTab(int label, int icon) {
        this.label = label;
        this.icon = icon;
        this.titleResId = label;
    }

    /**
     * Returns a new fragment on every call; HALL has no case of its own and reaches the default
     * branch.
     */
    public final Fragment createFragment() {
        switch (this) {
            case ARTICLE:
                return new ClipArticleFragment();
            case CATALOG:
                return new ClipCatalogFragment();
            case RING:
                return new ClipRingFragment();
            case ESTE:
                return new ClipEsteFragment();
            default:
                return new ClipHallFragment();
        }
    }
}
