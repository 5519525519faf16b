/*
 * Refreshes the tabs of a hall detail activity once client data loads, passing the stored tab
 * index and the loaded client. The basic DTO is ignored, and a reset does nothing.
 */
package net.Zenrorex.activity.hall;

import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.client.Client;

public final class HallDetailTabListener implements ClientDataCallback {
    public final HallDetailTabBaseActivity activity;
    public final int index;

    public HallDetailTabListener(HallDetailTabBaseActivity hallDetailTabBaseActivity, int i) {
        this.activity = hallDetailTabBaseActivity;
        this.index = i;
    }

    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientBasicDto) {
        int i = HallDetailBaseActivity.NO_VALUE;
        this.activity.updateTabs(this.index, client);
    }

    @Override
    public final void onReset() {
    }
}
