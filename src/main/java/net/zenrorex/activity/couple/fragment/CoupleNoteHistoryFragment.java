/*
 * Shows the couple's reservation history or, when not connected, a note that explains why nothing
 * is listed. onCreate reads the connection state and the invitation flag from the arguments.
 * onViewCreated binds the views, and only for connection state 3 it builds the list adapter with
 * this fragment as its row listener and sends one reserve-history API request. The areas and the
 * note text are then chosen from the same two fields. Row taps come back through onDetailClick and
 * onCancelClick, which drop repeated taps with a shared throttle, track the tap and open a native
 * screen or a web view.
 */
package net.Zenrorex.activity.couple.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pelmerel.CassetteAdapter;

import analytics.ReservationHistoryCompanyTap;
import analytics.ReservationHistoryDetailTap;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.opinion.HallClientCallback;

import clicks.ClickUtils;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import gyoshu.GyoshuType;

import app.ralnezo.ReserveHistoryListener;

import java.util.ArrayList;

import app.launch2.FairClientLauncher;
import app.launch2.ScreenLauncher;
import app.launch2.WebViewLauncher;

import app.clicks2.SwitchingClickListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleNoteActivity;
import net.Zenrorex.dto.reserveHistory.ReserveHistoryDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import request.RequestParams;

import app.text.AppCommonUtils;

import app.util2.AppUtils;

/**
 * connectState holds the value parsed from the couple_connect_state argument; 3 selects the list
 * path, and 1 or 2 select the no-connect area.
 */
public class CoupleNoteHistoryFragment extends CoupleNoteBaseFragment implements ReserveHistoryListener {
    public LinearLayout connectArea;
    public LinearLayout noConnectArea;
    public TextView noteText;
    public int connectState;
    public boolean invitationState;

    public Button linkButton;
    public ListView listView;
    public CassetteAdapter historyAdapter;
    public ArrayList items;

