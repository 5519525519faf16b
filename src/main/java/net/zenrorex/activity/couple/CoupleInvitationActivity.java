/*
 * Lets a logged-in user send a partner an invitation link by LINE, by email or by copying it to
 * the clipboard. The invite button opens a dialog. Each of its three channel buttons stores the
 * channel in invitationType and posts a request for an encrypted invitation id, with this activity
 * as the callback. onSuccess builds the link from that id plus a per-channel vos parameter,
 * formats it into a message with the user's name, and hands the message to the chosen channel.
 * invitationType must be set before the request is sent, because onSuccess reads it to pick the
 * channel.
 */
package net.Zenrorex.activity.couple;

import app.action.ActivityActionTask;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import request.ArticleRequestBody;

import analytics.CoupleInvite;
import analytics.CoupleInviteCopyTextLink;
import analytics.CoupleInviteSendByLineLink;
import analytics.CoupleInviteSendByMailLink;
import analytics.CoupleInviteSendButtonLink;

import com.google.protobuf.RequestHelpers;

import app.feed.callback.RetryCallback;

import app.common.MiscUtils;

import couple.CoupleDialogListener;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.clicks.ClickDispatcher;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import request.RequestParams;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.ws.CoupleInvitationUrlResults;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import app.search2.ArticleSearchUpdater;

import app.ui2.ZexyBaseView;

