package action

import android.app.Activity
import net.Zenrorex.dto.web.SearchRalneZoUrlParams
import transition.TransitionTask

/**
 * Work run by the in-app browser after the fair search of a link was opened (kind 15): closes the
 * page when the link asked for it.
 */
class TaskAction(val kind: Int, val target: Any) : TransitionTask.Callback {

    override fun onStarted(activity: Activity) {
        if (kind == 15 && (target as SearchRalneZoUrlParams).isModalClose) {
            activity.finish()
        }
    }
}
