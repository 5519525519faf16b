/*
 * Shows one feed tab as a pull-to-refresh list. onAttach keeps the host activity and an impression
 * tracker, onCreateView inflates the layout and requests the first feed, and resetFeeds clears
 * everything and requests that feed again. Pages of 30 articles are requested from onScroll when
 * the list end is reached, or from the footer buttons. onClick routes taps on items, footers and
 * the empty view to launchers, clip actions and tracking. Subclasses supply the feed kind, topic
 * code, title, optional header and the conversion of a Feed into list items.
 */
package net.Zenrorex.activity.feed.fragment;

import app.action.ActionRouter;
import app.feed.FeedTopAdapter2;
import analytics.page.ClipButtonTapLink;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.feed3.FeedBuilder;
import app.util3.AppUtils2;
import app.feed.callback.FeedLoadCallback;
import app.feed.callback.HistoryResultCallback;
import app.display.ClipController;
import app.dispatch.MultiTypeHolder;
import request.RequestParams;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientScreenLauncher;
import app.launch2.RalneZoLaunch;
import app.launch2.FeedMapTagLauncher;
import app.launch2.WebViewLauncher;
import app.ui2.ScrollDirectionListener;
import app.dispatch4.TaskRouter;
import app.util2.AppUtils;
import app.util2.ImpressionTracker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.ws.article.Article;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.dto.ws.feed.FairFeed;
import net.Zenrorex.dto.ws.feed.Feed;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedInlineFeatureLink;
import net.Zenrorex.sc.dto.def.feed.FeedInlineSeeMoreLink;
import net.Zenrorex.ui.LoadingAnimationView;

public abstract class AbstractFeedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener, ScrollDirectionListener {
    /**
     * Stays null until setupAdapter runs, and onResume uses that null to tell that the first load
     * has not finished yet.
     */
    public FeedTopAdapter2 feedAdapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created in onAttach for this tab's feed kind. It is flushed on reset, on pause and after
     * each tracked tap.
     */
    public ImpressionTracker impressionTracker;
    /**
     * Set back to -1 by resetFeeds, and this class never raises it. onScroll pages only once it is
     * above 0, and loadNextPage turns it into the start offset.
     */
    public int pageIndex = -1;
    /**
     * Set when resetFeeds begins and never cleared in this class, so while it stays true any
     * further reset or swipe refresh is ignored.
     */
    public boolean refreshing;
    /**
     * Set before a page request so onScroll cannot start a second request for the same page.
     */
    public boolean loadingPage = false;
    /**
     * When true, onScroll stops paging and always reports overflowed as false.
     */
    public boolean exhausted;
    /**
     * Passed to loadFeeds for both the first load and every reset.
     */
    public final TaskRouter loadCallback;
    /**
     * Handles the responses to article page requests sent by loadNextPage.
     */
    public final FeedLoadCallback pageCallback;
    /**
     * Holds the clip preference timestamp last applied to the items, and stays -1 until
     * refreshClipStates first runs.
     */
    public long clipVersion = -1L;
    /**
     * Kept in step with the host's tabStates entry for this feed kind.
     */
    public boolean userVisible;
    /**
     * Set when onResume arrives before the adapter exists, so the clip and tracking refresh was
     * skipped.
     */
    public boolean resumePending = false;
    public View headerView;
    public View emptyLayout;
    public View loadingFooter;
    public Activity activity;
    public View extraFooter;
    public LoadingAnimationView loadingView;
    public View allArticleFooter;
    public View retryFooter;
    /**
     * The first and last visible positions from the previous onScroll call, compared so
     * impressions are reported only when the visible range changes.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;

    /**
     * Both callbacks are built once per instance and reused for every request.
     */
    public AbstractFeedFragment() {
        loadCallback = new TaskRouter(9, this);
        pageCallback = new FeedLoadCallback(this);
    }

    /**
     * Subclasses turn a feed response into the items shown in the list.
     */
    public abstract List buildFeedList(Feed feed);

