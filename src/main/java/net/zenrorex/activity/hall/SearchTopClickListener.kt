package net.Zenrorex.activity.hall

import android.view.View
import app.launch2.MultiTargetIntentBuilder
import app.launch2.SearchFreeWordLauncher
import app.launch2.SimpleActivityLaunch

/**
 * Entries of the hall search top, by [kind]: 0 the wedding-type banner (search by feeling words),
 * 1 the fair search for the selected region, 2 the search by hall name.
 */
class SearchTopClickListener(private val activity: SearchClientTopActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> SimpleActivityLaunch(activity, 7).build().start()
            1 -> MultiTargetIntentBuilder(activity as androidx.fragment.app.FragmentActivity).apply {
                payloadB = this@SearchTopClickListener.activity.selectedHan
            }.build().start()
            else -> SearchFreeWordLauncher(activity).build().start()
        }
    }
}
