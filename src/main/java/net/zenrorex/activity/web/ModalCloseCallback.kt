package net.Zenrorex.activity.web

import android.app.Activity
import transition.TransitionTask

/**
 * Closes the page that opened a hall screen when its link asked for it (isModalClose); kind 0 is
 * the hall top, 1 the hall's fair list.
 */
class ModalCloseCallback(val isModalClose: Boolean, val kind: Int) : TransitionTask.Callback {
    override fun onStarted(activity: Activity) {
        if (isModalClose) {
            activity.finish()
        }
    }
}
