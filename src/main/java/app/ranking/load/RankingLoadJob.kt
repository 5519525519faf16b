/*
 * Builds the banner list for the home ranking by starting four fetches at once and then collecting
 * their results in a fixed order. Each fetch runs as an async child of the caller's scope and
 * switches to the dispatcher of the source it casts out of config, so the sources load
 * concurrently while the awaits stay sequential. Each result fills one slot of a four-element
 * array, and a slot stays null when its fetch gives nothing.
 */
package app.ranking.load

import app.article.ArticleUrlProvider
import app.article2.ExpensesSimulatorArticle
import app.auth.HomeRankingSources
import app.config.ApiConfig
import app.hall.fetch.HallDataSources
import app.hall.fetch.CaldaniaLpRepository
import app.lp.OnlineFairLP
import app.lp.CaldaniaZexyLP
import app.lp.WeddingPreparationGuideLP
import banner.ExpensesSimulatorBanner as ArticleItem
import banner.ImageBanner as ClientItem
import banner.PreparationGuideBanner as MelrozaItem
import banner.OnlineFairBanner as LpItem
import mj.Banner as RankingItem
import outcome.Failure as FetchEmpty
import outcome.Success as FetchSuccess
import app.system.ContextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RankingLoadJob(private val config: HomeRankingSources) {

    /**
     * Declared as an extension on CoroutineScope so the async calls become children of the
     * caller's scope; a failure inside one of them is rethrown at its await.
     */
    suspend fun CoroutineScope.load(): List<RankingItem> {
        // 1. CaldaniaLp (async + withContext)
        val caldaniaLpDeferred = async {
            val repo = config.extras as CaldaniaLpRepository
            withContext(repo.dispatchers) {
                repo.fetchCaldaniaLp()
            }
        }

        // 2. EmphasizeJK (async + withContext)
        val emphasizeJKDeferred = async {
            val ds = config.store as HallDataSources
            withContext(ds.dispatchers) {
                ds.fetchWeddingPreparationGuideLp()
            }
        }

        // 3. SpecialLP (async + withContext)
        val specialLPDeferred = async {
            val apiConfig = config.response as ApiConfig
            val dispatcher = apiConfig.dispatcher
            withContext(dispatcher) {
                ArticleUrlProvider()()
            }
        }

        // 4. FairLp (async + withContext)
        val fairLpDeferred = async {
            val ds = config.latch as HallDataSources
            withContext(ds.dispatchers) {
                ds.fetchOnlineFairLp()
            }
        }

        // 結果を待機
        val ccc = arrayOfNulls<RankingItem>(4)

        // CaldaniaLp -> ClientItem
        val o = caldaniaLpDeferred.await()
        val clientItem: RankingItem? = when (o) {
            is FetchSuccess -> {
                // A Success may still carry a null value, which leaves slot 0 empty just as a
                // Failure does.
                val lp = o.value as CaldaniaZexyLP?
                if (lp != null) ClientItem(lp.imageUrl, lp.pageUrl) else null
            }
            is FetchEmpty -> null
        }
        ccc[0] = clientItem

        // EmphasizeJK -> MelrozaItem
        val e = emphasizeJKDeferred.await() as WeddingPreparationGuideLP
        // Unlike the other results, this one is cast without ?, so slot 1 is always filled when
        // the call returns.
        ccc[1] = MelrozaItem(e.lpPageURL)

        // SpecialLP -> ArticleItem or null (not awaited for RESORT)
        val helper = config.target as ContextHelper
        var articleItem: RankingItem? = null
        val specialVideoMediaId = helper.getStoredValue()
        // When the stored value is RESORT, the special fetch is never awaited and slot 2 stays
        // null, even though that fetch was already started above.
        if (specialVideoMediaId != "RESORT") {
            val s = specialLPDeferred.await() as ExpensesSimulatorArticle
            articleItem = ArticleItem(s.articleUrl)
        }
        ccc[2] = articleItem

        // FairLp -> LpItem
        val f = fairLpDeferred.await() as OnlineFairLP?
        ccc[3] = if (f != null) LpItem(f.lpPageURL) else null

        // Slot indexes fix the display order 0 to 3, and listOfNotNull drops the empty slots. For
        // example, empty slots 0 and 2 give [MelrozaItem, LpItem].
        return listOfNotNull(*ccc)
    }

}
