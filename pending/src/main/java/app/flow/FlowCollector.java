package app.flow;

import app.continuation.Continuation;

/**
 * Receives each value in turn; emit may suspend through the continuation.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
