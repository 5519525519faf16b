/*
 * Shows a paged list of clipped venues, each followed by its fair rows, plus an optional banner
 * row and a load-more row, and lets the user open or delete entries. A reload resets the paging
 * state and calls refreshList, which asks the controller for member clips or device bookmarks, or
 * else moves the next 30 entries of allHistory into pendingHistory and sends client searches per
 * category through loadSections. Outgoing requests are kept in three lists so cancelRequests can
 * stop them together. Three pending counters gate appendLoadedItems, which merges pendingHistory
 * into loadedHistory and inserts the new rows ahead of the banner and load-more rows.
 * confirmDelete sets selectedDto, and deleteArticles and the remove helpers then act on that
 * entry.
 */
package net.Zenrorex.activity.clip.fragment;

import app.account.ResultCallback;

import app.adapters.MultiListenerAdapter;
import app.adapters.SessionHelper;

import analytics.page.ClipHallFairTapLink;
import analytics.page.ClipItemsCutoffNearLink;
import analytics.page.ClipItemsExpiredLink;
import analytics.page.ClipVenueCompanyRegisterLink;
import analytics.page.ClipVenueCompanyTapLink;
import analytics.page.ClipVenueFairRegisterLink;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.clip.ui2.ClipHallCallback;
import app.clip.ui2.ClipIxtaToListener;
import app.clip.ClipResultCallback;
import com.google.android.gms.internal.measurement.ClipAndCellHolder;
import app.imageconfig.ListUtils;
import gyoshu.GyoshuType;
import datastore.DataQueueManager;
import app.db2.ZexyDatabaseHelper;
import app.dispatch5.TaggedDelegate;
import app.feed.callback.InfiniteScrollListener;
import app.hall.ListOrderComparator;
import app.util6.QueryParam;
import request.RequestParams;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import app.launch2.ClientFairLauncher;
import app.launch2.ScreenLauncher;
import app.clip2.ListItemKind;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.ClipHallDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.LoadingAnimationView;
import app.interceptor.HttpRequest;
import o1.ParamUtils;
import app.clicks2.ClipHallAdapter;
import app.search4.CallbackWrapper;
import app.param.base.PackLink;
import app.util2.AppUtils;

/**
 * Each row in items is a ClipHallDto whose itemType picks its kind: client rows, fair rows, or the
 * two shared rows loadMoreItem and bannerItem, which are looked up in items with contains and
 * indexOf.
 */
public class ClipHallFragment extends ClipBaseFragment {

    public ClipAndCellHolder controller;
    /**
     * Built over the same items list instance, so every change to items here is followed by a
     * matching notify call on this adapter.
     */
    public ClipHallAdapter adapter;
    public CallbackWrapper visibilityTracker;

    public final SessionHelper imageLoader = new SessionHelper(
            new DataQueueManager(ZexyApplication.getInstance(), 0),
            new ResultCallback(ZexyApplication.getInstance()),
            7, false);

    /**
     * Both section lists are emptied at the start of each loadSections run that sends client
     * searches.
     */
    public ArrayList clientSectionA;
    public ArrayList clientSectionB;
    /**
     * Source for logged-out paging after the first page: getHistoryPage reads it 30 entries at a
     * time from loadedHistory's size onward.
     */
    public ArrayList allHistory;
    /**
     * Every history merged so far; its size is the start point for the next page in refreshList
     * and in appendLoadedItems.
     */
    public ArrayList loadedHistory;
    /**
     * The page currently waiting on replies; appendLoadedItems appends it to loadedHistory once
     * all pending counters reach zero.
     */
    public ArrayList pendingHistory;
    public ArrayList items;
    /**
     * Shared marker rows: one instance of each is created in onCreate and added or removed as the
     * list changes.
     */
    public ClipHallDto loadMoreItem;
    public ClipHallDto bannerItem;
    public ClipHallDto selectedDto;
    /**
     * Requests are kept so cancelRequests can cancel and drop them; clientRequests,
     * productRequests and pagedProductRequests hold client, fair and similar-fair searches.
     */
    public ArrayList clientRequests;
    public ArrayList productRequests;
    public ArrayList pagedProductRequests;