    public final void openCatalog(CatalogFeed dto) {
        FeedMapTagLauncher launcher = new FeedMapTagLauncher(requireActivity(), dto);
        launcher.build().start();
    }

    /**
     * Added to pageIndex * 30 to form the start parameter of a page request; FeedColumnFragment
     * returns 10 instead.
     */
    public int getStartIndex() {
        return 1;
    }

    public abstract int getTitleRes();

    public abstract String getTopicCd();

    public abstract String getFeedKind();

    /**
     * Only numbers the given items' impression indexes from startIndex through FeedBuilder; it
     * adds nothing to the adapter.
     */
    public void appendFeeds(int startIndex, List feedList) {
        FeedBuilder.assignImpressionIndexes(startIndex, feedList);
    }

    public abstract View createHeaderView();

    /**
     * Replaces any previous adapter with a new one over the list, using ActionRouter code 14 and
     * this tab's feed kind.
     */
    public void setupAdapter(List list) {
        ActionRouter router = new ActionRouter(14, this);
        feedAdapter = new FeedTopAdapter2(activity, list, this, router, getFeedKind());
    }

    /**
     * Full reload, shared by swipe refresh and the empty-view retry. It detaches the header,
     * footers and adapter, resets paging, clears items, flushes impressions, hides the list and
     * empty view, then requests the first feed again.
     */
    public final void resetFeeds(boolean inTitleTap) {
        // A reset already under way makes this call a no-op.
        if (refreshing) {
            return;
        }
        refreshing = true;

        listView.removeHeaderView(headerView);
        listView.removeFooterView(allArticleFooter);
        listView.removeFooterView(loadingFooter);
        listView.removeFooterView(retryFooter);
        // The extra footer is optional and is only removed when one has been set.
        if (extraFooter != null) {
            listView.removeFooterView(extraFooter);
        }

        listView.setAdapter(null);

        pageIndex = -1;
        exhausted = false;

        if (feedAdapter != null) {
            feedAdapter.clear();
        }
        // Pending impressions are sent before their items disappear.
        impressionTracker.flush();

        // Only the empty-view retry passes true. A swipe refresh passes false and relies on the
        // refresh layout's own indicator.
        if (inTitleTap) {
            loadingView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        // The true flag here, against false in onCreateView, is the only difference between a
        // reset request and the first load.
        loadFeeds(loadCallback, true);
    }

    /**
     * Requests the next page of 30 articles. For example, pageIndex 1 with start index 1 gives
     * start 31, and FeedColumnFragment's start index 10 gives start 40.
     */
    public final void loadNextPage() {
        String topicCd = getTopicCd();
        RequestParams params = ApiClient.newParams();
        // The topic code is left out of the request when a subclass returns null.
        if (null != topicCd) {
            // RequestParams.add takes the value first and the parameter name second.
            params.add(topicCd, "topicCd");
        }
        int startIndex = (pageIndex * 30) + getStartIndex();
        params.add(String.valueOf(startIndex), "start");
        params.add(String.valueOf(30), "count");
        ArrayList nameValuePairList = params.items;

        // The flag and loading footer are set before the request, so onScroll will not request the
        // same page again.
        loadingPage = true;
        listView.addFooterView(loadingFooter);
        ApiRequests.showArticle(getActivity(), pageCallback, nameValuePairList);
    }

    /**
     * Requests the feed for this device and feed kind. The response goes through a
     * HistoryResultCallback that wraps the given callback, and FeedWeddingStyleFragment overrides
     * this method.
     */
    public void loadFeeds(TaskRouter callback, boolean isLoadMore) {
        RequestParams params = ApiClient.newParams();

        String deviceId = AppUtils.getOrCreateUuid(activity);
        params.add(deviceId, "deviceId");

        params.add(getFeedKind(), "feedKbn");

        ArrayList nameValuePairList = params.items;

        ApiRequests.showFeed(activity, new HistoryResultCallback(0, this, callback), nameValuePairList, isLoadMore);
    }

    /**
     * Ignored until onAttach has stored the activity. Otherwise the visibility is stored under
     * this feed kind in the host's tabStates, which requires the host to be a FeedTopActivity.
     */
    public void setUserVisible(boolean userVisible) {
        if (null == activity) {
            return;
        }

        this.userVisible = userVisible;
        ((FeedTopActivity) activity).tabStates.put(getFeedKind(), this.userVisible);
    }

    /**
     * Recomputes isClip for every article item from the saved clips, skipping items without an
     * articleFeed. It then stores the timestamp so checkClipUpdates can skip work until it
     * changes.
     */
    @SuppressWarnings("unchecked")
    public void refreshClipStates(List list) {
        for (FeedAdapterDto dto : (List<FeedAdapterDto>) list) {
            ArticleFeed articleFeed = dto.articleFeed;
            if (null == articleFeed) {
                continue;
            }
            dto.isClip = AppUtils.isClipArticleSaved(activity, articleFeed.articleCd);
        }
        clipVersion = AppUtils.getPrefTimeD(activity);
    }

    /**
     * Redraws only when the clip timestamp differs from the one last applied; it needs feedAdapter
     * to be set.
     */
    public void checkClipUpdates() {
        if (AppUtils.getPrefTimeD(activity) != clipVersion) {
            refreshClipStates(feedAdapter.items);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads without showing the loading view.
        resetFeeds(false);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both the activity and the tracker must exist before onCreateView, which uses them.
        this.activity = activity;
        impressionTracker = new ImpressionTracker(requireActivity().getApplication(), getFeedKind());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three footers are inflated without a parent, so they can be added to and removed
        // from the list as needed.
        View view = inflater.inflate(R.layout.feed_top_fragment, container, false);

        swipeRefresh = view.findViewById(R.id.feed_top_swiperefresh);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.feed_top_list_loading_imageview);
        listView = view.findViewById(R.id.feed_top_listview);

        allArticleFooter = inflater.inflate(R.layout.feed_top_item_footer_get_all_article, null);
        loadingFooter = inflater.inflate(R.layout.feed_top_list_footer, null);
        retryFooter = inflater.inflate(R.layout.feed_top_item_footer_retry, null);

        listView.setOnScrollListener(this);
        view.findViewById(R.id.empty_retry_button).setOnClickListener(this);
        allArticleFooter.findViewById(R.id.feed_top_item_footer_all_article_button).setOnClickListener(this);
        retryFooter.findViewById(R.id.feed_top_item_footer_retry_button).setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
        // One brand colour is given for all four slots, so the refresh spinner does not change
        // colour.
        swipeRefresh.setColorSchemeResources(R.color.brand_color, R.color.brand_color, R.color.brand_color, R.color.brand_color);

        headerView = createHeaderView();
        // An empty placeholder stands in when the subclass has no header, so resetFeeds always has
        // a real view to remove.
        if (null == headerView) {
            headerView = new View(activity);
        }

        exhausted = false;

        // The list stays hidden behind the loading view until the first feed arrives.
        loadingView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        loadFeeds(loadCallback, false);

        return view;
    }

    /**
     * Drops this tab's entry from the host's tabStates; the host must be a FeedTopActivity.
     */
    @Override
    public void onDestroy() {
        ((FeedTopActivity) activity).tabStates.remove(getFeedKind());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the first feed has built the adapter there is nothing to sync, so the refresh is
        // deferred through resumePending.
        if (null == feedAdapter) {
            resumePending = true;
            return;
        }

        resumePending = false;
        checkClipUpdates();
        // Impressions are reported again only when this tab is the current one in FeedTopActivity.
        if (activity instanceof FeedTopActivity && ((FeedTopActivity) activity).isCurrentTab(getFeedKind())) {
            refreshTracking();
        }
    }

    /**
     * A null-safe pass-through to the tracker, and it carries the overflowed flag.
     */
    public void updateTracking(AbsListView view, boolean exhausted, boolean overflowed) {
        if (null != impressionTracker) {
            impressionTracker.onListScrolled(view, exhausted, overflowed);
        }
    }

    /**
     * The overflowed flag is true only while more pages may follow and the visible rows plus
     * footer count equal the total. For example, first 20, visible 12, one footer and total 33
     * give 20 + 12 + 1 = 33.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 実際には totalItemCount + footers
        boolean overflowed = !exhausted && (totalItemCount == (firstVisibleItem + visibleItemCount + listView.getFooterViewsCount()));

        // With no child views yet, nothing is tracked, recorded or paged.
        View firstChild = view.getChildAt(0);
        if (null != firstChild) {
            int currentFirstVisible = view.getFirstVisiblePosition();
            int currentLastVisible = view.getLastVisiblePosition();
            // Impressions are sent only when the visible range has moved and this tab is current,
            // so repeated scroll callbacks with the same range send nothing.
            if ((currentFirstVisible != firstVisiblePosition) || (currentLastVisible != lastVisiblePosition)) {
                if (activity instanceof FeedTopActivity && ((FeedTopActivity) activity).isCurrentTab(getFeedKind())) {
                    updateTracking(view, exhausted, overflowed);
                }
            }
            // The range is recorded even when it is not reported, so the next comparison uses the
            // latest values.
            firstVisiblePosition = currentFirstVisible;
            lastVisiblePosition = currentLastVisible;

            // 末尾まで表示されたら次のページを読み込む
            if (0 != totalItemCount) {
                // A page is requested only when pageIndex is above 0, the last row is visible, no
                // page is loading and the feed is not exhausted.
                if ((pageIndex > 0) && (firstVisibleItem + visibleItemCount == totalItemCount) && !loadingPage && !exhausted) {
                    loadNextPage();
                }
            }
        }

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 未使用
    }

    @Override
    public final void onScrollForward() {
    }

    @Override
    public final void onScrollBackward() {
    }

    @Override
    public final void onPause() {
        // Pending impressions are sent before the fragment leaves the screen.
        impressionTracker.flush();

        super.onPause();
    }

    /**
     * Reports the rows visible right now, with overflowed always false; onResume calls this for
     * the current tab.
     */
    public void refreshTracking() {
        if (null != impressionTracker) {
            impressionTracker.onListScrolled(listView, exhausted, false);
        }
    }

    /**
     * Scans from the last item back to the first item that has an articleFeed and returns its
     * impression index. It returns 0 when there is no such item, and it needs feedAdapter to be
     * set.
     */
    public int getLastImpressionIndex() {
        int maxImpressionIndex = 0;

        int count = feedAdapter.getCount();
        for (int index = count - 1; index >= 0; index--) {
            FeedAdapterDto dto = (FeedAdapterDto) feedAdapter.getItem(index);
            if (null != dto) {
                if (null != dto.articleFeed) {
                    maxImpressionIndex = dto.impressionIndex;
                    break;
                }
            }
        }

        return maxImpressionIndex;
    }

    /**
     * Turns articles into adapter items, cycling through FeedBuilder.pageOneTypes. With three
     * types, seven articles get types 0, 1, 2, 0, 1, 2, 0, and an empty list gives an empty
     * result.
     */
    @SuppressWarnings("unchecked")
    public ArrayList toFeedAdapterDtos(List list) {
        FeedAdapterDto.FEED_TYPE[] pageOneTypes = FeedBuilder.pageOneTypes;
        ArrayList<FeedAdapterDto> dtoList = new ArrayList<>();

        Iterator<Article> iterator = ((List<Article>) list).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Article article = iterator.next();
            ArticleFeed articleFeed = FeedBuilder.toArticleFeed(article);
            FeedAdapterDto dto = FeedBuilder.createDto(pageOneTypes[index++]);
            dto.articleFeed = articleFeed;
            dtoList.add(dto);
            // The index wraps to 0 once every type has been used, so the pattern repeats.
            if (index != pageOneTypes.length) {
                continue;
            }
            index = 0;
        }

        return dtoList;
    }

