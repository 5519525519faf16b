/*
 * Resume frame for CollectLambda.invoke that keeps a Slot across the suspension. On resume it
 * saves the result, flags label as resumed and calls invoke again with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.Slot;
import app.operators.CollectLambda;

public final class CollectLambdaContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectLambda flow;
    public Slot slot;

    public CollectLambdaContinuation(CollectLambda collectLambda, Continuation continuation) {
        super(continuation);
        this.flow = collectLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
