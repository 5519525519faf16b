package history

/**
 * State of one batch of client searches that refresh the browsing history: the history entries,
 * the clients received so far and the number of searches still running.
 */
class HistoryClientLoader(
    @JvmField val historyList: ArrayList<*>,
    @JvmField var pendingCount: Int,
    @JvmField val progress: Any?
) {
    @JvmField
    val clientList = ArrayList<Any?>()
}
