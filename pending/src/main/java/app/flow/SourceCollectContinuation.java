/*
 * Resume frame for SourceFlow.collect that keeps a second SourceFlow, the collector and a Slot
 * across the suspension. On resume it records the result, sets the sign bit of label and re-enters
 * collect.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.Slot;
import app.sources.SourceFlow;

public final class SourceCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SourceFlow flow;
    public SourceFlow source;
    public FlowCollector collector;
    public Slot state;

    public SourceCollectContinuation(SourceFlow sourceFlow, Continuation continuation) {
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
