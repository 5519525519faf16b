/*
 * Resume frame for CatchingFlow.collect that keeps a value and a collector across the suspension.
 * Resuming stores the result, flags label with its sign bit and re-enters collect.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public final CatchingFlow flow;
    public FlowCollector collector;

    public MapFlowContinuation(CatchingFlow catchingFlow, Continuation continuation) {
        super(continuation);
        this.flow = catchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
