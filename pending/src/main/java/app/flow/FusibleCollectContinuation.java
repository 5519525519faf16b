/*
 * Resume frame for MutableState.collect that keeps the state, the collector, a segment reference,
 * a ChannelStateNode slot and a value across the suspension.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.jobs.SegmentRef;

public final class FusibleCollectContinuation extends ContinuationImpl {
    public int label;
    public MutableState flow;
    public FlowCollector collector;
    public final MutableState owner;
    public SegmentRef segment;
    public ChannelStateNode slot;
    public Object result;
    public Object value;

    public FusibleCollectContinuation(MutableState mutableState, Continuation continuation) {
        super(continuation);
        this.owner = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever collect returns is dropped and COROUTINE_SUSPENDED is always returned, so
        // resuming never completes through this return value.
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
