package history

import app.helpers.TaggedHandler
import historydb.ClientHistoryDao

/**
 * The hall history of the search top: each load asks for [count] more entries and hands the whole
 * list read so far to the listener.
 */
class ClientHistoryRepository(val dao: ClientHistoryDao, val clientDataStore: Any?) {
    /** How many entries have been asked for; reset when the screen stops. */
    var loadCount = 0

    fun load(count: Int, listener: TaggedHandler) {
        loadCount += count
        listener.onItemsLoaded(dao.list(loadCount))
    }
}
