package net.Zenrorex.activity.hall;

import android.app.Application;
import android.view.View;

import gyoshu.GyoshuType;
import app.couple.ui.ZexyHelpers;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientScreenLauncher2;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallImageGalleryBottomReserveTab;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryBottomFixDetail;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryBottomFixList;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryBottomFixTel;
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;
import app.util2.AppUtils;

/**
 * One click listener shared by several photo list views. kind 0 handles the bottom bar and
 * recommended-fair views, kind 1 shares the client, and any other kind toggles the clip.
 */
public final class ClientPhotoListClickListener implements View.OnClickListener {

    public final ClientPhotoListActivity activity;
    public final int kind;

    public ClientPhotoListClickListener(ClientPhotoListActivity activity, int i2) {
        this.kind = i2;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.kind;
        ClientPhotoListActivity clientPhotoListActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = ClientPhotoListActivity.DEFAULT_TAB_INDEX;
                // A null view or a refused throttle drops the tap, so a quick double tap cannot
                // track and navigate twice.
                if (view != null && AppUtils.acquireThrottleA()) {
                    int id = view.getId();
                    // Every branch sends a tracking event built from the same client code, han
                    // code, client info and preference value, then navigates.
                    if (id == R.id.recom_fair_content || id == R.id.recom_fair_photo) {
                        Application application = clientPhotoListActivity.getApplication();
                        ClientDto clientDto = clientPhotoListActivity.client3;
                        String str = clientDto.clientCd;
                        String str2 = clientDto.hanCd;
                        WeddingClientInfo from = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application, new ImageGalleryBottomFixDetail(str, str2, from, preferenceValue));
                        // The fair to open is read from the clicked view's tag, so both recom_fair
                        // views need a non-null tag or toString throws.
                        new ClientFairLauncher(clientPhotoListActivity, clientPhotoListActivity.client3.clientCd, clientPhotoListActivity.client3.gyoshuCd, view.getTag().toString()).build().show();
                    } else if (id == R.id.button_ralnezo_button_with_recom_fair || id == R.id.button_ralnezo_button_without_recom_fair) {
                        Application application2 = clientPhotoListActivity.getApplication();
                        ClientDto clientDto2 = clientPhotoListActivity.client3;
                        String str5 = clientDto2.clientCd;
                        String str6 = clientDto2.hanCd;
                        WeddingClientInfo from2 = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue2 = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application2, new ImageGalleryBottomFixList(str5, str6, from2, preferenceValue2));
                        clientPhotoListActivity.openClientDetail();
                    } else if (id == R.id.button_booking_visit) {
                        Application application3 = clientPhotoListActivity.getApplication();
                        ClientDto clientDto3 = clientPhotoListActivity.client3;
                        String str7 = clientDto3.clientCd;
                        String str8 = clientDto3.hanCd;
                        WeddingClientInfo from3 = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue3 = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application3, new HallImageGalleryBottomReserveTab(str7, str8, from3, preferenceValue3));
                        ClientDto clientDto4 = clientPhotoListActivity.client3;
                        ZexyHelpers.openReservationPage(clientPhotoListActivity, clientDto4.gyoshuCd, clientDto4.clientCd, clientDto4.hanCd);
                    } else if (id == R.id.button_booking_tel) {
                        Application application4 = clientPhotoListActivity.getApplication();
                        ClientDto clientDto5 = clientPhotoListActivity.client3;
                        String str9 = clientDto5.clientCd;
                        String str10 = clientDto5.hanCd;
                        WeddingClientInfo from4 = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue4 = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application4, new ImageGalleryBottomFixTel(str9, str10, from4, preferenceValue4));
                        String gyoshuCd = clientPhotoListActivity.client3.gyoshuCd;
                        GyoshuType.GyoshuHolder.getClass();
                        // The gyoshu code is turned into a GyoshuType before the launcher is
                        // built, because the launcher takes the type, not the raw code.
                        GyoshuType gyoshuType = GyoshuType.requireByCode(gyoshuCd);
                        ClientScreenLauncher2 launcher = new ClientScreenLauncher2(clientPhotoListActivity, gyoshuType, clientPhotoListActivity.client3.clientCd);
                        String clientName = clientPhotoListActivity.client3.clientName;
                        // A null client name leaves the launcher's own clientName as it was.
                        if (clientName != null) {
                            launcher.setClientName(clientName);
                        }
                        launcher.build().show();
                    }
                }
                return;
            case 1:
                int i4 = ClientPhotoListActivity.DEFAULT_TAB_INDEX;
                clientPhotoListActivity.getClass();
                // Sharing uses the same throttle as the other kinds of this listener.
                if (AppUtils.acquireThrottleA()) {
                    clientPhotoListActivity.shareClient();
                    return;
                }
                return;
            default:
                int i5 = ClientPhotoListActivity.DEFAULT_TAB_INDEX;
                if (AppUtils.acquireThrottleA()) {
                    // The clip toggle acts on clipButtonView. A refused throttle drops the tap.
                    clientPhotoListActivity.toggleClip(clientPhotoListActivity.clipButtonView, 1, clientPhotoListActivity.client, null);
                    return;
                }
                return;
        }
    }
}
