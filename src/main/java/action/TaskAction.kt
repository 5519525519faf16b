package action

import android.app.Activity
import net.Zenrorex.dto.web.SearchRalneZoUrlParams
import transition.TransitionTask

/**
 * Work run by the in-app browser by kind: 15 after the fair search of a link was opened (closes the
 * page when the link asked for it), 16 holds the browser for its clip animation.
 */
class TaskAction(val kind: Int, val target: Any) : TransitionTask.Callback {
    val activity: Any get() = target

    override fun onStarted(activity: Activity) {
        if (kind == 15 && (target as SearchRalneZoUrlParams).isModalClose) {
            activity.finish()
        }
    }
}
