package account;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.area.AreaCodeLoader;
import app.account.AccountCallback;
import app.clip.TaggedDelegate;
import app.dispatch.MultiTypeHolder;
import report.Report;
import text.TextBuffer;
import broadcast.ResultBroadcaster;
import tasks.ErrorMapper;
import tasks.NotifyTask;

import com.google.android.gms.internal.measurement.DescriptorKind;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Reads the login request from an Intent, checks a one-time token and required parameters,
 * requests an ID token, and reports success or error either to the authenticator response or
 * through a background NotifyTask.
 */
public abstract class AccountAuthTask {

    public final AppCompatActivity activity;
    public String accountName;
    public String audience;
    public String nonce;
    public MultiTypeHolder keyHolder;
    public AccountAuthenticatorResponse authResponse;
    public AreaCodeLoader loader;
    public TaggedDelegate result;
    /**
     * Runs during field initialisation, before any subclass constructor body, so getErrorPrefix
     * must not depend on subclass fields. Until setError is called, the outcome is code 4 with
     * "canceled".
     */
    public TextBuffer error = new TextBuffer(4, getErrorPrefix().concat("canceled"), 13);
    public boolean validateOneTimeToken;

    public AccountAuthTask(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    /**
     * amrValues goes into the options bundle together with the stored accountName, audience and
     * nonce. The result arrives through an AccountCallback wrapping a Report on this handler.
     */
    public final void complete(String amrValues) {
        AppCompatActivity appCompatActivity = this.activity;
        Context context = appCompatActivity;
        AccountManager accountManager = AccountManager.get(context);
        String accountName = this.accountName;
        String audience = this.audience;
        String nonce = this.nonce;
        Report report = new Report(26, this);
        Bundle bundle = new Bundle();
        bundle.putInt("baseAuthenticatorVersionInt", 32);
        bundle.putString("account_name", accountName);
        bundle.putString("amrValues", amrValues);
        bundle.putString("audience", audience);
        bundle.putString("nonce", nonce);
        accountManager.addAccount("jp.co.recruit", "addAccount_create_id_token", null, bundle, appCompatActivity, new AccountCallback(report, 1), null);
    }

    public abstract void finishFlow();

    /**
     * A pending authResponse gets the result bundle or the error code and message exactly once,
     * then is cleared. Any later call goes through NotifyTask on a new thread instead: type
     * 1 with the bundle, or type 2 with a throwable built from the error code.
     */
    public final void release() {
        if (this.authResponse != null) {
            if (this.result != null) {
                this.authResponse.onResult((Bundle) this.result.target);
            } else {
                this.authResponse.onError(this.error.code, (String) this.error.message);
            }
            this.authResponse = null;
            return;
        }
        if (this.result != null) {
            ResultBroadcaster broadcaster = ResultBroadcaster.getInstance();
            Bundle resultBundle = (Bundle) this.result.target;
            new Thread(new NotifyTask(broadcaster, resultBundle, 1, false)).start();
        } else {
            new Thread(new NotifyTask(ResultBroadcaster.getInstance(), ErrorMapper.toThrowable(this.error.code), 2, false)).start();
        }
    }

    /**
     * エラーをセットし、失敗を呼び出します。
     *
     * @param code エラーコード
     * @param errorMessage エラーメッセージ
     */
    public final void fail(int code, String errorMessage) {
        // Once finished, later errors are dropped, so the first outcome stands and fail() is not
        // called again.
        if (isFinished()) {
            return;
        }
        this.error = new TextBuffer(code, getErrorPrefix() + errorMessage, 13);
        finishFlow();
    }

    /**
     * Ends the flow once its result is set; the host's finish delivers it through release.
     */
    public final void complete() {
        if (!isFinished()) {
            finishFlow();
        }
    }

    public abstract String getErrorPrefix();

    public abstract boolean isFinished();

    public final void handleIntent(Intent intent, Bundle bundle) {
        if (intent == null) {
            // A null intent reports the current state at once, which is the default cancel error
            // unless one was already set.
            release();
            return;
        }
        this.accountName = intent.getStringExtra("loginAccount");
        this.audience = intent.getStringExtra("audience");
        this.nonce = intent.getStringExtra("nonce");
        this.authResponse = (AccountAuthenticatorResponse) intent.getParcelableExtra("authenticatorResponse");
        String stringExtra = intent.getStringExtra("oneTimeToken");
        // The saved token is read before the DescriptorKind.removeSignInValue call on the same key; that order must be kept.
        String savedToken = loader.context.getSharedPreferences("ridssopref", 0).getString("ridsso_prefKey_oneTimeToken", "");
        DescriptorKind.removeSignInValue(loader.context, "ridsso_prefKey_oneTimeToken");
        // When restoring saved state, the stored flag is used instead of comparing tokens again.
        // On a fresh start, both tokens must be non-empty and equal.
        if (bundle != null) {
            this.validateOneTimeToken = bundle.getBoolean("validateOneTimeToken", false);
        } else {
            this.validateOneTimeToken = (TextUtils.isEmpty(stringExtra) || TextUtils.isEmpty(savedToken) || !savedToken.equals(stringExtra)) ? false : true;
        }
        if (!this.validateOneTimeToken) {
            fail(4, "WTF.");
            return;
        }
        // Checked only after the token, so a bad token reports code 4 even if these are missing.
        if (TextUtils.isEmpty(this.accountName) || TextUtils.isEmpty(this.audience) || TextUtils.isEmpty(this.nonce)) {
            fail(7, "Must set needs parameter");
            return;
        }
        if (this.authResponse != null) {
            try {
                // Keystore setup runs only when an authenticator response is present. Any of the
                // four exceptions becomes code 6, and its message may be null.
                this.keyHolder.initKeyStore();
            } catch (IOException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
                fail(6, e.getMessage());
            }
        }
    }
}
