package app.player.events;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.clip.ClipActionListener;
import app.clip.ClipExtListener;
import app.clip.ClipLoadListener;
import app.clip2.RingClipType;
import app.db2.ZexyDatabaseHelper;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import com.google.gson.reflect.TypeToken;
import indexclient.IndexingClient;
import indexing.IndexingApi;
import kotlin.Lazy;
import kotlin.LazyKt;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.activity.guide.fragment.PresentFragment;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.activity.web.ClientActionWebviewActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;
import net.Zenrorex.dto.clip.RingListDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import app.util6.QueryParam;
import zexy.domain.clip.ClipErrorException;

/**
 * Holds the parts of one job, by constructor: the hall bookmark (clip) controller, a page's app
 * indexing, the hall condition modal's tags, the search-history modal's sources, the ring clip
 * counts, the booking form's clip lookup and the present campaign page. The bookmark queries are
 * static.
 */
public final class MultiRoleHolder implements ClipExtListener {
    /** At most this many halls are kept as local (signed-out) bookmarks. */
    public static final int CLIENT_BOOKMARK_LIMIT = 60;
    /** The error a full local bookmark list reports. */
    public static final int ERROR_BOOKMARK_FULL = 102;

    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object tertiaryCallback;
    public Object quaternaryCallback;
    public Object listener;
    public Object view;
    public Object viewPager;
    public Context context;

    // app indexing
    public Object client;
    public Object appUri;
    public Object webUri;
    /** The indexed page's title. */
    public Object title;

    // search history sources
    public Object areaRepository;
    public Object hanHelper;
    public Object tkchService;
    public Object historyDao;

    // ring clip counts
    public Lazy<Integer> brandCount;
    public Lazy<Integer> itemCount;
    public Lazy<Integer> storeCount;
    public Lazy<Integer> first;
    public Lazy<Integer> second;
    public Lazy<Integer> third;

    public MultiRoleHolder(int kind) {
        this.kind = kind;
    }

    /** The bookmark controller of one tap. */
    public MultiRoleHolder(Context context) {
        this(0);
        this.context = context.getApplicationContext();
    }

    /** App indexing of a hall page: the app and web addresses it is indexed under. */
    public MultiRoleHolder(Activity activity, Uri appUri, Uri webUri) {
        this(1);
        this.client = new IndexingClient(activity);
        this.appUri = appUri;
        this.webUri = webUri;
    }

    /** The condition modal's tags: the master list shown and the tags already selected. */
    public MultiRoleHolder(SearchClientConditionModal modal, List masterTags, List selectedTags) {
        this(2);
        this.primary = modal;
        this.secondary = masterTags == null ? new ArrayList() : masterTags;
        this.tertiary = selectedTags == null ? new ArrayList() : selectedTags;
        // The sheet's own copies of the master tags, each with the checked mark its taps set.
        this.quaternary = AppUtils.convertViaGson(this.secondary, TypeToken.getParameterized(List.class, MelrozaTagDto.class).getType());
    }

    /** The search-history modal's sources. */
    public MultiRoleHolder(Object areaRepository, Object hanHelper, Object tkchService, Object historyDao, int kind) {
        this(kind);
        this.areaRepository = areaRepository;
        this.hanHelper = hanHelper;
        this.tkchService = tkchService;
        this.historyDao = historyDao;
    }

    /** Counts of the ring clip list: brands, items and shops, read when first asked for. */
    public MultiRoleHolder(List items) {
        this(4);
        this.brandCount = LazyKt.lazy(() -> countRings(items, RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP));
        this.itemCount = LazyKt.lazy(() -> countRings(items, RingClipType.RING_TYPE_CASSETTE_PRODUCT_CLIP));
        this.storeCount = LazyKt.lazy(() -> countRings(items, RingClipType.RING_TYPE_CASSETTE_SHOP_CLIP));
        this.first = brandCount;
        this.second = itemCount;
        this.third = storeCount;
    }

    /** The booking form's lookup of the member's clipped halls before the form opens. */
    public MultiRoleHolder(ClientActionWebviewActivity activity, StringBuilder clippedCds, ClientActionWebviewDto dto, StringBuilder historyCds) {
        this(5);
        this.primary = activity;
        this.secondary = clippedCds;
        this.tertiary = dto;
        this.quaternary = historyCds;
    }

    /** The present campaign page of the guide. */
    public MultiRoleHolder(PresentFragment fragment, Context context) {
        this(6);
        this.view = fragment;
        this.context = context;
    }

    private static int countRings(List items, RingClipType type) {
        int count = 0;
        for (Object item : items) {
            if (item instanceof RingListDto && ((RingListDto) item).type == type) {
                count++;
            }
        }
        return count;
    }

    // ---- bookmarks ----

    public static MultiRoleHolder createBookmarkController() {
        return new MultiRoleHolder(ZexyApplication.getInstance());
    }

    private static Context appContext() {
        return ZexyApplication.getInstance().getApplicationContext();
    }

