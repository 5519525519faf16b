/*
 * Dress tab: feed kind and topic code "05", no header, and items laid out with
 * FeedBuilder.twelveTypes. Loading, paging and taps are all inherited.
 */
package net.Zenrorex.activity.feed.fragment;

import android.view.View;

import app.feed3.FeedBuilder;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.feed.Feed;

public class FeedDressFragment extends AbstractFeedFragment {

    @Override
    public final int getTitleRes() {
        return R.string.feed_tab_dress;
    }

    @Override
    public final String getFeedKind() {
        // Used as the feed kind parameter in requests and as this tab's key in the host's tab
        // states.
        return "05";
    }

    @Override
    public final String getTopicCd() {
        return "05";
    }

    @Override
    public final View createHeaderView() {
        return null;
    }

    @Override
    public final List buildFeedList(Feed feed) {
        return FeedBuilder.buildSimpleFeeds(FeedBuilder.twelveTypes, feed, null);
    }

}
