/*
 * Handles taps on the plan detail screen. Action 0 shares the client, and any other action toggles
 * the clip using the activity's clip button and client. Either action runs only when
 * AppUtils.acquireThrottleA() returns true; otherwise the tap does nothing.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.util2.AppUtils;

public final class ClientPlanDetailClickListener implements View.OnClickListener {
    public final int action;
    public final ClientPlanDetailActivity activity;

    public ClientPlanDetailClickListener(ClientPlanDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(action) {
            case 0: {
                ClientPlanDetailActivity activity = this.activity;
                if(AppUtils.acquireThrottleA())
                activity.shareClient();
                break;
            }
            default: {
                ClientPlanDetailActivity activity = this.activity;
                if(AppUtils.acquireThrottleA())
                activity.toggleClip(activity.clipButton, 1, activity.client, null);
                break;
            }
        }
    }
}
