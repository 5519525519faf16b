/*
 * Routes a click on a hall info layout to one of its five optional callbacks, chosen by the action
 * index fixed at construction. Each click first calls AppUtils.acquireThrottleA(). The callback
 * runs only when that returns true and the chosen listener field is non-null; otherwise the click
 * is dropped. The listener field is read at click time, so a listener set on the layout after this
 * object was built is still used.
 */
package app.callbacks;

import android.view.View;

import app.util2.AppUtils;
import app.callback.ZeroArgCallback;

import net.Zenrorex.activity.hall.ui.weddingClientTop.HallInfoSpecLayout;

public final class HallInfoClickListener implements View.OnClickListener {
    public final HallInfoSpecLayout layout;
    /**
     * Values 0 to 3 each pick a named listener, and any other value, negatives included, falls to
     * bookingVisitListener.
     */
    public final int action;

    public HallInfoClickListener(HallInfoSpecLayout hallInfoSpecLayout, int actionIndex) {
        this.action = actionIndex;
        this.layout = hallInfoSpecLayout;
    }

    @Override
    public final void onClick(View view) {
        ZeroArgCallback zeroArgCallback;
        int currentAction = this.action;
        HallInfoSpecLayout hallInfoSpecLayout = this.layout;
        switch (currentAction) {
            case 0:
                // The throttle is called before the null check, so it is tried even when the
                // listener is unset.
                if (AppUtils.acquireThrottleA() && (zeroArgCallback = hallInfoSpecLayout.bestKuchikomiListener) != null) {
                    zeroArgCallback.invoke();
                    return;
                }
                return;
            case 1:
                if (AppUtils.acquireThrottleA() && (zeroArgCallback = hallInfoSpecLayout.accessTelButtonListener) != null) {
                    zeroArgCallback.invoke();
                    return;
                }
                return;
            case 2:
                if (AppUtils.acquireThrottleA() && (zeroArgCallback = hallInfoSpecLayout.routeToRalneZoListener) != null) {
                    zeroArgCallback.invoke();
                    return;
                }
                return;
            case 3:
                if (AppUtils.acquireThrottleA() && (zeroArgCallback = hallInfoSpecLayout.bookingTelListener) != null) {
                    zeroArgCallback.invoke();
                    return;
                }
                return;
            default:
                if (AppUtils.acquireThrottleA() && (zeroArgCallback = hallInfoSpecLayout.bookingVisitListener) != null) {
                    zeroArgCallback.invoke();
                    return;
                }
                return;
        }
    }
}
