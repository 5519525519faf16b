/*
 * Lets an invited partner review an invitation and then either approve it with a nickname or
 * decline it. onCreate fetches the invitation details with this activity as the callback, so
 * onSuccess and onError handle only that fetch; the approve request built in sendRequest reports
 * to responseHandler instead. Approve checks the nickname first. Decline asks for confirmation in
 * a dialog whose yes button is handled by CoupleConfirmationClickListener. The encrypted
 * invitation id taken from the intent is used by both the fetch and the approve call.
 */
package net.Zenrorex.activity.couple;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.CoupleInviteApprovalButtonTap;
import analytics.CoupleInviteApprovalInvitee;
import analytics.CoupleInviteDeclineLink;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.onboarding2.QuestionTask;

import com.google.protobuf.RequestHelpers;

import app.common.MiscUtils;

import couplelisteners.CoupleConfirmationClickListener;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import request.RequestParams;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherBaseActivity;
import net.Zenrorex.dto.ws.CoupleInvitationInfoResults;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import paramutils.ParamUtils;

import app.search2.ArticleSearchUpdater;

import request.ArticleRequestBody;

import app.opinion.HallClientCallback;

import app.util2.CommonUtil;

import app.solver.AuthResultCode;

import java.util.ArrayList;

/**
 * ブライダルコンシェル - 招待登録
 */
public class CoupleConfirmationActivity extends OtherBaseActivity implements View.OnClickListener, RequestCallback {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from the "encryptedInvitationID" intent extra; it is null if the extra is absent and is
     * passed as is to both requests.
     */
    public String encryptedInvitationId;

    public TextView invitationText;
    public EditText nicknameInput;
    public View containerView;
    public DandoriPreference preference;

    /**
     * Receives the approve response, separately from this activity's own callback methods.
     */
    public final HallClientCallback responseHandler = new HallClientCallback(4, this);

    private void verifyNickname() {
        // The tap is tracked before validation, so rejected nicknames are counted too.
        TrackingHelper.track(getApplication(), new CoupleInviteApprovalButtonTap());

        String nickname = nicknameInput.getText().toString();

        if (MiscUtils.isBlank(nickname)) {
            showMessageDialog(getString(R.string.couple_profile_nickname_blank));
            return;
        }

        // The nickname's length class is mapped to a code: 0 sends the request, 1 and 2 show error
        // dialogs, and any other code does nothing.
        int code = AuthResultCode.codeFor(CommonUtil.classifyTitleLength(nickname));

        if (code == 0) {
            // Xác nhận phê duyệt nickname hiện tại
            sendRequest(encryptedInvitationId, nickname);
        } else if (code == 1) {
            showMessageDialog(getString(R.string.couple_nickname_long_error_message));
        } else if (code == 2) {
            // The illegal-nickname message has the entered nickname inserted into it.
            showMessageDialog(String.format(getString(R.string.couple_nickname_illegal_message), nickname));
        }
    }

    private void sendRequest(String invitationId, String nickname) {
        showProgress();

        String token = new EncryptionHallPreference(getApplicationContext(), 0).token;

        // The body carries the encrypted id, the nickname and the login token, followed by the
        // shared default parameters.
        RequestParams params = ParamUtils.buildParams("encryptInvitationId", invitationId,
                "nickname", nickname);
        params.add(token, "token");
        ArrayList entries = params.items;

        String url = RequestHelpers.buildPath("wapi/",
                "app/APP_ID_PLACEHOLDER/member/coupleConnect/approve/v1/",
                RequestHelpers.uriBuilder("https", "webservice.wedding.example"), "path(...)", "toString(...)");

        ArticleRequestBody parser = new ArticleRequestBody(14, (byte) 0);
        parser.status = 0;

        ArticleSearchUpdater config = new ArticleSearchUpdater();
        // Headers start as a fresh, empty parameter list.
        config.headers = ApiClient.newParams().items;
        ArrayList requestParams = ApiClient.newParams().items;
        config.params = requestParams;
        // The request is neither silent nor cached.
        config.silent = false;
        config.useCache = false;
        config.method = "GET";
        config.callback = responseHandler;
        config.parser = parser;
        requestParams.addAll(entries);
        requestParams.addAll(ApiRequests.defaultParams);
        // This later assignment wins over the GET set above, so the approve call goes out as POST.
        config.method = "POST";

        HttpRequest request = new HttpRequest(this, config);
        MiscUtils.isBlank(url);
        request.send(url);
    }

    @Override
    public final void onStart2() {
        // Show information
        dismissProgressDialog();
        // Ends the progress dialog and reveals the form.
        containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new QuestionTask(true, 1));

        createBaseView(R.layout.couple_confirmation).setVisibilityFooter(View.GONE);
        setTitle(R.string.couple_confirmation_title);

        View btnApprove = findViewById(R.id.btn_approve);
        btnApprove.setOnClickListener(this);

        View btnDecline = findViewById(R.id.btn_decline);
        btnDecline.setOnClickListener(this);

        containerView = findViewById(R.id.container);
        invitationText = (TextView) findViewById(R.id.tvInvitation);
        nicknameInput = (EditText) findViewById(R.id.edt_nickname);

        preference = new DandoriPreference(getApplicationContext());

        // The field is prefilled with the saved name; verifyNickname validates whatever the field
        // holds when approve is tapped.
        nicknameInput.setText(preference.myName);

        encryptedInvitationId = getIntent().getStringExtra("encryptedInvitationID");

        // The form container becomes visible only when the info request returns, through onSuccess
        // or onError.
        showProgress();

        RequestParams params = ApiClient.newParams();
        params.add(encryptedInvitationId, "encryptInvitationId");

        ApiRequests.showCoupleInvitationInfo(getApplicationContext(), this, params.items);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.btn_approve) {
            verifyNickname();
        } else if (viewId == R.id.btn_decline) {
            TrackingHelper.track(getApplication(), new CoupleInviteDeclineLink());
            // Decline only opens a confirmation: the no button just closes the dialog, and yes is
            // handled by the listener with tag 0.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.couple_confirmation_decline_message)
                    .setPositiveButton(R.string.couple_confirmation_yes, new CoupleConfirmationClickListener(this, 0))
                    .setNegativeButton(R.string.couple_confirmation_no, null)
                    .show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TrackingHelper.track(getApplication(), new CoupleInviteApprovalInvitee());
    }

    @Override
    public final void onSuccess(Object data) {
        CoupleInvitationInfoResults info = (CoupleInvitationInfoResults) data;

        // hide loading when exists error data from server
        dismissProgressDialog();
        // The form is shown before the error check, so an error dialog appears over the visible
        // form.
        containerView.setVisibility(View.VISIBLE);

        // validate json data
        net.Zenrorex.dto.ws.Error error = info.error;

        // Only an error with a non-blank message counts; an error object with a blank message
        // falls through to showing the invitation.
        if (error != null && MiscUtils.isNotBlank(error.message)) {
            showMessageDialogWithListener(getString(R.string.couple_not_found_message),
                    new CoupleConfirmationClickListener(this, 2));
            return;
        }

        // The inviter's nickname from the response is placed into the invitation text.
        String invitation = String.format(getString(R.string.couple_confirmation_invitation), info.nickname);

        invitationText.setText(invitation);
        invitationText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(int statusCode) {
        dismissProgressDialog();
        containerView.setVisibility(View.VISIBLE);

        String message = getString(R.string.toast_network_error);

        // Any network failure shows the generic network message, and the dialog's dismissal is
        // handled by the listener with tag 1.
        showMessageDialogWithListener(message, new CoupleConfirmationClickListener(this, 1));
    }
}