    private static boolean isLoggedIn(Context context) {
        return new EncryptionHallPreference(context, 0).hasHanAndCampaign();
    }

    private static ArrayList<String> readCodes(Uri uri, String column, String selection, String[] args) {
        ArrayList<String> codes = new ArrayList<>();
        try (Cursor cursor = appContext().getContentResolver().query(uri, null, selection, args, null)) {
            if (cursor == null) {
                return codes;
            }
            int index = cursor.getColumnIndex(column);
            while (index >= 0 && cursor.moveToNext()) {
                String code = cursor.getString(index);
                if (code != null && !codes.contains(code)) {
                    codes.add(code);
                }
            }
        }
        return codes;
    }

    private static Uri clientUri() {
        return isLoggedIn(appContext()) ? ZexyContentProvider.memberClientBookmarkUri : ZexyContentProvider.clientBookmarkUri;
    }

    private static Uri productUri() {
        return isLoggedIn(appContext()) ? ZexyContentProvider.memberProductBookmarkUri : ZexyContentProvider.productBookmarkUri;
    }

    /** The halls bookmarked by this user (the member's when signed in). */
    public static ArrayList<String> getBookmarkedClientCds() {
        return readCodes(clientUri(), "client_cd", null, null);
    }

    /** The fairs and other products bookmarked by this user. */
    public static ArrayList<String> getBookmarkedProductCds() {
        return readCodes(productUri(), "product_cd", null, null);
    }

    public static boolean hasClientBookmark(String clientCd) {
        return clientCd != null && !readCodes(clientUri(), "client_cd", "client_cd=?", new String[]{clientCd}).isEmpty();
    }

    public static boolean isClientClipped(String clientCd) {
        return hasClientBookmark(clientCd);
    }

    public static boolean hasProductBookmark(String clientCd, String productCd) {
        return clientCd != null && productCd != null
                && !readCodes(productUri(), "product_cd", "client_cd=? AND product_cd=?", new String[]{clientCd, productCd}).isEmpty();
    }

    /** The bookmarked products of one hall. */
    public static ArrayList<String> findByClient(String clientCd) {
        return readCodes(productUri(), "product_cd", "client_cd=?", new String[]{clientCd});
    }

    /**
     * Registers (register true) or removes the bookmark of a hall and, when given, one of its
     * products. Signed in, the member's bookmark goes to the server; signed out, it is kept on the
     * device, at most 60 halls. The registration listener is quaternary, the removal one tertiary.
     */
    public void saveClip(HallAndItemClipperDto dto, boolean register) {
        if (isLoggedIn(context)) {
            saveMemberClip(dto, register);
            return;
        }
        ZexyDatabaseHelper dao = new ZexyDatabaseHelper(context, 1);
        ClientClipperDto client = dto.client;
        ProductClipperDto product = dto.product;
        if (register) {
            boolean exists = dao.findClientBookmark(client.clientCd) != null;
            if (!exists && dao.queryCount(ZexyContentProvider.clientBookmarkUri, null, null) >= CLIENT_BOOKMARK_LIMIT) {
                notifyFailure(true, ERROR_BOOKMARK_FULL);
                return;
            }
            ClientBookmarkDto bookmark = new ClientBookmarkDto();
            bookmark.clientCd = client.clientCd;
            bookmark.clientGyoshuCd = client.gyoshuCd;
            bookmark.clientHanCd = client.hanCd;
            bookmark.clientTodofukenCd = client.todofukenCd;
            bookmark.clientNm = client.clientNm;
            bookmark.clientImageUrl = client.clientImageUrl;
            bookmark.clientType = client.clientType;
            bookmark.date = new Timestamp(System.currentTimeMillis());
            if (exists) {
                dao.updateClientBookmark(bookmark);
            } else {
                context.getContentResolver().insert(ZexyContentProvider.clientBookmarkUri, ZexyDatabaseHelper.clientBookmarkValues(bookmark));
            }
            if (product != null) {
                ProductBookmarkDto productBookmark = toProductBookmark(product);
                if (dao.findProductBookmark(product.clientCd, product.productCd) != null) {
                    dao.updateProductBookmark(productBookmark);
                } else {
                    context.getContentResolver().insert(ZexyContentProvider.productBookmarkUri, ZexyDatabaseHelper.productBookmarkValues(productBookmark));
                }
            }
        } else if (product != null) {
            dao.deleteProductBookmark(toProductBookmark(product));
        } else {
            ClientBookmarkDto bookmark = new ClientBookmarkDto();
            bookmark.clientCd = client.clientCd;
            dao.deleteClientBookmark(bookmark);
        }
        notifySuccess(register);
    }

    private static ProductBookmarkDto toProductBookmark(ProductClipperDto product) {
        ProductBookmarkDto bookmark = new ProductBookmarkDto();
        bookmark.clientCd = product.clientCd;
        bookmark.productCd = product.productCd;
        bookmark.productNm = product.productNm;
        bookmark.productImageUrl = product.productImageUrl;
        bookmark.productType = product.productType;
        bookmark.date = new Timestamp(System.currentTimeMillis());
        return bookmark;
    }

