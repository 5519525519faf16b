package app.hall.fetch

import app.request.ZexyRequestService
import app.system.ContextHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the API client and the current han code to CaldaniaLpFetchCoroutine.
 */
class CaldaniaLpRepository(
    val api: ZexyRequestService,
    val cacheStore: ContextHelper,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
)
