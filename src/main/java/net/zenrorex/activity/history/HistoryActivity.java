/*
 * Shows a two-tab browsing history, one tab for clients with the products seen under them and one
 * for articles, read from the app's content provider and split under date headers. Article loads
 * stay local: rows are read, headers are inserted, and the fragment held in pagerAdapter.endDate
 * is refreshed. Client loads group consecutive rows by client and then issue batched network
 * searches, counting each kind in a pending counter; finishClientLoad publishes the page only once
 * all four counters are below 1. Paging is shared state: setLoadMore raises the page number and
 * adds a placeholder row before loadHistory runs, and resetHistory clears the used header titles
 * before a full reload.
 */
package net.Zenrorex.activity.history;

import androidx.recyclerview.widget.RecyclerView;
import app.db2.ArticleHistoryDao;
import app.db2.BaseDao;
import app.db2.ZexyDatabaseHelper;
import app.common.MiscUtils;
import app.guide.HistoryPagerAdapter;
import app.history2.HistoryCallback;
import listeners.HistoryListener;
import app.interceptor.HttpRequest;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.home2.UserAgentConstants;
import app.player.events.SwitchCallback;
import app.text.AppCommonUtils;
import app.util2.AppUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


import io.repro.android.Repro;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.util6.QueryParam;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.history.fragment.HistoryArticleFragment;
import net.Zenrorex.activity.history.fragment.HistoryClientListFragment;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.history.ClientHistoryDto;
import net.Zenrorex.dto.history.HistoryDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.search.fair.Fair;
import net.Zenrorex.ui.header.CommonHeader;

import params.ParamUtils;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui2.ZexyBaseView;

/**
 * Keeps every list, counter and flag in public fields. The two static helpers reach that state
 * through an activity argument rather than through this.
 */
public class HistoryActivity extends BaseActivity implements HistoryListener {
    /**
     * Throughout, its startDate slot is cast to the client-list fragment and its endDate slot to
     * the article fragment. Either slot may be null, and the uses here check for null before
     * touching the fragment.
     */
    public HistoryPagerAdapter pagerAdapter;
    public CommonHeader header;
    /**
     * Each field holds the handle of the latest request of its kind, so that cancelAllRequests can
     * cancel it when the screen stops.
     */
    public HttpRequest productRequest;
    public HttpRequest clientFairRequest;
    public HttpRequest similarFairRequest;
    public HttpRequest clientRequest;
    public final Object lock = new Object();
    /**
     * Outstanding counts for the four kinds of client-tab requests; finishClientLoad does nothing
     * while any of them is 1 or more. The batching loops reset the product, similar and
     * client-fair counts to 0 before issuing. The client count is only incremented in this class.
     */
    public int pendingClientCount = 0;
    public int pendingProductCount = 0;
    public int pendingSimilarCount = 0;
    public int pendingClientFairCount = 0;
    /**
     * Number of failed requests not yet reported; showNetworkErrorIfNeeded turns any positive
     * value into one toast and sets it back to 0.
     */
    public int pendingErrors = 0;
    /**
     * Set from the isFromFeedSearchEntrance extra. When true, onCreate selects tab 1 instead of
     * tab 0.
     */
    public boolean fromFeedSearch;
    /**
     * Read from the extras only when savedInstanceState is null, so a recreated activity does not
     * read it again.
     */
    public String inrLeadParam;
    /**
     * Fair product codes gathered during a client load, split by clientGyoshuCd "01" and "02".
     * They are cleared once their batches have been issued, so the next load starts empty.
     */
    public final ArrayList<String> fairCodes01 = new ArrayList<>();
    public final ArrayList<String> fairCodes02 = new ArrayList<>();
    /**
     * The client list as shown: session headers, client groups and at most one trailing load-more
     * placeholder. Adapter notifications use positions in this list.
     */
    public final ArrayList<HistoryListDto> clientItems = new ArrayList<>();
    /**
     * Holds only the page most recently read from the provider. loadHistory clears it before each
     * read, and finishClientLoad appends it to clientItems.
     */
    public final ArrayList<HistoryListDto> clientHistoryDtos = new ArrayList<>();
    /**
     * Header titles already placed in the client list. addSessionHeader checks it, so a date
     * bucket that spans two pages gets a single header. resetHistory clears it.
     */
    public final ArrayList<String> clientSessionTitles = new ArrayList<>();
    /**
     * True from the start of a client read until finishClientLoad completes.
     */
    public boolean clientLoading;
    /**
     * True while the next page is being appended rather than the whole list reloaded. setLoadMore
     * sets it, and finishClientLoad clears it.
     */
    public boolean clientLoadMore;
    /**
     * Number of 30-row pages the client tab has opened. A full reload asks for clientPage*30 rows
     * starting at 0; for example, page 2 gives the arguments 60 and 0.
     */
    public int clientPage = 1;
    public final ArrayList<String> cachedArticleIds = new ArrayList<>();
    public final ArrayList<ArticleHistoryDto> cachedArticleDtos = new ArrayList<>();
    public final ArrayList<String> cachedArticleSessions = new ArrayList<>();
    /**
     * The article list as shown, with headers and at most one trailing placeholder; it follows the
     * same rules as clientItems, with pages of 200.
     */
    public final ArrayList<ArticleHistoryDto> articleItems = new ArrayList<>();
    /**
     * The latest page of articles with its headers, cleared and rebuilt by each article load
     * before it is appended to articleItems.
     */
    public final ArrayList<ArticleHistoryDto> articleHistoryDtos = new ArrayList<>();
    /**
     * Article header titles already used. loadHistory does not clear them; only resetHistory does.
     */
    public final ArrayList<String> articleSessionTitles = new ArrayList<>();
    public boolean articleLoading;
    public boolean articleLoadMore;
    /**
     * Number of 200-row article pages opened; a full reload asks for articlePage*200 rows.
     */
    public int articlePage = 1;
    /**
     * Client codes from the latest client page, split by clientGyoshuCd. loadHistory replaces both
     * lists on every client load and sends one client search per non-empty list.
     */
    public ArrayList<String> clientGyoshu01Ids = new ArrayList<>();
    public ArrayList<String> clientGyoshu02Ids = new ArrayList<>();
    /** Results gathered by the fair, similar-fair and recommended-fair searches until the last one answers. */
    public final ArrayList<net.Zenrorex.dto.ws.search.fair.Fair> fairs = new ArrayList<>();
    public final ArrayList<net.Zenrorex.dto.ws.search.similarfair.Fair> similarFairs = new ArrayList<>();
    public final ArrayList<net.Zenrorex.dto.ws.search.recomFair.Client> recommendedClients = new ArrayList<>();

