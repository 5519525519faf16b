package abtest

import app.network.NetworkRequests
import config.SdsConfig
import okhttp3.FormBody
import okhttp3.Response

/**
 * Posts the A/B test state to the in-app SDK's API.
 */
object AbTestSender {
    @JvmStatic
    fun send(query: Map<String, String>, form: Map<String, String>): Response? =
        NetworkRequests.send(NetworkRequests.buildRequest(SdsConfig.baseUrl, "abtest/", query, 3,
            FormBody.Builder().apply { form.forEach { (name, value) -> add(name, value) } }.build()))
}
