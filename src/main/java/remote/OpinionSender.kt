/*
 * Posts an opinion form to the SDK base URL's opinion/ path. Each map entry becomes one form field
 * holding its value's toString() text.
 */
package remote

import app.network.NetworkRequests
import config.SdsConfig
import okhttp3.FormBody
import okhttp3.Response

/**
 * Posts one opinion (feedback) to the in-app SDK's API.
 */
class OpinionSender(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun send(sender: OpinionSender, form: Map<String, Any>): Response? =
            NetworkRequests.send(NetworkRequests.buildRequest(SdsConfig.baseUrl, "opinion/", null, 3,
                FormBody.Builder().apply { form.forEach { (name, value) -> add(name, value.toString()) } }.build()))
    }
}
