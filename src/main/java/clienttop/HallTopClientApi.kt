/*
 * Posts a movie access log entry through the injected client. Each call builds a new URL and a new
 * set of form fields.
 */
package clienttop

import android.net.Uri
import android.text.format.DateFormat
import app.util6.QueryParam
import network.ApiRequestClient
import java.util.Date

/**
 * The movie access log of the hall screens: one entry per movie shown (errors are ignored).
 */
class HallTopClientApi(override val client: ApiRequestClient) : repository.ClientApi {
    suspend fun sendAccessLog(accessKey: String, contentId: String) {
        // q holds the current epoch milliseconds, so no two request URLs are the same.
        val url = Uri.Builder().scheme("https").authority("analytics.example").path("cmng/webapi/logs/detail/logs")
            .appendQueryParameter("q", Date().time.toString()).build().toString()
        // accessKey fills both logmsg and accesskey. logtime uses the device's local time zone and
        // a 24-hour clock, and it comes from a second Date, so it can differ slightly from q.
        client.post(url, listOf(
            QueryParam("siteid", "analytics.example"),
            QueryParam("contentid", contentId),
            QueryParam("logtype", "1"),
            QueryParam("ukey", "01"),
            QueryParam("logmsg", accessKey),
            QueryParam("logtime", DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()),
            QueryParam("os", "android"),
            QueryParam("devicetype", "0"),
            QueryParam("keyword1", ""),
            QueryParam("accesskey", accessKey),
        ), 25)
    }
}
