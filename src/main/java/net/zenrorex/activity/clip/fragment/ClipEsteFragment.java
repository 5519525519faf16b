/*
 * Shows clipped esthe items in a paged vertical list backed by historyItems, which ends with a
 * load-more sentinel row. When logged in, pages come from ClipListLoader.loadCatalogPage, and
 * deletes go to the API. Logged out, loadHistory groups the local category "08" bookmarks into one
 * HistoryListDto per client and hands them to the loader's secondary listener; loadNextPage then
 * slices historyList 30 entries at a time through buildPage. lastLoadedTime and loggedIn are
 * compared by isCacheExpired to decide on resume whether to reload. loadHistory refuses to start
 * twice while clipsLoading is set.
 */
package net.Zenrorex.activity.clip.fragment;

import analytics.page.ClipEstheBrandRegisterLink;
import analytics.page.ClipEstheCourseRegisterLink;
import analytics.page.ClipEstheShopRegisterLink;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.feed.callback.InfiniteScrollListener;
import app.clicks.ClickDispatcher;
import app.clicks2.ClipListAdapter;
import collection.CollectionUtils;
import app.common.MiscUtils;
import app.clip.TaggedDelegate;
import app.delete.ClipDeleteListener;
import app.interceptor.HttpRequest;
import app.clip.ClipExtResultHandler;
import app.clip.ClipListLoader;
import app.adapters.MultiListenerAdapter;
import app.clip2.CassetteClipType;
import app.util6.QueryParam;
import request.RequestParams;
import app.util2.AppUtils;
import app.util2.ClickThrottle;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.dto.bookmark.BookmarkDto;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.EstheListDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

public class ClipEsteFragment extends ClipBaseFragment {

    /**
     * When set together with loggedIn, loadNextPage reloads from the first page instead of
     * appending.
     */
    public boolean refreshing;
    /**
     * Set by showLoadMore: true only when it is called with 1.
     */
    public boolean loadMoreVisible = false;
    public int pageCount;
    /**
     * Item deleted by deleteArticles; must be set before it runs.
     */
    public EstheListDto currentEsthe;
    /**
     * Adapter's item list, assigned to it when both are created in onViewCreated; it includes
     * loadMoreItem while that row is shown.
     */
    public ArrayList historyItems;
    /**
     * Logged out, the number of historyList entries already appended; logged in, loadNextPage
     * requests page loadedCount + 1.
     */
    public int loadedCount;
    /**
     * Most entries buildPage returns per call.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Once true, loadHistory only shows the progress bar and starts nothing.
     */
    public boolean clipsLoading = false;

    public long lastLoadedTime;
    public boolean loggedIn;
    /**
     * When true, onResume reloads even if the cache has not expired.
     */
    public boolean loading;
    public ClipListAdapter adapter; // アダプター


    /**
     * Sentinel row of type ESTHE_TYPE_LOAD_MORE, created in onCreate; showLoadMore and
     * updateLoadMoreItem add and remove it by identity.
     */
    public EstheListDto loadMoreItem;

    public final ArrayList historyList;
    /**
     * Reused for each logged-out page: cleared and refilled by loadNextPage.
     */
    public final ArrayList pageBuffer;

    public ClipListLoader presenter;


    public ClipEsteFragment() {
        this.historyList = new ArrayList();
        this.pageBuffer = new ArrayList();
    }

    @Override
    public final View getLoadingView() {
        View masterView = getView();
        return masterView == null ? null : masterView.findViewById(R.id.clip_error_layout);
    }

    @Override
    public final View getMainLayout() {
        View masterView = getView();
        return masterView == null ? null : masterView.findViewById(R.id.clip_main_layout);
    }

    @Override
    public final View getEmptyLayout() {
        View masterView = getView();
        return masterView == null ? null : masterView.findViewById(R.id.clip_noitem_layout);
    }

