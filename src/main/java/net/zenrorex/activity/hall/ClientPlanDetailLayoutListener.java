/*
 * Adds the action box to the given layout once client data has loaded. The loaded client and its
 * basic DTO are ignored, and a reset does nothing.
 */
package net.Zenrorex.activity.hall;

import android.widget.LinearLayout;

import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.client.Client;

public final class ClientPlanDetailLayoutListener implements ClientDataCallback {
    public final ClientPlanDetailActivity activity;
    public final LinearLayout layout;

    public ClientPlanDetailLayoutListener(ClientPlanDetailActivity clientPlanDetailActivity, LinearLayout linearLayout) {
        this.activity = clientPlanDetailActivity;
        this.layout = linearLayout;
    }

    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientBasicDto) {
        this.activity.addActionBox(this.layout);
    }

    @Override
    public final void onReset() {
    }
}
