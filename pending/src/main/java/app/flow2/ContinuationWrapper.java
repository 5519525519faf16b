/*
 * Wraps a continuation with a replacement coroutine context: resumption goes straight to the
 * wrapped continuation, while getContext reports the context given at construction instead of the
 * wrapped one's.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.coroutine.d_2;

public final class ContinuationWrapper implements Continuation<Object>, d_2 {
    public final Continuation continuation;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation continuation, CoroutineContext coroutineContext) {
        this.continuation = continuation;
        context = coroutineContext;
    }

    @Override
    public final d_2 getCallerFrame() {
        Continuation continuation = this.continuation;
        // The wrapped continuation serves as the caller frame only when it implements d_2;
        // otherwise the frame chain stops here with null.
        return continuation instanceof d_2 ? (d_2) continuation : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
        continuation.resumeWith(obj);
    }
}
