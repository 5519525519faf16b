package net.Zenrorex.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.action.ActivityActionTask;
import app.api.WeddingUtils;
import app.cluster.ClusterManager;
import app.util4.AppHelpers;
import holder.ActivityHolder;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseWebviewActivity;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * Member login, registration, preset registration and withdrawal pages in a WebView. A page of the
 * flow hands the member id and token back through its memberInfo() script: they are stored in
 * encryption_preference, the member's planning data is requested (MemberRegisterCallback), and the
 * screen then finishes with RESULT_OK. An empty token (after withdrawal) clears the stored login.
 */
public final class MemberRegisterWebviewActivity extends BaseWebviewActivity implements ValueCallback<String> {

    /** Not logged in on this screen yet. */
    public static final int NO_STATE = 0;
    /** The member id and token are stored; registration completes once the member request ends. */
    public static final int STATE_LOGGED_IN = 1;
    /** Registration has completed and the screen is finishing. */
    public static final int STATE_COMPLETED = 2;

    /** The script each page of the flow may define to hand the signed-in member to the app. */
    private static final String MEMBER_INFO_SCRIPT = "(typeof memberInfo === 'function') ? memberInfo() : null";

    public WebviewAction loginType;
    public int registrationState = NO_STATE;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MemberRegisterWebviewActivity.class);
        intent.putExtra("loginType", WebviewAction.LOGIN);
        return intent;
    }

    /**
     * The member request reports start, error and success here; only a stored login completes the
     * registration, and only once.
     */
    public static void startRegistrationIfReady(MemberRegisterWebviewActivity activity) {
        if (activity.registrationState == STATE_LOGGED_IN) {
            completeRegistration(activity);
        }
    }

    public static void completeRegistration(MemberRegisterWebviewActivity activity) {
        activity.registrationState = STATE_COMPLETED;
        activity.hideProgress();
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonHeader.setHeaderTitle(getString(R.string.app_name));
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(19, this));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        loginType = AppHelpers.getSerializableCompat(extras, "loginType", WebviewAction.class);
        if (loginType == null) {
            loginType = WebviewAction.LOGIN;
        }
        String path;
        switch (loginType) {
            case REGIST:
                path = "s/entry/apRegist/";
                break;
            case WITHDRAW:
                path = "s/entry/apWithdraw/";
                break;
            case PRESET_REGIST:
                path = "s/entry/apPresetRegist/";
                break;
            default:
                path = "s/entry/apLogin/";
                break;
        }
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("bridal.example").path(path);
        String vosCode = extras.getString("vosCode");
        if (vosCode != null) {
            builder.appendQueryParameter("vos", vosCode);
        }
        String uketsukeKey = extras.getString("uketsukeKey");
        if (uketsukeKey != null) {
            builder.appendQueryParameter("uketsukeKey", uketsukeKey);
        }
        if (extras.getBoolean("coupleInvite")) {
            builder.appendQueryParameter("coupleInvite", "1");
        }
        openUrl(builder.build().toString(), null, false);
    }

    @Override
    public void onUrlLoaded(String url) {
        hideProgress();
        if (registrationState == NO_STATE) {
            webView.evaluateJavascript(MEMBER_INFO_SCRIPT, this);
        }
    }

    /**
     * Receives memberInfo()'s result: {"memberId": ..., "token": ...}, or "null" on pages that
     * hand nothing back.
     */
    @Override
    public void onReceiveValue(String value) {
        if (value == null || "null".equals(value) || registrationState != NO_STATE || isFinishing()) {
            return;
        }
        String memberId;
        String token;
        try {
            JSONObject member = new JSONObject(value);
            memberId = member.optString("memberId");
            token = member.optString("token");
        } catch (JSONException e) {
            return;
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(getApplicationContext(), 0);
        if (TextUtils.isEmpty(token)) {
            // Withdrawn: the stored login no longer holds.
            preference.userOrHanCode = null;
            preference.token = null;
            preference.save();
            completeRegistration(this);
            return;
        }
        preference.userOrHanCode = memberId;
        preference.token = token;
        preference.save();
        showProgress();
        // The member's segment is fetched first; its result registers the member and asks for the
        // member's data (MultiListenerAdapter.applyClusterResult). While another fetch runs, this
        // screen asks at once.
        ClusterManager manager = ClusterManager.instance;
        boolean refreshing = false;
        if (manager != null) {
            synchronized (manager.getLock()) {
                refreshing = manager.getState() == 0;
                ClusterManager.setRefreshListener(new ActivityHolder(0, this));
            }
        }
        if (!refreshing) {
            onRegistered();
            WeddingUtils.requestWithToken(getApplicationContext(), new MemberRegisterCallback(this, 1));
        }
    }

    public void onRegistered() {
        registrationState = STATE_LOGGED_IN;
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void dismissLoading() {
        hideProgress();
    }

    public void reloadWebView() {
        webView.reload();
    }

    /**
     * Without a listener the OK button closes the screen.
     */
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, listener != null ? listener : new FinishOnClickListener(this, 0));
        builder.show();
    }

    @Override
    public void onPostRequested(String argument, String data) {
    }

    @Override
    public void handleUri(Uri uri) {
    }

    @Override
    public void onExternalUrl(String url) {
    }

    @Override
    public boolean shouldOpenInternally(String url) {
        return url.startsWith("https://bridal.example/");
    }

    @Override
    public void onRetry() {
        webView.reload();
    }
}
