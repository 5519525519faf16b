/*
 * Shows the member's clip ring list in a RecyclerView and lets the member delete a ring entry.
 * Logged-in members get pages from the server through the ClipListLoader held in presenter.
 * Logged-out members get rings built from bookmarks stored on the device, paged locally out of
 * historyList. The items list is shared by reference with the adapter, so every change to it is
 * followed by a matching notify call, and a single sentinel RingListDto at the end acts as the
 * load-more row. Requests held by the loader are cancelled before each full reload and in
 * onDestroy.
 */
package net.Zenrorex.activity.clip.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiListenerAdapter;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.feed.callback.InfiniteScrollListener;

import app.clip.ui2.ClipRingClickListener;

import app.clip.ClipListLoader;
import app.clip.ClipRingCallback;
import app.delete.ClipDeleteListener;

import app.clicks2.ClipListAdapter;

import app.home2.UserAgentConstants;

import analytics.page.ClipBrandListLink;
import analytics.page.ClipProductListLink;
import analytics.page.ClipStoreListLink;

import app.clip2.RingClipType;

import app.common.MiscUtils;

import app.clip.TaggedDelegate;

import app.interceptor.HttpRequest;

import app.util6.QueryParam;
import request.RequestParams;

import kotlin.Lazy;

import app.util3.AppUtils2;
import collection.CollectionUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.RingListDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import o1.ParamUtils;

import app.player.events.MultiRoleHolder;

import app.tracking.hall.HallTrackLink;

import app.util2.AppUtils;
import app.util2.ClickThrottle;

import java.util.ArrayList;

public class ClipRingFragment extends ClipBaseFragment {

    /**
     * Only a request for exactly this count sets loadingMore to true in showLoadMoreItem.
     */
    private static final int LOAD_MORE_ITEM_COUNT = 1;

    /**
     * Upper bound on how many local histories getHistoryPage returns per call.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Guards loadRingItems so a second full load does not start while this flag is set.
     */
    public boolean requesting;

    public boolean loadingMore;

    public boolean loggedIn;

    public boolean firstLoad;

    public long cacheTime;

    public RingListDto ringInfo;

    /**
     * For logged-in members this is the last server page loaded, and loadNextPage asks for the one
     * after it; for logged-out members loadNextPage advances it by the number of histories
     * appended, so it works as an item offset into historyList.
     */
    public int currentPage;

    public int loadedCount;

    /** The number of clips the server holds for the member (logged in) or of local histories. */
    public int pageCount;

    /**
     * The same list object the adapter reads, assigned in onViewCreated; add to or remove from it
     * only together with an adapter notify call.
     */
    public ArrayList<RingListDto> items;

    public ClipListAdapter adapter;

    public boolean refreshing;

    public ClipListLoader presenter;

    /**
     * Sentinel row created once in onCreate and reused; its position in items is looked up with
     * indexOf each time it is needed.
     */
    public RingListDto loadMoreItem;

    /**
     * Full set of local histories that getHistoryPage slices; it is read only on the logged-out
     * paging path.
     */
    public final ArrayList<HistoryListDto> historyList = new ArrayList<>();

    /**
     * The slice being appended by loadNextPage; it is cleared and refilled on each logged-out
     * call.
     */
    public final ArrayList<HistoryListDto> pendingList = new ArrayList<>();

    @Override
    public final View getLoadingView() {
        // These view getters return null when the fragment has no view yet or no longer has one,
        // so callers must handle null.
        View root = getView();
        return root == null ? null : root.findViewById(R.id.clip_error_layout);
    }

    @Override
    public final View getMainLayout() {
        View root = getView();
        return root == null ? null : root.findViewById(R.id.clip_main_layout);
    }

    @Override
    public final View getEmptyLayout() {
        View root = getView();
        return root == null ? null : root.findViewById(R.id.clip_ring_no_item_layout);
    }

