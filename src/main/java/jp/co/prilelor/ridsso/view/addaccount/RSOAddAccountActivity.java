/*
 * Hosts the add-account WebView. onCreate first checks a one-time token from the intent against
 * the stored one, then checks the login parameters, sets up the WebView and starts the flow
 * through AddAccountPresenter. The activity and presenter share state through public fields. Every
 * failure path ends in finishWithError. finish() reports the outcome to the
 * AccountAuthenticatorResponse when one was passed in, and otherwise through ResultBroadcaster on
 * a new thread.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.accounts.AccountAuthenticatorResponse;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import broadcast.ResultBroadcaster;

import com.google.android.gms.internal.measurement.DescriptorKind;

import jp.co.prilelor.ridsso.RSOClientParam;

import net.Zenrorex.R;

import tasks.ErrorMapper;
import tasks.NotifyTask;
import app.api.WeddingUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("Registered")
public class RSOAddAccountActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    public AddAccountPresenter loginController;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ridsso_activity_add_account);

        WeddingUtils.setDecorFitsSystemWindow(getWindow(), false);

        setSupportActionBar(findViewById(R.id.ridsso_add_account_toolbar));

        // setup controller
        AddAccountPresenter loginController = new AddAccountPresenter(this);
        this.loginController = loginController;
        // The presenter gets the activity through both the constructor and this field; onDestroy
        // clears the field again.
        loginController.activity = this;

        // When checkFingerprintPermission returns true, onCreate stops here, before the intent is
        // read or the views are set up.
        if (loginController.checkFingerprintPermission()) {
            return;
        }

        Intent intent = getIntent();

        RSOClientParam ssoParam = intent.getParcelableExtra("ssoClientParam");
        String oneTimeTokenReceived = intent.getStringExtra("oneTimeToken");
        loginController.authenticatorResponse = intent.getParcelableExtra("authenticatorResponse");
        String url = intent.getStringExtra("baseAuthZRequestUriString");

        // the stored one-time token is read once and then removed
        String saved = loginController.networkClient.context.getSharedPreferences("ridssopref", MODE_PRIVATE)
                .getString("ridsso_prefKey_oneTimeToken", "");
        DescriptorKind.removeSignInValue(loginController.networkClient.context, "ridsso_prefKey_oneTimeToken");
        // The stored token is removed just above, so on recreation saved is empty; the earlier
        // result is restored from the bundle instead, or a rotation would fail the check.
        if (savedInstanceState != null) {
            loginController.pending = savedInstanceState.getBoolean("validateOneTimeToken", false);
        } else {
            // pending holds only when both tokens are non-empty and equal; for example, a received
            // "a" with a stored "" gives false.
            loginController.pending = !TextUtils.isEmpty(oneTimeTokenReceived)
                    && !TextUtils.isEmpty(saved) && saved.equals(oneTimeTokenReceived);
        }

        if (!loginController.pending) {
            loginController.finishWithError(4, "WTF.");
            return;
        }

        if (ssoParam == null) {
            loginController.finishWithError(7, "[AuthenticatorApp] must set login parameter.");
            return;
        }

        // An empty URL or an empty clientId ends the flow with error 7 before any view setup.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ssoParam.clientId)) {
            loginController.finishWithError(7, "[AuthenticatorApp] illegal login parameter.");
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ridsso_ic_close_black_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.ridsso_add_account_actionbar_title);
        }

        progressBar = findViewById(R.id.ridsso_add_account_progress);
        // The progress bar starts hidden; the WebView client shows it when a page starts loading.
        hideProgress();

        webView = findViewById(R.id.ridsso_add_account_webview);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebViewClient(new AddAccountWebClient(this));
        }

        // This static setting turns off content debugging for every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        loginController.startAddAccount(ssoParam, url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The back-reference is cleared so the presenter stops pointing at a destroyed activity.
        loginController.activity = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            loginController.finishWithError(4, "[AuthenticatorApp] canceled");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the WebView history and cancels the flow only when there is no page to
        // go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            loginController.finishWithError(4, "[AuthenticatorApp] canceled");
            super.onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves pending for the restore branch in onCreate.
        outState.putBoolean("validateOneTimeToken", loginController.pending);
    }

    @Override
    public final void finish() {
        AddAccountPresenter loginController = this.loginController;
        AccountAuthenticatorResponse response = loginController.authenticatorResponse;
        if (response != null) {
            // A non-null authHelper means success; otherwise error must already be set, because
            // its code and message are read here.
            if (loginController.authHelper != null) {
                response.onResult((Bundle) loginController.authHelper.target);
            } else {
                response.onError(loginController.error.code, (String) loginController.error.message);
            }
        } else if (loginController.authHelper != null) {
            // without an authenticator response the result is delivered on a background thread
            ResultBroadcaster broadcaster = ResultBroadcaster.getInstance();
            Bundle data = (Bundle) loginController.authHelper.target;
            new Thread(new NotifyTask(broadcaster, data, 1, false)).start();
        } else {
            ResultBroadcaster broadcaster = ResultBroadcaster.getInstance();
            Throwable cause = ErrorMapper.toThrowable(loginController.error.code);
            new Thread(new NotifyTask(broadcaster, cause, 2, false)).start();
        }
        super.finish();
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

}
