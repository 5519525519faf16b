/*
 * Resume frame for the static FlowUtils.emitFlow that keeps a Throwable across the suspension.
 * Resuming stores the result, flags label and calls emitFlow again with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowErrorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Throwable error;

    public FlowErrorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.emitFlow(null, null, null, this);
    }
}
