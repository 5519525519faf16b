package app.hall.fetch

import app.request.ZexyRequestService
import app.system.ContextHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outcome.LoadResult

/**
 * Supplies the API client and the current han code to CaldaniaLpFetchCoroutine.
 */
class CaldaniaLpRepository(
    val api: ZexyRequestService,
    val cacheStore: ContextHelper,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) {
    /** Success with the Caldania landing page (or null), Failure when the API fails. */
    suspend fun fetchCaldaniaLp(): LoadResult = CaldaniaLpFetchCoroutine(this).fetch() as LoadResult
}
