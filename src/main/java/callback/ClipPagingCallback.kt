package callback

import app.interceptor.RequestCallback
import net.Zenrorex.activity.hall.fragment.ClientBasicClipFragment
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.SearchClientResults
import paging.LoadCounter

/**
 * Fills the clipped halls of one gyoshu with their searched images and fair availability; the
 * strip is drawn when the last search has answered.
 */
class ClipPagingCallback(
    private val pager: LoadCounter,
    private val clips: List<HistoryListDto>,
    private val group: List<HistoryListDto>,
) : RequestCallback {

    override fun onStart2() {}

    override fun onError(code: Int) = finish()

    override fun onSuccess(result: Any?) {
        applySearchResults(result as SearchClientResults?, group)
        finish()
    }

    private fun finish() {
        if (pager.countDown()) {
            val fragment = pager.owner as ClientBasicClipFragment
            fragment.renderClips(clips, fragment.clipRootLayout)
        }
    }
}

/** Copies each searched hall's image and fair availability to its entry of [entries]. */
internal fun applySearchResults(results: SearchClientResults?, entries: List<HistoryListDto>) {
    for (client in results?.clientList?.client.orEmpty()) {
        val entry = entries.firstOrNull { it.clientCd == client.clientCd } ?: continue
        client.hallInfo?.mainImageUrl?.let { entry.clientImageUrl = it }
        entry.isFairAvailable = client.shimidashiRalneZo != null
    }
}
