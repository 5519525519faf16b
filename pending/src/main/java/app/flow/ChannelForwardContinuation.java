/*
 * Resume frame for EmitLambda.emit that also keeps a collector and a value across the suspension.
 * invokeSuspend stores the result, flags label as resumed and re-enters emit with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.operators.EmitLambda;

public final class ChannelForwardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmitLambda flow;
    public FlowCollector collector;
    public Object value;

    public ChannelForwardContinuation(EmitLambda emitLambda, Continuation continuation) {
        super(continuation);
        this.flow = emitLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
