/*
 * Collector that rejects every value by throwing its stored cause from emit, so emit never
 * returns.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class ThrowingFlowCollector implements FlowCollector {
    public final Throwable cause;

    public ThrowingFlowCollector(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return sneakyThrow(this.cause);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause.
        throw (T) thrown;
    }
}
