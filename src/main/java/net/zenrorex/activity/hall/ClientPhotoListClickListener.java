/*
 * Handles clicks on the photo list screen, chosen by kind. Kind 0 serves the bottom bar: for a
 * known view id it sends one tracking event built from client3's clientCd and hanCd, client info
 * made from client, and the current hanCd, then opens a fair, the client detail, the reservation
 * page or a client screen. Kind 1 shares the client and any other kind toggles the clip through
 * clipButtonView. Every path runs only when throttle A allows it.
 */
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

public final class ClientPhotoListClickListener implements View.OnClickListener {

    public final ClientPhotoListActivity activity;
    public final int kind;

    public ClientPhotoListClickListener(ClientPhotoListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClientPhotoListActivity clientPhotoListActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A null view or a refused throttle ends the click; the throttle is taken before
                // the id is checked, so a click with any other id still uses it and then does
                // nothing.
                if (view != null && AppUtils.acquireThrottleA()) {
                    int id = view.getId();
                    // The fair to open comes from the clicked view's tag, so both fair views need
                    // a non-null tag set when they are bound.
                    if (id == R.id.recom_fair_content || id == R.id.recom_fair_photo) {
                        Application application = clientPhotoListActivity.getApplication();
                        ClientDto clientDto = clientPhotoListActivity.client3;
                        String clientCd = clientDto.clientCd;
                        String hanCd = clientDto.hanCd;
                        // Both client objects must be loaded: client3 supplies the codes and
                        // client feeds WeddingClientInfo.
                        WeddingClientInfo clientInfo = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application, new ImageGalleryBottomFixDetail(clientCd, hanCd, clientInfo, preferenceValue));
                        new ClientFairLauncher(clientPhotoListActivity, clientPhotoListActivity.client3.clientCd, clientPhotoListActivity.client3.gyoshuCd, view.getTag().toString()).build().show();
                    } else if (id == R.id.button_ralnezo_button_with_recom_fair || id == R.id.button_ralnezo_button_without_recom_fair) {
                        Application application = clientPhotoListActivity.getApplication();
                        ClientDto clientDto = clientPhotoListActivity.client3;
                        String clientCd = clientDto.clientCd;
                        String hanCd = clientDto.hanCd;
                        WeddingClientInfo clientInfo = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application, new ImageGalleryBottomFixList(clientCd, hanCd, clientInfo, preferenceValue));
                        clientPhotoListActivity.openClientDetail();
                    } else if (id == R.id.button_booking_visit) {
                        Application application = clientPhotoListActivity.getApplication();
                        ClientDto clientDto = clientPhotoListActivity.client3;
                        String clientCd = clientDto.clientCd;
                        String hanCd = clientDto.hanCd;
                        WeddingClientInfo clientInfo = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application, new HallImageGalleryBottomReserveTab(clientCd, hanCd, clientInfo, preferenceValue));
                        ClientDto reservationClient = clientPhotoListActivity.client3;
                        // The reservation page receives client3's gyoshu, client and han codes, in
                        // that order.
                        ZexyHelpers.openReservationPage(clientPhotoListActivity, reservationClient.gyoshuCd, reservationClient.clientCd, reservationClient.hanCd);
                    } else if (id == R.id.button_booking_tel) {
                        Application application = clientPhotoListActivity.getApplication();
                        ClientDto clientDto = clientPhotoListActivity.client3;
                        String clientCd = clientDto.clientCd;
                        String hanCd = clientDto.hanCd;
                        WeddingClientInfo clientInfo = WeddingClientInfo.from(clientPhotoListActivity.client);
                        String preferenceValue = com.google.protobuf.RequestHelpers.currentHanCd(clientPhotoListActivity);
                        TrackingHelper.track(application, new ImageGalleryBottomFixTel(clientCd, hanCd, clientInfo, preferenceValue));
                        String gyoshuCd = clientPhotoListActivity.client3.gyoshuCd;
                        GyoshuType.GyoshuHolder.getClass();
                        GyoshuType gyoshuType = GyoshuType.requireByCode(gyoshuCd);
                        ClientScreenLauncher2 launcher = new ClientScreenLauncher2(clientPhotoListActivity, gyoshuType, clientPhotoListActivity.client3.clientCd);
                        String clientName = clientPhotoListActivity.client3.clientName;
                        // The client name is passed to the launcher only when present; a null name
                        // is simply not set.
                        if (clientName != null) {
                            launcher.setClientName(clientName);
                        }
                        launcher.build().show();
                    }
                }
                return;
            case 1:
                clientPhotoListActivity.getClass();
                if (AppUtils.acquireThrottleA()) {
                    clientPhotoListActivity.shareClient();
                    return;
                }
                return;
            default:
                if (AppUtils.acquireThrottleA()) {
                    // Unlike the fair detail screen, the clip toggle here uses throttle A, the
                    // same one used by share and the bottom bar.
                    clientPhotoListActivity.toggleClip(clientPhotoListActivity.clipButtonView, 1, clientPhotoListActivity.client, null);
                    return;
                }
                return;
        }
    }
}