    /**
     * Set by loadSections to 2 when both category codes have clients and to 1 otherwise;
     * loadClientPage compares pendingClientCount against it.
     */
    public int expectedRequestCount;
    /**
     * Outstanding-reply counters; appendLoadedItems does nothing while any of them is above zero,
     * and cancelRequests sets all three back to zero.
     */
    public int pendingClientCount;
    public int pendingFairCount;
    public int pendingProductCount;
    /**
     * Only set back to zero, by reloadAll, in this class.
     */
    public int historyOffset;
    public boolean loading;
    public boolean refreshing;
    public boolean autoReload;
    /**
     * Compared with the current login state in needsRefresh and reloadAll; a mismatch forces a
     * reload and clears the old rows.
     */
    public boolean wasLoggedIn;
    /** Set when the halls' fairs are not searched: each client reply is shown as it comes. */
    public boolean skipFairSearch;
    /**
     * Zero means the list must be reloaded on the next onResume; stopLoading and handleLoadError
     * set it back to zero when nothing was loaded.
     */
    public long lastRefreshTime;

    @Override
    public final View getLoadingView() {
        // Returns the error layout, which holds the retry button, or null before the view exists
        // or after it is destroyed.
        View v = getView();
        return v == null ? null : v.findViewById(net.Zenrorex.R.id.clip_error_layout);
    }

    @Override
    public final View getMainLayout() {
        View v = getView();
        return v == null ? null : v.findViewById(net.Zenrorex.R.id.clip_main_layout);
    }

    @Override
    public final View getEmptyLayout() {
        View v = getView();
        return v == null ? null : v.findViewById(net.Zenrorex.R.id.clip_hall_no_item_layout);
    }

