package app.hall.fetch

import app.area.data.AreaRepository
import app.system.ContextHelper
import pe.s_2
import we.d_2

/**
 * Groups what HallUrlCoroutine reads: the current han code and the area list.
 */
class HallDataSources(
    val cacheStore: ContextHelper,
    val areaSource: AreaRepository,
    val dispatchers: s_2 = d_2.c,
)
