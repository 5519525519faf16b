/*
 * Shows a jewelry home page in a WebView and gathers the product codes needed to load it. onAttach
 * captures the Application and host listener. onCreate builds a HomeJewelryLoader from the
 * application context, and onViewCreated configures the WebView, pull-to-refresh and retry button.
 * loadContent fills the loader's clip and history lists with up to 30 codes each, counting
 * pendingCount down from 2 and calling loader.loadWebView after each part. showState swaps between
 * the web view, a loading layout and a retry layout. onPause can cancel an unfinished clip request
 * and set needsReload so a later onResume loads again.
 */
package net.Zenrorex.activity.home.fragment;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import app.action.ClickDispatcher;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.home.wedding.JsWebChromeClient;
import app.feed.callback.HistoryResultCallback;
import app.home2.UserAgentConstants;
import app.db2.ZexyDatabaseHelper;
import hometab.JewelryStateListener;
import app.home.jewelry.HomeJewelryLoader;
import app.home.jewelry.LinkItem;
import request.RequestParams;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.tracking.JewelryHomeLink;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.web.PageWebViewClient;

import com.google.protobuf.RequestHelpers;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.web.jsinterface.SCWebViewCommonJavascriptInterface;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.BookmarkDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.ViewPagerSwipeRefreshLayout;

