package rankingload

import app.player.events.MultiRoleHolder
import app.ranking.todofuken.TodofukenRankingLoader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the prefecture ranking of the wedding home tab: Success with the ranking, or Failure.
 */
class LoadRankingTask(
    private val holder: MultiRoleHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = TodofukenRankingLoader(holder).load()
}
