/*
 * Runs as a suspending block on a coroutine scope and reports one finished part of the home reload
 * to HomeWeddingViewModel. Kind 1 first reads the tags, then publishes them before reporting; any
 * other kind only reports.
 */
package viewmodel

import app.melroza.tag.MasterMelrozaTag
import app.melroza.tag.SimpleMelrozaTag
import app.ranking.model.PopularMelrozaTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation

/**
 * Background part of the wedding home tab's reload. Kind 1 loads the popular melroza tags from the
 * bundled master csv (code, name per line), at most POPULAR_TAG_COUNT of them, then reports the
 * section to the view model.
 */
class HomeWeddingTask(
    private val viewModel: HomeWeddingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                // The asset read runs on the IO dispatcher; the list returns to the calling
                // context before it is published.
                val tags = withContext(Dispatchers.IO) { readPopularTags() }
                viewModel.popularMelrozaTags.value = tags
                viewModel.updateState()
            }
            else -> viewModel.updateState()
        }
    }

    private fun readPopularTags(): List<PopularMelrozaTag> {
        val assets = viewModel.getApplication<android.app.Application>().assets
        val lines = try {
            assets.open("master/melroza_tag_list.csv").bufferedReader(Charsets.UTF_8).use { it.readLines() }
        } catch (e: FileNotFoundException) {
            // A missing csv gives no lines, so an empty list is published and the section still
            // counts.
            emptyList()
        }
        // Lines with fewer than two comma fields or a blank code or name are dropped before take,
        // so only valid rows count toward the ten; extra fields are ignored.
        return lines.asSequence()
            .map { it.split(',') }
            .filter { it.size >= 2 && it[0].isNotBlank() && it[1].isNotBlank() }
            .take(POPULAR_TAG_COUNT)
            .map {
                val code = it[0].trim()
                val name = it[1].trim()
                PopularMelrozaTag(MasterMelrozaTag(SimpleMelrozaTag(code, name), "https://portal.example/s/images/kimete/$code.png"), "#$name")
            }
            .toList()
    }

    companion object {
        const val POPULAR_TAG_COUNT = 10
    }
}
