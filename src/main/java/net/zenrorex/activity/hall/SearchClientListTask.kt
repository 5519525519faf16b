/*
 * Runs one of several deferred jobs for the search client list screen, chosen by the action
 * number. Action 0 sends impression logs for the current list adapter, but only when gyoshuCd is
 * "01" and a cluster code is set. Action 1 posts a new task with action 2 onto the list view's
 * queue, and every other action calls startCalleFenIfFirstTime, so action 1 delays that call by
 * one more pass of the view's message queue.
 */
package net.Zenrorex.activity.hall

import android.widget.ListAdapter

class SearchClientListTask(val activity: SearchClientListActivity, val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val adapter: ListAdapter = activity.listView.adapter
                val clusterCd = activity.productClusterCd
                if ("01" == activity.gyoshuCd && clusterCd != null) {
                    activity.listingRing!!.sendImpressionLogs(adapter, clusterCd)
                }
            }
            1 -> {
                activity.listView.post(SearchClientListTask(activity, 2))
            }
            else -> activity.startCalleFenIfFirstTime()
        }
    }
}
