/*
 * Supplies the feed screen's tabs. The constructor builds a fixed list of nine tab fragments, and
 * getCount, getItem and getTitle all index into that list, so tab order follows the order of the
 * add calls.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.listener.TabPagerAdapter;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.activity.feed.fragment.FeedBeautyFragment;
import net.Zenrorex.activity.feed.fragment.FeedColumnFragment;
import net.Zenrorex.activity.feed.fragment.FeedDressFragment;
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment;
import net.Zenrorex.activity.feed.fragment.FeedOtherFragment;
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment;
import net.Zenrorex.activity.feed.fragment.FeedRingFragment;
import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.activity.feed.fragment.FeedWeddingStyleFragment;

public final class FeedPagerAdapter extends TabPagerAdapter {

    /**
     * Built once in the constructor; the same fragment instances are returned for the adapter's
     * whole lifetime.
     */
    public final ArrayList fragments;

    public FeedPagerAdapter(FeedTopActivity listener) {
        super(listener);
        // temp and fragments refer to the same list, so the fragment added through temp becomes
        // the first tab.
        ArrayList temp = new ArrayList();
        fragments = temp;
        temp.add(new FeedTopFragment());
        fragments.add(new FeedRankingFragment());
        fragments.add(new FeedWeddingStyleFragment());
        fragments.add(new FeedMoneyCommonFragment());
        fragments.add(new FeedRingFragment());
        fragments.add(new FeedDressFragment());
        fragments.add(new FeedBeautyFragment());
        fragments.add(new FeedOtherFragment());
        fragments.add(new FeedColumnFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // There is no bounds check here; an index outside 0 to 8 throws from ArrayList.get.
        return (Fragment) fragments.get(index);
    }

    public String getTitle(int index) {
        // The tab title is whatever feed kind the fragment at that index reports.
        return ((AbstractFeedFragment) fragments.get(index)).getFeedKind();
    }


}