public class HomeJewelryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach only when the context implements JewelryStateListener, and cleared in
     * onDetach. Every use casts it to HomeActivity, so a host of any other listener type fails at
     * those casts.
     */
    public JewelryStateListener homeHost;
    /**
     * Captured in onAttach and then read by onCreate and onViewCreated, so both depend on attach
     * running first.
     */
    public Application application;
    public String homeUrl;
    /**
     * Ring cookie value read in loadContent and passed to the page-view tracking in onResume; it
     * is null until the first load.
     */
    public String hanCookie;
    /**
     * Created in onCreate; holds the clip and history code lists, the pending-part counter and the
     * current clip request in appHost.
     */
    public HomeJewelryLoader jewelryLoader;
    /**
     * Starts true so the first onResume with an active header loads the page. It is cleared when
     * that load starts and set again when onPause cancels an unfinished clip request.
     */
    public boolean needsReload = true;
    public int retryCount;
    /** The page load progress (0-100) the web view last reported. */
    public int progress;

    // 1 = web page, 2 = loading, 3 = retry
    public final void showState(int state) {
        // Returns quietly when there is no view, so callers need not check first.
        View root = getView();
        if (root == null) {
            return;
        }
        View webView = root.findViewById(R.id.home_jewelry_webview);
        View loading = root.findViewById(R.id.home_jewelry_loading_layout);
        View retry = root.findViewById(R.id.home_retry_layout);
        // Exactly one layout is visible for states 1 to 3, and any other value hides all three;
        // for example, showState(2) hides both the web view and the retry layout.
        webView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        loading.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        retry.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh reruns the whole load, which resets pendingCount and rebuilds both code
        // lists.
        loadContent();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View root = getView();
        if (root == null) {
            return;
        }
        // homeHost is null when the context is not a JewelryStateListener or after onDetach, giving zero
        // margins. When it is set, it must be a HomeActivity.
        int headerHeight = homeHost == null ? 0 : ((HomeActivity) homeHost).headerHeight;
        int footerHeight = homeHost == null ? 0 : ((HomeActivity) homeHost).footerHeight;
        View content = root.findViewById(R.id.home_jewelry_main_layout);
        // Offsets the content by the header height at the top and the footer height at the bottom.
        CommonUtil.setVerticalMargins(content, headerHeight, footerHeight);

        ViewPagerSwipeRefreshLayout swipeRefresh = root.findViewById(R.id.home_jewelry_swipe_refresh);
        int start = swipeRefresh.getProgressViewStartOffset();
        // Raises the spinner's resting position by two fifths of the header height. Multiplying
        // before the integer division matters: with headerHeight 4, (4*2)/5 gives 1, whereas
        // (4/5)*2 would give 0.
        int end = swipeRefresh.getProgressViewEndOffset() - (headerHeight * 2) / 5;
        swipeRefresh.setProgressViewOffset(false, start, end);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        application = requireActivity().getApplication();
        // A context that is not a JewelryStateListener leaves homeHost null, so onPause and
        // onResume skip their host-dependent work.
        if (context instanceof JewelryStateListener) {
            homeHost = (JewelryStateListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The loader and its database helper get the application context rather than the activity.
        Context appContext = application.getApplicationContext();
        HomeJewelryLoader loader = new HomeJewelryLoader();
        loader.context = appContext;
        loader.dataSource = new ZexyDatabaseHelper(appContext, 1);
        loader.fragment = this;
        // Both lists are created once; loadContent then clears and refills them in place, so the
        // loader keeps the same list objects.
        loader.clipCodes = new ArrayList();
        loader.checkCodes = new ArrayList();
        jewelryLoader = loader;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.home_jewelry_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View root = getView();
        if (root == null) {
            return;
        }
        // Teardown order: stop the current load, detach both clients so no more callbacks reach
        // this fragment, change the cache mode, remove the view from its parent, and destroy it
        // last, since the WebView is unusable after destroy.
        WebView wv = root.findViewById(R.id.home_jewelry_webview);
        wv.stopLoading();
        wv.setWebViewClient(null);
        wv.setWebChromeClient(null);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ViewGroup parent = (ViewGroup) wv.getParent();
        if (parent != null) {
            parent.removeView(wv);
        }
        wv.destroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        homeHost = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        View root = getView();
        if (root == null) {
            return;
        }
        // Pausing cancels an unfinished clip request only when the host header is not active.
        // needsReload then makes the next onResume with an active header restart the whole load.
        if (homeHost != null && !((HomeActivity) homeHost).headerActive) {
            HomeJewelryLoader loader = jewelryLoader;
            if (loader.appHost != null && loader.appHost.inFlight) {
                needsReload = true;
                if (loader.appHost != null) {
                    loader.appHost.cancel();
                    loader.appHost = null;
                }
            }
        }
        ((WebView) root.findViewById(R.id.home_jewelry_webview)).onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View root = getView();
        // Without a host the method returns before WebView.onResume, so the web view stays paused
        // in that case.
        if (root == null || homeHost == null) {
            return;
        }
        // Reloading and page-view tracking run only while the host header is active.
        if (((HomeActivity) homeHost).headerActive) {
            if (needsReload) {
                needsReload = false;
                loadContent();
            }
            Application app = application;
            String cookie = hanCookie;
            HomeActivity act = (HomeActivity) homeHost;
            // targetParams is read and then cleared, so a link passed by the host is reported with
            // one page view only.
            LinkItem link = act.targetParams;
            act.targetParams = null;
            TrackingHelper.track(app, new JewelryHomeLink(cookie, link));
            Repro.track("ジュエリーホーム");
        }
        ((WebView) root.findViewById(R.id.home_jewelry_webview)).onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WebView wv = view.findViewById(R.id.home_jewelry_webview);
        Context appContext = application.getApplicationContext();
        homeUrl = RequestHelpers.buildUrl("https", "wedding.example", "/s/ring/home/");
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        SCWebViewCommonJavascriptInterface jsInterface =
                new SCWebViewCommonJavascriptInterface(application);
        // Pages in this WebView reach the interface as the JavaScript object
        // zexyandroidAdobeAnalytics, which needs JavaScript to be enabled as done just above.
        wv.addJavascriptInterface(jsInterface, "zexyandroidAdobeAnalytics");
        // Clears saved HTTP authentication credentials from the app-wide WebView database, not
        // only for this view.
        WebViewDatabase.getInstance(appContext).clearHttpAuthUsernamePassword();
        WebSettings ws = wv.getSettings();
        ws.setUserAgentString(UserAgentConstants.userAgent);
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");
        // Acceptance is set on the process-wide CookieManager, so it affects every WebView in the
        // app.
        CookieManager.getInstance().setAcceptCookie(true);
        wv.setWebChromeClient(new JsWebChromeClient(0, this));
        PageWebViewClient client = new PageWebViewClient(this);
        wv.setWebViewClient(client);
        // Tracking starts with the same client instance that was installed on the view.
        Repro.startWebViewTracking(wv, client);
        ViewPagerSwipeRefreshLayout refreshLayout = view.findViewById(R.id.home_jewelry_swipe_refresh);
        refreshLayout.setColorSchemeResources(
                R.color.brand_color, R.color.brand_color, R.color.brand_color, R.color.brand_color);
        // A swipe down calls onRefresh, which runs loadContent.
        refreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.home_retry_button).setOnClickListener(new ClickDispatcher(11, this));
    }

    public final void loadContent() {
        // The cookie is set first and then read back from the site root, so hanCookie holds the
        // value that onResume reports.
        AppUtils.setHanCookie(application.getApplicationContext());
        hanCookie = AppUtils.getCookieValue(application.getApplicationContext(),
                RequestHelpers.buildUrl("https", "wedding.example", "/"), getString(R.string.ring_han_cookie));
        // This method shows the loading layout but never switches away from it itself.
        showState(2);
        HomeJewelryLoader loader = jewelryLoader;
        // Both the clip list and the browsing history must be collected before the page loads
        loader.pendingCount = 2;
        Context context = loader.context;
        if (AppUtils.isLoggedIn(context)) {
            // A clip request still in flight is cancelled and dropped before a new one replaces it
            // in appHost.
            if (loader.appHost != null && loader.appHost.inFlight && loader.appHost != null) {
                loader.appHost.cancel();
                loader.appHost = null;
            }
            EncryptionHallPreference pref = new EncryptionHallPreference(context, 0);
            RequestParams params = ApiClient.newParams();
            // Each add takes the value first and the parameter name second. The request asks for
            // 30 clips from position 1 with category 05, matching the 30-code cap and category
            // used for local bookmarks.
            params.add(pref.token, "token");
            params.add("0", "extClipMode");
            params.add("1", "start");
            params.add("30", "count");
            params.add("0", "productInfo");
            params.add("05", "gyoshuCd");
            // This path does not decrement pendingCount. The callback receives the loader and
            // context, and the history part below still runs right away.
            loader.appHost = ApiRequests.listClientClip(context,
                    new HistoryResultCallback(10, loader, context), params.items);
        } else {
            // Logged out: clipped products come from the local bookmarks
            ArrayList<String> clipCodes = loader.clipCodes;
            ArrayList<String> codes = new ArrayList<>();
            ArrayList<BookmarkDto> bookmarks = (ArrayList) loader.dataSource.listByCategory(
                    new String[]{"05"});
            if (!AppUtils.isCollectionEmpty(bookmarks)) {
                for (BookmarkDto bd : bookmarks) {
                    String productCd = bd.productCd;
                    // Only codes that split into exactly one part are kept. A123 stays, A123:B
                    // gives two parts and is skipped, and A123: keeps A123 because split drops
                    // trailing empty strings; an empty or null code gives zero parts.
                    String[] parts = TextUtils.isEmpty(productCd) ? new String[0] : productCd.split(":");
                    if (parts.length == 1) {
                        codes.add(parts[0]);
                        // Stops at 30 kept codes, the same count asked of the server.
                        if (codes.size() == 30) {
                            break;
                        }
                    }
                }
            }
            // Decrementing before loadWebView means this call sees pendingCount 1 and the history
            // call below sees 0.
            --loader.pendingCount;
            // Refilled in place because the loader holds this same list object.
            clipCodes.clear();
            clipCodes.addAll(codes);
            loader.loadWebView();
        }

        ArrayList<String> checkCodes = loader.checkCodes;
        ArrayList<String> codes = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ProductHistoryDto> history = new ArrayList<>();
        // Selects rows whose product_type equals the bound value 2, newest date first, so the
        // 30-code cap keeps the most recent products.
        String selection = TextUtils.concat(" ( ", "product_type", "=?", " ) ").toString();
        String sortOrder = TextUtils.concat("date", " DESC").toString();
        Cursor cursor = resolver.query(ZexyContentProvider.productHistoryUri,
                ZexyDatabaseHelper.productHistoryColumns, selection, new String[]{"2"}, sortOrder);
        // A null cursor just leaves history empty. If reading fails, the cursor is closed, any
        // close failure is attached as suppressed, and the original error is rethrown; on success
        // the cursor is closed after the loop.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    history.add(ZexyDatabaseHelper.readProductHistory(cursor));
                }
            } catch (Throwable t) {
                try {
                    cursor.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!AppUtils.isCollectionEmpty(history)) {
            // Same one-part rule and 30-code cap as for bookmarks.
            for (ProductHistoryDto ph : history) {
                String productCd = ph.productCd;
                String[] parts = TextUtils.isEmpty(productCd) ? new String[0] : productCd.split(":");
                if (parts.length == 1) {
                    codes.add(parts[0]);
                    if (codes.size() == 30) {
                        break;
                    }
                }
            }
        }
        // For a logged-out user this brings pendingCount to 0. For a logged-in user it reaches 1
        // here, since the clip request's path was not counted down above.
        --loader.pendingCount;
        checkCodes.clear();
        checkCodes.addAll(codes);
        loader.loadWebView();
    }
}
