/*
 * Defines the home screen's tabs with their page index and tab icon, and creates each tab's
 * fragment on demand.
 */
package app.home.jewelry;

import androidx.fragment.app.Fragment;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;

/**
 * ホームのタブ。宣言順がページ順とタブ順になる。
 */
public enum HomeTab {
    /**
     * index must match declaration order, WEDDING 0 and JEWELRY 1, because the declaration order
     * is the page order.
     */
    WEDDING(0, R.drawable.feed_home_tab_wedding),
    JEWELRY(1, R.drawable.feed_home_tab_jewelry);

    public final int index;
    public final int iconResId;

    HomeTab(int index, int iconResId) {
        this.index = index;
        this.iconResId = iconResId;
    }

    public final Fragment fragment() {
        // Returns a new fragment on each call; any tab other than JEWELRY gets the wedding
        // fragment.
        return this == JEWELRY ? new HomeJewelryFragment() : new HomeWeddingFragment();
    }
}
