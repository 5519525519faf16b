/*
 * Resume frame for SourceFlow.collect that keeps an EmitLambda across the suspension.
 * invokeSuspend records the awaited value in result, sets the sign bit of label and calls collect
 * with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.operators.EmitLambda;
import app.sources.SourceFlow;

public final class CombineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public EmitLambda source;
    public final SourceFlow flow;

    public CombineContinuation(SourceFlow sourceFlow, Continuation continuation) {
        super(continuation);
        this.flow = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
