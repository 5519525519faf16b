/*
 * Exposes a MutableState as a flow. collect passes the collector straight to the state, and
 * createEmitter returns either this flow or a ChannelFlowOperator around it.
 */
package app.flow;

import app.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.flow2.FlowEmitter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FusibleFlow implements FlowSource, CollectableFlow, FlowEmitter {
    public final MutableState state;

    public FusibleFlow(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The state's result is discarded, and callers always get COROUTINE_SUSPENDED.
        state.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    // Returns this flow itself when the requested capacity and overflow policy need no extra buffering
    @Override
    public final CollectableFlow createEmitter(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Capacity 1 with DROP_OLDEST, or 0 with SUSPEND, gives this flow; 1 with SUSPEND, or 5
        // with any policy, gives a new operator.
        return ((i >= 0 && i < 2) || i == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST ? this : ((i == 0 || i == -3) && bufferOverflow == BufferOverflow.SUSPEND) ? this : new ChannelFlowOperator(this, coroutineContext, i, bufferOverflow);
    }
}