    // 履歴データが無い場合は未連携エリアにメッセージを表示する
    public static void showNoData(CoupleNoteHistoryFragment fragment, boolean noData) {
        fragment.connectArea.setVisibility(noData ? View.GONE : View.VISIBLE);
        fragment.noConnectArea.setVisibility(!noData ? View.GONE : View.VISIBLE);
        fragment.noteText.setText(fragment.appContext.getString(R.string.couple_note_history_item_note_connect_no_data));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, connectState stays 0 and invitationState stays false, so
        // onViewCreated hides both areas.
        if (getArguments() != null) {
            this.connectState = AppCommonUtils.parseConnectionState(getArguments().getString("couple_connect_state"));
            this.invitationState = getArguments().getBoolean("couple_invitation_state");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.couple_top_history_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.connectArea = (LinearLayout) view.findViewById(R.id.couple_top_history_connect_area);
        this.noConnectArea = (LinearLayout) view.findViewById(R.id.couple_top_history_no_connect_area);
        this.noteText = (TextView) view.findViewById(R.id.couple_top_history_item_note);
        this.linkButton = (Button) view.findViewById(R.id.couple_top_btn_history_link);
        this.listView = (ListView) view.findViewById(R.id.couple_top_history_item_list);
        // A divider height of 0 removes the spacing between history rows.
        listView.setDividerHeight(0);
        ClickUtils.setClickListenerSafe(this.linkButton, new SwitchingClickListener(15, this));
        // The history request is only sent when connected (state 3); other states never create
        // items or historyAdapter, so both stay null.
        if (this.connectState == 3) {
            this.items = new ArrayList();
            // The fragment itself is passed as the ReserveHistoryListener, so row buttons call
            // onDetailClick and onCancelClick below.
            this.historyAdapter = new CassetteAdapter(appContext, this.items, this);
            this.listView.setAdapter(this.historyAdapter);
            EncryptionHallPreference p = new EncryptionHallPreference(appContext, 0);
            RequestParams requestParams = ApiClient.newParams();
            // RequestParams.add takes the value first and the key second; the token comes from the
            // preference instance created just above.
            requestParams.add(p.token, "token");
            requestParams.add("1", "memberinfo");
            requestParams.add(String.valueOf(1), "start");
            requestParams.add(String.valueOf(1), "count");
            // gyoshuCd and actKbn are each added twice with different values, so the request
            // carries both codes for each key.
            requestParams.add("01", "gyoshuCd");
            requestParams.add("05", "gyoshuCd");
            requestParams.add("04", "actKbn");
            requestParams.add("01", "actKbn");
            requestParams.add(String.valueOf(1), "currentDate");
            ArrayList params = requestParams.items;

            // The host activity's requestCount is raised before the call is sent; nothing is
            // counted when the fragment has no host.
            if (this.host != null) {
                ((CoupleNoteActivity) this.host).requestCount++;
            }

            ApiRequests.reserveHistory(appContext, new HallClientCallback(7, this), params);
        }
        // Visibility by state: 3 shows only the list area, 1 or 2 show only the message area, and
        // any other value hides both.
        this.connectArea.setVisibility(this.connectState == 3 ? View.VISIBLE : View.GONE);
        this.noConnectArea.setVisibility(this.connectState == 1 || this.connectState == 2 ? View.VISIBLE : View.GONE);
        // State 1 gets the no-connect note. Every other state picks by invitationState: false
        // gives the invitee note and true the inviter note.
        this.noteText.setText(this.connectState == 1 ? this.getString(R.string.couple_note_history_item_note_no_connect) : (!this.invitationState ? this.getString(R.string.couple_note_history_item_note_invitee) : this.getString(R.string.couple_note_history_item_note_inviter)));
    }

    @Override
    public final void onDetailClick(ReserveHistoryDto dto) {
        // When the throttle is not acquired the tap is dropped before any tracking, so a quick
        // double tap sends one event and one launch.
        if (!AppUtils.acquireThrottleA()) {
            return;
        }
        TrackingHelper.track(this.getActivity().getApplication(), new ReservationHistoryCompanyTap());
        // Code "01" opens the native screen for the GyoshuType resolved from that code; "05" opens
        // an https hall page in a web view. Any other code is tracked but opens nothing.
        if ("01".equals(dto.gyoshuCd)) {
            (new ScreenLauncher(this.requireActivity(), GyoshuType.requireByCode(dto.gyoshuCd), dto.clientCd)).createLaunch().launch();
        } else if ("05".equals(dto.gyoshuCd)) {
            String url = RequestHelpers.buildUrl("https", "zenrorex.net", ClientPageHelpers.hallPath(dto.clientCd));
            (new WebViewLauncher(requireActivity(), url)).build().launch();
        }

    }

    @Override
    public final void onCancelClick(ReserveHistoryDto dto) {
        // Shares the throttle with onDetailClick, so a tap on either button also blocks a fast
        // follow-up tap on the other.
        if (!AppUtils.acquireThrottleA()) {
            return;
        }
        TrackingHelper.track(this.getActivity().getApplication(), new ReservationHistoryDetailTap());
        // Only entries with fairYoyaku set open anything; for others the tap is tracked and
        // ignored.
        if (dto.fairYoyaku != null) {
            ClientActionWebviewDto clientActionWebviewDto = new ClientActionWebviewDto();
            clientActionWebviewDto.isDisplayFooter = true;
            // The detail page URL carries the entry's encryptActId as the actId query parameter,
            // and the footer is enabled in the web view.
            Uri.Builder builder = (new Uri.Builder()).scheme("https").authority("zenrorex.net").path("s/entry/apReserveHistory/detail/");
            builder.appendQueryParameter("actId", dto.encryptActId);
            clientActionWebviewDto.url = builder.build().toString();
            clientActionWebviewDto.clientCd = dto.clientCd;
            FairClientLauncher cBuilder = new FairClientLauncher(requireActivity(), clientActionWebviewDto);
            cBuilder.build().launch();
        }

    }
}
