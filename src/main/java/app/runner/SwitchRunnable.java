package app.runner;

import android.os.Handler;

import app.clip.HistoryClock;
import app.feed.callback.FeedReceiver;

/**
 * Runs a switch on the thread of the handler it is posted to. Kind 2: the scanner's inactivity
 * timer learned whether the device runs on battery; on battery the timer's finish runs after five
 * idle minutes, while charging it is cancelled.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public SwitchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        HistoryClock timer = (HistoryClock) ((FeedReceiver) target).target;
        Handler handler = (Handler) timer.pendingWork;
        handler.removeCallbacksAndMessages(null);
        if (flag) {
            handler.postDelayed((Runnable) timer.clock, 300000L);
        }
    }
}