    /**
     * Each pair is a Calendar field and an amount for Calendar.add. Field 5 is Calendar.DATE, so
     * the thresholds are today, yesterday, and 6, 29, 59, 89, 119, 149 and 179 days back. Nine
     * thresholds give ten buckets.
     */
    public static final int[][] DATE_RANGES = new int[][]{
            new int[]{5, 0}, new int[]{5, -1}, new int[]{5, -6}, new int[]{5, -29}, new int[]{5, -59},
            new int[]{5, -89}, new int[]{5, -119}, new int[]{5, -149}, new int[]{5, -179},
    };

    /**
     * Ten header titles, indexed by the bucket that addSessionHeader returns. Index 9 is for
     * visits older than every threshold in DATE_RANGES.
     */
    public static final int[] SESSION_TITLE_RES_IDS = new int[]{
            R.string.history_historydate_0, R.string.history_historydate_1, R.string.history_historydate_2,
            R.string.history_historydate_3, R.string.history_historydate_4, R.string.history_historydate_5,
            R.string.history_historydate_6, R.string.history_historydate_7, R.string.history_historydate_8,
            R.string.history_historydate_9
    };

    /**
     * Collects the non-fair product codes of the client groups now on screen and sends
     * similar-fair searches for them. When there are none, it goes straight on to loadClientFairs.
     */
    public static void requestProductDetails(HistoryActivity activity) {
        ArrayList<String> productCodes01 = new ArrayList<>();
        ArrayList<String> productCodes02 = new ArrayList<>();
        ArrayList<HistoryListDto> historyDtos = activity.clientHistoryDtos;
        ArrayList<HistoryListDto> clientGroups = new ArrayList<>();
        clientGroups.addAll(historyDtos);
        // Walks backwards so that removing a session header does not shift entries the loop has
        // yet to visit.
        for (int i = clientGroups.size() - 1; i >= 0; i--) {
            if (((HistoryListDto) clientGroups.get(i)).isSession) {
                clientGroups.remove(i);
            }
        }
        List<HistoryListDto> dtoList;
        // When paging, only the slots left up to 30 shown entries are used. For example, 20
        // entries shown and 15 groups give min(10, 15) = 10. With 35 shown, e is -5 and is clamped
        // to 0, which leaves an empty list and leads to loadClientFairs.
        if (activity.clientLoadMore) {
            int e = Math.min(30 - activity.countClientEntries(), clientGroups.size());
            dtoList = clientGroups.subList(0, e <= 0 ? 0 : e);
        }
        else {
            dtoList = clientGroups.subList(0, Math.min(30, clientGroups.size()));
        }
        for (HistoryListDto dto : dtoList) {
            // Only groups with clientType "1" count, and only their products with fairOnFlag
            // false. Any code other than "01" goes to the second list.
            if (dto.productHistoryDto != null && "1".equals(dto.clientType)) {
                for (ProductHistoryDto productDto : dto.productHistoryDto) {
                    if (!productDto.fairOnFlag) {
                        if ("01".equals(productDto.clientGyoshuCd)) {
                            productCodes01.add(productDto.productCd);
                        }
                        else {
                            productCodes02.add(productDto.productCd);
                        }
                    }
                }
            }
        }
        int count01 = productCodes01.size();
        int count02 = productCodes02.size();
        if (count01 == 0 && count02 == 0) {
            activity.loadClientFairs();
            return;
        }
        // Resets the counter, then sends batches of at most 30 codes. For example, 65 codes give
        // subList(0,30), subList(30,60) and subList(60,65): three requests, and
        // pendingSimilarCount becomes 3.
        activity.pendingSimilarCount = 0;
        if (count01 > 0) {
            int requestCount = 0;
            for (int i = 0; i < count01; i += 30) {
                activity.pendingSimilarCount += 1;
                requestCount += 1;
                activity.requestSimilarFairSearch("01", productCodes01.subList(i, Math.min(requestCount * 30, count01)));
            }
        }
        if (count02 > 0) {
            int requestCount = 0;
            for (int i = 0; i < count02; i += 30) {
                activity.pendingSimilarCount += 1;
                requestCount += 1;
                activity.requestSimilarFairSearch("02", productCodes02.subList(i, Math.min(requestCount * 30, count02)));
            }
        }
    }

    /**
     * Shows one toast however many requests failed, then resets the counter.
     */
    public static void showNetworkErrorIfNeeded(HistoryActivity activity) {
        if (activity.pendingErrors > 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
            activity.pendingErrors = 0;
        }
    }

    /**
     * Copies a fair search result into a product history entry and marks it as productType "1".
     */
    public static void copyFairToProductHistory(HistoryActivity activity, ProductHistoryDto dto, Fair fair) {
        dto.clientNm = fair.clientInfo.clientNm;
        dto.productType = "1";
        dto.productCd = fair.productCd;
        dto.productNm = fair.fairNm;
        String url = fair.fairImageUrl;
        // A blank URL becomes null. Otherwise "_60.jpg" is swapped for "_458.jpg", so
        // ".../a_60.jpg" becomes ".../a_458.jpg"; a URL without that suffix is kept unchanged.
        dto.productImageUrl = MiscUtils.isBlank(url) ? null : url.replace("_60.jpg", "_458.jpg");
        dto.holdDate = fair.holdDate;
        dto.tourFlg = fair.tourFlg;
        dto.tourCount = fair.tourCount;
        dto.tourStartTimeList = fair.tourStartTimeList;
        dto.startTime = fair.startTime;
        dto.endTime = fair.endTime;
    }

