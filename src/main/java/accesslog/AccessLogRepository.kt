package accesslog

import holders.ValueHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The access log's client (in a holder) and the dispatcher its posts run on. */
class AccessLogRepository(
    @JvmField val client: ValueHolder,
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
