package app.hall.fetch

import area.HanCode
import app.lp.CaldaniaZexyLP
import app.caldania.CaldaniaZexyLoader
import app.result.Failure
import app.result.Success
import net.Zenrorex.exception.ZexyApiException
import java.util.concurrent.CancellationException

class CaldaniaLpFetchCoroutine(private val repository: CaldaniaLpRepository) {
    suspend fun fetch(): Any? {
        val hanCd = repository.cacheStore.getCurrentHanCd()
        // Only the two Caldania hans call the API. Any other han yields Success(null) with no
        // request.
        return if (
            listOf(HanCode.primaryCaldaniaHan.value, HanCode.secondaryCaldaniaHan.value)
                .run { isNotEmpty() && any { it.code == hanCd } }
        ) {
            try {
                val results = repository.api.service.awaitLaunch(emptyList(), CaldaniaZexyLoader)
                val entity = when {
                    // A missing result, image or URL also yields Success(null), the same as an
                    // ineligible han.
                    results == null || results.getImage().isNullOrEmpty() || results.getUrl().isNullOrEmpty() -> null
                    else -> CaldaniaZexyLP(requireNotNull(results.getImage()), requireNotNull(results.getUrl()))
                }
                Success(entity)
            } catch (e: ZexyApiException.ZexyApiErrorException) {
                Failure(e)
            } catch (e: ZexyApiException.ZexyApiCancelledException) {
                throw CancellationException()
            }
        } else Success(null)
    }
}
