/*
 * Hosts a WebView screen that subclasses specialize through abstract hooks for URLs, POST
 * requests, retries and external links. onCreate builds the layout and header, swaps in the app
 * user agent, wires the WebView and Chrome clients and sets up the loading, mask and retry views.
 * onDestroy detaches and destroys the WebView and then nulls the field. openUrl decides between
 * handing a URL to another app and loading it in the WebView. Hall-campaign entry pages take a
 * POST path whose body comes from buildPostBody. goBackToPreviousPage walks the back list,
 * stepping past entries listed in skippedUrls, and campaignEntryUrl survives recreation through
 * the saved-instance bundle.
 */
package net.Zenrorex.activity;

import app.system.ContextHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.clicks.ClickDispatcher;
import app.dispatch4.TaskRouter;
import app.home.wedding.JsWebChromeClient;
import app.home2.UserAgentConstants;
import app.common.MiscUtils;
import app.search4.ActivityWebViewClient;
import app.search4.DismissOnCancelListener;
import app.search4.HallCampaignResultCallback;
import app.ui2.ZexyBaseView;
import app.util2.AppUtils;
import app.util2.DialogClickListener;
import app.util2.SiteDeepLinkRule;
import app.util2.UriActionTask;

import com.google.android.gms.internal.measurement.StaticHelpers;
import com.google.protobuf.RequestHelpers;

import io.repro.android.Repro;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.Zenrorex.R;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.CatalogDetailEvent;
import net.Zenrorex.ui.LoadingAnimationView;
import net.Zenrorex.ui.header.CommonHeader;

public abstract class BaseWebviewActivity extends BaseActivity {

    /**
     * Only keys are consulted: goBackToPreviousPage steps past any history entry whose URL is a
     * key here, and the values are never read.
     */
    public final HashMap skippedUrls = new HashMap<>();
    public boolean redirecting = false;
    public static String getUrlWithoutQuery(String urlString) {
        Uri uri = Uri.parse(urlString);
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }

    public static String downgradeToHttp(String urlString) {
        Uri uri = Uri.parse(urlString);
        if ("https".equals(uri.getScheme())) {
            return uri.buildUpon().scheme("http").toString();
        }
        return uri.toString();
    }

    public WebView webView;

    /**
     * Static, so every instance of every subclass shares this one lock for the view lookups in
     * onCreate.
     */
    public static final Object syncLock = new Object();

    public LoadingAnimationView loadingView;
    public View maskView;

    public WebSettings webSettings;
    public String defaultUserAgent;

    public boolean isContentShown;
    public boolean isLoading = false;
    public boolean finishOnBack = false;
    public CommonHeader commonHeader;
    public boolean isPageRestored;
    public ZexyBaseView layoutHolder;
    public TaskRouter eventTracker;

    public int loadingProgress;

