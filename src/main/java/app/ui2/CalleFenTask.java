/*
 * Runnable that performs one step on a CalleFenView, chosen by the action code. Code 0 hides it
 * with animation, 1 makes it invisible, and 2 shows it with a 300 ms linear scale-up to full size.
 * Any other code schedules the view's hide runnable 5 seconds later. The show step chains into
 * that scheduling step as its end action.
 */
package app.ui2;

import android.view.View;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import net.Zenrorex.ui.CalleFenView;

public final class CalleFenTask implements Runnable {
    public final int action;
    public final CalleFenView view;

    public CalleFenTask(CalleFenView calleFenView, int action) {
        this.action = action;
        this.view = calleFenView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        CalleFenView calleFenView = this.view;
        switch (action) {
            case 0:
                calleFenView.hideWithAnimation();
                return;
            case 1:
                calleFenView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                calleFenView.setVisibility(View.VISIBLE);
                calleFenView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).setInterpolator(new LinearInterpolator()).withEndAction(new CalleFenTask(calleFenView, 3)).start();
                return;
            default:
                // Action 3 and any unmatched code land here; nothing is scheduled when the view
                // has no handler.
                Handler handler = calleFenView.handler;
                if (handler != null) {
                    handler.postDelayed(calleFenView.hideRunnable, 5000L);
                }
                return;
        }
    }
}
