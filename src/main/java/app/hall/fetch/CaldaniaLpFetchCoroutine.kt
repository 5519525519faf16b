/*
 * Loads the Caldania landing page for the stored han and wraps it in an outcome: Success holding
 * the page or null, or Failure carrying the API error. CaldaniaLpRepository supplies the API
 * client and han store and casts the Any? result to LoadResult.
 */
package app.hall.fetch

import area.HanCode
import app.lp.CaldaniaZexyLP
import app.caldania.CaldaniaZexyLoader
import outcome.Failure
import outcome.Success
import net.Zenrorex.exception.ZexyApiException
import net.Zenrorex.data.datasource.remote.json.lp.entity.CaldaniaZexyLPResults
import java.util.concurrent.CancellationException

class CaldaniaLpFetchCoroutine(private val repository: CaldaniaLpRepository) {
    suspend fun fetch(): Any? {
        val hanCd = repository.cacheStore.getStoredValue()
        // Only the two Caldania hans call the API. Any other han yields Success(null) with no
        // request.
        return if (
            listOf(HanCode.primaryCaldaniaHan.value, HanCode.secondaryCaldaniaHan.value)
                .run { isNotEmpty() && any { it.code == hanCd } }
        ) {
            try {
                val results = repository.api.service.awaitLaunch<CaldaniaZexyLPResults?>(emptyList<Any>(), CaldaniaZexyLoader)
                val entity = when {
                    // A response missing image or url, or having either empty, counts as no page
                    // and still yields Success(null) rather than an error.
                    results == null || results.image.isNullOrEmpty() || results.url.isNullOrEmpty() -> null
                    else -> CaldaniaZexyLP(requireNotNull(results.image), requireNotNull(results.url))
                }
                Success(entity)
            } catch (e: ZexyApiException.ZexyApiErrorException) {
                Failure(e)
            } catch (e: ZexyApiException.ZexyApiCancelledException) {
                // API cancellation becomes a CancellationException so the calling coroutine is
                // cancelled instead of receiving a Failure.
                throw CancellationException()
            }
        } else Success(null)
    }
}
