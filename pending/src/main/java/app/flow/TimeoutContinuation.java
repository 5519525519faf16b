/*
 * Resume frame for SourceFlow.collect that carries a source, a collector, a Throwable and a long
 * timeout across the suspension. On resume it saves the result, marks label and calls collect
 * again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sources.SourceFlow;

public final class TimeoutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SourceFlow flow;
    public SourceFlow source;
    public FlowCollector collector;
    public Throwable error;
    public long timeout;

    public TimeoutContinuation(SourceFlow sourceFlow, Continuation continuation) {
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
