/*
 * Handles three kinds of click on ClientExperienceListActivity, chosen by the type code fixed at
 * construction. Type 0 shares the client, type 1 toggles its clip state with the activity's own
 * toggle button, and any other value opens the kuchikomi list for the activity's client.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import gyoshu.GyoshuType;
import app.launch2.ClientKuchikomiListLauncher;
import app.util2.AppUtils;

public final class ClientExperienceListClickListener implements View.OnClickListener {
    public final int type;
    public final ClientExperienceListActivity activity;

    public ClientExperienceListClickListener(ClientExperienceListActivity clientExperienceListActivity, int i) {
        this.type = i;
        this.activity = clientExperienceListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ClientExperienceListActivity clientExperienceListActivity = this.activity;
        switch (i) {
            case 0:
                // acquireThrottle gates repeated taps. When it returns false, the click is dropped
                // with no effect. The same gate guards both share and clip.
                if (AppUtils.acquireThrottle()) {
                    clientExperienceListActivity.shareClient();
                    return;
                }
                return;
            case 1:
                if (AppUtils.acquireThrottle()) {
                    clientExperienceListActivity.toggleClip(clientExperienceListActivity.clipToggleButton, 1, clientExperienceListActivity.client, null);
                    return;
                }
                return;
            default:
                String gyoshuCd = clientExperienceListActivity.clientDto.gyoshuCd;
                // The GyoshuType for the launcher is resolved from the client's gyoshuCd code.
                GyoshuType gyoshuType = GyoshuType.fromCode(gyoshuCd);
                ClientKuchikomiListLauncher launcher = new ClientKuchikomiListLauncher(clientExperienceListActivity, gyoshuType, clientExperienceListActivity.clientDto.clientCd);
                // clientName and hanCd are optional. Each setter is called only when its value is
                // non-null, so a missing value never overwrites what the launcher already holds.
                if (clientExperienceListActivity.clientDto.clientName != null) {
                    launcher.setClientName(clientExperienceListActivity.clientDto.clientName);
                }
                if (clientExperienceListActivity.clientDto.hanCd != null) {
                    launcher.setHanCd(clientExperienceListActivity.clientDto.hanCd);
                }
                launcher.launch().start();
                return;
        }
    }
}
