package app.signin;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.adapters.CacheDirProvider;
import v9.OnCompleteListener;
import v9.TaskCompletionSource;

/**
 * Tracks outstanding pending results and task sources so they can be failed together. It also
 * serves as the completion listener that untracks one task source.
 */
public final class PendingResultTracker implements OnCompleteListener {

    /** Tracked pending results, or the task source to untrack once its task completes. */
    public final Object pendingResults;
    /** Tracked task sources, a helper object, or the tracker to untrack from once the task completes. */
    public final Object callbacks;
    /** Status reporting that the connection to Google Play services was lost. */
    public static final Status CONNECTION_LOST_STATUS =
            new Status(8, "The connection to Google Play services was lost", null, null);

    /**
     * Listener form: callbacks is the tracker and pendingResults is the source to remove from it.
     * The fields' types depend on the constructor used.
     */
    public PendingResultTracker(PendingResultTracker pendingResultTracker, TaskCompletionSource taskCompletionSource) {
        this.callbacks = pendingResultTracker;
        this.pendingResults = taskCompletionSource;
    }

    /**
     * Mode 2 keeps weak-keyed synchronized maps from each result or source to its flag, as failAll
     * and trackPending expect. Any other value keeps a weak set of results, as clearCompleted
     * expects.
     */
    public PendingResultTracker(int n) {
        switch (n) {
            case 2: {
                Map pendingMap = new WeakHashMap<>();
                Map callbackMap = new WeakHashMap<>();
                this.pendingResults = Collections.synchronizedMap(pendingMap);
                this.callbacks = Collections.synchronizedMap(callbackMap);
                break;
            }
            default: {
                this.pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult, Boolean>()));
                this.callbacks = new CacheDirProvider(17);
            }
        }
    }

    /**
     * Cancels the tracked results and drops those that end up canceled.
     */
    @SuppressWarnings("unchecked")
    public void clearCompleted() {
        Set<BasePendingResult> pending = ((Set<BasePendingResult>)this.pendingResults);
        // Iterates over an array copy so results can be removed from the set during the loop.
        for (final BasePendingResult result : pending.toArray(new BasePendingResult[0])) {
            result.f.set(null);
            boolean tryFinalize;
            synchronized (result.b) {
                if (result.c.get() == null || !result.i) {
                    result.A();
                }
                synchronized (result.b) {
                    tryFinalize = result.g;
                }
            }
            // A result leaves the set only when its g flag reads true after the attempt; otherwise
            // it stays tracked.
            if (tryFinalize) {
                ((Set<BasePendingResult>)this.pendingResults).remove(result);
            }
        }
    }

    /**
     * Fails the tracked pending results and task sources with the given status. When
     * {@code satisfied} is false, only entries mapped to {@code true} are failed.
     */
    @SuppressWarnings("unchecked")
    public void failAll(boolean satisfied, Status status) {
        // Snapshot both maps under their locks before notifying.
        Map<BasePendingResult, Boolean> pendingResultsSnapshot;
        // The copy must be made under the map's own lock, since iterating a synchronized map
        // requires it. Notifying from copies keeps listeners that untrack entries from changing a
        // map mid-iteration.
        synchronized (this.pendingResults) {

            pendingResultsSnapshot = new HashMap<>(((Map<BasePendingResult, Boolean>)this.pendingResults));
        }

        Map<TaskCompletionSource, Boolean> callbacksSnapshot;
        synchronized ((Map<TaskCompletionSource, Boolean>)this.callbacks) {
            callbacksSnapshot = new HashMap<>(((Map<TaskCompletionSource, Boolean>)this.callbacks));
        }

        for (Map.Entry<BasePendingResult, Boolean> entry : pendingResultsSnapshot.entrySet()) {
            // With satisfied false, an entry mapped to false is left untouched.
            if (satisfied || entry.getValue()) {
                entry.getKey().B(status);
            }
        }

        for (Map.Entry<TaskCompletionSource, Boolean> entry : callbacksSnapshot.entrySet()) {
            if (satisfied || entry.getValue()) {
                entry.getKey().c(new ApiException(status));
            }
        }
    }

    /**
     * Runs once the task finishes, so failAll no longer reaches its source.
     */
    @Override // OnCompleteListener
    public void onComplete( Task task) {
        ((Map)((PendingResultTracker)this.callbacks).callbacks).remove((TaskCompletionSource)this.pendingResults);
    }
}
