/*
 * Intercepts navigation in the add-account WebView and sends each URL to AddAccountPresenter.
 * Checks run in a fixed order. An authorize URI restarts the flow. A verify URI either starts a
 * key refresh through AccountManager or goes to handleAuthZResponse. A URL under the redirect
 * prefix is checked for code and state, its state is compared with the session, and a token
 * request is then run on a background AsyncTask. Any other URL that matches the client settings
 * opens in an external activity. Page callbacks toggle the progress bar until the presenter is
 * finished, and load errors go to the presenter.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account.AccountCallback;
import app.core.AppController;
import app.data.MatchType;
import app.dispatch3.AuthRequest;
import app.dispatch3.AuthTask;
import app.dispatch3.HttpAuthUtil;
import cert.CertKeyClient;
import config.AppConfig;
import http.RequestBase;
import auth.oidc.TokenRequest;
import prefs.PrefsHolder;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jp.co.prilelor.ridsso.RSOClientParam;
import jp.co.prilelor.ridsso.view.RSOLoginSession;

public final class AddAccountWebClient extends WebViewClient {
    public final RSOAddAccountActivity activity;

    public AddAccountWebClient(RSOAddAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when the presenter took the URL, so the WebView does not load it; otherwise the
     * default handling decides.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        AddAccountPresenter presenter = activity.loginController;
        Uri uri = Uri.parse(url);
        boolean handled;
        if (AppConfig.isAuthorizeUri(Uri.parse(url))) {
            // restart the authorization with the requested URL
            presenter.startAddAccount(presenter.session.clientParam, url);
            handled = true;
        } else {
            handled = false;
            boolean isVerifyUri;
            if (uri == null) {
                isVerifyUri = false;
            } else {
                String path;
                // The verify path is the membership-registration verify path when
                // isMemRegVerifyUri accepts the URI, and the OIDC login verify path otherwise.
                if (AddAccountPresenter.isMemRegVerifyUri(uri)) {
                    Object pathSettings = AppConfig.getInstance().pathSettings;
                    if (TextUtils.isEmpty(null)) {
                        path = "/member/verify/doMemRegVerify/";
                    } else {
                        path = null;
                    }
                } else {
                    Object pathSettings = AppConfig.getInstance().pathSettings;
                    if (TextUtils.isEmpty(null)) {
                        path = "/member/OIDCLogin/verify/";
                    } else {
                        path = null;
                    }
                }
                // The expected verify URI is the configured web base URI with that path swapped
                // in.
                Uri verifyUri = ((Uri) AppConfig.getInstance().webBaseUri).buildUpon().path(path).build();
                HashSet<String> requiredParams = new HashSet<>();
                int[] verifyParams = HttpAuthUtil.tokenCodes;
                // The loop count is fixed at 6, so tokenCodes needs at least six entries. Any
                // code outside 1 to 8 throws.
                for (int i = 0; i < 6; i++) {
                    String name;
                    // Each code becomes one query parameter name, and the set removes duplicates
                    // before the names are passed to the matcher.
                    switch (verifyParams[i]) {
                        case 1:
                            name = "amr_values";
                            break;
                        case 2:
                            name = "client_id";
                            break;
                        case 3:
                            name = "key_state";
                            break;
                        case 4:
                            name = "nonce";
                            break;
                        case 5:
                            name = "prompt";
                            break;
                        case 6:
                            name = "response_type";
                            break;
                        case 7:
                            name = "scope";
                            break;
                        case 8:
                            name = "state";
                            break;
                        default:
                            throw null;
                    }
                    requiredParams.add(name);
                }
                // isVerifyUri comes from comparing uri with the verify URI's scheme, host and path
                // and the collected parameter names.
                isVerifyUri = StaticHelpers.matchesUri(uri, verifyUri.getScheme(), verifyUri.getHost(), verifyUri.getPath(), new ArrayList<>(requiredParams));
            }
            if (isVerifyUri) {
                boolean updateRequired = false;
                // Only a non-empty key_state equal to "update_required" sends the flow to the key
                // refresh; a missing or other value goes straight to handleAuthZResponse.
                if (uri.getQueryParameterNames().contains("key_state")) {
                    String keyState = uri.getQueryParameter("key_state");
                    if (!TextUtils.isEmpty(keyState)) {
                        updateRequired = "update_required".equals(keyState);
                    }
                }
                if (updateRequired) {
                    // the key has to be refreshed through the account authenticator first
                    AccountManager manager = AccountManager.get(presenter.activity2);
                    RSOAddAccountActivity owner = presenter.activity2;
                    // keyUpdateCallback keeps the verify uri and the presenter, so the flow can go
                    // on once addAccount reports back.
                    AppController keyUpdateCallback = new AppController(3, uri, presenter);
                    Bundle options = new Bundle();
                    options.putInt("baseAuthenticatorVersionInt", 32);
                    // The activity is passed as the owner, so AccountManager can start the
                    // authenticator's UI from it.
                    manager.addAccount("jp.co.recruit", "authTokenType_refresh_key", null, options, owner,
                            new AccountCallback(keyUpdateCallback, 3), null);
                } else {
                    presenter.handleAuthZResponse(uri);
                }
                // A verify URI is always consumed, whichever branch ran, so the WebView never
                // loads it.
                handled = true;
            } else {
                RSOLoginSession loginSession = presenter.session;
                boolean isRedirect;
                if (uri == null) {
                    isRedirect = false;
                } else {
                    // The redirect prefix is parsed from clientParam.clientId; isRedirect is a
                    // plain string prefix test, so any URL that begins with that exact text
                    // counts, including the prefix followed by a query.
                    Uri redirectUri = Uri.parse(loginSession.clientParam.clientId);
                    isRedirect = uri.toString().startsWith(redirectUri.toString());
                }
                if (!isRedirect) {
                    // The first map entry whose MatchType accepts the URL against the entry key
                    // wins; an empty map leaves matched false.
                    Iterator iterator = presenter.clientSettings.map.entrySet().iterator();
                    boolean matched;
                    while (true) {
                        if (!iterator.hasNext()) {
                            matched = false;
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (((MatchType) entry.getValue()).matches(url, (String) entry.getKey())) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {
                        // matching links are opened outside the WebView
                        RSOAddAccountActivity hostActivity = presenter.activity;
                        Uri target = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW", target);
                        boolean started;
                        // When no activity can handle the intent, started stays false and handled
                        // stays false, so the WebView loads the URL itself.
                        if (intent.resolveActivity(hostActivity.getPackageManager()) != null) {
                            hostActivity.startActivity(intent);
                            started = true;
                        } else {
                            started = false;
                        }
                        if (started) {
                            handled = true;
                        }
                    }
                } else {
                    RSOLoginSession redirectSession = presenter.session;
                    boolean hasCodeAndState;
                    if (uri == null) {
                        hasCodeAndState = false;
                    } else {
                        Uri redirectUri = Uri.parse(redirectSession.clientParam.clientId);
                        HashSet<String> callbackParams = new HashSet<>();
                        int[] paramValues = HttpAuthUtil.pairCodes;
                        // The loop count is fixed at 2, so pairCodes needs at least two
                        // entries. Code 1 maps to "code" and 2 to "state", and any other value
                        // throws.
                        for (int i = 0; i < 2; i++) {
                            int value = paramValues[i];
                            String name;
                            if (value != 1) {
                                if (value != 2) {
                                    throw null;
                                }
                                name = "state";
                            } else {
                                name = "code";
                            }
                            callbackParams.add(name);
                        }
                        hasCodeAndState = StaticHelpers.matchesUri(uri, redirectUri.getScheme(), redirectUri.getHost(),
                                redirectUri.getPath(), new ArrayList<>(callbackParams));
                    }
                    // A redirect missing code or state ends the flow with error 9.
                    if (!hasCodeAndState) {
                        presenter.finishWithError(9, "[AuthenticatorApp] not respond \"code\" or \"state\"");
                    } else {
                        RSOAddAccountSession stateSession = presenter.session;
                        boolean sameState;
                        // An empty session state never matches, so a callback can only pass when a
                        // state was stored for this session.
                        if (TextUtils.isEmpty(stateSession.state)) {
                            sameState = false;
                        } else {
                            String state = uri.getQueryParameter("state");
                            // TextUtils.equals treats two nulls as equal, but a null session state
                            // was already rejected above.
                            sameState = TextUtils.equals(stateSession.state, state);
                        }
                        if (sameState) {
                            RSOAddAccountSession addSession = presenter.session;
                            // Nothing is sent once the presenter has finished, so a late redirect
                            // does not start a second token request.
                            if (!presenter.isFinished()) {
                                if (!PrefsHolder.isNetworkAvailable(presenter.activity.getApplicationContext())) {
                                    presenter.finishWithError(3, "[AuthenticatorApp] [RequestAccessTokenAPI] Not available network.");
                                } else {
                                    presenter.activity.progressBar.setVisibility(View.VISIBLE);
                                    RSOClientParam clientParam = addSession.clientParam;
                                    // client_id is read from the session's stored authorization
                                    // URI, while the redirect value below comes from
                                    // clientParam.clientId.
                                    String clientId = addSession.authUri.getQueryParameter("client_id");
                                    String code = uri.getQueryParameter("code");
                                    String codeVerifier = addSession.codeVerifier;
                                    String redirect = clientParam.clientId;
                                    TokenRequest builder = new TokenRequest();
                                    builder.clientId = clientId;
                                    builder.code = code;
                                    builder.codeVerifier = codeVerifier;
                                    builder.redirectUri = redirect;
                                    TokenRequest tokenRequest = new TokenRequest(builder);
                                    // The token endpoint is a fixed path on the configured API
                                    // base URI.
                                    String endpoint = ((Uri) AppConfig.getInstance().apiBaseUri).buildUpon()
                                            .path("/api/gate/oidc/androidOIDCAccessTokenReq/").build().toString();
                                    CertKeyClient parser = new CertKeyClient(28);
                                    RequestBase request = new AuthRequest(endpoint);
                                    request.source = tokenRequest;
                                    request.keyClient = parser;
                                    // The callback gets the presenter and this session, so the
                                    // token result is handled with the same codeVerifier and
                                    // state.
                                    AccessTokenCallback tokenCallback = new AccessTokenCallback(presenter, addSession);
                                    AuthTask task = new AuthTask(0);
                                    task.request = request;
                                    task.callback = tokenCallback;
                                    // The pool executor keeps the network call off the UI thread;
                                    // the progress bar shown above stays visible until a later
                                    // page or result hides it.
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                }
                            }
                        } else {
                            presenter.finishWithError(9, "[AuthenticatorApp] not same \"state\"");
                        }
                    }
                    // Every redirect URL is consumed, even after an error, so the WebView never
                    // loads the redirect target.
                    handled = true;
                }
            }
        }
        if (handled) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        AddAccountPresenter presenter = activity.loginController;
        // Once the presenter reports finished, page callbacks leave the UI untouched.
        if (presenter.isFinished()) {
            return;
        }
        presenter.activity.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        AddAccountPresenter presenter = activity.loginController;
        if (presenter.isFinished()) {
            return;
        }
        presenter.activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * API 21 and later: errors for subresources are ignored, and only a failed main-frame load is
     * reported to the presenter.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            activity.loginController.onWebViewError(error.getErrorCode(),
                    error.getDescription().toString(), request.getUrl().toString());
        }
    }

    /**
     * Older overload without frame information, so every error it receives is reported.
     */
    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loginController.onWebViewError(errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The WebViewClient default cancels the auth request, so pages that need HTTP
        // authentication fail to load.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }
}
