/*
 * Holds the state of a suspended EmitLambda.emit call. On resume it records the awaited result,
 * sets the sign bit of label to mark the call as resumed, and calls emit again with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.operators.EmitLambda;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public EmitLambda source;
    public Object result;
    public int label;
    public Object value;
    public final EmitLambda flow;

    public ChannelEmitContinuation(EmitLambda emitLambda, Continuation continuation) {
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
