/*
 * Pairs one network-type listener with the executor it is notified on, for the owning
 * ClipController's observer list.
 */
package app.display;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import androidx.media3.common.util.NetworkTypeObserver;

public final class ObserverRecord {
    public final WeakReference listenerRef;
    public final Executor executor;
    public final ClipController owner;

    public ObserverRecord(ClipController clipController, NetworkTypeObserver.Listener listener, Executor executor) {
        this.owner = clipController;
        // Held weakly, so this record does not keep the listener alive. Records whose listener has
        // been collected are dropped at the next updateState.
        this.listenerRef = new WeakReference(listener);
        this.executor = executor;
    }
}
