package app.clicks;

import net.Zenrorex.activity.clip.ClipActivity;

/**
 * Work posted to the UI thread. Kind 27 rebuilds the clip screen's pages after the clips were
 * synchronised with the server.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((ClipActivity) target).setupTabs();
        }
    }
}
