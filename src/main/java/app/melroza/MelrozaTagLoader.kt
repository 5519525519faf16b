/*
 * Runs one of seven suspend actions on an untyped target, chosen by kind. The actions set banner
 * flags for two feed screens, run pending work, await a deferred value, collect an opinion
 * screen's state, send Unit into a channel, or load tags from a bundled CSV asset. invoke casts
 * target to the type that its kind expects, so a mismatched pair fails with ClassCastException.
 * Tag loading reaches the asset through the use case's repository, its data source and that
 * source's activity context. It then splits the lines into rows and maps each row into a tag
 * object.
 */
package app.melroza

import app.callbacks.CsvLineSplitter
import app.article.SimulatorBannerFlags
import counter.ActivityEventCollector
import app.delegate.MelrozaTagRepository
import app.common.PendingWork
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.dto.csv.MelrozaTag
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Deferred as DeferredJob
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.channels.SendChannel as ValueSink
import app.dispatch4.MelrozaTagCsvDataSourceImpl
import app.adapters.MelrozaTagUseCase

/**
 * Suspend blocks of several screens and data sources; [kind] selects the block run on [target].
 */
class MelrozaTagLoader(private val target: Any?, private val kind: Int) {

    /** The form that also takes a (not used) completion. */
    constructor(target: Any?, completion: Any?, kind: Int) : this(target, kind)

    /**
     * Kinds 1, 2, 3 and 6 return Unit. Kind 4 returns the awaited value, kind 5 returns what
     * collect returns, and every other kind returns the tag list.
     */
    suspend operator fun invoke(scope: TaskScope): Any? {
        return when (kind) {
            1 -> {
                SimulatorBannerFlags((target as FeedMoneyCommonFragment).articleStore!!).setForMoneyCommon()
                Unit
            }
            2 -> {
                SimulatorBannerFlags((target as FeedRankingFragment).listAdapter!!).setForRanking()
                Unit
            }
            3 -> {
                (target as PendingWork).execute()
                Unit
            }
            // Suspends until the deferred completes, then returns its result or rethrows its
            // failure.
            4 -> (target as DeferredJob<*>).await()
            5 -> {
                val activity = target as OpinionActivity
                // collect suspends for as long as the flow keeps emitting, and hands each value to
                // a collector built with 3 and the activity.
                activity.requestHolder.stateView.collect(ActivityEventCollector(3, activity))
            }
            6 -> {
                (target as ValueSink<Unit>).send(Unit)
                Unit
            }
            else -> loadTags(target as MelrozaTagUseCase)
        }
    }

    /**
     * Reads the melroza tags from the bundled csv file.
     */
    private fun loadTags(useCase: MelrozaTagUseCase): List<net.Zenrorex.dto.ws.search.client.MelrozaTag> {
        val dataSource = (useCase.repository as MelrozaTagRepository).dataSource as MelrozaTagCsvDataSourceImpl
        // A missing asset gives no rows, so the method returns an empty list instead of failing.
        val rows = try {
            (dataSource.context as SearchClientListActivity).assets.open("master/melroza_tag_list.csv").use {
                val br = BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192)
                // Closing the reader also closes the wrapped asset stream. Each line becomes one
                // row through the splitter.
                br.use { reader -> reader.lineSequence().map(CsvLineSplitter(dataSource)).toList() }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            emptyList()
        }

        val melrozaTagCsvList: List<MelrozaTag> = try {
            // Each row needs at least two fields, taken as code and then name. A single short row
            // makes the whole load fail with IllegalStateException.
            rows.map { MelrozaTag(it[0], it[1]) }
        } catch (e: IndexOutOfBoundsException) {
            throw IllegalStateException("MelrozaTagCsvDataSourceImpl, csv\u30d5\u30a1\u30a4\u30eb\u306e\u30c7\u30fc\u30bf\u304c\u4e0d\u8db3\u3057\u3066\u307e\u3059 master/melroza_tag_list.csv")
        }

        return melrozaTagCsvList.map { net.Zenrorex.dto.ws.search.client.MelrozaTag().apply {
            melrozaTagCd = it.melrozaTagCd
            melrozaTagNm = it.melrozaTagNm
        } }
    }
}