    @Override
    public final ZexyBaseView createBaseView(int i) {
        ZexyBaseView baseView = super.createBaseView(R.layout.history_history);
        baseView.setCurrentMenuId(0);
        return baseView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Bundle args = intent.getExtras();
        if (args != null) {
            fromFeedSearch = args.getBoolean("isFromFeedSearchEntrance", false);
            // A restored activity keeps the inrLeadParam it already had, so the launch value is
            // read only on first creation.
            if (savedInstanceState == null) {
                inrLeadParam = args.getString("inrLeadParam");
            }
        }
        setUserViewVisible(true);
        createBaseView(R.layout.history_history);
        final CommonHeader header = findViewById(R.id.common_header);
        this.header = header;
        header.setHeaderTitle(getString(R.string.history_title));
        header.setHeaderSecondLayer(true);
        final Toolbar toolbar = header.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ViewPager2 viewPager = findViewById(R.id.history_view_pager);
        TabLayout tabLayout = findViewById(R.id.history_tab_layout);
        // Swiping between pages is turned off, so the pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        tabLayout.setSelectedTabIndicator(null);
        HistoryPagerAdapter newPagerAdapter = new HistoryPagerAdapter(this);
        pagerAdapter = newPagerAdapter;
        viewPager.setAdapter(newPagerAdapter);

        // The true argument is TabLayoutMediator's autoRefresh, which keeps the tabs in step with
        // adapter changes. SwitchCallback acts as the tab configuration strategy.
        new TabLayoutMediator(tabLayout, viewPager, true, new SwitchCallback(7, this, tabLayout)).attach();
        // Picks the opening tab: index 1 when launched from the feed search, otherwise index 0.
        if (fromFeedSearch) {
            tabLayout.getTabAt(1).select();
        }
        else {
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends a screen-view event to Repro each time the screen comes to the front.
        Repro.track("閲覧履歴画面");
    }

    @Override
    public final void onStop() {
        // Cancels outstanding searches before the activity stops, so their results do not arrive
        // for a screen that is no longer visible.
        cancelAllRequests();
        super.onStop();
    }

    /**
     * Works out the date bucket of a visit and appends a header to the given list when the bucket
     * differs from previousIndex. It returns the bucket either way, and callers pass that back as
     * the next previousIndex. For example, a visit 10 days before calendar fails the 0, -1 and -6
     * thresholds and passes -29, so it returns 3.
     */
    public final int addSessionHeader(Context context, ArrayList<HistoryListDto> clientList, ArrayList<ArticleHistoryDto> articleList, Calendar calendar, Timestamp timestamp, int previousIndex, String type) {
        HistoryListDto sessionDto = null;
        ArticleHistoryDto articleSessionDto = null;
        Calendar instance = Calendar.getInstance();
        Calendar visitDay = Calendar.getInstance();
        Calendar visitTime = Calendar.getInstance();
        visitTime.setTimeInMillis(timestamp.getTime());
        // Clearing before setting year, month and date leaves the time at midnight, so visits are
        // compared by day only.
        visitDay.clear();
        visitDay.set(visitTime.get(Calendar.YEAR), visitTime.get(Calendar.MONTH), visitTime.get(Calendar.DATE));
        int index = 0;
        for (int i = 0; i < 9; i++) {
            int[] range = DATE_RANGES[i];
            instance.clear();
            // Each threshold is recomputed from the calendar argument, normally the time the load
            // started, then shifted by the pair's day offset.
            instance.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            instance.add(range[0], range[1]);
            // The first threshold that the visit day is not before decides the bucket. If none
            // passes, the index reaches 9.
            if (!visitDay.before(instance)) {
                break;
            }
            index++;
        }
        // A new header is considered only when the bucket changes from the previous entry. A
        // repeated title is still skipped through the used-titles list, which covers titles placed
        // by earlier pages.
        if (previousIndex != index) {
            if ("HISTORY_CLIENT".equals(type)) {
                ArrayList<String> usedTitles = clientSessionTitles;
                // A null list means the caller is building the other type, so no header is made
                // for this one.
                if (clientList != null && !usedTitles.contains(context.getString(SESSION_TITLE_RES_IDS[index]))) {
                    sessionDto = new HistoryListDto();
                    sessionDto.sessionTitle = context.getString(SESSION_TITLE_RES_IDS[index]);
                    sessionDto.isSession = true;
                }
                if (sessionDto != null) {
                    clientList.add(sessionDto);
                    usedTitles.add(sessionDto.sessionTitle);
                }
            }
            else if ("HISTORY_ARTICLE".equals(type)) {
                ArrayList<String> usedTitles = articleSessionTitles;
                if (articleList != null && !usedTitles.contains(context.getString(SESSION_TITLE_RES_IDS[index]))) {
                    articleSessionDto = new ArticleHistoryDto();
                    articleSessionDto.sessionTitle = context.getString(SESSION_TITLE_RES_IDS[index]);
                    articleSessionDto.isSession = true;
                }
                if (articleSessionDto != null) {
                    articleList.add(articleSessionDto);
                    usedTitles.add(articleSessionDto.sessionTitle);
                }
            }
        }
        return index;
    }

    /**
     * Cancels each request handle that exists and hides the client tab's loading indicator. The
     * handles stay in their fields afterwards.
     */
    public final void cancelAllRequests() {
        HttpRequest productRequest = this.productRequest;
        if (productRequest != null) {
            productRequest.cancel();
        }
        HttpRequest clientFairRequest = this.clientFairRequest;
        if (clientFairRequest != null) {
            clientFairRequest.cancel();
        }
        HttpRequest similarFairRequest = this.similarFairRequest;
        if (similarFairRequest != null) {
            similarFairRequest.cancel();
        }
        HttpRequest clientRequest = this.clientRequest;
        if (clientRequest != null) {
            clientRequest.cancel();
        }
        HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
        if (fragment != null) {
            fragment.setLoadingVisible(false);
        }
    }

    /**
     * Deletes from the provider by code and returns the number of rows removed. An article deletes
     * its article_cd rows. A client deletes its client_cd rows in both the client table and the
     * product table and returns the sum, for example 1 client row plus 4 product rows gives 5.
     */
    public final int deleteHistoryEntry(String type, String cd) {
        if ("HISTORY_ARTICLE".equals(type)) {
            ContentResolver resolver = getApplicationContext().getContentResolver();
            ArticleHistoryDto dto = new ArticleHistoryDto();
            dto.articleCd = cd;
            Uri uri = ZexyContentProvider.articleHistoryUri;
            String[] args = new String[]{cd};
            return resolver.delete(uri, "article_cd=?", args);
        }
        else {
            Context context = getApplicationContext();
            ContentResolver resolver = context.getContentResolver();
            ClientHistoryDto dto = new ClientHistoryDto();
            dto.clientCd = cd;
            int result = resolver.delete(ZexyContentProvider.clientHistoryUri, "client_cd=?", new String[]{cd});
            ContentResolver productResolver = context.getContentResolver();
            ProductHistoryDto productDto = new ProductHistoryDto();
            productDto.clientCd = dto.clientCd;
            String[] productArgs = new String[]{dto.clientCd};
            return result + productResolver.delete(ZexyContentProvider.productHistoryUri, "client_cd=?", productArgs);
        }
    }

    /**
     * Publishes the latest client page, but only once every pending counter is below 1; before
     * that it returns without doing anything.
     */
    public final void finishClientLoad() {
        if (pendingProductCount < 1 && pendingSimilarCount < 1 && pendingClientFairCount < 1 && pendingClientCount < 1) {
            int lastIndex;
            // When appending, the trailing placeholder is removed before the new page is added. On
            // a full load the list is emptied instead, so the new page replaces it.
            if (clientLoadMore && clientItems.get(clientItems.size() - 1).isLoadMoreFlag) {
                clientItems.remove(clientItems.size() - 1);
                lastIndex = clientItems.size() - 1;
                HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
                if (fragment != null) {
                    int size = clientListSize();
                    RecyclerView.Adapter carouselAdapterHolder = fragment.adapter;
                    if (carouselAdapterHolder != null) {
                        carouselAdapterHolder.notifyItemRemoved(lastIndex);
                        RecyclerView.Adapter rangeAdapter = fragment.adapter;
                        rangeAdapter.notifyItemRangeChanged(lastIndex, size);
                    }
                }
            }
            else {
                clientItems.clear();
            }
            // Appends the page held in clientHistoryDtos, which already carries its own headers.
            clientItems.addAll(clientHistoryDtos);
            clientLoading = false;
            clientLoadMore = false;
            HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
            if (fragment != null) {
                fragment.loading = false;
            }
            refreshClientFragment();
            HistoryClientListFragment loadingFragment = (HistoryClientListFragment) pagerAdapter.startDate;
            if (loadingFragment != null) {
                loadingFragment.setLoadingVisible(false);
            }
            HistoryClientListFragment titleFragment = (HistoryClientListFragment) pagerAdapter.startDate;
            if (titleFragment != null) {
                LinearLayoutManager layoutManager = titleFragment.layoutManager;
                if (layoutManager != null) {
                    // Updates the sticky section title to match the first visible row after the
                    // data change.
                    titleFragment.updateSectionTitle(layoutManager.findFirstVisibleItemPosition());
                }
            }
            HistoryClientListFragment pagingFragment = (HistoryClientListFragment) pagerAdapter.startDate;
            // If the fragment asks for more, the next page is started at once. setLoadMore runs
            // first so that the page number, placeholder and flag are in place before loadHistory
            // reads them.
            if (pagingFragment != null && pagingFragment.shouldLoadMore()) {
                setLoadMore("HISTORY_CLIENT", true);
                loadHistory("HISTORY_CLIENT");
            }
        }
    }

    /**
     * True once the real entries shown, not counting headers or placeholders, reach the row count
     * stored in the provider. For example, 30 client groups shown against 30 client rows gives
     * true. The client count comes from clientHistoryUri, so each client row is compared with one
     * group.
     */
    public final boolean hasReachedHistoryLimit(String article) {
        boolean isArticleLimit;
        if ("HISTORY_ARTICLE".equals(article)) {
            isArticleLimit = countArticleEntries() < queryHistoryCount(article) ? false : true;
        }
        else {
            isArticleLimit = countClientEntries() < queryHistoryCount(article) ? false : true;
        }
        return isArticleLimit;
    }

    /**
     * Reports the loading flag for the given tab; any type other than "HISTORY_ARTICLE" reads the
     * client flag.
     */
    public final boolean isLoading(String article) {
        boolean isArticleLoading;
        if ("HISTORY_ARTICLE".equals(article)) {
            isArticleLoading = this.articleLoading;
        }
        else {
            isArticleLoading = this.clientLoading;
        }
        return isArticleLoading;
    }

    /**
     * Reads one page of the given type from the provider and builds the dated list. Articles are
     * published at once. Clients are grouped here, and the searches they need are started before
     * finishClientLoad publishes them.
     */
    public final void loadHistory(String article) {
        int count01;
        int size;
        if ("HISTORY_ARTICLE".equals(article)) {
            int totalCount = queryHistoryCount(article);
            ArrayList<ArticleHistoryDto> itemList = articleItems;
            ArrayList<ArticleHistoryDto> arrayList = articleHistoryDtos;
            // With nothing stored, paging is turned off, both lists are cleared and the fragment
            // is refreshed; no query is made.
            if (totalCount < 1) {
                setLoadMore(article, false);
                itemList.clear();
                arrayList.clear();
                refreshArticleFragment();
                return;
            }
            articleLoading = true;
            arrayList.clear();
            // When appending, the arguments are 200 and the number of entries already shown.
            // Otherwise they are articlePage*200 and 0, so a full reload asks for every page
            // opened so far; page 2 gives 400 and 0.
            String[] queryParams = articleLoadMore ? new String[]{String.valueOf(200), String.valueOf(countArticleEntries())} : new String[]{String.valueOf(articlePage * 200), String.valueOf(0)};
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            ArrayList<ArticleHistoryDto> queryResult = new ArrayList<>();
            Cursor cursor = null;
            try {
                String checked = null;
                cursor = contentResolver.query(ZexyContentProvider.articleListUri, ArticleHistoryDao.articleColumns, checked, queryParams, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ArticleHistoryDto row = ArticleHistoryDao.fromCursor(cursor);
                        queryResult.add(row);
                    }
                }
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            ArrayList<ArticleHistoryDto> articles = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            if (!AppUtils.isCollectionEmpty(queryResult)) {
                // Starting at -1 means the first row always gets a header attempt, since no bucket
                // has that index.
                int sessionIndex = -1;
                for (ArticleHistoryDto dto : queryResult) {
                    sessionIndex = addSessionHeader(getApplicationContext(), null, articles, calendar, dto.date, sessionIndex, "HISTORY_ARTICLE");
                    articles.add(dto);
                }
            }

            articleHistoryDtos.addAll(articles);
            // Same placeholder rule as finishClientLoad: the placeholder is removed when
            // appending, and the list is cleared on a full load.
            if (articleLoadMore && articleItems.get(articleItems.size() - 1).isLoadMoreFlag) {
                articleItems.remove(articleItems.size() - 1);
                int idx = articleItems.size() - 1;
                HistoryArticleFragment fragment = (HistoryArticleFragment) pagerAdapter.endDate;
                if (fragment != null) {
                    int sz = articleListSize();
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemRemoved(idx);
                        fragment.adapter.notifyItemRangeChanged(idx, sz);
                    }
                }
            }
            else {
                articleItems.clear();
            }

            articleItems.addAll(articleHistoryDtos);
            articleLoading = false;
            articleLoadMore = false;
            HistoryArticleFragment fragment = (HistoryArticleFragment) pagerAdapter.endDate;
            if (fragment != null) {
                // Turns the fragment's editDisabled flag back off once the list is up to date.
                fragment.editDisabled = false;
            }

            refreshArticleFragment();
            HistoryArticleFragment titleFragment = (HistoryArticleFragment) pagerAdapter.endDate;
            if (titleFragment != null) {
                LinearLayoutManager layoutManager = titleFragment.layoutManager;
                if (layoutManager != null) {
                    titleFragment.updateSessionTitle(layoutManager.findFirstVisibleItemPosition());
                }
            }

            HistoryArticleFragment pagingFragment = (HistoryArticleFragment) pagerAdapter.endDate;
            // Chains the next page while the fragment asks for more. The return after the call
            // ends this load.
            if (pagingFragment != null && pagingFragment.canLoadMore()) {
                setLoadMore("HISTORY_ARTICLE", true);
                loadHistory("HISTORY_ARTICLE");
                return;
            }
        }
        else if ("HISTORY_CLIENT".equals(article)) {
            int totalCount = queryHistoryCount(article);
            ArrayList<HistoryListDto> clientDtoList = clientHistoryDtos;
            if (totalCount < 1) {
                setLoadMore(article, false);
                clientItems.clear();
                clientDtoList.clear();
                refreshClientFragment();
                return;
            }

            clientLoading = true;
            clientDtoList.clear();
            String[] queryParams;
            // Client pages hold 30 rows. When appending, the arguments are 30 and the entries
            // shown. A full load also shows the loading indicator and asks for clientPage*30 rows
            // from 0.
            if (clientLoadMore) {
                queryParams = new String[]{String.valueOf(30), String.valueOf(countClientEntries())};
            }
            else {
                HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
                if (fragment != null) {
                    fragment.setLoadingVisible(true);
                }

                queryParams = new String[]{String.valueOf(clientPage * 30), String.valueOf(0)};
            }
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            ArrayList<HistoryDto> queryResult = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Rows come newest client first, then newest product within a client. The grouping
                // below depends on all rows of one client arriving next to each other.
                cursor = contentResolver.query(ZexyContentProvider.histortPListUri, ZexyDatabaseHelper.clientBookmarkLegacyColumns, null, queryParams, " ORDER BY c.date DESC, p.date DESC ");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        HistoryDto historyItem = ZexyDatabaseHelper.readHistory(cursor);
                        queryResult.add(historyItem);
                    }
                }
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Folds consecutive rows with the same clientCd into one HistoryListDto. The header
            // for a group is placed just before the group is added, using that group's date.
            ArrayList<HistoryListDto> groups = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int resultCount = queryResult.size();
            if (resultCount != 0) {
                int sessionIndex = -1;
                String prevClientCd = null;
                HistoryListDto currentGroup = null;
                int firstProdFlag = 1;
                int firstProductImageFlag = 1;
                for (HistoryDto dto : queryResult) {
                    // A new clientCd closes the previous group. Its image flags are reset so that
                    // the next group picks its own image.
                    if (prevClientCd != null && !dto.clientCd.equals(prevClientCd)) {
                        sessionIndex = addSessionHeader(getApplicationContext(), groups, null, calendar, currentGroup.date, sessionIndex, "HISTORY_CLIENT");
                        groups.add(currentGroup);
                        firstProdFlag = 1;
                        firstProductImageFlag = 1;
                        currentGroup = null;
                    }
                    prevClientCd = dto.clientCd;
                    // A row with neither productCd nor salonCd describes the client itself. Any
                    // other row becomes a product entry under the client.
                    if (!MiscUtils.isNotBlank(dto.productCd) && !MiscUtils.isNotBlank(dto.salonCd)) {
                        if (currentGroup == null) {
                            currentGroup = new HistoryListDto();
                        }

                        currentGroup.clientCd = dto.clientCd;
                        currentGroup.date = dto.date;
                        currentGroup.clientGyoshuCd = dto.clientGyoshuCd;
                        currentGroup.clientHanCd = dto.clientHanCd;
                        currentGroup.clientTodofukenCd = dto.clientTodofukenCd;
                        currentGroup.clientNm = dto.clientNm;
                        currentGroup.clientType = dto.clientType;
                        currentGroup.clientAccessStation = dto.clientAccessStation;
                        currentGroup.clientTkchNm = dto.clientTkchNm;
                        currentGroup.clientAreaNm = dto.clientAreaNm;
                        // The first non-blank clientImageUrl fixes the group image. For
                        // clientGyoshuCd "01" or "02" the image is set to an empty string instead.
                        if (firstProdFlag != 0 && MiscUtils.isNotBlank(dto.clientImageUrl)) {
                            if (!Objects.equals(currentGroup.clientGyoshuCd, "01") && !Objects.equals(currentGroup.clientGyoshuCd, "02")) {
                                currentGroup.clientImageUrl = dto.clientImageUrl;
                            }
                            else {
                                currentGroup.clientImageUrl = "";
                            }

                            firstProdFlag = 0;
                        }
                    }
                    else {
                        ProductHistoryDto productDto = new ProductHistoryDto();
                        productDto.clientGyoshuCd = dto.clientGyoshuCd;
                        productDto.clientHanCd = dto.clientHanCd;
                        productDto.clientTodofukenCd = dto.clientTodofukenCd;
                        productDto.productCd = dto.productCd;
                        productDto.productNm = dto.productNm;
                        productDto.productType = dto.productType;
                        productDto.productImageUrl = dto.productImageUrl;
                        productDto.clientCd = dto.clientCd;
                        productDto.salonCd = dto.salonCd;
                        productDto.newApi = dto.newApi;
                        productDto.subId = dto.subId;
                        productDto.clientNm = dto.clientNm;
                        // Product type "1" marks the product as a fair with fairOnFlag. The fair
                        // and similar-fair batching later uses this flag to choose the product's
                        // path.
                        if ("1".equals(dto.productType)) {
                            productDto.fairOnFlag = true;
                        }

                        if (currentGroup == null) {
                            currentGroup = new HistoryListDto();
                        }

                        if (currentGroup.productHistoryDto == null) {
                            currentGroup.productHistoryDto = new ArrayList<>();
                        }

                        // Until a client image is fixed, the first non-fair product with an image
                        // gives the group its picture. A client image on the same or a later row
                        // replaces it.
                        if (firstProdFlag != 0 && firstProductImageFlag != 0 && !dto.productType.equals("1") && MiscUtils.isNotBlank(dto.productImageUrl)) {
                            currentGroup.clientImageUrl = dto.productImageUrl;
                            firstProductImageFlag = 0;
                        }

                        currentGroup.productHistoryDto.add(productDto);
                        if (currentGroup == null) {
                            currentGroup = new HistoryListDto();
                        }

                        currentGroup.clientCd = dto.clientCd;
                        currentGroup.date = dto.date;
                        currentGroup.clientGyoshuCd = dto.clientGyoshuCd;
                        currentGroup.clientHanCd = dto.clientHanCd;
                        currentGroup.clientTodofukenCd = dto.clientTodofukenCd;
                        currentGroup.clientNm = dto.clientNm;
                        currentGroup.clientType = dto.clientType;
                        currentGroup.clientAccessStation = dto.clientAccessStation;
                        currentGroup.clientTkchNm = dto.clientTkchNm;
                        currentGroup.clientAreaNm = dto.clientAreaNm;
                        if (firstProdFlag != 0 && MiscUtils.isNotBlank(dto.clientImageUrl)) {
                            if (!Objects.equals(currentGroup.clientGyoshuCd, "01") && !Objects.equals(currentGroup.clientGyoshuCd, "02")) {
                                currentGroup.clientImageUrl = dto.clientImageUrl;
                            }
                            else {
                                currentGroup.clientImageUrl = "";
                            }

                            firstProdFlag = 0;
                        }
                    }
                }

                // The last group has no following row to close it, so it is closed here with its
                // header.
                if (currentGroup != null) {
                    addSessionHeader(getApplicationContext(), groups, null, calendar, currentGroup.date, sessionIndex, "HISTORY_CLIENT");
                    currentGroup.isSession = false;
                    groups.add(currentGroup);
                    for (HistoryListDto group : groups) {
                        ArrayList<ProductHistoryDto> filtered = new ArrayList<>();
                        ArrayList<ProductHistoryDto> filteredShops = new ArrayList<>();
                        if (!AppUtils.isCollectionEmpty(group.productHistoryDto)) {
                            // For client types "2" and "3", products are split into two lists and
                            // the first entry of each list is marked. Rows then appear in the
                            // order products first, shops after, for example P1, S1, P2 becomes
                            // P1, P2, S1.
                            if ("2".equals(group.clientType) || "3".equals(group.clientType)) {
                                boolean firstFlag = true;
                                boolean firstShopFlag = true;
                                for (ProductHistoryDto productDto : group.productHistoryDto) {
                                    if (UserAgentConstants.defaultFlag.equals(productDto.subId)) {
                                        if (firstFlag) {
                                            productDto.isFirstProduct = true;
                                            firstFlag = false;
                                        }

                                        filtered.add(productDto);
                                        continue;
                                    }

                                    if (UserAgentConstants.enabledFlag.equals(productDto.subId)) {
                                        if (firstShopFlag) {
                                            productDto.isFirstShop = true;
                                            firstShopFlag = false;
                                        }

                                        filteredShops.add(productDto);
                                        continue;
                                    }

                                    // Rows whose subId matches neither flag are sorted by their
                                    // codes: both codes go to the products list, a salonCd alone
                                    // goes to the shops list, and rows with neither code are
                                    // dropped.
                                    if (TextUtils.isEmpty(productDto.salonCd) || TextUtils.isEmpty(productDto.productCd)) {
                                        if (!TextUtils.isEmpty(productDto.salonCd) && TextUtils.isEmpty(productDto.productCd)) {
                                            if (firstShopFlag) {
                                                productDto.isFirstShop = true;
                                                firstShopFlag = false;
                                            }

                                            filteredShops.add(productDto);
                                        }
                                    }
                                    else {
                                        if (firstFlag) {
                                            productDto.isFirstProduct = true;
                                            firstFlag = false;
                                        }

                                        filtered.add(productDto);
                                    }
                                }

                                group.productHistoryDto.clear();
                                group.productHistoryDto.addAll(filtered);
                                group.productHistoryDto.addAll(filteredShops);
                            }
                            else {
                                // Other client types keep at most the first three products; for
                                // example, five become the first three.
                                int endIdx = Math.min(3, group.productHistoryDto.size());
                                List<ProductHistoryDto> limited = group.productHistoryDto.subList(0, endIdx);
                                group.productHistoryDto = limited;
                            }
                        }
                    }
                }
            }

