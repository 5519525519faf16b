package net.Zenrorex.activity.web

import app.interceptor.RequestCallback
import net.Zenrorex.dto.ws.SearchClientResults

/**
 * Sends the fair booking completion event once the hall [clientCd] has been looked up: its pack
 * code tells a light-pack plan from a standard one. A failed search counts as a standard plan.
 */
class RelatedFairClientCallback(
    val activity: ClientActionWebviewActivity,
    val clientCd: String?,
    val productCd: String?,
    val isComplete: Boolean,
    val eventSent: Boolean,
) : RequestCallback {

    override fun onError(code: Int) {
        ClientActionWebviewActivity.sendCompletionEvent(activity, clientCd, null, productCd, isComplete, eventSent)
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        val client = (result as? SearchClientResults)?.clientList?.client?.firstOrNull()
        ClientActionWebviewActivity.sendCompletionEvent(
            activity, clientCd, client?.hallInfo?.packKbn, productCd, isComplete, eventSent
        )
    }
}
