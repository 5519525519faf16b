/*
 * Routes clicks on the fair detail screen by kind: kind 0 shares the client, and any other kind
 * toggles the clip through the menu clip button.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.util2.AppUtils;

public final class ClientFairDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final ClientFairDetailActivity activity;

    public ClientFairDetailClickListener(ClientFairDetailActivity clientFairDetailActivity, int kind) {
        this.kind = kind;
        this.activity = clientFairDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ClientFairDetailActivity clientFairDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                clientFairDetailActivity.getClass();
                // A false throttle result drops the click; share uses throttle A while the clip
                // path uses throttle B.
                if (AppUtils.acquireThrottleA()) {
                    clientFairDetailActivity.shareClient();
                    return;
                }
                return;
            default:
                if (AppUtils.acquireThrottleB()) {
                    clientFairDetailActivity.toggleClip(clientFairDetailActivity.menuClipButton, 1, clientFairDetailActivity.client, null);
                    return;
                }
                return;
        }
    }
}