            clientDtoList.addAll(groups);
            clientGyoshu01Ids = new ArrayList<>();
            clientGyoshu02Ids = new ArrayList<>();
            // Header entries have no clientGyoshuCd, so only real groups are sorted into the "01"
            // and "02" id lists.
            for (HistoryListDto dto : clientDtoList) {
                if ("01".equals(dto.clientGyoshuCd)) {
                    clientGyoshu01Ids.add(dto.clientCd);
                }
                else if ("02".equals(dto.clientGyoshuCd)) {
                    clientGyoshu02Ids.add(dto.clientCd);
                }
            }

            // Sends one client search per non-empty list and adds 1 to pendingClientCount for
            // each.
            if (!AppUtils.isCollectionEmpty(clientGyoshu01Ids)) {
                pendingClientCount += 1;
                requestClientSearch(clientGyoshu01Ids, "01");
            }

            if (!AppUtils.isCollectionEmpty(clientGyoshu02Ids)) {
                pendingClientCount += 1;
                requestClientSearch(clientGyoshu02Ids, "02");
            }

            ArrayList<String> fairCodes01 = this.fairCodes01;
            ArrayList<String> fairCodes02 = this.fairCodes02;
            for (HistoryListDto dto : clientDtoList) {
                if ("1".equals(dto.clientType) && !AppUtils.isCollectionEmpty(dto.productHistoryDto)) {
                    for (ProductHistoryDto productDto : dto.productHistoryDto) {
                        // Only fair products count here, and only those not marked as recommended
                        // and without a similar-fair code.
                        if (productDto.isFairRecommend || !TextUtils.isEmpty(productDto.similarFairCd) || !productDto.fairOnFlag) {
                            continue;
                        }

                        if ("01".equals(productDto.clientGyoshuCd)) {
                            fairCodes01.add(productDto.productCd);
                        }
                        else if ("02".equals(productDto.clientGyoshuCd)) {
                            fairCodes02.add(productDto.productCd);
                        }
                    }
                }
            }

