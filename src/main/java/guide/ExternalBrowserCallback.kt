package guide

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.util2.AppUtils
import com.google.protobuf.RequestHelpers

/**
 * The OK of the "open in the browser" dialog of the guide, by kind. Kind 0 (the category top's
 * "post a review" link) opens the review posting page in the device's browser; the button index
 * is ignored.
 */
class ExternalBrowserCallback(val kind: Int, val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            val url = RequestHelpers.buildUrl("https", "wedding-guide.example", "CSP/present081001alluser/kutikomi_top.jsp")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppUtils.startActivitySafely(activity, intent)
        }
    }
}
