/*
 * Runs a handler once after the upstream flow ends. On failure the handler gets the cause, which
 * is then rethrown. On normal completion it gets null through a SafeCollector.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

public class CatchingFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val handler: suspend FlowCollector<T>.(Throwable?) -> Unit
) : CollectableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (cause: Throwable) {
            ThrowingCollector(cause).invokeSafely(handler, cause)
            // The original cause is rethrown after the handler runs, so the failure still reaches
            // the caller.
            throw cause
        }
        // Normal completion: the handler runs with a null cause
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.handler(null)
        } finally {
            // This sits in finally, so the release happens even when the handler throws.
            safeCollector.releaseIntercepted()
        }
    }
}
