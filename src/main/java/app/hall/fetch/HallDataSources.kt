package app.hall.fetch

import app.area.data.AreaRepository
import app.system.ContextHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Groups what HallUrlCoroutine reads: the current han code and the area list.
 */
class HallDataSources(
    val cacheStore: ContextHelper,
    val areaSource: AreaRepository,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) {
    /** The online fair landing page of the current han, or null for the resort han. */
    fun fetchOnlineFairLp(): Any? = HallUrlCoroutine(0, this).invokeSuspend()

    /** The wedding preparation guide landing page of the current han. */
    fun fetchWeddingPreparationGuideLp(): Any? = HallUrlCoroutine(1, this).invokeSuspend()
}
