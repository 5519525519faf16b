package listener

import android.view.View
import net.Zenrorex.activity.web.WebviewActivity

/**
 * The header's 閉じる of the in-app browser's hall pages (a cancellation policy, a tie-up or a campaign page; kind 18),
 * as the booking screens' own: it closes the page.
 */
class UrlClickListener(val kind: Int, val activity: WebviewActivity, val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