    @Override
    public final void deleteArticles() {
        // showProgress gets the cached loggedIn flag, while the branch below asks AppUtils for the
        // current login state.
        showProgress(loggedIn);

        Activity activity = getActivity();
        // send deletion events
        if (activity != null) {
            RingClipType type = ringInfo.type;

            // Each of the three cassette types logs its own list link with the ring's codes and a
            // false flag; any other type logs nothing.
            if (type == RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                        new ClipBrandListLink(ringInfo.clientHanCd, ringInfo.clientCd, false));
            } else if (type == RingClipType.RING_TYPE_CASSETTE_SHOP_CLIP) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                        new ClipStoreListLink(ringInfo.clientHanCd, ringInfo.clientCd, false));
            } else if (type == RingClipType.RING_TYPE_CASSETTE_PRODUCT_CLIP) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                        new ClipProductListLink(ringInfo.clientHanCd, ringInfo.clientCd, false));
            }
        }

        ClipListLoader loader = presenter;
        // ringInfo must be set before deleteArticles is called, because it is read unconditionally
        // from here on.
        RingListDto ring = ringInfo;
        ClipDeleteListener deleteListener = (ClipDeleteListener) loader.primaryListener;
        Context loaderContext = loader.context;

        if (AppUtils.isLoggedIn(loaderContext)) {
            // A still-running delete is cancelled so only the newest one reports back through
            // ClipRingCallback.
            HttpRequest deleteRequest = loader.deleteTask;
            if (deleteRequest != null) {
                deleteRequest.cancel();
            }

            EncryptionHallPreference preference = new EncryptionHallPreference(loaderContext, 0);
            RequestParams params = ApiClient.newParams();
            params.add(preference.token, "token");
            ArrayList entries = params.items;
            // The server delete is keyed by the login token and the ring's external clip id.
            entries.add(new QueryParam("extClipId", ring.exClipId));

            loader.deleteTask = ApiRequests.deleteClipExt(loaderContext,
                    new ClipRingCallback(loader, loaderContext, 0), entries);
            // The server path returns here without stamping the preference or calling the delete
            // listener; those steps run only on the local path below.
            return;
        }

        // not logged in: remove the bookmark stored on the device
        if (ring.type == RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP) {
            // Brand bookmarks are removed by client code alone.
            ClientBookmarkDto bookmark = new ClientBookmarkDto();
            bookmark.clientCd = ring.clientCd;
            loader.listHelper.deleteClientBookmark(bookmark);
        } else if (!MiscUtils.isBlank(ring.productType)) {
            // Product bookmarks are keyed as productCd, a colon, then "shop" when subId equals
            // UserAgentConstants.enabledFlag; for productCd "A1" that gives "A1:shop" or "A1:".
            StringBuilder builder = new StringBuilder();
            builder.append(ring.productCd);
            builder.append(":");
            if (UserAgentConstants.enabledFlag.equals(ring.subId)) {
                builder.append("shop");
            }

            ProductBookmarkDto bookmark = new ProductBookmarkDto();
            bookmark.productCd = builder.toString();
            bookmark.clientCd = ring.clientCd;
            loader.listHelper.deleteProductBookmark(bookmark);
        }

        // Reached on every logged-out delete, including a ring that matched neither branch above
        // and so removed nothing.
        AppUtils.stampPrefF(loaderContext);

        if (deleteListener != null) {
            deleteListener.finish();
        }
    }

    public final void setLoadMoreVisible(boolean visible) {
        if (visible) {
            showLoadMoreItem(LOAD_MORE_ITEM_COUNT);
            return;
        }

        // The index is taken before removal, because afterwards the footer can no longer be found
        // in the list.
        int index = items.indexOf(loadMoreItem);

        if (items.remove(loadMoreItem)) {
            int prevPos = index - 1;

            // Rebinds the row that sat just above the footer, then reports the footer removed at
            // its old position; if the footer was not in the list, nothing is notified.
            adapter.notifyItemChanged(prevPos);

            adapter.notifyItemRemoved(index);
        }
    }

    public final boolean isCacheExpired() {
        // The cache counts as expired when no cache time was ever set, when the preference time
        // from getPrefTimeF is newer than cacheTime, or when the current login state differs from
        // loggedIn.
        return cacheTime == 0
                || AppUtils.getPrefTimeF(context) > cacheTime
                || loggedIn != AppUtils.isLoggedIn(context);
    }

    public final ArrayList<HistoryListDto> getHistoryPage(int offset) {
        ArrayList<HistoryListDto> page = new ArrayList<>();

        // c is incremented only after i is known to be in range, so at most PAGE_SIZE entries are
        // copied. With 65 histories, offsets 0, 30 and 60 return 30, 30 and 5 entries, and an
        // offset past the end returns an empty list.
        for (int i = offset, c = 0; i < historyList.size() && c++ < PAGE_SIZE; i++) {
            page.add(historyList.get(i));
        }

        return page;
    }

    public final RecyclerView getRecyclerView() {
        View root = getView();
        return root == null ? null : root.findViewById(R.id.clip_ring_list);
    }

    public final void loadNextPage() {
        // While the first load is still pending for a logged-in member, a next-page request turns
        // into a full reload.
        if (firstLoad && loggedIn) {
            loadRingItems();
            return;
        }

        showLoadMoreItem(LOAD_MORE_ITEM_COUNT);

        if (loggedIn) {
            ClipListLoader loader = presenter;
            int page = currentPage + 1;
            // Login state is checked again here; if the member has logged out since, the loader's
            // tertiary listener gets error code 101 instead of a request being sent.
            if (AppUtils.isLoggedIn(loader.context)) {
                loader.loadArticlePage(page);
                return;
            }

            TaggedDelegate errorListener = (TaggedDelegate) loader.tertiaryListener;
            if (errorListener != null) {
                errorListener.onError(101);
            }
            return;
        }

        // The logged-out path runs synchronously: the footer is shown above, the page is appended,
        // and the footer is removed again within this call.
        pendingList.clear();
        pendingList.addAll(getHistoryPage(currentPage));

        // Removing the footer before reading oldCount makes the insert range start right after the
        // last real ring.
        setLoadMoreVisible(false);

        int oldCount = items.size();

        ArrayList<RingListDto> rings = AppUtils2.toRingList(pendingList, loggedIn);

        items.addAll(rings);
        adapter.notifyItemRangeInserted(oldCount, rings.size());

        // Counts are taken over the whole items list, not just this page, so the tracked numbers
        // are running totals.
        MultiRoleHolder result = new MultiRoleHolder(items);

        trackRingView(((Number) ((Lazy) result.brandCount).getValue()).intValue(),
                ((Number) ((Lazy) result.itemCount).getValue()).intValue(),
                ((Number) ((Lazy) result.storeCount).getValue()).intValue());

        // For example, with currentPage 30 and 12 histories left, 12 rings are appended and
        // currentPage becomes 42.
        currentPage += pendingList.size();
    }

    public final void loadRingItems() {
        // The progress overlay is shown even when a load is already running and the call does
        // nothing else.
        setProgressVisible(View.VISIBLE);

        if (!requesting) {
            requesting = true;

            // cancel loading previous if had
            ClipListLoader loader = presenter;
            // Both pending requests are cancelled before a new first page is requested; loadTask
            // is cleared, but deleteTask keeps its reference.
            HttpRequest loadRequest = loader.loadTask;
            if (loadRequest != null) {
                loadRequest.cancel();
                loader.loadTask = null;
            }
            HttpRequest deleteRequest = loader.deleteTask;
            if (deleteRequest != null) {
                deleteRequest.cancel();
            }

            // Logged in, the server is asked for page 1. Logged out, local bookmarks of category
            // "05" are turned into histories and handed straight to the secondary listener
            // together with their count.
            if (AppUtils.isLoggedIn(loader.context)) {
                loader.loadArticlePage(1);
                return;
            }

            MultiListenerAdapter ringListener = (MultiListenerAdapter) loader.secondaryListener;
            if (ringListener != null) {
                ArrayList list = ClipListLoader.toHistoryList((ArrayList) loader.listHelper.listByCategory(new String[]{"05"}));
                ringListener.updateClipList(list, list.size());
            }
        }
    }

    public final void trackRingView(int brandCount, int itemCount, int storeCount) {
        Activity activity = getActivity();

        if (activity != null) {
            Application app = activity.getApplication();

            HallTrackLink event = new HallTrackLink(0);
            event.id = 47026;
            // The link name joins the brand and item counts with the given prefixes, then the
            // store count is appended; prop1 is the same name behind a fixed prefix.
            event.linkName = ParamUtils.buildRingLinkName(brandCount, itemCount,
                            "clip_ring_brand_",
                            ",clip_ring_item_",
                            ",clip_ring_store_")
                    .append(storeCount).toString();
            event.prop1 = ParamUtils.withPrefix("weddingapp:android:", event.linkName);
            event.isTrackLink = true;

            TrackingHelper.trackWithoutGetParam(app, event);
        }
    }

    public final void setProgressVisible(int visibility) {
        View root = getView();
        // Does nothing when the fragment has no view.
        if (root == null) {
            return;
        }

        View progressBg = root.findViewById(R.id.clip_ring_progressbar_layout);
        View progressIcon = root.findViewById(R.id.clip_ring_progressbar);

        progressBg.setVisibility(visibility);
        progressIcon.setVisibility(visibility);

        waitForLayout(progressIcon);
    }

    public final void showLoadMoreItem(int visibleCount) {
        if (items.contains(loadMoreItem)) {
            // In both branches loadingMore becomes true only when visibleCount equals
            // LOAD_MORE_ITEM_COUNT.
            loadingMore = visibleCount == LOAD_MORE_ITEM_COUNT;
            adapter.notifyItemChanged(items.indexOf(loadMoreItem));
        } else {
            loadingMore = visibleCount == LOAD_MORE_ITEM_COUNT;
            // The footer is appended at the end; the row before it is rebound, and the footer is
            // reported inserted at its new position.
            items.add(loadMoreItem);
            int curPos = items.indexOf(loadMoreItem);
            int prevPos = curPos - 1;

            adapter.notifyItemChanged(prevPos);

            adapter.notifyItemInserted(curPos);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader keeps these listeners, and deleteArticles, loadNextPage and loadRingItems
        // later read them back from it by role.
        TaggedDelegate primaryListener = new TaggedDelegate(15, this);
        MultiListenerAdapter secondaryListener = new MultiListenerAdapter(15, this);

        presenter = new ClipListLoader(context, primaryListener, secondaryListener, new TaggedDelegate(6, this));
        // One load-more sentinel exists per fragment instance and is later found in items by
        // indexOf.
        loadMoreItem = new RingListDto();
        loadMoreItem.type = RingClipType.RING_TYPE_LOAD_MORE;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.clip_ring_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View progressBg = view.findViewById(R.id.clip_ring_progressbar_layout);
        // setOnClickListener with null still makes the overlay clickable, so taps on it are
        // consumed instead of reaching the views beneath it.
        progressBg.setOnClickListener(null);

        setProgressVisible(View.GONE);

        context.getString(R.string.clip_name_ring_screen);

        // set button click listener
        View retryBtn = view.findViewById(R.id.clip_retry_button);
        retryBtn.setOnClickListener(new ClipRingClickListener(this, 0));

        View ringItemNoItemBtn = view.findViewById(R.id.clip_ring_title_no_item_button);
        ringItemNoItemBtn.setOnClickListener(new ClipRingClickListener(this, 1));

        // The adapter and items are built only once, so when the view is recreated the existing
        // rows are attached again rather than reloaded.
        if (adapter == null) {
            items = new ArrayList<>();
            ClipListAdapter listAdapter = new ClipListAdapter(1);
            listAdapter.items = items;
            listAdapter.parentFragment = this;
            listAdapter.clipFragment = this;
            listAdapter.context = context;
            // The adapter's paddings are pixel sizes taken from dimension resources.
            listAdapter.middlePaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_60);
            listAdapter.lastPaddingBottom = context.getResources().getDimensionPixelSize(R.dimen.stretch_44);
            listAdapter.firstPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_36);
            listAdapter.sidePadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_20);
            listAdapter.productPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_8);
            listAdapter.loginChecker = new ClickThrottle(0);
            adapter = listAdapter;
        }

        // set recycle view data source
        RecyclerView ringList = getRecyclerView();

        if (ringList != null) {
            ringList.setLayoutManager(new LinearLayoutManager(context));
            ringList.setHasFixedSize(true);
            ringList.setAdapter(adapter);
            ringList.addOnScrollListener(new InfiniteScrollListener(this, 3));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // With a valid cache and no refresh pending, nothing is reloaded: the screen switches to
        // state 3 when items is null or empty, and to state 1 otherwise.
        if (!isCacheExpired() && !refreshing) {
            // không cần load lại nếu có cache
            if (CollectionUtils.isNullOrEmpty(items)) {
                setProgressVisible(View.GONE);
                showState(3);
                return;
            }

            setProgressVisible(View.GONE);
            showState(1);
            return;
        }

        // Otherwise a full reload starts, and that reload cancels any pending requests itself.
        loadRingItems();
    }

    @Override
    public final void onDestroy() {
        // Pending load and delete requests are cancelled before the fragment goes away, the same
        // cancellation that loadRingItems performs.
        ClipListLoader loader = presenter;
        HttpRequest loadRequest = loader.loadTask;
        if (loadRequest != null) {
            loadRequest.cancel();
            loader.loadTask = null;
        }
        HttpRequest deleteRequest = loader.deleteTask;
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
        super.onDestroy();
    }
}
