/*
 * Receives values from a flow, one suspending emit call per value.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
