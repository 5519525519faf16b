package net.Zenrorex.activity.hall;

import android.view.View;

import app.util2.AppUtils;

/**
 * The action code picks the behaviour. 0 reloads or refreshes, 1 shares the client, and any other
 * value toggles the clip.
 */
public final class ClientRalneZoClickListener implements View.OnClickListener {
    public final int action;
    public final ClientRalneZoActivity activity;

    public ClientRalneZoClickListener(ClientRalneZoActivity activity, int action) {
        this.action = action;
        this.activity =  activity;
    }

    @Override
    public void onClick(View view) {
        switch(action) {
            case 0: {
                ClientRalneZoActivity activity = this.activity;
                // After a network error or once tabs are ready, state is reset and the full list
                // loads again. Otherwise only the fairs refresh.
                if(activity.networkErrorShown || activity.tabsReady) {
                    activity.tabsReady = false;
                    activity.networkErrorShown = false;
                    activity.isFirstVisit = true;
                    activity.loadRalneZo();
                } else {
                    activity.refreshFairs();
                }
                break;
            }
            case 1: {
                ClientRalneZoActivity activity = this.activity;
                // Taps the throttle refuses are dropped.
                if(AppUtils.acquireThrottleA())
                activity.shareClient();
                break;
            }
            default: {
                ClientRalneZoActivity activity = this.activity;
                // Clip toggling uses throttle B rather than the A used for sharing.
                if(AppUtils.acquireThrottleB())
                activity.toggleClientClip();
                break;
            }
        }
    }
}
