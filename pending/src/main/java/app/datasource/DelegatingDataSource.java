/*
 * Wraps another UpdatableStore and forwards to it: getData returns the delegate's flow directly,
 * while update first wraps the caller's transform in a TransformTask.
 */
package app.datasource;

import app.callback.TwoArgCallback;
import app.coroutine.CoroutineCallback;
import app.flow.CollectableFlow;

import store.UpdatableStore;

import transform.TransformTask;

public final class DelegatingDataSource implements UpdatableStore {

    public final UpdatableStore delegate;

    public DelegatingDataSource(UpdatableStore delegate) {
        this.delegate = delegate;
    }

    // Wraps the transform before handing it to the delegate
    @Override
    public final Object update(TwoArgCallback transform, CoroutineCallback continuation) {
        // Each call wraps its transform in a new task; the continuation and the delegate's result
        // pass through unchanged.
        TransformTask transformTwoArg = new TransformTask(transform, null, 1);
        return this.delegate.update(transformTwoArg, continuation);
    }

    @Override
    public final CollectableFlow getData() {
        return this.delegate.getData();
    }
}