public class CoupleInvitationActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    public static final int DEFAULT_INVITATION_KBN = 0;

    /**
     * Holds 1 for LINE, 2 for email or 3 for copy. While it is still 0, no case in onSuccess's
     * switch matches and no link is shared.
     */
    public int invitationType;
    /**
     * Created in onCreate, so requestInvitationUrl and onClick depend on onCreate having run
     * first.
     */
    public AlertDialog inviteDialog;
    /**
     * Holds the handle of the latest request. Each channel tap replaces it.
     */
    public HttpRequest invitationRequest;

    /**
     * 招待URLを要求する
     *
     * @param invitation_kbn 招待カテゴリ
     */
    public final HttpRequest requestInvitationUrl(int invitation_kbn) {
        // The channel dialog is closed so the progress indicator stands alone while the request
        // runs. onSuccess and onError both dismiss that progress.
        showCancelableProgress();
        inviteDialog.dismiss();

        // The stored token is sent as "token" and the channel number as "invitationHowKbn". For
        // example, tapping email adds "2" under invitationHowKbn.
        EncryptionHallPreference preference = new EncryptionHallPreference(this, 0);
        RequestParams params = ApiClient.newParams();
        params.add(preference.token, "token");
        params.add(String.valueOf(invitation_kbn), "invitationHowKbn");
        ArrayList paramList = params.items;
        Context applicationContext = getApplicationContext();
        ArrayList baseParams = ApiRequests.formatParams;
        // Joins the https scheme, the API host and the two path segments into the request URL,
        // which is passed to sendRequest twice.
        String url = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/coupleConnect/invitationUrl/v1/",
                RequestHelpers.uriBuilder("https", "api.wedding-service.example"), "path(...)", "toString(...)");
        ArticleRequestBody body = new ArticleRequestBody(18, (byte) 0);
        body.status = 0;
        ArticleSearchUpdater updater = new ArticleSearchUpdater();
        updater.headers = ApiClient.newParams().items;
        ArrayList requestParams = ApiClient.newParams().items;
        updater.params = requestParams;
        updater.useCache = false;
        updater.silent = false;
        updater.method = "GET";
        updater.callback = this;
        updater.parser = body;
        // requestParams is the same list object already stored in updater.params, so these
        // additions still reach the request. The order is token and channel first, then
        // ApiRequests.formatParams.
        requestParams.addAll(paramList);
        requestParams.addAll(ApiRequests.formatParams);
        // This later assignment overrides the GET set above, so the request goes out as POST.
        updater.method = "POST";
        // The returned handle is stored by onClick. The result comes back through onSuccess or
        // onError on this activity.
        return RequestHelpers.sendRequest(applicationContext, updater, url, url);
    }

    @Override
    public void onClick(View v) {
        // btn_invite belongs to the screen and only opens the dialog. The other three buttons live
        // inside the dialog view inflated in onCreate.
        switch (v.getId()) {
            case R.id.btn_invite:
                TrackingHelper.track(getApplication(), new CoupleInviteSendButtonLink());
                inviteDialog.show();
                break;
            case R.id.btn_line:
                TrackingHelper.track(getApplication(), new CoupleInviteSendByLineLink());
                // The type is recorded before the request starts so the asynchronous onSuccess can
                // tell which channel to use.
                invitationType = 1;
                invitationRequest = requestInvitationUrl(1);
                break;
            case R.id.btn_email:
                TrackingHelper.track(getApplication(), new CoupleInviteSendByMailLink());
                invitationType = 2;
                invitationRequest = requestInvitationUrl(2);
                break;
            case R.id.btn_copy:
                TrackingHelper.track(getApplication(), new CoupleInviteCopyTextLink());
                invitationType = 3;
                invitationRequest = requestInvitationUrl(3);
                break;
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(28, this));
        ZexyBaseView baseLayout = createBaseView(R.layout.couple_invitation);
        setTitle(R.string.couple_invitation_title);
        baseLayout.setVisibilityFooter(View.GONE);

        View inviteButton = findViewById(R.id.btn_invite);
        inviteButton.setOnClickListener(this);
        // ダイアログ生成
        inviteDialog = new AlertDialog.Builder(this).create();
        View inviteDialogView = LayoutInflater.from(this).inflate(R.layout.couple_invitation_dialog, baseLayout, false);
        inviteDialogView.findViewById(R.id.btn_line).setOnClickListener(this);
        inviteDialogView.findViewById(R.id.btn_email).setOnClickListener(this);
        inviteDialogView.findViewById(R.id.btn_copy).setOnClickListener(this);

        // Cancel has its own dispatcher because onClick's switch has no case for btn_cancel.
        inviteDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new ClickDispatcher(29, this));

        inviteDialog.setView(inviteDialogView);
    }

    @Override
    public final void onSuccess(Object results) {

        // The cast relies on the response having been parsed into CoupleInvitationUrlResults.
        CoupleInvitationUrlResults res = (CoupleInvitationUrlResults) results;

        dismissProgressDialog();

        // A response counts as an error only when it has an error whose message is non-blank. In
        // that case a dialog is shown, the method returns, and no link is built.
        if (res.error != null && MiscUtils.isNotBlank(res.error.message)) {
            String message;
            // When clearSessionOnTokenError returns true, the dialog listener gets true. Otherwise
            // the couple-not-found text is shown with a listener built with false.
            if (AppUtils.clearSessionOnTokenError(this, res.error)) {
                // The blank check here is on a literal null, so this branch shows the generic
                // invitation error text.
                message = !MiscUtils.isNotBlank(null) ? getString(R.string.couple_invitation_error_message) : null;
                showMessageDialogWithListener(message, new CoupleDialogListener(this, true, 1));
            } else {
                message = getString(R.string.couple_not_found_message);
                showMessageDialogWithListener(
                        !MiscUtils.isNotBlank(message) ? getString(R.string.couple_invitation_error_message) : message,
                        new CoupleDialogListener(this, false, 1));
            }
            return;
        }

        // Supplies myName, the sender's name placed into the message template.
        DandoriPreference dandoriPreference = new DandoriPreference(getApplicationContext());

        // 招待URLを生成
        Uri.Builder builder = new Uri.Builder();
        // パラメータを設定
        builder.scheme("https").authority("wedding-service.example").path("invite/");
        builder.appendQueryParameter("eid", res.encryptInvitationId);
        String message;

        // Each case appends its own vos code to the shared builder. It then fills the same
        // deeplink template with the name, the invite/dl/ URL and the finished invite link.
        switch (invitationType) {
            case 1:
                // vosコードを設定
                builder.appendQueryParameter("vos",
                        getString(R.string.couple_invitation_line_vos_code));
                message = String.format(getString(R.string.couple_invitation_deeplink),
                        dandoriPreference.myName, RequestHelpers.buildUrl("https", "wedding-service.example", "invite/dl/"),
                        builder.build().toString());

                // 招待URLをLINEでシェア
                Intent lineIntent = new Intent(Intent.ACTION_VIEW);
                // The whole message is URL-encoded into LINE's msg/text scheme.
                lineIntent.setData(Uri.parse("line://msg/text/" + Uri.encode(message)));
                try {
                    startActivity(lineIntent);
                } catch (ActivityNotFoundException e) {
                    // 一応失敗しても、ブラウザで開く。
                    Uri.Builder webBuilder = new Uri.Builder();
                    webBuilder.scheme("http").authority("line.naver.jp").path("/msg/text/").appendPath(message);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webBuilder.build());
                    startActivity(webIntent);
                }
                break;

            case 2:
                // vosコードを設定
                builder.appendQueryParameter("vos",
                        getString(R.string.couple_invitation_email_vos_code));
                String subject = getString(R.string.couple_invitation_deeplink_subject);
                message = String.format(getString(R.string.couple_invitation_deeplink),
                        dandoriPreference.myName, RequestHelpers.buildUrl("https", "wedding-service.example", "invite/dl/"),
                        builder.build().toString());

                // 招待URLをメール
                try {
                    // Sends plain text with a subject through a chooser, so the user picks the
                    // mail app.
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_select_mail)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), R.string.activity_not_found_error_message,
                            Toast.LENGTH_LONG).show();
                }
                break;

            case 3:
                // vosコードを設定
                builder.appendQueryParameter("vos",
                        getString(R.string.couple_invitation_copy_vos_code));
                message = String.format(getString(R.string.couple_invitation_deeplink),
                        dandoriPreference.myName, RequestHelpers.buildUrl("https", "wedding-service.example", "invite/dl/"),
                        builder.build().toString());
                // 招待URLをクリップボードへコピー
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has an empty label. The toast below confirms the copy.
                cm.setPrimaryClip(ClipData.newPlainText("", message));
                Toast.makeText(this, getString(R.string.couple_invitation_copied_invitation_message), Toast.LENGTH_SHORT)
                        .show();
                break;

        }

    }

    @Override
    public final void onError(int errorCode) {
        dismissProgressDialog();
        // Any failure code gets the same network error dialog, with a RetryCallback built with 8
        // and this activity.
        showMessageDialogWithListener(getString(R.string.toast_network_error), new RetryCallback(8, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // コンテンツ表示解析ログ
        TrackingHelper.track(getApplication(), new CoupleInvite());
    }


    /**
     * A cancelled request (the screen was left while it ran) changes nothing here.
     */
    @Override
    public final void onStart2() {
    }
}
