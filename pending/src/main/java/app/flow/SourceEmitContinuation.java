/*
 * Resume frame for SourceFlow.collect that keeps only a source flow and a collector. Resuming
 * stores the awaited result, flags label as resumed and calls collect with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sources.SourceFlow;

public final class SourceEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SourceFlow flow;
    public SourceFlow source;
    public FlowCollector collector;

    public SourceEmitContinuation(SourceFlow sourceFlow, Continuation continuation) {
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
