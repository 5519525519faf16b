/*
 * Handles clicks in a client list row, with the action chosen by the kind value fixed at
 * construction. Kinds 0 and 1 open client detail and kind 2 opens RalneZo, all through the
 * adapter's host activity. Any other kind runs a longer path. It tags tracking parameters for a
 * listing plus or report plus placement, sends a click log and a tracking event, and logs the
 * current search conditions. It then starts a screen for the client's gyoshu type.
 */
package app.hall.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.measurement.StaticHelpers;
import gyoshu.GyoshuType;
import app.launch2.ScreenLauncher;
import app.param.base.PackLink;

import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ClientListCstPhoto;
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;

/**
 * クライアントリストのクリックリスナー
 */
public final class ClientListClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchClientListAdapter owner;
    public final SearchClientListDto dto;

    public ClientListClickListener(SearchClientListAdapter owner, SearchClientListDto dto, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dto = dto;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0, 1 or 2 falls into the default launch path.
        switch (this.kind) {
            case 0:
                owner.hostActivity.openClientDetail(this.dto);
                break;
            case 1:
                owner.hostActivity.openClientDetail(this.dto);
                break;
            case 2:
                owner.hostActivity.openRalneZo(this.dto);
                break;
            default:
                SearchClientListActivity context = owner.hostActivity;
                // Dereferences the host, so a missing host activity fails here with
                // NullPointerException before any tracking is sent.
                context.getClass();

                PackLink param = new PackLink();

                // Listing plus takes priority over report plus when both flags are set. With
                // neither flag set, no extra parameters are applied. For example, listingPlusNum 3
                // gives prop18 "hall_list_listing_plus_3".
                if (dto.listingPlusFlg) {
                    param.prop17 = "hall_list_listing_plus_area";
                    param.prop18 = "hall_list_listing_plus_" + dto.listingPlusNum;
                    context.applyGetParams(param);
                } else if (dto.reportPlusFlg) {
                    param.prop17 = "hall_list_report_plus";
                    context.applyGetParams(param);
                }

                context.sendClickLog(dto, 311);
                Application app = context.getApplication();
                String clientCd = dto.clientCd;
                WeddingClientInfo clientInfo = dto.weddingClientInfo;
                Context appContext = context.getApplicationContext();
                EncryptionHallPreference preference = new EncryptionHallPreference(appContext, 1);
                String currentHanCd = preference.getCurrentHanCd();
                // An item id is sent only for listing plus rows; otherwise the tracking event gets
                // null.
                String itemId = dto.listingPlusFlg ? SearchClientListActivity.getListingPlusKey(dto) : null;
                ClientListCstPhoto clientListCstPhoto = new ClientListCstPhoto(clientCd, clientInfo, currentHanCd, itemId);
                TrackingHelper.trackWithoutGetParam(app, clientListCstPhoto);
                StaticHelpers.logSearchCondition(context.getProductClusterCd(), context.getTkchList(), context.gyoshuCd, context.getNinzuSettings());
                GyoshuType.GyoshuHolder.getClass();
                GyoshuType gyoshuType = GyoshuType.fromCode(dto.gyoshuCd);
                ScreenLauncher launcher = new ScreenLauncher(context, gyoshuType, dto.clientCd);
                String name = dto.name;
                // With a null name, the launcher keeps its own default client name.
                if (name != null) {
                    launcher.clientName = name;
                }

                launcher.createLaunch().start();
        }
    }

}
