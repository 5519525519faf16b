/*
 * Final approval screen for the inviting partner: it shows the partner's nickname from the intent
 * and, on tap, posts the last-approve request with the encrypted invitation id and the login
 * token. The response comes back to this activity. Success closes the screen. An error in the body
 * shows a dialog whose listener is told whether the session was cleared, and a network failure
 * offers a retry.
 */
package net.Zenrorex.activity.couple;

import app.action.ActivityActionTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import analytics.CoupleInviteFinalApproveLink;
import analytics.CoupleInviteFinalApprovalInviter;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.feed.callback.RetryCallback;

import com.google.protobuf.RequestHelpers;

import app.common.MiscUtils;

import couplelisteners.CoupleFinalApproveErrorListener;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherBaseActivity;
import net.Zenrorex.dto.ws.CoupleFinalApproveResults;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import paramutils.ParamUtils;

import app.search2.ArticleSearchUpdater;

import request.ArticleRequestBody;

import app.util2.AppUtils;

/**
 * ブライダルコンシェル - 最終承認　登録
 */
public class CoupleFinalApproveActivity extends OtherBaseActivity implements View.OnClickListener, RequestCallback {
    public static final int DEFAULT_FLAG = 0;

    public String encryptedInvitationId;
    /**
     * Holds the request returned by RequestHelpers.sendRequest for the latest approve tap.
     */
    public HttpRequest request;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(27, this));
        createBaseView(R.layout.couple_final_approve).setVisibilityFooter(View.GONE);
        setTitle(R.string.couple_final_approve_title);

        Intent intent = getIntent();

        View btnApprove = findViewById(R.id.btn_last_approve);
        btnApprove.setOnClickListener(this);

        // Set invitation text
        String text = String.format(getString(R.string.couple_final_approve_invitation), intent.getStringExtra("partnerNickname"));
        // A missing "partnerNickname" extra is formatted into the text as the string "null".
        TextView tvInvitation = (TextView) findViewById(R.id.tvInvitation);
        tvInvitation.setText(text);

        encryptedInvitationId = intent.getStringExtra("encryptedInvitationID");
    }

    @Override
    public void onClick(View v) {
        // Only the approve button is registered with this listener, so the view id is not checked.
        TrackingHelper.track(getApplication(), new CoupleInviteFinalApproveLink());
        approveInvitation(encryptedInvitationId);
    }

    private void approveInvitation(String encryptedInvitationId) {
        showCancelableProgress();

        // The token is read fresh from EncryptionHallPreference on each approve tap.
        ArrayList entries = ParamUtils.buildParams("encryptInvitationId", encryptedInvitationId, "token",
                new EncryptionHallPreference(getApplicationContext(), 0).token).items;
        Context applicationContext = getApplicationContext();

        String url = RequestHelpers.buildPath("wapi/", "app/APP_ID_PLACEHOLDER/member/coupleConnect/lastApprove/v1/",
                RequestHelpers.uriBuilder("https", "webservice.wedding.example"), "path(...)", "toString(...)");

        ArticleRequestBody parser = new ArticleRequestBody(16, (byte) 0);
        parser.status = 0;

        ArticleSearchUpdater config = new ArticleSearchUpdater();
        config.headers = ApiClient.newParams().items;
        ArrayList requestParams = ApiClient.newParams().items;
        config.params = requestParams;
        config.silent = false;
        config.useCache = false;
        config.method = "GET";
        config.callback = this;
        config.parser = parser;
        requestParams.addAll(entries);
        requestParams.addAll(ApiRequests.defaultParams);
        // The later POST overrides the GET set above.
        config.method = "POST";

        // The same url is passed twice, and the returned request is kept in the request field.
        request = RequestHelpers.sendRequest(applicationContext, config, url, url);
    }

    @Override
    public final void onResume() {
        super.onResume();
        TrackingHelper.track(getApplication(), new CoupleInviteFinalApprovalInviter());
    }

    @Override
    public final void onSuccess(Object data) {
        CoupleFinalApproveResults results = (CoupleFinalApproveResults) data;
        // hide loading
        dismissProgressDialog();

        // validate json data
        net.Zenrorex.dto.ws.Error error = results.error;

        // A body error needs a non-blank message; otherwise the call counts as success and the
        // screen closes.
        if (error != null && MiscUtils.isNotBlank(error.message)) {
            String message;

            // clearSessionOnTokenError picks the branch: true gives the invitation error message
            // and a listener flagged true, while false gives the not-found message and a listener
            // flagged false.
            if (AppUtils.clearSessionOnTokenError(this, results.error)) {
                message = getString(R.string.couple_invitation_error_message);
                showMessageDialogWithListener(message, new CoupleFinalApproveErrorListener(this, true, 0));
            } else {
                message = getString(R.string.couple_not_found_message);
                showMessageDialogWithListener(
                        !MiscUtils.isNotBlank(message) ? getString(R.string.couple_invitation_error_message) : message,
                        new CoupleFinalApproveErrorListener(this, false, 0));
            }
            return;
        }

        // Success shows no dialog; the screen simply closes.
        finish();
    }

    @Override
    public final void onError(int statusCode) {
        // hide loading
        dismissProgressDialog();

        // Network failures show the generic network message together with a retry callback.
        showMessageDialogWithListener(getString(R.string.toast_network_error),
                new RetryCallback(7, this));
    }

    /**
     * A cancelled request (the screen was left while it ran) changes nothing here.
     */
    @Override
    public final void onStart2() {
    }
}
