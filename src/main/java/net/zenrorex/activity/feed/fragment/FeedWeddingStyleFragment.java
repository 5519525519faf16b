/*
 * Wedding style tab: feed kind and topic code "03", items laid out with FeedBuilder.pickUpTypes,
 * and a search header above the list. It replaces the feed request so responses go through a
 * DeepLinkCallback. Its tap handler keeps every base behaviour and adds two search buttons, one in
 * the header and one in a list item, that each log their own tracking event and open the same
 * history tab screen.
 */
package net.Zenrorex.activity.feed.fragment;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.feed3.FeedBuilder;
import request.RequestParams;
import app.launch2.HistoryTabLauncher;
import app.dispatch4.TaskRouter;
import app.util2.AppUtils;
import app.util2.DeepLinkCallback;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.feed.Feed;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.WeddingStyleFeedDown;
import net.Zenrorex.sc.dto.def.feed.WeddingStyleFeedUp;

public class FeedWeddingStyleFragment extends AbstractFeedFragment {

    @Override
    public final int getTitleRes() {
        return R.string.feed_tab_wedding_style;
    }

    @Override
    public final String getFeedKind() {
        return "03";
    }

    @Override
    public final String getTopicCd() {
        return "03";
    }

    /**
     * Called from the base onCreateView, so activity is already set. The header's search button
     * sends its taps to this fragment's onClick.
     */
    @Override
    public final View createHeaderView() {
        View view = activity.getLayoutInflater().inflate(R.layout.feed_wedding_style_search_client_header, null);
        // Passing null still marks the view clickable, so a tap on the header outside its button
        // does nothing.
        view.setOnClickListener(null);
        view.findViewById(R.id.feed_wedding_style_search_client_header_button).setOnClickListener(this);
        return view;
    }

    @Override
    public final List buildFeedList(Feed feed) {
        return FeedBuilder.buildSimpleFeeds(FeedBuilder.pickUpTypes, feed, null);
    }

    /**
     * Builds the same device and feed kind parameters as the base version, but passes isLoadMore
     * and code 2 into a DeepLinkCallback wrapping the given callback.
     */
    @Override
    public final void loadFeeds(TaskRouter callback, boolean isLoadMore) {
        RequestParams params = ApiClient.newParams();

        String deviceId = AppUtils.getOrCreateUuid(activity);
        params.add(deviceId, "deviceId");

        // The kind is written directly here and must stay equal to getFeedKind.
        params.add("03", "feedKbn");

        ArrayList nameValuePairList = params.items;

        ApiRequests.showFeed(activity, new DeepLinkCallback(this, callback, isLoadMore, 2), nameValuePairList, isLoadMore);
    }

    @Override
    public final void onClick(View view) {
        // The base handler runs first, so article, catalog, clip, footer and retry taps still work
        // on this tab.
        super.onClick(view);
        switch (view.getId()) {
            // This item button and the header button below open the same screen but log different
            // events.
            case R.id.feed_wedding_style_search_client_item_button: {
                TrackingHelper.track(getActivity().getApplication(), new WeddingStyleFeedDown());
                new HistoryTabLauncher((ComponentActivity) activity).build().start();
                break;
            }
            case R.id.feed_wedding_style_search_client_header_button: {
                TrackingHelper.track(getActivity().getApplication(), new WeddingStyleFeedUp());
                new HistoryTabLauncher((ComponentActivity) activity).build().start();
                break;
            }
        }
    }

}
