package net.Zenrorex.activity.web

import app.interceptor.RequestCallback
import net.Zenrorex.dto.ws.SearchClientResults

/**
 * Tracks a booking or inquiry page of the web form once the hall [clientCd] has been looked up:
 * the page event gets the hall's region and listing details, or none when the search fails or
 * finds no hall.
 */
class ClientTrackCallback(
    val activity: ClientActionWebviewActivity,
    val pageType: Int,
    val channel: Int,
    val clientCd: String?,
    val productCd: String?,
    val isComplete: Boolean,
    val eventSent: Boolean,
) : RequestCallback {

    override fun onError(code: Int) {
        track(null)
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        val client = (result as? SearchClientResults)?.clientList?.client?.firstOrNull()
        track(client?.hallInfo)
    }

    private fun track(info: net.Zenrorex.dto.ws.search.client.HallInfo?) {
        if (activity.isFinishing) {
            return
        }
        ClientActionWebviewActivity.trackClientAction(
            activity, pageType, channel, clientCd, productCd, isComplete, eventSent, info
        )
    }
}