    // --- ClipBaseFragment ---
    @Override
    public final void deleteArticles() {
        // Acts on selectedDto, so confirmDelete must have set it first. Logged-in users get a
        // server delete; otherwise the bookmark is removed from the local database and the
        // listener is told at once.
        showProgress(wasLoggedIn);
        Activity activity = getActivity();
        // Client rows delete the venue together with its fairs; fair rows delete only that fair.
        if (isClientItem(selectedDto)) {
            if (activity != null) {
                TrackingHelper.track(activity.getApplication(),
                        new ClipVenueCompanyRegisterLink(selectedDto.clientDto.clientHanCd,
                                selectedDto.clientDto.clientCd, false));
            }
            ClipHallDto dto = selectedDto;
            Context controllerContext = (Context) controller.a;
            // A logged-in user's clips are deleted through the API; the local-database branch
            // below is reached only when not logged in.
            if (AppUtils.isLoggedIn(controllerContext)) {
                HttpRequest pendingDelete = (HttpRequest) controller.z;
                // Any request left from an earlier delete is cancelled first and the new one is
                // stored in its place, so only the latest delete stays live.
                if (pendingDelete != null) {
                    pendingDelete.cancel();
                }
                EncryptionHallPreference preference = new EncryptionHallPreference(controllerContext, 0);
                RequestParams requestParams = ApiClient.newParams();
                requestParams.add(preference.token, "token");
                ArrayList params = requestParams.items;
                // The venue's own extClipId goes first, followed by the extClipIds of its fairs.
                params.add(new QueryParam("extClipId", dto.clientDto.extClipId));
                List<ProductHistoryDto> productHistories = dto.clientDto.productHistoryDto;
                Set extClipIds;
                // A null fair list adds no further ids.
                if (productHistories == null) {
                    extClipIds = Collections.EMPTY_SET;
                } else {
                    // Similar-fair entries are skipped, and the set drops repeats: two fairs
                    // sharing one extClipId add a single parameter.
                    HashSet collected = new HashSet<>(productHistories.size());
                    for (ProductHistoryDto productHistory : productHistories) {
                        if (productHistory.isSimilarFair()) {
                            continue;
                        }
                        collected.add(productHistory.extClipId);
                    }
                    extClipIds = collected;
                }
                for (String extClipId : (Set<String>) extClipIds) {
                    ParamUtils.addParam("extClipId", extClipId, params);
                }
                controller.z = ApiRequests.deleteClipExt(controllerContext,
                        new ClipResultCallback(controller, 0), params);
                return;
            }
            // Offline path: the client bookmark is deleted by clientCd alone.
            ClientBookmarkDto bookmark = new ClientBookmarkDto();
            bookmark.clientCd = dto.clientDto.clientCd;
            ((ZexyDatabaseHelper) controller.b).deleteClientBookmark(bookmark);
            AppUtils.stampPrefF(controllerContext);
            // The listener is told at once because no request is pending on this path.
            TaggedDelegate listener = (TaggedDelegate) controller.x;
            if (listener != null) {
                listener.onComplete();
            }
        } else {
            if (activity != null) {
                TrackingHelper.track(activity.getApplication(),
                        new ClipVenueFairRegisterLink(selectedDto.clientDto.clientHanCd,
                                selectedDto.clientDto.clientCd, false));
            }
            // The fair branch mirrors the client branch but sends only this fair's extClipId.
            ClipHallDto dto = selectedDto;
            Context controllerContext = (Context) controller.a;
            if (AppUtils.isLoggedIn(controllerContext)) {
                HttpRequest pendingDelete = (HttpRequest) controller.z;
                if (pendingDelete != null) {
                    pendingDelete.cancel();
                }
                EncryptionHallPreference preference = new EncryptionHallPreference(controllerContext, 0);
                RequestParams requestParams = ApiClient.newParams();
                requestParams.add(preference.token, "token");
                ArrayList params = requestParams.items;
                params.add(new QueryParam("extClipId", dto.productDto.extClipId));
                controller.z = ApiRequests.deleteClipExt(controllerContext,
                        new ClipResultCallback(controller, 0), params);
                return;
            }
            // The local fair bookmark is matched by both productCd and clientCd.
            ProductBookmarkDto bookmark = new ProductBookmarkDto();
            bookmark.productCd = dto.productDto.productCd;
            bookmark.clientCd = dto.clientDto.clientCd;
            ((ZexyDatabaseHelper) controller.c).deleteProductBookmark(bookmark);
            AppUtils.stampPrefF(controllerContext);
            TaggedDelegate listener = (TaggedDelegate) controller.x;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    // --- Lifecycle ---
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller and the visibility tracker are built before the lists, with this fragment
        // passed into their listeners.
        controller = new ClipAndCellHolder(context,
                new MultiListenerAdapter(14, this),
                new TaggedDelegate(5, this));
        visibilityTracker = new CallbackWrapper(context, new ClipHallCallback(this, 0));

        clientSectionA = new ArrayList();
        clientSectionB = new ArrayList();
        allHistory = new ArrayList();
        loadedHistory = new ArrayList();
        pendingHistory = new ArrayList();
        items = new ArrayList();
        // The adapter gets the items instance itself, not a copy, so items must not be reassigned
        // after this point.
        adapter = new ClipHallAdapter(context, items, this, this);

        // The two marker rows are created once and reused; their itemType is all that marks them.
        loadMoreItem = new ClipHallDto();
        loadMoreItem.itemType = ListItemKind.LOAD_MORE;
        bannerItem = new ClipHallDto();
        bannerItem.itemType = ListItemKind.BANNER;

        clientRequests = new ArrayList();
        productRequests = new ArrayList();
        pagedProductRequests = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(net.Zenrorex.R.layout.clip_hall_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        // Cancels the controller's request and every tracked search so no reply arrives after the
        // fragment is gone.
        HttpRequest pendingRequest = (HttpRequest) controller.y;
        if (pendingRequest != null) {
            pendingRequest.cancel();
            controller.y = null;
        }
        cancelRequests();
        // The banner bitmap is recycled only if it is still live, then dropped so nothing else
        // uses it.
        if (bannerItem.bannerBitmap != null) {
            if (!bannerItem.bannerBitmap.isRecycled()) {
                bannerItem.bannerBitmap.recycle();
            }
            bannerItem.bannerBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads when needsRefresh says the data is stale; otherwise it shows the main state if
        // rows exist, or the empty state and a cleared list when nothing is loading.
        if (needsRefresh()) {
            reloadAll();
        } else if (items.size() > 0) {
            showState(1);
        } else if (!loading) {
            showState(3);
            clearItems();
        }
        // The progress overlay shows only while loading without a load-more row on screen.
        setProgressVisibility(loading && !hasLoadMoreItem() ? View.VISIBLE : View.GONE);
        visibilityTracker.resend();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = getListView();
        if (listView != null) {
            // The list scrolls vertically, and the scroll listener is set up to request more rows
            // near the end.
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setHasFixedSize(true);
            listView.setAdapter(adapter);
            listView.addOnScrollListener(new InfiniteScrollListener(this, 2));
        }
        // The view exists here, so the error and empty layouts are found; the retry and empty-list
        // buttons get listeners of the same type, told apart by the index 0 or 1.
        getLoadingView().findViewById(net.Zenrorex.R.id.clip_retry_button)
                .setOnClickListener(new ClipIxtaToListener(this, 0));
        getEmptyLayout().findViewById(net.Zenrorex.R.id.clip_hall_title_no_item_button)
                .setOnClickListener(new ClipIxtaToListener(this, 1));
    }

    // --- Helpers ---
    public final RecyclerView getListView() {
        View v = getView();
        return v == null ? null : (RecyclerView) v.findViewById(net.Zenrorex.R.id.clip_hall_list);
    }

    public final void setProgressVisibility(int visibility) {
        // Does nothing before the view exists or when either progress view is missing from the
        // layout.
        if (getView() != null) {
            View progressLayout = getView().findViewById(net.Zenrorex.R.id.clip_progressbar_layout);
            LoadingAnimationView progressBar = (LoadingAnimationView) getView()
                    .findViewById(net.Zenrorex.R.id.clip_progressbar);
            if (progressLayout != null && progressBar != null) {
                progressLayout.setVisibility(visibility);
                // Clearing the click listener leaves the overlay with no click handler of its own.
                progressLayout.setOnClickListener(null);
                progressBar.setVisibility(visibility);
                waitForLayout(progressBar);
            }
        }
    }

    public final int countDisplayedItems() {
        // Counts only content rows: for items [client, fair, fair, banner, load-more] it returns
        // 3. New rows and the banner are inserted at this index, so they land before the marker
        // rows.
        int count = 0;
        for (ClipHallDto dto : (ArrayList<ClipHallDto>) items) {
            ListItemKind kind = dto.itemType;
            if (kind != ListItemKind.BANNER && kind != ListItemKind.LOAD_MORE) {
                count++;
            }
        }
        return count;
    }

    public final boolean hasLoadMoreItem() {
        // The load-more row doubles as the flag that a next page is being shown or fetched.
        return items.contains(loadMoreItem);
    }

    public final boolean isLoadingMore() {
        return hasLoadMoreItem() && loading;
    }

    public final void clearItems() {
        // The size is read before clearing so the adapter is told the exact removed range.
        int size = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    public static boolean isClientItem(ClipHallDto dto) {
        ListItemKind kind = dto.itemType;
        // Both the on and off variants of a client row count as client rows.
        return kind == ListItemKind.CLIENT || kind == ListItemKind.CLIENT_OFF;
    }

    public final boolean needsRefresh() {
        // True if the list was never refreshed, if the time read by AppUtils.getPrefTimeF is newer
        // than lastRefreshTime, or if the login state changed since the last load.
        return lastRefreshTime == 0
                || AppUtils.getPrefTimeF(context) > lastRefreshTime
                || wasLoggedIn != AppUtils.isLoggedIn(context);
    }

    // Returns 1 if an own fair is near its deadline, 0 if one compares as -1, otherwise -1.
    public static int getClipStatus(ClipHallFragment fragment, HistoryListDto dto) {
        // A null or empty fair list returns -1. Fairs with a parentSimilarFairCd are skipped; the
        // first near-deadline fair returns 1 at once. For example, fairs [similar, A with booking
        // code -1] give 0, and adding a near-deadline B gives 1.
        if (!ListUtils.isNullOrEmpty(dto.productHistoryDto)) {
            int status = -1;
            for (ProductHistoryDto productHistory : dto.productHistoryDto) {
                if (!TextUtils.isEmpty(productHistory.parentSimilarFairCd)) {
                    continue;
                }
                if (AppUtils.isNearDeadline(productHistory)) {
                    return 1;
                }
                if (-1 == AppUtils.getBookingDaysCode(productHistory)) {
                    status = 0;
                }
            }
            return status;
        }
        return -1;
    }

    // --- List operations ---
    public final void appendLoadedItems() {
        // Runs only after the last outstanding reply; an earlier call returns with nothing
        // changed.
        if (pendingClientCount > 0 || pendingFairCount > 0 || pendingProductCount > 0) {
            return;
        }
        clientRequests.clear();
        productRequests.clear();
        pagedProductRequests.clear();
        pendingClientCount = 0;
        pendingFairCount = 0;
        pendingProductCount = 0;

        // startIndex is the count of histories merged before this page; 0 means this is the first
        // page.
        int startIndex = loadedHistory.size();
        loadedHistory.addAll(pendingHistory);

        // On a first page with no load-more row the old rows are cleared; only the first 30
        // histories are sorted, so with 45 loaded, entries 30 to 44 keep their order.
        if (startIndex < 1 && !hasLoadMoreItem()) {
            clearItems();
            showState(ListUtils.isNullOrEmpty(loadedHistory) ? 3 : 1);
            if (!ListUtils.isNullOrEmpty(loadedHistory)) {
                int sortCount = loadedHistory.size() < 30 ? loadedHistory.size() : 30;
                Collections.sort(loadedHistory.subList(0, sortCount), new ListOrderComparator(1, this));
            }
        }

        // Each shown history has exactly one client row, so this counts the histories already on
        // screen and marks where the new ones start in loadedHistory.
        int clippedCount = 0;
        for (ClipHallDto dto : (ArrayList<ClipHallDto>) items) {
            if (isClientItem(dto)) {
                clippedCount++;
            }
        }

        // A short page (under 30) takes every remaining history; a full page takes the next 30.
        // With 30 shown and 30 more pending, entries 30 to 59 are added.
        int endIndex = pendingHistory.size() < 30 ? loadedHistory.size() : clippedCount + 30;
        int displayCount = countDisplayedItems();
        List newHistories = loadedHistory.subList(clippedCount, endIndex);
        ArrayList newItems = new ArrayList();

        Iterator itr = newHistories.iterator();
        while (itr.hasNext()) {
            HistoryListDto historyDto = (HistoryListDto) itr.next();

            ListItemKind clientKind;
            // Each history yields one client row, on or off by clientOnFlag, followed by one row
            // per fair.
            if (historyDto.clientOnFlag) {
                clientKind = ListItemKind.CLIENT;
            } else {
                clientKind = ListItemKind.CLIENT_OFF;
            }

            ClipHallDto clientItem = new ClipHallDto();
            clientItem.clientDto = historyDto;
            clientItem.productDto = null;
            clientItem.itemType = clientKind;
            newItems.add(clientItem);

            if (!ListUtils.isNullOrEmpty(historyDto.productHistoryDto)) {
                Iterator fairItr = historyDto.productHistoryDto.iterator();
                while (fairItr.hasNext()) {
                    ProductHistoryDto fairHistory = (ProductHistoryDto) fairItr.next();

                    ListItemKind fairKind;
                    // A fair that is off becomes FAIR_OFF whatever its parent code; an on fair
                    // with a parentSimilarFairCd becomes FAIR_SIMILAR.
                    if (fairHistory.fairOnFlag) {
                        if (TextUtils.isEmpty(fairHistory.parentSimilarFairCd)) {
                            fairKind = ListItemKind.FAIR;
                        } else {
                            fairKind = ListItemKind.FAIR_SIMILAR;
                        }
                    } else {
                        fairKind = ListItemKind.FAIR_OFF;
                    }

                    ClipHallDto fairItem = new ClipHallDto();
                    fairItem.clientDto = historyDto;
                    fairItem.productDto = fairHistory;
                    fairItem.itemType = fairKind;
                    newItems.add(fairItem);
                }
            }
        }

        // New rows go in after the existing content rows and ahead of the banner and load-more
        // rows.
        items.addAll(displayCount, newItems);
        adapter.notifyItemRangeInserted(displayCount, newItems.size());
        // The load-more row is removed once the page is merged.
        removeLoadMoreItem();

        // The banner is added only when rows exist, a bitmap is loaded, and it is not already in
        // the list.
        if (!ListUtils.isNullOrEmpty(items) && bannerItem.bannerBitmap != null && !items.contains(bannerItem)) {
            insertBanner();
        }

        RecyclerView listView = getListView();
        // The list jumps to the top only for a first page so later pages keep the scroll position.
        if (startIndex < 1 && listView != null) {
            listView.scrollToPosition(0);
        }
        loading = false;
        setProgressVisibility(View.GONE);
    }

    public final void notifyLoadMore() {
        if (hasLoadMoreItem()) {
            // Rebinds the load-more row, if present, so its view reflects the current loading
            // flag.
            adapter.notifyItemChanged(items.indexOf(loadMoreItem));
        }
    }

    public final void removeLoadMoreItem() {
        int index = items.indexOf(loadMoreItem);
        if (index != -1) {
            items.remove(loadMoreItem);
            adapter.notifyItemRemoved(index);
            // The row before the removed one is rebound because it may now be the last row.
            if (index > 0) {
                adapter.notifyItemChanged(index - 1);
            }
        }
    }

    public final void insertBanner() {
        int displayCount = countDisplayedItems();
        items.add(displayCount, bannerItem);
        adapter.notifyItemInserted(displayCount);
        if (displayCount > 0) {
            adapter.notifyItemChanged(displayCount - 1);
        }
    }

    public static void removeBannerItem(ClipHallFragment fragment) {
        int index = fragment.items.indexOf(fragment.bannerItem);
        if (index != -1) {
            fragment.items.remove(index);
            fragment.adapter.notifyItemRemoved(index);
            // When the banner was the last row, the row now last is rebound; the bitmap is
            // recycled and dropped only if the banner was in the list.
            if (index == fragment.items.size()) {
                fragment.adapter.notifyItemChanged(index - 1);
            }
            if (fragment.bannerItem.bannerBitmap != null) {
                if (!fragment.bannerItem.bannerBitmap.isRecycled()) {
                    fragment.bannerItem.bannerBitmap.recycle();
                }
                fragment.bannerItem.bannerBitmap = null;
            }
        }
    }

    public final void removeClientFromList(ArrayList clientHistoryList) {
        Iterator itr = clientHistoryList.iterator();
        while (itr.hasNext()) {
            HistoryListDto historyDto = (HistoryListDto) itr.next();
            // Removes only the first history whose clientCd matches the selected client, then
            // stops.
            if (TextUtils.equals(selectedDto.clientDto.clientCd, historyDto.clientCd)) {
                itr.remove();
                return;
            }
        }
    }

    public final void removeProductFromList(ArrayList clientHistoryList) {
        Iterator clientItr = clientHistoryList.iterator();
        while (clientItr.hasNext()) {
            HistoryListDto historyDto = (HistoryListDto) clientItr.next();
            // Checks every history with the selected fair's clientCd and removes the fair itself
            // and any fair whose parentSimilarFairCd equals its productCd.
            if (TextUtils.equals(selectedDto.productDto.clientCd, historyDto.clientCd)) {
                Iterator productItr = historyDto.productHistoryDto.iterator();
                while (productItr.hasNext()) {
                    ProductHistoryDto productHistory = (ProductHistoryDto) productItr.next();
                    if (TextUtils.equals(selectedDto.productDto.productCd, productHistory.productCd)
                            || TextUtils.equals(selectedDto.productDto.productCd, productHistory.parentSimilarFairCd)) {
                        productItr.remove();
                    }
                }
            }
        }
    }

    // --- Loading controls ---
    public static void stopLoading(ClipHallFragment fragment) {
        // If nothing was ever loaded, the refresh time is reset so the next onResume reloads;
        // otherwise only the load-more row is removed.
        fragment.cancelRequests();
        fragment.loading = false;
        if (fragment.loadedHistory.size() < 1 && !fragment.hasLoadMoreItem()) {
            fragment.lastRefreshTime = 0L;
            return;
        }
        fragment.removeLoadMoreItem();
    }

    public static void handleLoadError(ClipHallFragment fragment, int errorCode) {
        // Drops all requests and counters so a late reply cannot trigger appendLoadedItems for
        // this page.
        fragment.cancelRequests();
        fragment.clientRequests.clear();
        fragment.productRequests.clear();
        fragment.pagedProductRequests.clear();
        fragment.pendingProductCount = 0;
        fragment.pendingFairCount = 0;
        fragment.pendingClientCount = 0;
        fragment.loading = false;
        fragment.notifyLoadMore();
        // A failed first load hides progress and switches to the error state; a failed later page
        // keeps the rows and reports errorCode through AppUtils.showError.
        if (fragment.loadedHistory.size() < 1 && !fragment.hasLoadMoreItem()) {
            fragment.lastRefreshTime = 0L;
            fragment.setProgressVisibility(View.GONE);
            fragment.showState(2);
            return;
        }
        AppUtils.showError(fragment.context, errorCode);
    }

    public final void reloadAll() {
        // Paging restarts from zero. Old rows stay on screen unless the login state changed; the
        // first page then clears them in appendLoadedItems, since the load-more row is removed
        // here.
        refreshing = false;
        loadedHistory.clear();
        pendingHistory.clear();
        historyOffset = 0;
        pendingClientCount = 0;
        pendingFairCount = 0;
        pendingProductCount = 0;
        removeLoadMoreItem();
        if (wasLoggedIn != AppUtils.isLoggedIn(context)) {
            clearItems();
        }
        refreshList();
        setProgressVisibility(View.VISIBLE);
    }

    public final void refreshList() {
        // The loading flag is set before any branch, and every earlier request is cancelled so
        // only this load's replies count.
        loading = true;
        HttpRequest pendingRequest = (HttpRequest) controller.y;
        if (pendingRequest != null) {
            pendingRequest.cancel();
            controller.y = null;
        }
        cancelRequests();

        if (AppUtils.isLoggedIn(context)) {
            // Logged-in paging is 1-based: with 30 histories loaded the member request starts at
            // 31.
            controller.loadMemberClips(loadedHistory.size() + 1);
            return;
        }

        // A logged-out first load goes through the device bookmarks; later pages are cut from
        // allHistory here.
        if (loadedHistory.size() < 1 && !hasLoadMoreItem()) {
            controller.loadDeviceBookmarks();
            return;
        }

        pendingHistory.clear();
        pendingHistory.addAll(getHistoryPage(loadedHistory.size()));
        loadSections();
    }

    public final void loadSections() {
        // Splits the page by the two category codes; with neither present the page is merged at
        // once with no request.
        ArrayList clientGyoshu1 = ListUtils.filterHistoryByGyoshu(pendingHistory, "01");
        ArrayList clientGyoshu2 = ListUtils.filterHistoryByGyoshu(pendingHistory, "02");
        if (clientGyoshu1.size() == 0 && clientGyoshu2.size() == 0) {
            appendLoadedItems();
            return;
        }
        clientSectionA.clear();
        clientSectionB.clear();
        // The counter is raised before each send, so the guard in loadClientPage sees the running
        // total.
        expectedRequestCount = (clientGyoshu1.size() > 0 && clientGyoshu2.size() > 0) ? 2 : 1;
        if (clientGyoshu1.size() > 0) {
            pendingClientCount++;
            loadClientPage(clientGyoshu1, "01");
        }
        if (clientGyoshu2.size() > 0) {
            pendingClientCount++;
            loadClientPage(clientGyoshu2, "02");
        }
    }

    public final void loadClientPage(ArrayList clientHistories, String category) {
        // A call that would push the in-flight client searches past expectedRequestCount undoes
        // its increment and sends nothing.
        if (pendingClientCount > expectedRequestCount) {
            pendingClientCount--;
            return;
        }
        ArrayList params = ApiClient.newParams().items;
        Iterator itr = clientHistories.iterator();
        while (itr.hasNext()) {
            HistoryListDto historyDto = (HistoryListDto) itr.next();
            // One clientCd parameter is added per history, then the category and fixed search
            // options; only category "01" adds lightpackFlg.
            params.add(new QueryParam("clientCd", historyDto.clientCd));
        }
        params.add(new QueryParam("gyoshuCd", category));
        params.add(new QueryParam("shimidashiType", "6"));
        params.add(new QueryParam("start", "1"));
        params.add(new QueryParam("count", String.valueOf(30)));
        params.add(new QueryParam("allowNoResult", "1"));
        if ("01".equals(category)) {
            ParamUtils.addParam("lightpackFlg", "1", params);
        }
        clientRequests.add(ApiRequests.searchClient(context,
                new ClipHallCallback(this, 1), params, true));
    }

    public static void loadProductPage(ClipHallFragment fragment, int offset, ArrayList productCodes, String category) {
        // Sends one fair search for the given product codes, starting at offset with a page size
        // of 30, and tracks it in productRequests.
        ArrayList params = ApiClient.newParams().items;
        Iterator itr = productCodes.iterator();
        while (itr.hasNext()) {
            String productCd = (String) itr.next();
            ParamUtils.addParam("productCd", productCd, params);
        }
        params.add(new QueryParam("gyoshuCd", category));
        params.add(new QueryParam("start", String.valueOf(offset)));
        params.add(new QueryParam("count", String.valueOf(30)));
        if ("01".equals(category)) {
            ParamUtils.addParam("lightpackFlg", "1", params);
        }
        ParamUtils.addParam("currentDate", "1", params);
        fragment.productRequests.add(ApiRequests.searchFair(fragment.context,
                new ClipHallCallback(fragment, 2), params));
    }

    public final void loadPagedProducts(ArrayList clientHistories) {
        ArrayList category1Products = ClipAndCellHolder.getProductCodes("01", clientHistories, wasLoggedIn);
        ArrayList category2Products = ClipAndCellHolder.getProductCodes("02", clientHistories, wasLoggedIn);

        // With no product codes in either category the counter is zeroed and nothing is sent.
        if (category1Products.size() == 0 && category2Products.size() == 0) {
            pendingProductCount = 0;
            return;
        }

        int offset = 0;
        // Codes are sent in batches of 30, one counted request per batch: 65 codes give batches
        // 0-30, 30-60 and 60-65, raising the counter by 3.
        while (offset < category1Products.size()) {
            pendingProductCount++;
            loadProductsBatch("01", category1Products.subList(offset,
                    Math.min(offset + 30, category1Products.size())));
            offset += 30;
        }

        offset = 0;
        while (offset < category2Products.size()) {
            pendingProductCount++;
            loadProductsBatch("02", category2Products.subList(offset,
                    Math.min(offset + 30, category2Products.size())));
            offset += 30;
        }
    }

    public final void loadProductsBatch(String category, List productCodes) {
        // Builds one similar-fair search for a batch and tracks it in pagedProductRequests so
        // cancelRequests can stop it.
        ArrayList params = ApiClient.newParams().items;
        params.add(new QueryParam("gyoshuCd", category));
        Iterator itr = productCodes.iterator();
        while (itr.hasNext()) {
            String code = (String) itr.next();
            ParamUtils.addParam("productCd", code, params);
        }
        if ("01".equals(category)) {
            ParamUtils.addParam("lightpackFlg", "1", params);
        }
        pagedProductRequests.add(ApiRequests.searchSimilarFair(context,
                new ClipHallCallback(this, 3), params));
    }

    public final void cancelRequests() {
        // Cancels and removes every request in the client, fair and similar-fair lists in that
        // order, then zeroes all three counters.
        Iterator itr = clientRequests.iterator();
        while (true) {
            if (!itr.hasNext()) {
                itr = productRequests.iterator();
                while (itr.hasNext()) {
                    ((HttpRequest) itr.next()).cancel();
                    itr.remove();
                }
                itr = pagedProductRequests.iterator();
                while (itr.hasNext()) {
                    ((HttpRequest) itr.next()).cancel();
                    itr.remove();
                }
                pendingClientCount = 0;
                pendingFairCount = 0;
                pendingProductCount = 0;
                return;
            }
            HttpRequest request = (HttpRequest) itr.next();
            request.cancel();
            itr.remove();
        }
    }

    public final void confirmDelete(ClipHallDto dto) {
        // Stores the entry for deleteArticles and the remove helpers, then picks the prompt text
        // by row kind.
        selectedDto = dto;
        String message;
        if (isClientItem(dto)) {
            message = getString(net.Zenrorex.R.string.clip_hall_client_delete_confirm_title);
        } else {
            message = getString(net.Zenrorex.R.string.clip_hall_fair_delete_confirm_title);
        }
        showDeleteConfirm(message);
    }

    public final void showClientOptions(ClipHallDto dto) {
        PackLink packLink = new PackLink();
        // The tracking parameter is built from a fixed label and the client code; tracking is
        // skipped when no activity is attached.
        packLink.prop24 = TrackingHelper.getParametersSemicolon(
                new String[]{"クリップ会場一覧", dto.clientDto.clientCd});

        Activity activity = getActivity();
        if (activity != null) {
            TrackingHelper.setGetParam(activity.getApplication(), packLink);
            TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                    new ClipVenueCompanyTapLink(dto.clientDto.clientHanCd,
                            dto.clientDto.clientCd));
        }

        ScreenLauncher launcher = new ScreenLauncher(
                requireActivity(),
                GyoshuType.requireByCode(dto.clientDto.clientGyoshuCd),
                dto.clientDto.clientCd);
        // The client name is passed on only when it is not null.
        if (dto.clientDto.clientNm != null) {
            launcher.clientName = dto.clientDto.clientNm;
        }
        launcher.createLaunch().launch();
    }

    public final void showProductOptions(ClipHallDto dto) {
        // Opens the fair screen for this fair's client, category and product codes.
        ClientFairLauncher launcher = new ClientFairLauncher(
                requireActivity(),
                dto.productDto.clientCd,
                dto.productDto.clientGyoshuCd,
                dto.productDto.productCd);
        launcher.setClientName(dto.productDto.clientNm);
        launcher.setCallFromRalnezoScreen(true);

        PackLink packLink = new PackLink();
        packLink.prop24 = TrackingHelper.getParametersSemicolon(
                new String[]{"クリップ会場一覧", dto.productDto.clientCd, dto.productDto.productCd});
        packLink.prop27 = "clip_fair";
        packLink.eVar27 = "D=c27";

        Activity activity = getActivity();
        if (activity != null) {
            TrackingHelper.setGetParam(activity.getApplication(), packLink);
            TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                    new ClipHallFairTapLink(dto.productDto.clientHanCd,
                            dto.productDto.clientCd));

            // A fair with a parent code is tracked as expired; otherwise an on fair near its
            // deadline is tracked as near cutoff, and any other fair sends neither event.
            if (!TextUtils.isEmpty(dto.productDto.parentSimilarFairCd)) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                        new ClipItemsExpiredLink(dto.productDto.clientGyoshuCd,
                                dto.productDto.clientHanCd));
            } else if (dto.productDto.fairOnFlag && dto.productDto.isNearDeadline) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(),
                        new ClipItemsCutoffNearLink(dto.productDto.clientGyoshuCd,
                                dto.productDto.clientHanCd));
            }
        }

        launcher.createLaunch().launch();
    }

    public final ArrayList getHistoryPage(int offset) {
        // Returns up to 30 entries of allHistory from offset onward. count starts at -1, so the
        // 31st step breaks: offset 30 with 45 entries yields entries 30 to 44, and an offset at or
        // past the end yields an empty list.
        ArrayList page = new ArrayList();
        int count = -1;
        for (int i = offset; i < allHistory.size(); i++) {
            count++;
            if (count >= 30) {
                break;
            }
            page.add(allHistory.get(i));
        }
        return page;
    }
}
