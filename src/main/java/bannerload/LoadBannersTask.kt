package bannerload

import app.auth.HomeRankingSources
import app.ranking.load.RankingLoadJob
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the wedding home tab's bunched banners (Caldania LP, preparation guide, expenses
 * simulator article, online fair) with the ranking-row load job over the view model's sources.
 */
class LoadBannersTask(
    private val sources: HomeRankingSources,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = with(RankingLoadJob(sources)) { scope.load() }
}
