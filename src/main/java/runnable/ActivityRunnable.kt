package runnable

import android.widget.Toast
import net.Zenrorex.R
import net.Zenrorex.activity.web.WebviewActivity

/**
 * Work posted to the in-app browser's main thread: kind 15 tells that the page was clipped.
 */
class ActivityRunnable(val kind: Int, val activity: WebviewActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            Toast.makeText(activity.applicationContext, R.string.toast_clipped, Toast.LENGTH_SHORT).show()
        }
    }
}
