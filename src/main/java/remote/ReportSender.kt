/*
 * Posts a crash report form to the SDK base URL's report/ path. Each map entry becomes one form
 * field, and NetworkRequests.send's response is returned.
 */
package remote

import app.network.NetworkRequests
import config.SdsConfig
import okhttp3.FormBody
import okhttp3.Response

/**
 * Posts one crash report to the in-app SDK's API.
 */
class ReportSender(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun send(sender: ReportSender, form: Map<String, String>): Response? =
            NetworkRequests.send(NetworkRequests.buildRequest(SdsConfig.baseUrl, "report/", null, 3,
                FormBody.Builder().apply { form.forEach { (name, value) -> add(name, value) } }.build()))
    }
}