            // With no fair codes, the load goes straight on to the client-fair step.
            if (fairCodes01.size() == 0 && fairCodes02.size() == 0) {
                loadClientFairs();
                return;
            }

            count01 = fairCodes01.size();
            size = fairCodes02.size();
            // Resets the counter, then sends batches of at most 30 codes per type. For example, 31
            // codes for "01" give two requests, of 30 and 1.
            pendingProductCount = 0;
            if (count01 > 0) {
                int requestCount = 0;
                for (int i = 0; i < count01; i += 30) {
                    pendingProductCount += 1;
                    requestCount += 1;
                    requestFairSearch("01", fairCodes01.subList(i, Math.min(requestCount * 30, count01)));
                }
            }

            if (size > 0) {
                int requestCount = 0;
                for (int i = 0; i < size; i += 30) {
                    pendingProductCount += 1;
                    requestCount += 1;
                    requestFairSearch("02", fairCodes02.subList(i, Math.min(requestCount * 30, size)));
                }
            }

            fairCodes01.clear();
            fairCodes02.clear();
            return;
        }
    }

    /**
     * Decides which clientType "1" groups need a recommended-fair lookup and sends those lookups
     * in batches of 30. When none qualify, it finishes the load directly.
     */
    public final void loadClientFairs() {
        final int size;
        ArrayList<String> gyoshu01Ids = new ArrayList<>();
        ArrayList<String> gyoshu02Ids = new ArrayList<>();
        for (HistoryListDto dto : clientHistoryDtos) {
            if (!"1".equals(dto.clientType)) {
                continue;
            }
            if (dto.productHistoryDto != null) {
                // clientOnFlag ends up true unless the group holds a fair product with a code and
                // fairOnFlag false. In that case it is false and the client is not looked up.
                boolean hideFromUser = true;
                for (ProductHistoryDto productDto : dto.productHistoryDto) {
                    if ("1".equals(productDto.productType)) {
                        boolean isOfficial = !TextUtils.isEmpty(productDto.productCd) && !productDto.fairOnFlag;
                        if (isOfficial) {
                            hideFromUser = false;
                            break;
                        }
                    }
                }
                dto.clientOnFlag = hideFromUser;
            }
            else {
                // A group without products is given an empty list and always qualifies.
                dto.productHistoryDto = new ArrayList<>();
                dto.clientOnFlag = true;
            }
            if ("01".equals(dto.clientGyoshuCd) && dto.clientOnFlag) {
                gyoshu01Ids.add(dto.clientCd);
                continue;
            }
            if ("02".equals(dto.clientGyoshuCd) && dto.clientOnFlag) {
                gyoshu02Ids.add(dto.clientCd);
            }
        }
        size = gyoshu01Ids.size();
        int gyoshu02Count = gyoshu02Ids.size();
        if (gyoshu01Ids.size() < 1 && gyoshu02Ids.size() < 1) {
            finishClientLoad();
            return;
        }
        // Resets the counter, then sends one request per batch. For example, 70 "02" clients give
        // batches of 30, 30 and 10, and pendingClientFairCount becomes 3.
        pendingClientFairCount = 0;
        if (size > 0) {
            int offset01 = 0;
            for (int i = 0; i < size; i += 30) {
                pendingClientFairCount += 1;
                offset01 += 1;
                requestClientFairSearch("01", gyoshu01Ids.subList(i, Math.min(offset01 * 30, size)));
            }
        }
        if (gyoshu02Count > 0) {
            int offset02 = 0;
            for (int i = 0; i < gyoshu02Count; i += 30) {
                pendingClientFairCount += 1;
                offset02 += 1;
                requestClientFairSearch("02", gyoshu02Ids.subList(i, Math.min(offset02 * 30, gyoshu02Count)));
            }
        }
    }

    /**
     * Redraws the whole article list, rebuilds the options menu through the fragment's activity,
     * and updates which views the fragment shows.
     */
    public final void refreshArticleFragment() {
        HistoryArticleFragment fragment = (HistoryArticleFragment) pagerAdapter.endDate;
        if (fragment != null) {
            RecyclerView.Adapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            HistoryArticleFragment menuFragment = (HistoryArticleFragment) pagerAdapter.endDate;
            if (menuFragment.getActivity() != null) {
                menuFragment.getActivity().invalidateOptionsMenu();
            }
            ((HistoryArticleFragment) pagerAdapter.endDate).updateViewVisibility();
        }
    }

    /**
     * Does for the client fragment what refreshArticleFragment does for articles, ending with a
     * header visibility update.
     */
    public final void refreshClientFragment() {
        HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
        if (fragment != null) {
            RecyclerView.Adapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            HistoryClientListFragment menuFragment = (HistoryClientListFragment) pagerAdapter.startDate;
            if (menuFragment.getActivity() != null) {
                menuFragment.getActivity().invalidateOptionsMenu();
            }
            ((HistoryClientListFragment) pagerAdapter.startDate).updateHeaderVisibility();
        }
    }

    /**
     * Builds one productCd parameter per code plus gyoshuCd and a count of 30; the "01" type also
     * gets lightpackFlg. The result is routed to HistoryCallback with code 1.
     */
    public final void requestFairSearch(String kbn, List<String> productCodes) {
        ArrayList<QueryParam> params = ApiClient.newParams().items;
        for (String cd : productCodes) {
            ParamUtils.addParam(
                    "productCd",
                    cd,
                    params
            );
        }
        params.add(new QueryParam("gyoshuCd", kbn));
        params.add(new QueryParam("count", String.valueOf(30)));
        if ("01".equals(kbn)) {
            ParamUtils.addParam(
                    "lightpackFlg",
                    "1",
                    params
            );
        }
        productRequest = ApiRequests.searchFair(
                getApplicationContext(),
                new HistoryCallback(this, 1),
                params
        );
    }

    /**
     * Asks for recommended fairs for a batch of clients. It sends this device's id, fairCount 1
     * and allowNoResult, and the result goes to HistoryCallback with code 2.
     */
    public final void requestClientFairSearch(String kbn, List<String> clientCodes) {
        ArrayList<QueryParam> params = ApiClient.newParams().items;
        for (String cd : clientCodes) {
            ParamUtils.addParam(
                    "clientCd",
                    cd,
                    params
            );
        }
        params.add(new QueryParam("gyoshuCd", kbn));
        params.add(new QueryParam("deviceId", AppUtils.getOrCreateUuid(getApplicationContext())));
        params.add(new QueryParam("fairCount", "1"));
        params.add(new QueryParam("allowNoResult", "1"));
        clientFairRequest = ApiRequests.searchRecomFair(
                getApplicationContext(),
                new HistoryCallback(this, 2),
                params
        );
    }

    /**
     * Asks for similar fairs for a batch of products, with lightpackFlg for type "01". The result
     * goes to HistoryCallback with code 3.
     */
    public final void requestSimilarFairSearch(String kbn, List<String> productCodes) {
        ArrayList<QueryParam> params = ApiClient.newParams().items;
        for (String cd : productCodes) {
            ParamUtils.addParam(
                    "productCd",
                    cd,
                    params
            );
        }
        params.add(new QueryParam("gyoshuCd", kbn));
        if ("01".equals(kbn)) {
            ParamUtils.addParam(
                    "lightpackFlg",
                    "1",
                    params
            );
        }
        similarFairRequest = ApiRequests.searchSimilarFair(
                getApplicationContext(),
                new HistoryCallback(this, 3),
                params
        );
    }

    /**
     * Sends one clientCd parameter per non-null code in a single request. The request has no
     * batching, unlike the fair searches.
     */
    public final void requestClientSearch(ArrayList<String> clientCodes, String kbn) {
        final ArrayList<QueryParam> paramList = ApiClient.newParams().items;
        for (String cd : clientCodes) {
            if (cd != null) {
                ParamUtils.addParam(
                        "clientCd",
                        cd,
                        paramList
                );
            }
        }
        paramList.add(new QueryParam("gyoshuCd", kbn));
        paramList.add(new QueryParam("allowNoResult", "1"));
        paramList.add(new QueryParam("lightpackFlg", "1"));
        paramList.add(new QueryParam("clusterShoninzuKbn", "0"));
        // The callback gets code 0 and the requested kbn, which ties each response to its "01" or
        // "02" list.
        HistoryCallback callback = new HistoryCallback(this, 0);
        callback.kbn = kbn;
        clientRequest = ApiRequests.searchClient(
                getApplicationContext(),
                callback,
                paramList,
                true
        );
    }

    /**
     * Removes one row from the shown list and notifies the fragment. When isDelete is set, it may
     * also lower the page count so that the next full reload asks for fewer rows.
     */
    public final void removeHistoryItem(int position, String type, boolean isDelete) {
        int previousSize;
        if ("HISTORY_ARTICLE".equals(type)) {
            articleItems.remove(position);
            HistoryArticleFragment fragment = (HistoryArticleFragment) pagerAdapter.endDate;
            if (fragment != null) {
                previousSize = articleListSize();
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(position);
                    RecyclerView.Adapter carouselAdapterHolder = fragment.adapter;
                    carouselAdapterHolder.notifyItemRangeChanged(position, previousSize);
                }
            }
            // Drops a page when the remaining article entries fill whole pages exactly. For
            // example, 201 entries on page 2 become 200 after one delete, and 200 % 200 is 0, so
            // the page becomes 1.
            if (isDelete && countArticleEntries() % 200 == 0 && articlePage > 1) {
                articlePage -= 1;
            }
        }
        else {
            clientItems.remove(position);
            HistoryClientListFragment fragment = (HistoryClientListFragment) pagerAdapter.startDate;
            if (fragment != null) {
                previousSize = clientListSize();
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(position);
                    RecyclerView.Adapter rangeAdapter = fragment.adapter;
                    rangeAdapter.notifyItemRangeChanged(position, previousSize);
                }
            }
            // Client version of the page rule. For example, 31 entries on page 2 become 30 after
            // one delete, so clientPage becomes 1.
            if (isDelete && countClientEntries() % 30 == 0 && clientPage > 1) {
                clientPage -= 1;
            }
        }
    }

    /**
     * Starts a full reload of one tab: paging is turned off and its header titles are forgotten,
     * so addSessionHeader can place them again.
     */
    public final void resetHistory(String article) {
        if ("HISTORY_ARTICLE".equals(article)) {
            setLoadMore(article, false);
            articleSessionTitles.clear();
            loadHistory(article);
        }
        else if ("HISTORY_CLIENT".equals(article)) {
            setLoadMore(article, false);
            clientSessionTitles.clear();
            loadHistory(article);
        }
    }

    /**
     * Turning paging on raises the page number and appends the placeholder, but only while entries
     * remain unshown. For example, 30 clients shown out of 45 moves clientPage from 1 to 2. The
     * flag itself is stored in every case.
     */
    public final void setLoadMore(String article, boolean isLoadMore) {
        if ("HISTORY_ARTICLE".equals(article)) {
            if (isLoadMore && !hasReachedHistoryLimit(article)) {
                articlePage += 1;
                appendLoadMoreItem(article);
            }
            articleLoadMore = isLoadMore;
        }
        else {
            if (isLoadMore && !hasReachedHistoryLimit(article)) {
                clientPage += 1;
                appendLoadMoreItem(article);
            }
            clientLoadMore = isLoadMore;
        }
    }

    /**
     * Appends a placeholder row flagged with isLoadMoreFlag and notifies the adapter of the insert
     * at the last position, when a fragment and adapter exist.
     */
    public final void appendLoadMoreItem(String article) {
        if ("HISTORY_ARTICLE".equals(article)) {
            ArticleHistoryDto dto = new ArticleHistoryDto();
            dto.isLoadMoreFlag = true;
            articleItems.add(dto);
            int index = articleItems.size() - 1;
            HistoryArticleFragment frag = (HistoryArticleFragment) pagerAdapter.endDate;
            if (frag == null) {
                return;
            }
            RecyclerView.Adapter carousel = frag.adapter;
            if (carousel != null) {
                carousel.notifyItemInserted(index);
            }
        }
        else {
            HistoryListDto dto = new HistoryListDto();
            dto.isLoadMoreFlag = true;
            clientItems.add(dto);
            int index = clientItems.size() - 1;
            HistoryClientListFragment frag = (HistoryClientListFragment) pagerAdapter.startDate;
            if (frag == null) {
                return;
            }
            RecyclerView.Adapter carousel = frag.adapter;
            if (carousel != null) {
                carousel.notifyItemInserted(index);
            }
        }
    }

    /**
     * Counts real client groups and skips headers and the placeholder. For example, 2 headers, 5
     * groups and a placeholder give 5.
     */
    public final int countClientEntries() {
        int count = 0;
        for (HistoryListDto dto : clientItems) {
            if (!dto.isSession && !dto.isLoadMoreFlag) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts real articles, skipping header and placeholder rows in the same way.
     */
    public final int countArticleEntries() {
        int count = 0;
        for (ArticleHistoryDto dto : articleItems) {
            if (!dto.isSession && !dto.isLoadMoreFlag) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the raw row count, headers and placeholder included.
     */
    public final int articleListSize() {
        return articleItems != null ? articleItems.size() : 0;
    }

    public final int clientListSize() {
        return clientItems != null ? clientItems.size() : 0;
    }

    /**
     * Sets the page from the shown list size, headers included, and caps it at 2. For example, 45
     * client rows gives page 2 and 30 rows gives page 1.
     */
    public final void recalculatePage(String article) {
        if ("HISTORY_ARTICLE".equals(article)) {
            int size = articleListSize();
            articlePage = size <= 200 ? 1 : 2;
        }
        else {
            int size = clientListSize();
            clientPage = size <= 30 ? 1 : 2;
        }
    }

    /**
     * Reads the first column of the first row of a count query on the article or client table and
     * returns it as the stored total.
     */
    public final int queryHistoryCount(String article) {
        Cursor cursor = null;
        if ("HISTORY_ARTICLE".equals(article)) {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            Uri uri = ZexyContentProvider.articleHistoryUri;
            cursor = null;
            try {
                cursor = contentResolver.query(uri, BaseDao.countColumns, null, null, "");
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            Uri uri = ZexyContentProvider.clientHistoryUri;
            try {
                cursor = contentResolver.query(uri, BaseDao.countColumns, null, null, "");
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Enables or disables each tab view inside the TabLayout's first child and dims the whole bar
     * to 0.3 alpha while the tabs are disabled.
     */
    public final void setTabsEnabled(boolean enabled) {
        TabLayout tabLayout = findViewById(R.id.history_tab_layout);
        int i = 0;
        while (i < tabLayout.getTabCount()) {
            LinearLayout tabViewGroup = (LinearLayout) tabLayout.getChildAt(0);
            View tabView = tabViewGroup.getChildAt(i);
            tabView.setEnabled(enabled);
            i += 1;
        }
        tabLayout.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Gives one client the current time as its date. It reads the newest stored row for the code,
     * stamps it, and writes it back to every row with that client_cd. When no row exists, it
     * returns without writing.
     */
    public final void updateClientTimestamp(String cd) {
        ContentResolver contentResolver = getContentResolver();
        ClientHistoryDto dto = null;
        Cursor cursor = null;
        try {
            Uri uri = ZexyContentProvider.clientHistoryUri;
            String[] whereClause = new String[]{cd};
            cursor = contentResolver.query(uri, ZexyDatabaseHelper.clientBookmarkLegacyColumns, "client_cd=?", whereClause, "date DESC");
            if (cursor.moveToNext()) {
                dto = ZexyDatabaseHelper.readClientHistory(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (dto == null) {
            return;
        }
        dto.date = new Timestamp(AppCommonUtils.currentTimeMillis());
        ContentValues values = ZexyDatabaseHelper.clientHistoryValues(dto);
        contentResolver.update(ZexyContentProvider.clientHistoryUri, values, "client_cd=?", new String[]{dto.clientCd});
    }
}
