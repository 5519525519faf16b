/*
 * Handles two clicks on ClientPlanListActivity, chosen by kind: 0 shares the client, and any other
 * value toggles its clip with type 1 on getClipAnimationButton.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.util2.AppUtils;

public final class PlanListClickListener implements View.OnClickListener {

    public final int kind;
    public final ClientPlanListActivity activity;

    public PlanListClickListener(ClientPlanListActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    final public void onClick(View view){
        int kind = this.kind;
        ClientPlanListActivity activity = this.activity;
        switch(kind) {
            // Both branches act only when AppUtils.acquireThrottleA returns true; otherwise the
            // click is ignored.
            case 0:
                if(AppUtils.acquireThrottleA()) {
                    activity.shareClient();
                }
                return;
            default:
                if(AppUtils.acquireThrottleA()) {
                    activity.toggleClip(activity.getClipAnimationButton(), 1, activity.client, null);
                }
                return;
        }
    }
}
