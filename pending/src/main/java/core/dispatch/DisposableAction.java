package core.dispatch;

import java.util.LinkedHashMap;

import app.datastore.ResultCallback;

import concurrent.ClientTopObserver;
import concurrent.Disposable;

import watch.DelayedScrollTask;

/**
 * Undoes one registration: kind 0 removes a callback from a dispatcher's handler,
 * any other kind detaches a callback from its watcher.
 */
public final class DisposableAction implements Disposable {

	public final int kind;

	public final Object target;
	public final Object callback;

	public DisposableAction(int kind, Object target, Object callback) {
		this.kind = kind;
		this.target = target;
		this.callback = callback;
	}

	@Override
	public final void dispose() {
		// kind fixes how target and callback are cast. A mismatched pair throws ClassCastException
		// here.
		switch (kind) {
		case 0:
			HandlerDispatcher dispatcher = (HandlerDispatcher) target;
			ClientTopObserver runnable = (ClientTopObserver) callback;
			dispatcher.handler.removeCallbacks(runnable);
			break;
		default:
			// Detach the callback; the watcher stops once no callbacks remain
			String key = (String) target;
			ResultCallback callback = (ResultCallback) this.callback;
			// Lookup, callback removal and map removal happen as one step for every holder of this
			// lock.
			synchronized(DelayedScrollTask.lock) {
				LinkedHashMap map = DelayedScrollTask.watchers;
				DelayedScrollTask fileWatcher = (DelayedScrollTask)map.get(key);
				// The key has already been removed, so there is nothing to detach. The return
				// leaves dispose entirely.
				if (fileWatcher == null) return;
				fileWatcher.callbacks.remove(callback);
				if (fileWatcher.callbacks.isEmpty()) {
					// Unmapped before stopping, so the key never maps to a stopped watcher.
					map.remove(key);
					fileWatcher.stopWatching();
				}
			}
			break;
		}
	}

}
