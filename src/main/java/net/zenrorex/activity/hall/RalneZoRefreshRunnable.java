package net.Zenrorex.activity.hall;

import app.action.ResultCallback;

/**
 * Deferred pager sync. kind 0 moves calendarPager to selectedPosition and others move
 * ralneZoPager to selectedDateIndex, both without animation. Positions are read when it runs, not
 * when it is posted, and the target must be a ClientRalneZoActivity.
 */
public final class RalneZoRefreshRunnable implements Runnable {

    public final int kind;
    public final ResultCallback holder;

    public RalneZoRefreshRunnable(ResultCallback holder, int kind){
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run(){
        int kind = this.kind;
        ResultCallback resultCallback = this.holder;
        switch(kind) {
            case 0: {
                ClientRalneZoActivity activity = (ClientRalneZoActivity) resultCallback.target;
                activity.calendarPager.setCurrentItem(activity.selectedPosition, false);
                return;
            }
            default: {
                ClientRalneZoActivity activity = (ClientRalneZoActivity) resultCallback.target;
                activity.ralneZoPager.setCurrentItem(activity.selectedDateIndex, false);
                return;
            }
        }
    }
}
