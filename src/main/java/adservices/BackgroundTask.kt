package adservices

import kotlinx.coroutines.CoroutineScope
import searchapi.ClientQuery

/**
 * Work run off the main thread, by kind. Kind 7: the hall list's melroza tag master query.
 */
class BackgroundTask(val query: Any?, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (query as ClientQuery).run(scope)
}