    public String campaignEntryUrl = null;
    /**
     * Registered during construction, as the activity result API requires registration before the
     * activity is started; each result is handled by a fresh HallCampaignResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> new HallCampaignResultCallback(this).onResult(result));
    public HallCampaignResultCallback pendingRequest;
    public final DialogClickListener negativeButtonListener = new DialogClickListener(4);
    public final DismissOnCancelListener cancelListenerHolder = new DismissOnCancelListener();

    @Override
    public final ZexyBaseView createBaseView(int layoutResId) {
        // The passed layout id is ignored: every subclass gets the webview layout, with menu id 2
        // selected.
        ZexyBaseView baseView = super.createBaseView(R.layout.webview);
        baseView.setCurrentMenuId(2);
        return baseView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the entry URL that onSaveInstanceState wrote under the same key.
            campaignEntryUrl = savedInstanceState.getString("keyHallCampaignEntryUrl");
        }

        eventTracker = new TaskRouter(28, new ContextHelper(this.getApplicationContext(), 5));

        layoutHolder = createBaseView(R.layout.webview);
        commonHeader = this.findViewById(R.id.common_header);
        commonHeader.setHeaderSecondLayer(true);
        commonHeader.setElevation(1);

        Toolbar toolbar = commonHeader.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        webView = this.findViewById(R.id.webview);

        View emptyLayout = this.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);

        webSettings = webView.getSettings();
        // Captures the platform default before the next line overwrites it with the app's user
        // agent.
        defaultUserAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(UserAgentConstants.userAgent);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        ActivityWebViewClient webViewClient = new ActivityWebViewClient(this, 0);
        webView.setWebViewClient(webViewClient);
        // Repro tracking is given the same client instance that was just installed on the WebView.
        Repro.startWebViewTracking(webView, webViewClient);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new JsWebChromeClient(1, this));
        webView.getSettings().setJavaScriptEnabled(true);

        // Clears any HTTP auth usernames and passwords held in the WebView database, on each
        // creation.
        WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();

        synchronized (syncLock) {
            loadingView = this.findViewById(R.id.loading);
            maskView = this.findViewById(R.id.mask);

            View emptyRetryButton = this.findViewById(R.id.empty_retry_button);
            emptyRetryButton.setOnClickListener(new ClickDispatcher(8, this));
            // onResume hides the mask only once this flag has been cleared after being set here.
            isContentShown = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clients are detached and the view is removed from its parent before destroy(); the field
        // is nulled afterwards, which is why openUrl checks it before loading.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ViewGroup parentView = (ViewGroup) webView.getParent();
        if (parentView != null) {
            parentView.removeView(webView);
        }
        webView.destroy();
        webView = null;
    }

    public final void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // Not cancelable by back or an outside touch, so the OK button, wired to
        // negativeButtonListener, is what closes it.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.ok, negativeButtonListener);
        builder.setOnCancelListener(this.cancelListenerHolder);
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isContentShown) {
            maskView.setVisibility(View.GONE);
        }
    }

    public abstract void onPostRequested(String argument, String data);

    public abstract void onUrlLoaded(String url);

    public void onTagLinkClick(View view) {
        // Only String tags are loaded; any other tag type, or no tag, does nothing.
        if(view.getTag() instanceof String) {
            String url = (String) view.getTag();
            webView.loadUrl(url);
        }
    }

    public abstract void handleUri(Uri uri);

    public boolean shouldInterceptUrl(String url) {
        // Default hook: no URL is intercepted unless a subclass overrides this.
        return false;
    }

    public abstract void onExternalUrl(String url);

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A null entry URL is stored as null and read back as null in onCreate.
        outState.putString("keyHallCampaignEntryUrl", campaignEntryUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (loadingView != null) {
                loadingView.setVisibility(loadingView.getVisibility());
            }
        }
    }

    public abstract boolean shouldOpenInternally(String url);

    public void finishIfNoHistory() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // The current index is below zero only when the back list is empty, and only then does the
        // activity finish.
        if (webBackForwardList.getCurrentIndex() < 0) {
            finish();
        }
    }

    public final boolean goBackToPreviousPage() {
        WebBackForwardList history = webView.copyBackForwardList();
        int currentIndex = history.getCurrentIndex();

        // Index 0 means the first page is showing, so there is nothing to go back to and the
        // caller gets false.
        if (currentIndex <= 0)
            return false;

        WebHistoryItem item = history.getCurrentItem();
        if (item == null)
            return false;

        String url = history.getItemAtIndex(currentIndex).getUrl();
        // A data:text/html page takes one extra history entry, so step back two
        int index = url == null || url.startsWith("data:text/html") ? -2 : -1;

        int targetIndex = currentIndex + index;
        if (targetIndex < 0)
            return false;

        String targetUrl = history.getItemAtIndex(targetIndex).getUrl();
        // Steps further back while the target URL is a skip key. Example: currentIndex 4 and a
        // normal page give index -1 and target 3; if entry 3 is skipped, index becomes -2 and
        // target 2; if entry 2 is not skipped, the loop stops and the WebView moves back two. If
        // the walk passes index 0, nothing moves and false is returned.
        if (skippedUrls.containsKey(targetUrl)) {
            do {
                targetIndex = currentIndex + --index;
            } while (targetIndex >= 0 && skippedUrls.containsKey(history.getItemAtIndex(targetIndex).getUrl()));
            if (targetIndex < 0)
                return false;
        }

        // The offset is relative to the current entry and is negative on every path that reaches
        // here.
        webView.goBackOrForward(index);
        return true;
    }

    public final void openUrl(String urlStr, String postData, boolean isExternal) {
        // A URL counts as external when the caller says so or when the subclass declines it; every
        // other URL loads inside the WebView.
        if (isExternal || !shouldOpenInternally(urlStr)) {
            try {
                Uri uri = Uri.parse(urlStr);
                // Dress product pages under /dress/shohin/ get a vos code appended, a
                // catalog-detail tracking event and an app action instead of an external viewer,
                // and they return before finishIfNoHistory runs.
                if (new SiteDeepLinkRule(urlStr, 2).matchesPath(MiscUtils.pattern("^/dress/shohin/"))) {
                    Uri dressUri = AppUtils.appendVosCode(getApplicationContext(), urlStr, R.string.dress_detail_vos_code);
                    TrackingHelper.track(getApplication(), new CatalogDetailEvent());
                    AppUtils.runAction(this, getApplication(), new UriActionTask(this, dressUri, 1));
                    return;
                }
                // NEW_TASK opens the viewer in its own task. A failure here, such as no activity
                // able to handle the URI, is swallowed, and onExternalUrl is then skipped.
                startActivity(new Intent(Intent.ACTION_VIEW, uri)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                onExternalUrl(urlStr);
            } catch (Exception ignored) {

            }
            // Runs after every external hand-off except the dress route, whether or not
            // startActivity succeeded.
            finishIfNoHistory();
        } else if (webView != null) {
            // Hall-campaign entry pages on a fixed https host are remembered for state saving and
            // then posted. The query is stripped, a deviceId parameter is added, and the original
            // URL's query feeds the body.
            if (RequestHelpers.startsWithUrl("https", "portal.example", "/s/entry/hallCampaignEntry/", urlStr)) {
                campaignEntryUrl = urlStr;
                String httpsUrl = StaticHelpers.setQueryParameter(getUrlWithoutQuery(urlStr), "deviceId", AppUtils.getOrCreateUuid(this));
                webView.postUrl(httpsUrl, this.buildPostBody(urlStr));
            } else if (TextUtils.isEmpty(postData)) {
                // A null or empty postData means a plain GET; otherwise its bytes are posted as
                // given.
                webView.loadUrl(urlStr);
            } else {
                webView.postUrl(urlStr, postData.getBytes());
            }
        }
    }

    public final byte[] buildPostBody(String url) {
        String tokenBody = "";
        String postBody;
        try {
            // The token part is added only when the preference reports both han and campaign and
            // the token is non-empty; the string resource formats the token into the body.
            if (new EncryptionHallPreference(this, 0).hasHanAndCampaign()) {
                String token = new EncryptionHallPreference(this, 0).token;
                if (!TextUtils.isEmpty(token)) {
                    tokenBody = this.getString(R.string.action_webview_post_token_key, token);
                }
            }

            Uri uri = Uri.parse(url);
            String han = uri.getQueryParameter("han");
            String cti = uri.getQueryParameter("cti");
            String scVid = uri.getQueryParameter("sc_vid");

            // HashMap iteration order is unspecified, so the han, cti and sc_vid pairs may appear
            // in any order.
            Map<String, String> params = new HashMap<>();
            params.put("han", han);
            params.put("cti", cti);
            params.put("sc_vid", scVid);

            postBody = tokenBody;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                // Parameters absent from the query come back null and are skipped.
                if (value == null) {
                    continue;
                }
                // Values are form-encoded, so a space becomes + and & becomes %26.
                value = URLEncoder.encode(value, "UTF-8");
                String key = entry.getKey();
                // When there is no token, the first pair starts the body, and later pairs are
                // joined with &. Example: with no token, han=a b and cti=1 give han=a+b&cti=1, or
                // the same pairs in reverse order.
                if (TextUtils.isEmpty(postBody)) {
                    postBody = key + "=" + value;
                } else {
                    postBody = postBody + "&" + key + "=" + value;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the body falls back to just the token part, which may be empty.
            postBody = tokenBody;
        }

        return postBody.getBytes(StandardCharsets.UTF_8);
    }

    public abstract void onRetry();

    public final void setHeaderTitleOrDefault(String title) {
        // Null and empty titles both fall back to the default news-list title.
        if (title == null || "".equals(title)) {
            title = getString(R.string.other_newslist_webview_title);
        }
        commonHeader.setHeaderTitle(title);
        // Invalidates the options menu so that it is recreated on the next menu pass.
        supportInvalidateOptionsMenu();
    }
}
