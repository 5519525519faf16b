/*
 * Verifies the parsed ID token once the discovery request returns and, if it passes, asks
 * AccountManager to add the account. onError takes the issuer from the CodeResult and finds the
 * matching key. It then checks the header, the signature and the payload against client_id, the
 * issuer and the session nonce, and finally requires a non-empty subject and login hint. The first
 * failure ends the flow through finishWithResult with code 5. onRedirect and onCancel end it when
 * the discovery call itself fails.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import app.account.AccountCallback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.text.TextUtils;

import cert.CertKeyClient;

import app.dispatch3.AuthCallback;
import app.dispatch3.AuthResult;
import app.dispatch3.CodeResult;
import app.dispatch3.ConsentResult;
import app.dispatch3.SuccessResult;

import feedback.IdToken;

import http.HttpError;
import http.HttpResponse;

import java.io.FileNotFoundException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import auth.oidc.TokenRequest;
import auth.oidc.JsonWebKey;

import org.json.JSONException;

import text.TextBuffer;

public final class DiscoveryCallback implements AuthCallback {
    public final IdToken idToken;
    /**
     * Keys from the cert-keys response; CertKeysCallback builds this callback only with a
     * non-empty list, and the entries are read as JsonWebKey.
     */
    public final List keys;
    public final AddAccountPresenter presenter;
    public final RSOAddAccountSession session;

    public DiscoveryCallback(AddAccountPresenter addAccountPresenter, RSOAddAccountSession rSOAddAccountSession, IdToken idToken, ArrayList arrayList) {
        this.presenter = addAccountPresenter;
        this.session = rSOAddAccountSession;
        this.idToken = idToken;
        this.keys = arrayList;
    }

    /**
     * Maps the HttpError's exception to 7, 3 or 6 as the other steps do, under the
     * RequestDiscoveryApi tag.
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
        addAccountPresenter.finishWithError(th instanceof IllegalArgumentException ? 7 : th instanceof FileNotFoundException ? 3 : 6, "[AuthenticatorApp] [RequestDiscoveryApi] " + th.getMessage());
    }

    @Override // app.dispatch3.AuthCallback
    public final void onError(AuthResult authResult) {
        CodeResult codeResult = (CodeResult) authResult;
        IdToken idToken = this.idToken;
        TokenRequest header = (TokenRequest) idToken.header;
        auth.oidc.IdToken payload = (auth.oidc.IdToken) idToken.payload;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        addAccountPresenter.activity.hideProgress();
        RSOAddAccountSession rSOAddAccountSession = this.session;
        List keyList = this.keys;
        // The CodeResult's code is used as the expected issuer in the payload check below.
        String issuer = codeResult.code;
        try {
            // The serialised JSON is discarded; a JSONException here is swallowed and verification
            // continues.
            idToken.toJson();
            for (JsonWebKey key : (List<JsonWebKey>) keyList) {
                key.toJson().toString();
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        // pick the key whose kid matches the token header's kid
        JsonWebKey signingKey = null;
        for (Object item : keyList) {
            JsonWebKey candidate = (JsonWebKey) item;
            // Both values must be non-empty, so a header or key without an id never matches, and
            // the first equal key in list order is used.
            if (!TextUtils.isEmpty(header.codeVerifier) && !TextUtils.isEmpty(candidate.keyId) && header.codeVerifier.equals(candidate.keyId)) {
                signingKey = candidate;
                break;
            }
        }
        TextBuffer error = null;
        if (signingKey == null) {
            error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] not found available key for used signature for IdToken.", 13);
        } else {
            // The checks stop at the first failure: header fields, then the signature with the
            // chosen key, then the payload against the authUri client_id, the issuer and the
            // session nonce, then subject and login hint. Any entries in the map returned by
            // validateHeader or validatePayload are appended to that error's message.
            try {
                HashMap headerErrors = CertKeyClient.validateHeader(header);
                if (headerErrors.size() > 0) {
                    error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] invalid header to IdToken. " + headerErrors, 13);
                } else if (!CertKeyClient.verifySignature(idToken, signingKey)) {
                    error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] invalid signature to IdToken.", 13);
                } else {
                    HashMap payloadErrors = CertKeyClient.validatePayload(payload, rSOAddAccountSession.authUri.getQueryParameter("client_id"), issuer, rSOAddAccountSession.nonce);
                    if (payloadErrors.size() > 0) {
                        error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] invalid payload to IdToken. " + payloadErrors, 13);
                    } else {
                        String subject = payload.sub;
                        String loginHint = payload.loginHint;
                        // sub becomes the account name and r_login_hint is passed as the login
                        // hint, so both must be present.
                        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(loginHint)) {
                            error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] invalid account. name:" + subject + " login_hint:" + loginHint, 13);
                        }
                    }
                }
            } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException | SignatureException e) {
                e.getMessage();
                error = new TextBuffer(5, "[AuthenticatorApp] [VerifyIdToken] " + e.getMessage(), 13);
            }
        }
        if (error != null) {
            AddAccountPresenter.finishWithResult(addAccountPresenter, error);
            return;
        }
        String subject = payload.sub;
        // The permission is checked again just before the account is created. On true, the flow
        // has already ended with code 6.
        if (addAccountPresenter.checkFingerprintPermission()) {
            return;
        }
        String loginHint = payload.loginHint;
        // The account is named after the token subject under the fixed account type, and the login
        // hint travels in the bundle under authTokenType_loginHint.
        Account account = new Account(subject, "jp.co.recruit");
        AccountManager accountManager = AccountManager.get(addAccountPresenter.activity2);
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity2;
        IdToken addAccountHandler = new IdToken(addAccountPresenter, subject, loginHint, 22);
        Bundle bundle = new Bundle();
        bundle.putInt("baseAuthenticatorVersionInt", 32);
        bundle.putString("account_name", account.name);
        bundle.putString("account_type", account.type);
        bundle.putString("authTokenType_loginHint", loginHint);
        // The result goes to the IdToken built from the presenter, the subject and the login hint,
        // wrapped in AccountCallback.
        accountManager.addAccount("jp.co.recruit", "addAccount_explicitly", null, bundle, rSOAddAccountActivity, new AccountCallback(addAccountHandler, 0), null);
    }

    /**
     * Ends the flow with code 3 and text built from the ConsentResult's status and body, the same
     * way CertKeysCallback reports its call.
     */
    @Override // app.dispatch3.AuthCallback
    public final void onCancel(AuthResult authResult) {
        HttpResponse httpResponse = (HttpResponse) ((ConsentResult) authResult).response;
        String str = "httpStatusCode:" + httpResponse.statusCode + " body:" + httpResponse.body;
        AddAccountPresenter addAccountPresenter = this.presenter;
        if (addAccountPresenter.isFinished()) {
            return;
        }
        RSOAddAccountActivity rSOAddAccountActivity = addAccountPresenter.activity;
        rSOAddAccountActivity.hideProgress();
        addAccountPresenter.finishWithError(3, "[AuthenticatorApp] [RequestDiscoveryApi] ".concat(str));
    }
}
