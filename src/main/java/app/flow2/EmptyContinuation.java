/*
 * Continuation that does nothing: its context is the empty coroutine context and resumeWith
 * ignores whatever it is given.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * A failure passed here is dropped without being rethrown.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
