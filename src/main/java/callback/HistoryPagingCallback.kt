package callback

import app.interceptor.RequestCallback
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.SearchClientResults
import paging.LoadCounter

/**
 * Fills the viewed halls with their searched images and fair availability; the history strip is
 * drawn when the last search has answered.
 */
class HistoryPagingCallback(
    private val pager: LoadCounter,
    private val histories: List<HistoryListDto>,
    private val kind: Int,
    private val flag: Boolean,
) : RequestCallback {

    override fun onStart2() {}

    override fun onError(code: Int) = finish()

    override fun onSuccess(result: Any?) {
        applySearchResults(result as SearchClientResults?, histories)
        finish()
    }

    private fun finish() {
        if (pager.countDown()) {
            (pager.owner as ClientBasicHistoryFragment).renderHistory()
        }
    }
}
