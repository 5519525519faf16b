package transition

import android.app.Activity
import android.content.Intent

/**
 * Starts a prepared screen; the callback, when set, runs once the screen was started.
 */
class TransitionTask(val activity: Activity, val intent: Intent) {
    var callback: Callback? = null

    fun interface Callback {
        fun onStarted(activity: Activity)
    }

    fun start() {
        activity.startActivity(intent)
        callback?.onStarted(activity)
    }
}
