package listener

import android.content.Intent
import android.net.Uri
import android.view.View
import app.couple.ui.ZexyHelpers
import net.Zenrorex.activity.web.WebviewActivity

/**
 * The reservation button in the header of a hall page of the in-app browser (kind 18): books a
 * visit to the page's hall, or opens the page in the browser when it has no hall.
 */
class UrlClickListener(val kind: Int, val activity: WebviewActivity, val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        val client = activity.clientDto
        if (client != null) {
            ZexyHelpers.openReservationPage(activity, client.gyoshuCd, client.clientCd, client.hanCd)
        } else if (url != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
