/*
 * Exposes a context as a CoroutineScope that close() cancels; without a Job, close does nothing.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope
{
    override fun close() {
        coroutineContext.cancel(null)
    }
}