    /**
     * Progress is shown only when the recorded login state is true. The tracking link depends on
     * the item type. Logged in, it cancels any pending delete, sends the token and extClipId, and
     * stores the new task for later cancelling, leaving the outcome to ClipExtResultHandler.
     * Logged out, shop clips delete the client bookmark by clientCd; other items with a
     * productType delete a product bookmark, and items with neither delete nothing. Both
     * logged-out cases then stamp the preference and call finish on the delete listener.
     */
    @Override
    public final void deleteArticles() {
        showProgress(this.loggedIn);
        Activity activity = getActivity();
        CassetteClipType shopType = CassetteClipType.ESTHE_TYPE_CASSETTE_SHOP_CLIP;

        if (activity != null) {
            CassetteClipType type = currentEsthe.type;
            if (type == shopType) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(), new ClipEstheBrandRegisterLink(this.currentEsthe.clientHanCd, this.currentEsthe.clientCd, false));
            } else if (type == CassetteClipType.ESTHE_TYPE_CASSETTE_SALON_CLIP) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(), new ClipEstheShopRegisterLink(currentEsthe.clientHanCd, currentEsthe.clientCd, false));
            } else if (type == CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP) {
                TrackingHelper.trackWithoutGetParam(activity.getApplication(), new ClipEstheCourseRegisterLink(this.currentEsthe.clientHanCd, this.currentEsthe.clientCd, false));
            }
        }

        ClipListLoader presenter = this.presenter;
        EstheListDto esthe = currentEsthe;
        ClipDeleteListener deleteDelegate = (ClipDeleteListener) presenter.primaryListener;
        Context loaderContext = presenter.context;
        if (AppUtils.isLoggedIn(loaderContext)) {
            HttpRequest deleteRequest = presenter.deleteTask;
            if (deleteRequest != null) {
                deleteRequest.cancel();
            }
            EncryptionHallPreference preference = new EncryptionHallPreference(loaderContext, 0);
            RequestParams requestParams = ApiClient.newParams();
            requestParams.add(preference.token, "token");
            ArrayList paramList = requestParams.items;
            paramList.add(new QueryParam("extClipId", esthe.exClipId));
            presenter.deleteTask = ApiRequests.deleteClipExt(loaderContext, new ClipExtResultHandler(presenter, loaderContext, 0), paramList);
            return;
        }
        if (esthe.type == shopType) {
            ClientBookmarkDto clientBookmark = new ClientBookmarkDto();
            clientBookmark.clientCd = esthe.clientCd;
            presenter.listHelper.deleteClientBookmark(clientBookmark);
        } else if (!MiscUtils.isEmpty(esthe.productType)) {
            // Product bookmarks are keyed salonCd:productCd, for example S1 and P9 give S1:P9; a
            // blank productCd gives S1:.
            StringBuilder builder = new StringBuilder();
            builder.append(esthe.salonCd);
            builder.append(":");
            if (MiscUtils.isNotBlank(esthe.productCd)) {
                builder.append(esthe.productCd);
            }
            ProductBookmarkDto productBookmark = new ProductBookmarkDto();
            productBookmark.productCd = builder.toString();
            productBookmark.clientCd = esthe.clientCd;
            presenter.listHelper.deleteProductBookmark(productBookmark);
        }
        AppUtils.stampPrefF(loaderContext);
        if (deleteDelegate != null) {
            deleteDelegate.finish();
        }
    }

    /**
     * true makes the load-more row visible; false removes it if present. The index is read before
     * removal so the adapter can be told the old position and the row above it rebound.
     */
    public final void updateLoadMoreItem(boolean isContain) {
        if (isContain) {
            showLoadMore(1);
            return;
        }
        int indexof = historyItems.indexOf(loadMoreItem);
        if (historyItems.remove(loadMoreItem)) {
            adapter.notifyItemChanged(indexof - 1);
            adapter.notifyItemRemoved(indexof);
        }
    }

    /**
     * Shows the load-more row first. Logged in, it requests the next page if the loader still sees
     * a login, otherwise reports error 101 to the tertiary listener. Logged out, it takes the next
     * slice from historyList, removes the sentinel so new rows land at the end, and appends them.
     * Example: 70 entries and loadedCount 30 append entries 30–59 and set loadedCount to 60; the
     * next call appends 60–69, and after that nothing is added.
     */
    public final void loadNextPage() {
        if (refreshing && loggedIn) {
            loadHistory();
            return;
        }
        showLoadMore(1);
        if (loggedIn) {
            ClipListLoader presenter = this.presenter;
            int nextPage = loadedCount + 1;
            if (AppUtils.isLoggedIn(presenter.context)) {
                presenter.loadCatalogPage(nextPage);
                return;
            }
            MultiListenerAdapter errorHandler = (MultiListenerAdapter) presenter.tertiaryListener;
            if (errorHandler != null) {
                errorHandler.onEsteClipFailed(101);
            }
            return;
        }
        pageBuffer.clear();
        pageBuffer.addAll(buildPage(loadedCount));

        updateLoadMoreItem(false);

        // Taken after the sentinel is removed, so it is the insert position of the new rows.
        int size = historyItems.size();
        // The notification counts what ClientPageHelpers.toEstheRows returned, while loadedCount advances by
        // pageBuffer.size().
        ArrayList modifiedValue = ClientPageHelpers.toEstheRows(pageBuffer);
        historyItems.addAll(modifiedValue);
        RecyclerView.Adapter carouselAdapterHolder = this.adapter;
        int addedSize = modifiedValue.size();
        carouselAdapterHolder.notifyItemRangeInserted(size, addedSize);

        int i = loadedCount;
        loadedCount = pageBuffer.size() + i;
    }

    /**
     * Returns up to PAGE_SIZE entries of historyList starting at streamIndex; the counter starts
     * at -1 and is raised before the check, so the 31st pass breaks. An index at or past the end
     * gives an empty list.
     */
    public final ArrayList buildPage(int streamIndex) {
        int i = -1;
        ArrayList ary = new ArrayList();

        int iVar = streamIndex;
        while (iVar < historyList.size()) {
            i++;
            if (i >= PAGE_SIZE) {
                break;
            }
            ary.add((HistoryListDto) historyList.get(iVar));
            iVar++;

        }
        return ary;
    }

    /**
     * If the sentinel is already in the list, only the flag changes and its row is rebound;
     * otherwise it is appended, with the row above it rebound and the new row inserted.
     */
    public final void showLoadMore(int visibility) {
        if (historyItems.contains(loadMoreItem)) {
            loadMoreVisible = visibility == 1;
            adapter.notifyItemChanged(historyItems.indexOf(loadMoreItem));
            return;
        }
        loadMoreVisible = visibility == 1;
        historyItems.add(loadMoreItem);
        int indexof = historyItems.indexOf(loadMoreItem);
        adapter.notifyItemChanged(indexof - 1);
        adapter.notifyItemInserted(indexof);
    }

    /**
     * Null when the fragment has no view.
     */
    public final RecyclerView getRecyclerView() {
        View masterView = getView();
        return masterView == null ? null : (RecyclerView)masterView.findViewById(R.id.clip_esthe_list);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader is built with the delegates that receive its results, and the sentinel
        // created here, so both exist before any view callback uses them.
        presenter = new ClipListLoader(context,
                new TaggedDelegate(4, this),
                new TaggedDelegate(14, this),
                new MultiListenerAdapter(13, this)
                );
        loadMoreItem = new EstheListDto();
        this.loadMoreItem.type = CassetteClipType.ESTHE_TYPE_LOAD_MORE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.clip_esthe_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroy() {

        // Both the list and delete requests are cancelled before the fragment is torn down so
        // neither reports back afterwards.
        ClipListLoader presenter = this.presenter;
        HttpRequest listRequest = presenter.loadTask;
        if (listRequest != null) {
            listRequest.cancel();
            presenter.loadTask = null;
        }
        HttpRequest deleteRequest = presenter.deleteTask;
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any click listener on the progress layout; it starts hidden.
        view.findViewById(R.id.clip_esthe_progressbar_layout).setOnClickListener(null);
        setProgressVisibility(View.GONE);
        String str = context.getString(R.string.clip_name_este_screen);
        View noItemLayout = view.findViewById(R.id.clip_noitem_layout);
        TextView titleView = (TextView) noItemLayout.findViewById(R.id.clip_title_noitem_layout);
        TextView contentView = (TextView) noItemLayout.findViewById(R.id.clip_content_noitem_layout);
        titleView.setText(context.getString(R.string.clip_title_noitem, str));
        contentView.setText(context.getString(R.string.clip_content_noitem, str));
        view.findViewById(R.id.clip_retry_button).setOnClickListener(new ClickDispatcher(28, this));

        // Adapter and historyItems are created only for the first view and reused afterwards, so
        // the list keeps its rows when the view is recreated. The paddings come from dimension
        // resources.
        if (adapter == null) {
            historyItems = new ArrayList();
            ClipListAdapter clipListAdapter = new ClipListAdapter(0);
            clipListAdapter.items = historyItems;
            clipListAdapter.parentFragment = this;
            clipListAdapter.clipFragment = this;
            clipListAdapter.context = context;
            clipListAdapter.middlePaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_60);
            clipListAdapter.lastPaddingBottom = context.getResources().getDimensionPixelSize(R.dimen.stretch_44);
            clipListAdapter.firstPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_36);
            clipListAdapter.sidePadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_20);
            clipListAdapter.productPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.stretch_8);
            clipListAdapter.loginChecker = new ClickThrottle(0);
            adapter = clipListAdapter;
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // Each new view's RecyclerView gets its own infinite scroll listener bound to this
            // fragment.
            recyclerView.addOnScrollListener(new InfiniteScrollListener(this, 1));
        }
    }

    /**
     * With a valid cache and no load flagged, it only hides progress and shows the empty or main
     * state; otherwise it reloads through loadHistory.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isCacheExpired() && !loading) {
            if (CollectionUtils.isNullOrEmpty(historyItems)) {
                setProgressVisibility(View.GONE);
                showState(3);
                return;
            }
            setProgressVisibility(View.GONE);
            showState(1);
            return;
        }
        loadHistory();
    }

    /**
     * True if nothing has been loaded, the stored time from getPrefTimeF is newer than
     * lastLoadedTime, or login state has changed. Example: loaded at 100 with the stored time now
     * 120 returns true.
     */
    public final boolean isCacheExpired() {

        return this.lastLoadedTime == 0 || AppUtils.getPrefTimeF(context) > this.lastLoadedTime || this.loggedIn != AppUtils.isLoggedIn(context);
    }

    /**
     * Shows progress, then, unless a load is already flagged, cancels pending list and delete
     * requests before starting. Logged in, it asks the loader for page 1. Logged out, it builds
     * the groups itself and passes them with their count to the secondary listener, which is
     * skipped if absent. With no bookmarks the listener gets an empty list and 0.
     */
    public final void loadHistory() {
        setProgressVisibility(View.VISIBLE);
        if (!this.clipsLoading) {
            this.clipsLoading = true;

            ClipListLoader presenter = this.presenter;
            HttpRequest listRequest = presenter.loadTask;
            if (listRequest != null) {
                listRequest.cancel();
                presenter.loadTask = null;
            }
            HttpRequest deleteRequest = presenter.deleteTask;
            if (deleteRequest != null) {
                deleteRequest.cancel();
            }

            ClipListLoader loader = this.presenter;
            if (AppUtils.isLoggedIn(loader.context)) {
                loader.loadCatalogPage(1);
                return;
            }

            TaggedDelegate listener = (TaggedDelegate) loader.secondaryListener;
            if (listener != null) {
                ArrayList listBookmarksMaybe = loader.listHelper.listByCategory(
                        new String[]{"08"});
                ArrayList dtos = new ArrayList();

                if (listBookmarksMaybe.size() != 0) {
                    int clientImageNeeded = 1;
                    int productImageNeeded = 1;
                    HistoryListDto historyListDto = null;
                    String str = null;

                    // bookmarks of the same client are grouped into one list item
                    for (BookmarkDto bookmarkDto : (ArrayList<BookmarkDto>) listBookmarksMaybe) {
                        // Only consecutive bookmarks merge: clients A, A, B give two items, but A,
                        // B, A give three.
                        if (str != null && !bookmarkDto.clientCd.equals(str)) {
                            dtos.add(historyListDto);
                            clientImageNeeded = 1;
                            productImageNeeded = 1;
                            historyListDto = null;
                        }
                        str = bookmarkDto.clientCd;
                        // Only bookmarks with a product or salon code add a product entry; a
                        // client-only bookmark still yields a group, with no product list.
                        if (MiscUtils.isNotBlank(bookmarkDto.productCd) || MiscUtils.isNotBlank(bookmarkDto.salonCd)) {
                            ProductHistoryDto productHistoryDto = new ProductHistoryDto();
                            productHistoryDto.clientGyoshuCd = bookmarkDto.clientGyoshuCd;
                            productHistoryDto.clientHanCd = bookmarkDto.clientHanCd;
                            productHistoryDto.clientTodofukenCd = bookmarkDto.clientTodofukenCd;
                            productHistoryDto.productCd = bookmarkDto.productCd;
                            productHistoryDto.productNm = bookmarkDto.productNm;
                            productHistoryDto.productType = bookmarkDto.productType;
                            productHistoryDto.productImageUrl = bookmarkDto.productImageUrl;
                            productHistoryDto.clientCd = bookmarkDto.clientCd;
                            productHistoryDto.salonCd = bookmarkDto.salonCd;
                            productHistoryDto.newApi = bookmarkDto.newApi;
                            productHistoryDto.subId = bookmarkDto.subId;
                            productHistoryDto.clientNm = bookmarkDto.clientNm;
                            if (historyListDto == null) {
                                historyListDto = new HistoryListDto();
                            }
                            if (historyListDto.productHistoryDto == null) {
                                historyListDto.productHistoryDto = new ArrayList();
                            }
                            // A product image, from a productType other than "1", is used only
                            // before any client image is found in the group; a later client image
                            // below replaces it, so the client image wins and the product image is
                            // a fallback.
                            if (clientImageNeeded != 0 && productImageNeeded != 0 && !bookmarkDto.productType.equals("1") && MiscUtils.isNotBlank(bookmarkDto.productImageUrl)) {
                                historyListDto.clientImageUrl = bookmarkDto.productImageUrl;
                                productImageNeeded = 0;
                            }
                            historyListDto.productHistoryDto.add(productHistoryDto);
                        }
                        if (historyListDto == null) {
                            historyListDto = new HistoryListDto();
                        }
                        historyListDto.clientCd = bookmarkDto.clientCd;
                        historyListDto.clientGyoshuCd = bookmarkDto.clientGyoshuCd;
                        historyListDto.clientHanCd = bookmarkDto.clientHanCd;
                        historyListDto.clientTodofukenCd = bookmarkDto.clientTodofukenCd;
                        historyListDto.clientNm = bookmarkDto.clientNm;
                        historyListDto.clientType = bookmarkDto.clientType;
                        if (clientImageNeeded != 0 && MiscUtils.isNotBlank(bookmarkDto.clientImageUrl)) {
                            historyListDto.clientImageUrl = bookmarkDto.clientImageUrl;
                            clientImageNeeded = 0;
                        }
                    }

                    // Adds the last group, which the loop only closes on a client change.
                    dtos.add(historyListDto);
                }

                listener.onResults(dtos, dtos.size());
            }
        }
    }

    /**
     * Sets the same visibility on the progress layout and its bar, and only when a view exists.
     */
    public final void setProgressVisibility(int i) {
        View masterView = getView();
        if (masterView != null) {
            View findViewById = masterView.findViewById(R.id.clip_esthe_progressbar_layout);
            View findViewById2 = masterView.findViewById(R.id.clip_esthe_progressbar);
            findViewById.setVisibility(i);
            findViewById2.setVisibility(i);
            waitForLayout(findViewById2);
        }
    }

}