    private void saveMemberClip(HallAndItemClipperDto dto, boolean register) {
        ArrayList<QueryParam> params = new ArrayList<>();
        params.add(new QueryParam("token", new EncryptionHallPreference(context, 0).token));
        params.add(new QueryParam("clientCd", dto.client.clientCd));
        params.add(new QueryParam("gyoshuCd", dto.client.gyoshuCd));
        if (dto.product != null) {
            params.add(new QueryParam("productCd", dto.product.productCd));
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onStart2() {
            }

            @Override
            public void onError(int code) {
                notifyFailure(register, code);
            }

            @Override
            public void onSuccess(Object result) {
                ContentValues values = new ContentValues();
                values.put("client_cd", dto.client.clientCd);
                if (dto.product != null) {
                    values.put("product_cd", dto.product.productCd);
                    updateMemberTable(ZexyContentProvider.memberProductBookmarkUri, values, register,
                            "client_cd=? AND product_cd=?", new String[]{dto.client.clientCd, dto.product.productCd});
                } else {
                    updateMemberTable(ZexyContentProvider.memberClientBookmarkUri, values, register,
                            "client_cd=?", new String[]{dto.client.clientCd});
                }
                notifySuccess(register);
            }
        };
        if (register) {
            ApiRequests.addClipExt(context, callback, params);
        } else {
            ApiRequests.deleteClipExt(context, callback, params);
        }
    }

    private void updateMemberTable(Uri uri, ContentValues values, boolean register, String selection, String[] args) {
        context.getContentResolver().delete(uri, selection, args);
        if (register) {
            context.getContentResolver().insert(uri, values);
        }
    }

    private Object registerListener() {
        return quaternary != null ? quaternary : quaternaryCallback;
    }

    private Object removeListener() {
        return tertiary != null ? tertiary : tertiaryCallback;
    }

    private void notifySuccess(boolean register) {
        if (register && registerListener() instanceof ClipActionListener) {
            ((ClipActionListener) registerListener()).onFinish();
        } else if (!register && removeListener() instanceof ClipLoadListener) {
            ((ClipLoadListener) removeListener()).onDone();
        }
    }

    private void notifyFailure(boolean register, int code) {
        ClipErrorException error = new ClipErrorException(code, null);
        if (register && registerListener() instanceof ClipActionListener) {
            ((ClipActionListener) registerListener()).onFailure(error);
        } else if (!register && removeListener() instanceof ClipLoadListener) {
            ((ClipLoadListener) removeListener()).onLoadFailure(error);
        }
    }

    // ---- app indexing ----

    public void disconnectClient() {
        ((IndexingClient) client).disconnect();
    }

    /** Ends the indexing of the page (started with its app URI and title) and disconnects. */
    public void stop() {
        IndexingApi.INSTANCE.end((IndexingClient) client, (Uri) appUri);
        disconnectClient();
    }

    // ---- present campaign page ----

    /** Shows the loading view and loads the present campaign page into the fragment's WebView. */
    public void loadCampaignUrl() {
        PresentFragment fragment = (PresentFragment) view;
        if (fragment == null || fragment.getWebView() == null) {
            return;
        }
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        WebView webView = fragment.getWebView();
        webView.loadUrl(new Uri.Builder().scheme("https").authority("wedding.example")
                .path("s/contents/present/").build().toString());
    }

    // ---- booking form: the member's clipped halls ----

    @Override
    public void onResults(ArrayList results, int count) {
        StringBuilder clipped = (StringBuilder) secondary;
        for (Object item : results) {
            if (item instanceof HistoryListDto) {
                if (clipped.length() > 0) {
                    clipped.append(',');
                }
                clipped.append(((HistoryListDto) item).clientCd);
            }
        }
        // The clipped halls are in (from the server signed in, from the device signed out): the form opens with them.
        openBookingForm();
    }

    /** Told as the signed-in request for the clipped halls goes out; the form waits for its results. */
    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel2() {
        openBookingForm();
    }

    @Override
    public void onError(int errorCode) {
        openBookingForm();
    }

    /** Opens the booking form, sending the clipped and viewed halls with its post parameters. */
    private void openBookingForm() {
        ClientActionWebviewActivity activity = (ClientActionWebviewActivity) primary;
        ClientActionWebviewDto dto = (ClientActionWebviewDto) tertiary;
        String clipped = secondary.toString();
        StringBuilder post = new StringBuilder(dto.postParam == null ? "" : dto.postParam);
        if (post.length() > 0) {
            post.append('&');
        }
        post.append("clipClientCd=").append(clipped.isEmpty() ? "none" : clipped);
        post.append("&historyClientCd=").append(quaternary);
        activity.openUrl(dto.url, post.toString(), false);
    }
}
