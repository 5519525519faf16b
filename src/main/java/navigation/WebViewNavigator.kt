/*
 * Builds a Route that opens the in-app browser on url, carried in a WebViewDto extra; a null url
 * goes into the DTO unchanged.
 */
package navigation

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.dto.web.WebViewDto

/**
 * Opens a page in the in-app browser.
 */
class WebViewNavigator(val activity: Activity, val url: String?) {
    fun build(): Route = Route {
        val dto = WebViewDto()
        dto.url = url
        activity.startActivity(
            Intent(activity, WebviewActivity::class.java).putExtra(WebViewDto::class.java.canonicalName, dto)
        )
    }
}
