/*
 * Starts SearchFairTopActivity, passing the selected han under HanDto's canonical name and inrlead
 * under keyInrLeadParam, each only when set.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.hall.SearchFairTopActivity
import net.Zenrorex.dto.hall.HanDto

/**
 * The fair search top of a region.
 */
class FairSearchTopTransition(activity: Activity, val kind: Int) : ScreenTransition(activity) {
    var selectedHan: HanDto? = null

    override fun createIntent(): Intent = Intent(activity, SearchFairTopActivity::class.java).apply {
        selectedHan?.let { putExtra(HanDto::class.java.canonicalName, it) }
        inrlead?.let { putExtra("keyInrLeadParam", it) }
    }
}
