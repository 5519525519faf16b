/*
 * CoroutineContext that keeps a throwable beside a wrapped context and forwards every context
 * operation to the wrapped one. The throwable is only stored; none of fold, get, minusKey or plus
 * reads it.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
    public final CoroutineContext keyToSource;
    public final Throwable throwable;

    public FailedContext(Throwable th, CoroutineContext coroutineContext) {
        this.keyToSource = coroutineContext;
        this.throwable = th;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.keyToSource.fold(obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.keyToSource.get(key);
    }

    /**
     * minusKey and plus return whatever the wrapped context builds, so the result is not this
     * wrapper and does not carry its throwable.
     */
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.keyToSource.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.keyToSource.plus(coroutineContext);
    }
}
