package listener

import net.Zenrorex.dto.history.HistoryDto

/**
 * Receives the browsing history once its clients have been refreshed from the server.
 */
interface HistoryLoadListener {
    fun onHistoryLoaded(historyList: ArrayList<HistoryDto>)
    fun onFailed()
}
