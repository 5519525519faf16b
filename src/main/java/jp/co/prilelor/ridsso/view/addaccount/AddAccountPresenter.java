/*
 * Holds the state of one add-account flow and the steps that start and end it. startAddAccount
 * creates the session and asks AccountManager for the thumbprint token, with an
 * AccessTokenCallback as listener. The chain of callbacks that follows reports back through
 * finishWithError or finishWithResult. handleAuthZResponse starts the ID-token creation request
 * from a redirect URI. The flow counts as finished while activity is null, and both finishing
 * methods do nothing at that point; otherwise they store a TextBuffer in error and call
 * activity.finish.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import app.account.AccountCallback;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Bundle;

import app.area.AreaCodeLoader;

import cert.CertKeyClient;

import app.clip.TaggedDelegate;

import com.google.android.gms.internal.measurement.StaticHelpers;

import config.AppConfig;

import app.data.MigrationRegistry;

import feedback.IdToken;

import info.AppInfo;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import jp.co.prilelor.ridsso.RSOClientParam;

import org.json.JSONException;

import prefs.PrefsHolder;

import compat.ColorResources;

import text.TextBuffer;

public final class AddAccountPresenter {
    public static final int defaultCode = 0;
    /**
     * The constructor does not set this field, and it is nullable, unlike activity2; isFinished is
     * true while it is null. The AccountManager calls use activity2 instead.
     */
    public RSOAddAccountActivity activity;
    public final RSOAddAccountActivity activity2;
    public final AreaCodeLoader networkClient;
    public RSOAddAccountSession session;
    public final AppInfo tokenParser;
    public final AppInfo apiRequester;
    public AccountAuthenticatorResponse authenticatorResponse = null;
    /**
     * Starts as a canceled entry with code 4 and is replaced by the finishing methods, so it still
     * holds the canceled value if the activity ends without either of them.
     */
    public TextBuffer error;
    public MigrationRegistry clientSettings = null;
    public boolean pending = false;
    public TaggedDelegate authHelper = null;
    public final CertKeyClient validator;

    public AddAccountPresenter(RSOAddAccountActivity rSOAddAccountActivity) {
        AreaCodeLoader areaCodeLoader = new AreaCodeLoader(rSOAddAccountActivity.getApplicationContext(), false);
        AppInfo appInfo = new AppInfo(27);
        AppInfo tokenParser = new AppInfo(13);
        CertKeyClient certKeyClient = new CertKeyClient(14);
        this.error = new TextBuffer(4, "[AuthenticatorApp] canceled", 13);
        this.networkClient = areaCodeLoader;
        this.tokenParser = tokenParser;
        this.validator = certKeyClient;
        this.apiRequester = appInfo;
        this.activity2 = rSOAddAccountActivity;
    }

    /**
     * Static counterpart of finishWithError for a TextBuffer that is already built, which is how
     * DiscoveryCallback reports its verification errors.
     */
    public static void finishWithResult(AddAccountPresenter addAccountPresenter, TextBuffer textBuffer) {
        if (addAccountPresenter.isFinished()) {
            return;
        }
        addAccountPresenter.error = textBuffer;
        addAccountPresenter.activity.finish();
    }

    /**
     * Takes baseUri with its path replaced by /member/verify/doMemRegVerify/ and passes only that
     * URI's scheme, host and path to the matcher along with uri.
     */
    public static boolean isMemRegVerifyUri(Uri uri) {
        Uri verifyUri = ((Uri) AppConfig.getConfig().baseUri).buildUpon().path("/member/verify/doMemRegVerify/").build();
        return StaticHelpers.matchesUri(uri, verifyUri.getScheme(), verifyUri.getHost(), verifyUri.getPath(), null);
    }

    /**
     * Returns false when the check yields 0. Otherwise it ends the flow with code 6 and returns
     * true, so callers must stop on true.
     */
    public final boolean checkFingerprintPermission() {
        String[] strArr = {"android.permission.USE_FINGERPRINT"};
        RSOAddAccountActivity rSOAddAccountActivity = this.activity;
        if (ColorResources.checkSelfPermission(rSOAddAccountActivity.getApplicationContext(), strArr[0]) == 0) {
            return false;
        }
        finishWithError(6, "Not granted needs permission.");
        return true;
    }

    /**
     * Reads nonce, state and client_id from the redirect URI. client_id goes into the bundle as
     * audience and nonce as nonce. The result is delivered to the IdToken built from this
     * presenter, the state and the URI, wrapped in AccountCallback.
     */
    public final void createIdToken(Uri uri) {
        String nonce = uri.getQueryParameter("nonce");
        String state = uri.getQueryParameter("state");
        String clientId = uri.getQueryParameter("client_id");
        AccountManager accountManager = AccountManager.get(this.activity2);
        IdToken idToken = new IdToken(this, state, uri, 21);
        Bundle bundle = new Bundle();
        bundle.putInt("baseAuthenticatorVersionInt", 32);
        bundle.putString("account_name", null);
        bundle.putString("amrValues", null);
        bundle.putString("audience", clientId);
        bundle.putString("nonce", nonce);
        accountManager.addAccount("jp.co.recruit", "addAccount_create_id_token", null, bundle, this.activity2, new AccountCallback(idToken, 1), null);
    }

    /**
     * Wraps the code and message in a TextBuffer and finishes the activity. The call is ignored
     * once activity is null.
     */
    public final void finishWithError(int i, String str) {
        if (isFinished()) {
            return;
        }
        this.error = new TextBuffer(i, str, 13);
        this.activity.finish();
    }

    public final boolean isFinished() {
        return this.activity == null;
    }

    /**
     * The text is built before the isFinished check, then the flow ends with code 3 and the
     * WebView's error code, description and URL.
     */
    public final void onWebViewError(int errorCode, String description, String failingUrl) {
        String errorText = "ErrorCode:" + errorCode + " Desc:" + description + " FailingUYL:" + failingUrl;
        if (isFinished()) {
            return;
        }
        finishWithError(3, "[AuthenticatorApp] From WebView. " + errorText);
    }

    /**
     * Ends with code 3 when there is no network. Otherwise it calls createIdToken, and an
     * IllegalArgumentException raised there ends the flow with code 6 instead of propagating.
     */
    public final void handleAuthZResponse(Uri uri) {
        if (isFinished()) {
            return;
        }
        if (!PrefsHolder.isNetworkAvailable(this.activity.getApplicationContext())) {
            finishWithError(3, "[AuthenticatorApp] [ResponseAuthZ] Not available network.");
            return;
        }
        try {
            if (false) {
                throw (JSONException) null;
            }
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (SignatureException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            createIdToken(uri);
        } catch (IllegalArgumentException | JSONException | NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            e.getMessage();
            finishWithError(6, "[AuthenticatorApp] [ResponseAuthZ] can not create IdToken.");
        }
    }

    /**
     * The permission check runs before the null test, so a null rSOClientParam without the
     * permission ends the flow with code 6 instead of throwing. Otherwise the session takes the
     * client parameters and the parsed str as authUri, which AccessTokenCallback.onSuccess later
     * rebuilds into the authorization URI.
     */
    public final void startAddAccount(RSOClientParam rSOClientParam, String str) {
        if (isFinished() || checkFingerprintPermission()) {
            return;
        }
        RSOAddAccountSession rSOAddAccountSession = new RSOAddAccountSession();
        if (rSOClientParam == null) {
            throw new IllegalArgumentException("Should be set SSO parameter.");
        }
        rSOAddAccountSession.clientParam = rSOClientParam;
        this.session = rSOAddAccountSession;
        rSOAddAccountSession.authUri = Uri.parse(str);
        this.clientSettings = new MigrationRegistry(rSOClientParam.scopes);
        RSOAddAccountSession currentSession = this.session;
        // Checked again before the network and AccountManager work; missing network ends the flow
        // with code 3.
        if (isFinished()) {
            return;
        }
        if (!PrefsHolder.isNetworkAvailable(this.activity.getApplicationContext())) {
            finishWithError(3, "[AuthenticatorApp] [RequestAuthZ] Not available network.");
            return;
        }
        AccountManager accountManager = AccountManager.get(this.activity2);
        AccessTokenCallback accessTokenCallback = new AccessTokenCallback(this, currentSession);
        Bundle bundle = new Bundle();
        bundle.putInt("baseAuthenticatorVersionInt", 32);
        // The AccessTokenCallback built here, wrapped in AccountCallback, is the listener for this
        // request and shares currentSession with the rest of the chain.
        accountManager.addAccount("jp.co.recruit", "authTokenType_thumbprint", null, bundle, this.activity2, new AccountCallback(accessTokenCallback, 2), null);
    }
}
