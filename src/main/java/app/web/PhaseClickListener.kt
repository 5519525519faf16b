package app.web

import android.view.View
import app.launch2.SimpleActivityLaunch
import app.util2.AppUtils
import net.Zenrorex.activity.guide.fragment.DandoriFragment

/**
 * The taps of the planning guide tab, by kind: 4, 0, 3 and 1 open the category list of the first,
 * second, third and fourth phase; 2 opens the task checklist. A phase not loaded yet does nothing.
 */
class PhaseClickListener(val fragment: DandoriFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.acquireThrottleA()) {
            return
        }
        val index = when (kind) {
            4 -> 0
            0 -> 1
            3 -> 2
            1 -> 3
            else -> -1
        }
        if (index < 0) {
            val activity = fragment.activity ?: return
            SimpleActivityLaunch(activity, 8).build().execute()
            return
        }
        val phases = fragment.mGuidePhaseDtoList
        if (index < phases.size) {
            fragment.showUrlDialog(phases[index].phaseCd)
        }
    }
}
