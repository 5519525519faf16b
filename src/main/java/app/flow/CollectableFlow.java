package app.flow;

import kotlin.coroutines.Continuation;

/**
 * This interface represents a flow that can be collected by a FlowCollector.
 */
public interface CollectableFlow {
    /**
     * May return COROUTINE_SUSPENDED instead of completing at once.
     */
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
