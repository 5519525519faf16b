/*
 * Sends one Boolean flag and an optional lead string to one of three screens, with the extra names
 * chosen by kind8. isFromDeepLink and fromFeedSearch both read and write the same flag, so setting
 * one sets the other. Which extra the flag becomes depends only on kind8. Kinds 0 and 1 use the
 * default launcher, and the search top is wrapped.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.history.HistoryActivity

/**
 * Routes to `HistoryActivity` (kind 0), `MyDandoriActivity` (kind 1)
 * or `SearchClientTopActivity` (otherwise), forwarding [inrLead] when set.
 */
class HistoryTabLauncher : LaunchRequest {

    /**
     * Constructors without a kind argument pick 2, the search top.
     */
    val kind8: Int
    var inrLead: String? = null
    @JvmField
    var flag: Boolean = false

    /** Set when a deep link opens the search top: the search top tab is then selected. */
    var isFromDeepLink: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    /** Set when the feed's article search opens the history (kind 0). */
    var fromFeedSearch: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    constructor(target: ComponentActivity) : super(target) { this.kind8 = 2 }

    constructor(target: ComponentActivity, kind: Int) : super(target) { this.kind8 = kind }

    constructor(target: FragmentActivity, kind: Int) : super(target) { this.kind8 = kind }

    /**
     * The Boolean argument is not read.
     */
    constructor(target: ComponentActivity, unused: Boolean) : super(target) { this.kind8 = 2 }

    override fun createIntent(): Intent {
        when (kind8) {
            0 -> {
                return Intent(target, HistoryActivity::class.java).apply {
                    // Only a null lead is skipped here, while the other two screens also skip an
                    // empty string.
                    inrLead?.let { putExtra("inrLeadParam", it) }
                    putExtra("isFromFeedSearchEntrance", flag)
                }
            }
            1 -> {
                return Intent(target, MyDandoriActivity::class.java).apply {
                    // The key spelling differs per screen: "inrlead" here, "inrLeadParam" and
                    // "inrleadParam" in the other two branches.
                    if (!inrLead.isNullOrEmpty()) putExtra("inrlead", inrLead)
                    putExtra("isStartGuidance", flag)
                }
            }
            else -> {
                return Intent(target, SearchClientTopActivity::class.java).apply {
                    if (!inrLead.isNullOrEmpty()) putExtra("inrleadParam", inrLead)
                    // The same flag that means a deep link here means a feed search entrance for
                    // kind 0.
                    putExtra("need_to_select_search_top_tab", flag)
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (kind8) {
            0, 1 -> DefaultIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
    }
}
