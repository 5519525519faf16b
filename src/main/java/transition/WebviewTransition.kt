/*
 * Builds the intent that opens the in-app browser: the url, null included, travels inside a
 * WebViewDto extra keyed by that class's canonical name.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.dto.web.WebViewDto

/**
 * A page in a new in-app browser.
 */
class WebviewTransition(activity: Activity, val url: String?) : ScreenTransition(activity) {
    override fun createIntent(): Intent {
        val dto = WebViewDto()
        dto.url = url
        return Intent(activity, WebviewActivity::class.java).putExtra(WebViewDto::class.java.canonicalName, dto)
    }
}
