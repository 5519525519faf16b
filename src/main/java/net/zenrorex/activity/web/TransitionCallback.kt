package net.Zenrorex.activity.web

import android.app.Activity
import transition.TransitionTask

/**
 * After the catalog of a page link opened (kind 5): the page stays open below it, so that back
 * returns to the article.
 */
class TransitionCallback(val kind: Int) : TransitionTask.Callback {
    override fun onStarted(activity: Activity) {
        activity.overridePendingTransition(0, 0)
    }
}
