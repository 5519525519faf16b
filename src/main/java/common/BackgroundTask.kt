package common

import android.app.Activity
import app.feed.callback.HistoryResultCallback
import app.util2.CommonUtil

/**
 * Work run on its own thread, chosen by kind. Kind 8 hands the debug screen's test article
 * notification (a push message in JSON) to the app's own push handling.
 */
class BackgroundTask(private val owner: Any?, private val value: Any?, private val kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : Runnable {

    override fun run() {
        if (kind == 8) {
            val activity = (owner as HistoryResultCallback).target as Activity
            CommonUtil.handleMirerioReceived(activity.application, activity.applicationContext, value as String)
        }
    }
}
