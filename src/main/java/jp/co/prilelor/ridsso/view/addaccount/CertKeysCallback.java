/*
 * Handles the outcome of the cert-keys request started by AccessTokenCallback. With at least one
 * key and a live network, it requests the OpenID discovery document and hands the keys, the
 * session and the parsed ID token to a DiscoveryCallback. An empty key list, an HttpError or an
 * HTTP failure ends the flow instead.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.view.View;
import android.net.Uri;

import cert.CertKeyClient;

import config.AppConfig;

import app.core.AppController;

import app.dispatch3.AuthCallback;
import app.dispatch3.AuthRequest;
import app.dispatch3.AuthResult;
import app.dispatch3.CertKeysResult;
import app.dispatch3.DispatchRunnable;
import app.dispatch3.FailureResult;
import app.dispatch3.SuccessResult;

import feedback.IdToken;

import http.HttpError;
import http.HttpResponse;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prefs.PrefsHolder;

public final class CertKeysCallback implements AuthCallback {
    public final IdToken idToken;
    public final AddAccountPresenter presenter;
    public final RSOAddAccountSession session;

    public CertKeysCallback(AddAccountPresenter addAccountPresenter, RSOAddAccountSession rSOAddAccountSession, IdToken idToken) {
        this.presenter = addAccountPresenter;
        this.session = rSOAddAccountSession;
        this.idToken = idToken;
    }

    /**
     * Same code mapping as the token step: IllegalArgumentException gives 7, FileNotFoundException
     * 3, and anything else 6, under the RequestCertKeysApi tag.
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
        addAccountPresenter.finishWithError(th instanceof IllegalArgumentException ? 7 : th instanceof FileNotFoundException ? 3 : 6, "[AuthenticatorApp] [RequestCertKeysApi] " + th.getMessage());
    }

    /**
     * Receives the CertKeysResult. An empty key list ends the flow with code 5, since the later
     * signature check needs a key to match.
     */
    @Override // app.dispatch3.AuthCallback
    public final void onError(AuthResult authResult) {
        CertKeysResult certKeysResult = (CertKeysResult) authResult;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.hideProgress();
        ArrayList arrayList = certKeysResult.keys;
        if (arrayList.size() == 0) {
            addAccountPresenter.finishWithError(5, "[AuthenticatorApp] [RequestCertKeysApi] can not found certKeys from response by CertKeyAPI.");
            return;
        }
        if (addAccountPresenter.isFinished()) {
            return;
        }
        if (!PrefsHolder.isNetworkAvailable(addAccountPresenter.activity.getApplicationContext())) {
            addAccountPresenter.finishWithError(3, "[AuthenticatorApp] [RequestDiscoveryApi] Not available network.");
            return;
        }
        addAccountPresenter.activity.progressBar.setVisibility(View.VISIBLE);
        // Discovery is fetched from baseUri with the path /.well-known/openid-configuration, while
        // the keys came from oidcBaseUri.
        String uri = ((Uri) AppConfig.getConfig().baseUri).buildUpon().path("/.well-known/openid-configuration").build().toString();
        CertKeyClient certKeyClient = new CertKeyClient(28);
        AppConfig.getConfig().getClass();
        AuthRequest authRequest = new AuthRequest(uri);
        authRequest.keyClient = certKeyClient;
        AppConfig.getConfig().getClass();
        AppConfig.getConfig().getClass();
        // The key list is passed on as it is; DiscoveryCallback searches it for the key that
        // matches the token header.
        AppController appController = new AppController(4, authRequest, new DiscoveryCallback(addAccountPresenter, this.session, this.idToken, arrayList));
        // A fresh single-thread executor runs this one request. Calling shutdown right after
        // submit lets the task finish but accepts no more work, so the thread ends once the
        // request completes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new DispatchRunnable(appController));
        executorService.shutdown();
    }

    /**
     * Builds the text from the FailureResult's status code and body and ends the flow with code 3.
     * For example, status 500 with body "err" gives "httpStatusCode:500 body:err".
     */
    @Override // app.dispatch3.AuthCallback
    public final void onCancel(AuthResult authResult) {
        HttpResponse httpResponse = (HttpResponse) ((FailureResult) authResult).response;
        String str = "httpStatusCode:" + httpResponse.statusCode + " body:" + httpResponse.body;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.hideProgress();
        addAccountPresenter.finishWithError(3, "[AuthenticatorApp] [RequestCertKeysApi] ".concat(str));
    }
}