    /**
     * Dispatches taps by view id; the data for each tap comes from tags set on the tapped view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An article tap is recorded as an impression only when the view carries an index of 0
            // or more and a type. It is flushed before the web view opens, and taps without an
            // articleFeed or detailUrl do nothing.
            case R.id.feed_top_item_cassette_layout: {
                ArticleFeed articleFeed = (ArticleFeed) v.getTag(R.id.article_feed);
                if (null != articleFeed) {
                    if (null != articleFeed.detailUrl) {
                        WebViewLauncher launcher = new WebViewLauncher(requireActivity(), articleFeed.detailUrl);

                        ImpressionTracker tracker = impressionTracker;
                        // The impression_index tag must be present, since unboxing a null Integer
                        // throws.
                        int impressionIndex = (Integer) v.getTag(R.id.impression_index);
                        FeedAdapterDto.FEED_TYPE type = (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type);
                        if (impressionIndex >= 0 && type != null) {
                            FeedAdapterDto dto = new FeedAdapterDto();
                            dto.articleFeed = articleFeed;
                            dto.impressionIndex = impressionIndex;
                            dto.type = type;
                            tracker.impressions.add(dto);
                        }
                        impressionTracker.flush();

                        launcher.build().start();
                    }
                }
                break;
            }
            case R.id.feed_top_item_type_e_more_layout: {
                // Feed kind "04" opens directory "05"; every other kind opens "06".
                String articleDirectory = "04".equals(getFeedKind()) ? "05" : "06";
                ClientScreenLauncher launcher = new ClientScreenLauncher(requireActivity(), articleDirectory, 0);
                launcher.build().start();
                break;
            }
            // Each of the ten catalog frames opens the entry at its own position n, 0 through 9,
            // in the row's catalog list. It logs that entry with the row's impression index plus
            // n, then flushes.
            case R.id.feed_top_item_catalog1_frame_framelayout: {
                List catalogFeedList = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList.size() >= 0) {
                    openCatalog((CatalogFeed) catalogFeedList.get(0));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList.get(0), (Integer) v.getTag(R.id.impression_index), (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog2_frame_framelayout: {
                List catalogFeedList1 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList1.size() >= 1) {
                    openCatalog((CatalogFeed) catalogFeedList1.get(1));
                    // For example, a row with impression index 12 logs this second frame's catalog
                    // with index 13.
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList1.get(1), ((Integer) v.getTag(R.id.impression_index)) + 1, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog3_frame_framelayout: {
                List catalogFeedList2 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList2.size() >= 2) {
                    openCatalog((CatalogFeed) catalogFeedList2.get(2));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList2.get(2), ((Integer) v.getTag(R.id.impression_index)) + 2, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog4_frame_framelayout: {
                List catalogFeedList3 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList3.size() >= 3) {
                    openCatalog((CatalogFeed) catalogFeedList3.get(3));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList3.get(3), ((Integer) v.getTag(R.id.impression_index)) + 3, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog5_frame_framelayout: {
                List catalogFeedList4 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList4.size() >= 4) {
                    openCatalog((CatalogFeed) catalogFeedList4.get(4));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList4.get(4), ((Integer) v.getTag(R.id.impression_index)) + 4, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog6_frame_framelayout: {
                List catalogFeedList5 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList5.size() >= 5) {
                    openCatalog((CatalogFeed) catalogFeedList5.get(5));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList5.get(5), ((Integer) v.getTag(R.id.impression_index)) + 5, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog7_frame_framelayout: {
                List catalogFeedList6 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList6.size() >= 6) {
                    openCatalog((CatalogFeed) catalogFeedList6.get(6));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList6.get(6), ((Integer) v.getTag(R.id.impression_index)) + 6, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog8_frame_framelayout: {
                List catalogFeedList7 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList7.size() >= 7) {
                    openCatalog((CatalogFeed) catalogFeedList7.get(7));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList7.get(7), ((Integer) v.getTag(R.id.impression_index)) + 7, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog9_frame_framelayout: {
                List catalogFeedList8 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList8.size() >= 8) {
                    openCatalog((CatalogFeed) catalogFeedList8.get(8));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList8.get(8), ((Integer) v.getTag(R.id.impression_index)) + 8, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            case R.id.feed_top_item_catalog10_frame_framelayout: {
                List catalogFeedList9 = (List) v.getTag(R.id.catalog_feed_list);
                if (catalogFeedList9.size() >= 9) {
                    openCatalog((CatalogFeed) catalogFeedList9.get(9));
                    impressionTracker.addCatalogFeed((CatalogFeed) catalogFeedList9.get(9), ((Integer) v.getTag(R.id.impression_index)) + 9, (FeedAdapterDto.FEED_TYPE) v.getTag(R.id.type));
                    impressionTracker.flush();
                }
                break;
            }
            // Logs the tap with the state it toggles to, marks the item as loading and redraws it.
            // It then runs a clip action with code 2 when the article is already clipped and 1
            // otherwise; the view's tag must be a FeedAdapterDto with an articleFeed.
            case R.id.feed_top_item_clip_imageview: {
                FeedAdapterDto feedAdapterDto = (FeedAdapterDto) v.getTag();
                TrackingHelper.track(activity.getApplication(), new ClipButtonTapLink(feedAdapterDto.articleFeed.articleCd, feedAdapterDto.articleFeed.topicCd, "\u30d5\u30a3\u30fc\u30c9", !feedAdapterDto.isClip));
                feedAdapterDto.isClipLoading = true;
                feedAdapter.notifyDataSetChanged();
                int clipActionReq = (feedAdapterDto.isClip) ? 2 : 1;
                ArticleClipperDto dto = new ArticleClipperDto();
                ArticleFeed articleFeed1 = feedAdapterDto.articleFeed;
                dto.articleCd = articleFeed1.articleCd;
                dto.pageTitle = articleFeed1.pageTitle;
                dto.topicCd = articleFeed1.topicCd;
                dto.imgPath = articleFeed1.thumbImageUrl;
                // The saved link is the detail URL with its query removed.
                dto.linkUrl = StaticHelpers.stripQuery(articleFeed1.detailUrl);

                MultiTypeHolder holder = new MultiTypeHolder(this, feedAdapterDto, 27, false);
                new ClipController(activity, holder, dto, clipActionReq).runClipAction();
                break;
            }
            // The retry footer is removed first, and loadNextPage then adds the loading footer in
            // its place.
            case R.id.feed_top_item_footer_retry_button: {
                listView.removeFooterView(retryFooter);
                loadNextPage();
                break;
            }
            // Removing this footer before requesting keeps the button from being tapped twice.
            case R.id.feed_top_item_footer_all_article_button: {
                listView.removeFooterView(allArticleFooter);
                loadNextPage();
                break;
            }
            // The launcher gets the saved Han when one exists, plus the current calendar week, and
            // the see-more tap is tracked after the launch.
            case R.id.feed_top_item_shimidashi_more_button: {
                RalneZoLaunch launcher = new RalneZoLaunch(requireActivity());
                HanDto han = AppUtils.loadSavedHan(activity);
                if (han != null) {
                    launcher.setHan(han);
                }
                launcher.setCalendarDtoList(AppUtils2.getCalendarWeek());
                launcher.build().start();
                TrackingHelper.track(activity.getApplication(), new FeedInlineSeeMoreLink(getFeedKind()));
                break;
            }
            // The tapped view's tag must be the FairFeed to open.
            case R.id.feed_top_item_shimidashi_fair_item_fair_layout: {
                openFair((FairFeed) v.getTag());
                break;
            }
            case R.id.empty_retry_button: {
                // Passes true so the loading view shows while the emptied list reloads.
                resetFeeds(true);
                break;
            }
        }
    }

    /**
     * Opens the client's fair screen from the feed's client, gyoshu and product codes and client
     * name, marked as called from the history screen. It then tracks an inline feature tap for
     * this feed kind.
     */
    public final void openFair(FairFeed dto) {
        ClientFairLauncher launcher = new ClientFairLauncher(requireActivity(), dto.clientCd, dto.gyoshuCd, dto.productCd);
        launcher.setClientName(dto.clientNm);
        launcher.setCallFromHistoryScreen(true);
        launcher.build().start();

        TrackingHelper.track(activity.getApplication(), new FeedInlineFeatureLink(getFeedKind()));
    }

}
