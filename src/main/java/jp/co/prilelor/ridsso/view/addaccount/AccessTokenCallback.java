/*
 * Receives the result of the account manager request started by
 * AddAccountPresenter.startAddAccount, then handles the outcome of the token call that follows.
 * onSuccess turns the returned bundle into an authorization URI, saves the PKCE verifier, state
 * and nonce into the shared session, and loads the URI in the activity's WebView. onFailure maps
 * account manager exceptions to error codes. Of the AuthCallback methods, onError parses the
 * id_token and, if the network is up, starts the cert-keys request whose result goes to
 * CertKeysCallback; onRedirect and onCancel end the flow with an error. All three AuthCallback
 * handlers return early once presenter.isFinished reports that the flow has ended.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.view.View;
import app.account.ResultListener;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cert.CertKeyClient;

import com.google.android.gms.internal.measurement.StaticHelpers;

import config.AppConfig;

import app.dispatch3.AuthCallback;
import app.dispatch3.AuthParam;
import app.dispatch3.AuthResult;
import app.dispatch3.AuthTask;
import app.dispatch3.CertKeysRequest;
import app.dispatch3.ErrorResult;
import app.dispatch3.HttpAuthUtil;
import app.dispatch3.SuccessResult;
import app.dispatch3.TokenResult;

import feedback.IdToken;

import http.HttpError;
import http.HttpResponse;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import jwt.IdTokenParts;

import auth.oidc.IdTokenClaims;
import auth.oidc.JsonWebKey;
import auth.oidc.TokenRequest;
import auth.oidc.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHolder;

public final class AccessTokenCallback implements ResultListener, AuthCallback {
    public final AddAccountPresenter presenter;
    /**
     * Session created in startAddAccount. onSuccess writes codeVerifier, state and nonce into it,
     * and it is passed down the callback chain so the nonce is available when DiscoveryCallback
     * verifies the ID token.
     */
    public final RSOAddAccountSession session;

    public AccessTokenCallback(AddAccountPresenter presenter, RSOAddAccountSession session) {
        this.presenter = presenter;
        this.session = session;
    }

    /**
     * Ends the token step with an error taken from the HttpError carried in the result, under the
     * RequestAccessTokenAPI tag.
     */
    @Override // app.dispatch3.AuthCallback
    public final void onRedirect(SuccessResult successResult) {
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.hideProgress();
        Throwable th = ((HttpError) successResult.response).exception;
        // The type tests run in order and the first match wins: IllegalArgumentException gives 7,
        // FileNotFoundException 3, and anything else 6. For example, a FileNotFoundException with
        // message "x" ends the flow with code 3 and the text "[AuthenticatorApp]
        // [RequestAccessTokenAPI] x".
        addAccountPresenter.finishWithError(th instanceof IllegalArgumentException ? 7 : th instanceof FileNotFoundException ? 3 : 6, "[AuthenticatorApp] [RequestAccessTokenAPI] " + th.getMessage());
    }

    /**
     * Handles a TokenResult. It parses the id_token into header, payload and signature and then
     * chains to the cert-keys request. An empty id_token, or one that fails any parse step below,
     * ends the flow with code 5 and no further request is made.
     */
    @Override // app.dispatch3.AuthCallback
    public final void onError(AuthResult authResult) {
        TokenResult tokenResult = (TokenResult) authResult;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        addAccountPresenter.activity.hideProgress();
        if (TextUtils.isEmpty(tokenResult.idToken)) {
            addAccountPresenter.finishWithError(5, "[AuthenticatorApp] [RequestAccessTokenAPI] can not found id_token from response by AccessTokenAPI.");
            return;
        }
        String rawIdToken = tokenResult.idToken;
        IdToken idToken = null;
        // idToken is built only when every nested check below succeeds. Any early exit leaves it
        // null and leads to the invalid-IdToken error further down.
        if (!TextUtils.isEmpty(rawIdToken)) {
            // String.split drops trailing empty strings, so "h.p." yields two segments and is
            // rejected here. "h..s" yields three segments with an empty middle and is caught by
            // the emptiness check that follows.
            String[] segments = rawIdToken.split("\\.");
            if (segments.length == 3) {
                String headerSegment = segments[0];
                String payloadSegment = segments[1];
                String signatureSegment = segments[2];
                if (!TextUtils.isEmpty(headerSegment) && !TextUtils.isEmpty(payloadSegment) && !TextUtils.isEmpty(signatureSegment)) {
                    // The labelled block lets a Base64 decoding failure skip all remaining parsing
                    // while idToken is still null.
                    parse:
                    {
                        String headerJson;
                        String payloadJson;
                        try {
                            // 10 = Base64.URL_SAFE | Base64.NO_WRAP
                            byte[] headerBytes = Base64.decode(headerSegment.getBytes(), 10);
                            byte[] payloadBytes = Base64.decode(payloadSegment.getBytes(), 10);
                            // new String(byte[]) decodes the bytes with the platform default
                            // charset to get the JSON text.
                            headerJson = new String(headerBytes);
                            payloadJson = new String(payloadBytes);
                        } catch (IllegalArgumentException e) {
                            break parse;
                        }
                        TokenRequest header;
                        // Header JSON that does not parse becomes null instead of throwing, and a
                        // null header stops the token from being built.
                        if (!TextUtils.isEmpty(headerJson)) {
                            try {
                                JSONObject object = new JSONObject(headerJson);
                                UrlBuilder headerClaims = new UrlBuilder(0);
                                // The header's alg, kid and typ go into the builder's path, host
                                // and query fields. optString returns an empty string for a
                                // missing member, so an absent kid is stored as empty, not null.
                                headerClaims.path = object.optString("alg");
                                headerClaims.host = object.optString("kid");
                                headerClaims.query = object.optString("typ");
                                header = new TokenRequest(headerClaims, headerSegment);
                            } catch (JSONException e) {
                                header = null;
                            }
                        } else {
                            header = null;
                        }
                        auth.oidc.IdToken payload;
                        if (!TextUtils.isEmpty(payloadJson)) {
                            try {
                                JSONObject object = new JSONObject(payloadJson);
                                JsonWebKey subJwk;
                                // sub_jwk is parsed only when it is present as a JSON object. A
                                // string or any other value under that name leaves subJwk null.
                                if (object.has("sub_jwk") && object.optJSONObject("sub_jwk") != null) {
                                    String subJwkJson = object.optJSONObject("sub_jwk").toString();
                                    subJwk = CertKeyClient.parseJsonWebKey(new JSONObject(subJwkJson));
                                } else {
                                    subJwk = null;
                                }
                                IdTokenClaims claims = new IdTokenClaims();
                                claims.amr = new ArrayList<>();
                                // optLong yields 0 for a missing claim, so these -1 presets are
                                // replaced by 0 whenever auth_time, exp or iat is absent. A
                                // payload without exp therefore carries exp = 0.
                                claims.authTime = -1L;
                                claims.exp = -1L;
                                claims.iat = -1L;
                                claims.acr = object.optString("acr");
                                claims.aud = object.optString("aud");
                                claims.authTime = object.optLong("auth_time");
                                claims.exp = object.optLong("exp");
                                claims.iat = object.optLong("iat");
                                claims.iss = object.optString("iss");
                                claims.nonce = object.optString("nonce");
                                claims.loginHint = object.optString("r_login_hint");
                                claims.terminfo = object.optString("r_terminfo");
                                claims.userDisplayName = object.optString("r_user_display_name");
                                claims.sub = object.optString("sub");
                                claims.subJwk = subJwk;
                                payload = new auth.oidc.IdToken(claims, payloadSegment);
                            } catch (JSONException e) {
                                payload = null;
                            }
                        } else {
                            payload = null;
                        }
                        // A null header or payload leaves idToken null. The signature segment is
                        // kept as a raw string; it is checked against a key only later, when
                        // DiscoveryCallback passes it to CertKeyClient.verifySignature.
                        if (header != null && payload != null) {
                            try {
                                IdTokenParts parts = new IdTokenParts(19);
                                parts.header = header;
                                parts.payload = payload;
                                if (TextUtils.isEmpty(signatureSegment)) {
                                    throw new IllegalArgumentException("invalid header or payload or signature for create ID Token.");
                                }
                                idToken = new IdToken(parts, signatureSegment);
                            } catch (IllegalArgumentException e) {
                                // idToken stays null and is reported as invalid below
                            }
                        }
                    }
                }
            }
        }
        // One message with code 5 covers every parse failure above. Otherwise the flow is checked
        // again, and then the network, before the cert-keys call starts.
        if (idToken == null) {
            addAccountPresenter.finishWithError(5, "[AuthenticatorApp] [RequestAccessTokenAPI] invalid IdToken.");
        } else if (!addAccountPresenter.isFinished()) {
            if (!PrefsHolder.isNetworkAvailable(addAccountPresenter.activity.getApplicationContext())) {
                addAccountPresenter.finishWithError(3, "[AuthenticatorApp] [RequestCertKeysApi] Not available network.");
            } else {
                addAccountPresenter.activity.progressBar.setVisibility(View.VISIBLE);
                // The certs endpoint is oidcBaseUri with its path replaced by /oidc/certs.
                // CertKeysCallback builds the discovery URL on baseUri instead.
                String uri = ((Uri) AppConfig.getConfig().oidcBaseUri).buildUpon().path("/oidc/certs").build().toString();
                CertKeyClient certKeyClient = new CertKeyClient(28);
                CertKeysRequest certKeysRequest = new CertKeysRequest(uri);
                certKeysRequest.client = new CertKeyClient(13);
                certKeysRequest.keyClient = certKeyClient;
                AppConfig.getConfig().getClass();
                AppConfig.getConfig().getClass();
                RSOAddAccountSession rSOAddAccountSession = this.session;
                // The parsed token and the session travel to CertKeysCallback, which needs them
                // once the keys arrive.
                CertKeysCallback certKeysCallback = new CertKeysCallback(addAccountPresenter, rSOAddAccountSession, idToken);
                AuthTask authTask = new AuthTask(1);
                authTask.request = certKeysRequest;
                authTask.callback = certKeysCallback;
                // THREAD_POOL_EXECUTOR runs this request in parallel with other AsyncTasks instead
                // of queuing it on the default serial executor.
                authTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    /**
     * Reports an HTTP failure from the token call and ends the flow with code 3. For example,
     * status 400 with message "invalid_grant" gives "httpStatusCode:400 error:invalid_grant". The
     * casts and the text are built before the isFinished check, so they run even for a finished
     * flow.
     */
    @Override // app.dispatch3.AuthCallback
    public final void onCancel(AuthResult authResult) {
        HttpResponse httpResponse = (HttpResponse) ((ErrorResult) authResult).response;
        String str = "httpStatusCode:" + httpResponse.statusCode + " error:" + ((ErrorResult) authResult).message;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.hideProgress();
        addAccountPresenter.finishWithError(3, "[AuthenticatorApp] [RequestAccessTokenAPI] ".concat(str));
    }

    /**
     * The tests run in order: IOException 102, IllegalArgumentException 101,
     * OperationCanceledException 100, AuthenticatorException 105, anything else 999. A
     * FileNotFoundException is an IOException, so it gets 102. Progress is not hidden here;
     * finishWithError itself ignores the call once the flow has finished.
     */
    @Override // app.account.ResultListener
    public void onFailure(Exception exception) {
        int code = exception instanceof IOException ? 102
                : exception instanceof IllegalArgumentException ? 101
                : exception instanceof OperationCanceledException ? 100
                : exception instanceof AuthenticatorException ? 105 : 999;
        this.presenter.finishWithError(code, "RSO add Account page error.");
    }

    /**
     * Builds the authorization URI from the session's authUri and the PKCE values in the bundle,
     * then checks the required parameters. It throws IllegalArgumentException when any is missing,
     * before the session is touched. On success it stores the values later steps need and loads
     * the URI into the WebView.
     */
    @Override // app.account.ResultListener
    public void onSuccess(Object result) {
        BaseBundle bundle = (Bundle) result;
        RSOAddAccountSession rSOAddAccountSession = this.session;
        Uri authUri = rSOAddAccountSession.authUri;
        // The value sent as redirect_uri is the clientId field of the session's client parameters.
        String redirectUri = rSOAddAccountSession.clientParam.clientId;
        String codeVerifier = bundle.getString("option_codeVerifier");
        String nonce = bundle.getString("option_nonce");
        String codeChallenge = bundle.getString("option_code_Challenge");
        String thumbprint = bundle.getString("option_thumbprint");
        String codeChallengeMethod = bundle.getString("option_code_Challenge_Method");
        String ssoContextClientId = bundle.getString("option_sso_Context_Client_Id");
        AddAccountPresenter addAccountPresenter = this.presenter;
        AuthParam[] requiredParams = HttpAuthUtil.authParams;
        authUri.toString();
        // Only scheme, authority and path are copied here; the query is rebuilt name by name
        // below.
        Uri.Builder builder = new Uri.Builder().scheme(authUri.getScheme()).authority(authUri.getAuthority()).path(authUri.getPath());
        // nonce and redirect_uri from the original URI are skipped, so the final URI carries only
        // the values appended after the loop. getQueryParameterNames returns distinct names and
        // getQueryParameter returns the first value, so a repeated parameter keeps only its first
        // value.
        for (String name : authUri.getQueryParameterNames()) {
            if (TextUtils.equals(name, "nonce") || TextUtils.equals(name, "redirect_uri")) {
                continue;
            }
            StaticHelpers.appendQueryParameterIfNotEmpty(builder, name, authUri.getQueryParameter(name));
        }
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "redirect_uri", redirectUri);
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "code_challenge", codeChallenge);
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "code_challenge_method", codeChallengeMethod);
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "thumbprint", thumbprint);
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "nonce", nonce);
        StaticHelpers.appendQueryParameterIfNotEmpty(builder, "sso_context_client_id", ssoContextClientId);
        Uri uri = builder.build();
        uri.toString();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        ArrayList<AuthParam> missing = new ArrayList<>();
        // Only the first ten entries of HttpAuthUtil.authParams are checked, so that array must
        // have at least ten. An entry counts as missing when its name() is absent from the built
        // URI or its value is empty, and every missing entry is listed in the exception text
        // together with the full URI.
        for (int i = 0; i < 10; i++) {
            AuthParam param = requiredParams[i];
            if (!queryParameterNames.contains(param.name()) || TextUtils.isEmpty(uri.getQueryParameter(param.name()))) {
                missing.add(param);
            }
        }
        if (missing.size() > 0) {
            throw new IllegalArgumentException("Empty require param. (" + missing + ") For URI:" + uri);
        }
        // These are written only after validation passes. The nonce saved here is what
        // DiscoveryCallback passes to CertKeyClient.validatePayload.
        rSOAddAccountSession.codeVerifier = codeVerifier;
        rSOAddAccountSession.state = uri.getQueryParameter("state");
        rSOAddAccountSession.nonce = uri.getQueryParameter("nonce");
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.webView.loadUrl(uri.toString());
    }
}
