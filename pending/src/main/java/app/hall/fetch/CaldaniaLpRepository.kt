package app.hall.fetch

import app.request.ZexyRequestService
import app.system.ContextHelper
import pe.s_2
import we.d_2

/**
 * Supplies the API client and the current han code to CaldaniaLpFetchCoroutine.
 */
class CaldaniaLpRepository(
    val api: ZexyRequestService,
    val cacheStore: ContextHelper,
    val dispatchers: s_2 = d_2.c,
)
