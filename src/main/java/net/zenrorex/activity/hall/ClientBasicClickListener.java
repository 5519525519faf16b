/*
 * Routes clicks from a client's basic screen to one of four actions on the same
 * ClientBasicActivity, chosen by the kind fixed at construction. Kind 0 shares the client, and
 * kind 1 toggles the clip state of the activity's clipButton. Kind 2 records a tracking event and
 * opens the review list launcher. Any other kind toggles the clip state of the clicked view
 * itself. The share and both clip actions run only when AppUtils.acquireThrottleA returns true;
 * otherwise the click is dropped.
 */
package net.Zenrorex.activity.hall;

import android.app.Application;
import android.view.View;

import app.util2.AppUtils;
import app.launch2.ClientKuchikomiListLauncher;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CompanyInfoReviewTrack;
import app.ui2.ClipToggleButton;
import gyoshu.GyoshuType;
public final class ClientBasicClickListener implements View.OnClickListener {

    public final int kind;
    public final ClientBasicActivity activity;

    public ClientBasicClickListener(ClientBasicActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ClientBasicActivity activity = this.activity;
        switch(kind) {
            case 0: {
                if(AppUtils.acquireThrottleA()) {
                    activity.shareClient();
                    return;
                }

                return;
            }
            case 1: {
                if(AppUtils.acquireThrottleA()) {
                    activity.toggleClip(activity.clipButton, 1, activity.client, null);
                    return;
                }

                return;
            }
            case 2: {
                Application application = activity.getApplication();
                TrackingHelper.track(application, new CompanyInfoReviewTrack(AppUtils.toRegionSlug(activity.clientDto.hanCd)));
                GyoshuType gyoshuType = GyoshuType.GyoshuHolder.requireByCode(activity.clientDto.gyoshuCd);
                ClientKuchikomiListLauncher launcher = new ClientKuchikomiListLauncher(activity, gyoshuType, activity.clientDto.clientCd);
                String clientName = activity.clientDto.clientName;
                // A null name or hanCd leaves that launcher setter uncalled rather than passing
                // null on.
                if(clientName != null) {
                    launcher.setClientName(clientName);
                }
                String hanCd = activity.clientDto.hanCd;
                if(hanCd != null) {
                    launcher.setHanCd(hanCd);
                }
                launcher.launch().show();
                return;
            }
            default: {
                if(AppUtils.acquireThrottleA()) {
                    // Any kind other than 0 to 2 needs the clicked view to be a ClipToggleButton,
                    // or the cast throws ClassCastException. Clip type 2 is used here, unlike the
                    // 1 used in case 1.
                    activity.toggleClip(((ClipToggleButton) view), 2, activity.client, null);
                }

                return;
            }
        }
    }
}
