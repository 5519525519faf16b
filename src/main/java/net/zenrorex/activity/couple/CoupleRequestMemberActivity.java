/*
 * Shown to an invitee who has not logged in yet. It reads the encrypted invitation id from the
 * intent extras, requests the invitation details and shows the inviter's nickname. Both the
 * success and error callbacks dismiss the progress and reveal the container. An error response or
 * a failed request shows a dialog with RequestDismissListener. The login button opens registration
 * marked as a couple invite, and onResume closes the screen once the user is logged in.
 */
package net.Zenrorex.activity.couple;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util2.AppUtils;

import analytics.CoupleInviteConfirmNextLink;
import analytics.CoupleInviteContentCheckInvitee;

import app.launch2.MemberRegisterLauncher;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.interceptor.RequestCallback;

import request.RequestParams;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.ws.CoupleInvitationInfoResults;
import net.Zenrorex.sc.TrackingHelper;

import app.onboarding2.QuestionTask;

import couple.dandori.RequestDismissListener;

import app.ui2.ZexyBaseView;

/**
 * ログイン前
 */
public class CoupleRequestMemberActivity extends BaseActivity implements RequestCallback, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView invitationText;

    public View containerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Back presses go to a QuestionTask built with true and 2.
        getOnBackPressedDispatcher().addCallback(this, new QuestionTask(true, 2));
        ZexyBaseView baseLayout = createBaseView(R.layout.couple_request_member);
        setTitle(R.string.couple_request_member_title);
        baseLayout.setVisibilityFooter(View.GONE);

        findViewById(R.id.btn_login).setOnClickListener(this);
        containerView = findViewById(R.id.container);

        invitationText = (TextView) findViewById(R.id.tvInvitation);

        Bundle extras = getIntent().getExtras();
        // Requires extras to be present. The id arrives under "encryptedInvitationID" and is sent
        // as "encryptInvitationId".
        String encryptInvitationId = extras.getString("encryptedInvitationID");

        showProgress();

        RequestParams params = ApiClient.newParams();
        params.add(encryptInvitationId, "encryptInvitationId");
        // This activity is both the context and the callback, so the result comes back to
        // onSuccess, onError or onStart2.
        ApiRequests.showCoupleInvitationInfo(this, this, params.items);

    }

    @Override
    public final void onStart2() {
        // Reveals the container the same way as the other callbacks, but shows no message.
        dismissProgressDialog();
        containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(Object response) {

        CoupleInvitationInfoResults types = (CoupleInvitationInfoResults) response;

        dismissProgressDialog();
        containerView.setVisibility(View.VISIBLE);
        // An error with a non-blank message shows the not-found dialog with listener index 1, and
        // the nickname text stays hidden.
        if (types.error != null && MiscUtils.isNotBlank(types.error.message)) {
            String message = getString(R.string.couple_not_found_message);
            showMessageDialogWithListener(message, new RequestDismissListener(this, 1));
            return;
        }
        // invitationText becomes visible only here, after the inviter's nickname is filled into
        // the template.
        invitationText.setText(String.format(getString(R.string.couple_request_member_invitation), types.nickname));
        invitationText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(int errorCode) {
        dismissProgressDialog();
        containerView.setVisibility(View.VISIBLE);
        String message = getString(R.string.toast_network_error);
        // A network failure uses listener index 0, while an error response uses index 1.
        showMessageDialogWithListener(message, new RequestDismissListener(this, 0));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // ログイン前コンテンツ表示解析ログ
        TrackingHelper.track(getApplication(), new CoupleInviteContentCheckInvitee());

        // Tracking runs first, so the event is still logged before a logged-in user, for example
        // one returning from registration, is sent away.
        if (AppUtils.isLoggedIn(getApplicationContext())) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        TrackingHelper.track(getApplication(), new CoupleInviteConfirmNextLink());

        MemberRegisterLauncher launcher = new MemberRegisterLauncher(this, 2);
        // The couple-invite flag is what separates this launch from the profile screen's, which
        // uses the same mode 2 without it.
        launcher.setCoupleInvite(true);
        launcher.build().show();
    }
}
