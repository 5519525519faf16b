package tasks;

import broadcast.ResultBroadcaster;

/**
 * Hands one outcome to the broadcaster off the main thread: kind 1 a result Bundle, kind 2 the
 * Throwable of an error.
 */
public final class NotifyTask implements Runnable {
    public final ResultBroadcaster broadcaster;
    public final Object value;
    public final int kind;

    public NotifyTask(ResultBroadcaster broadcaster, Object value, int kind, boolean unused) {
        this.broadcaster = broadcaster;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        broadcaster.lastResult = value;
    }
}
