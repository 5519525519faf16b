package app.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A web API service handed to a repository ([service]: the request service, or a holder of one),
 * with the dispatcher its requests run on.
 */
open class ApiConfig(@JvmField val service: Any?) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The view-model factory numbers each service it hands a repository; the service alone tells them apart. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, service: Any?) : this(service)
}
