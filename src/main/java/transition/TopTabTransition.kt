package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity

/**
 * A footer tab: 1 the planning guide; the hall search top otherwise.
 */
class TopTabTransition private constructor(activity: Activity, val tab: Int, val selectSearchTab: Boolean) :
    ScreenTransition(activity) {

    constructor(activity: Activity, tab: Int) : this(activity, tab, false)

    /** The hall search top; [selectSearchTab] selects its search tab. */
    constructor(activity: Activity, selectSearchTab: Boolean) : this(activity, 2, selectSearchTab)

    override fun createIntent(): Intent = if (tab == 1) {
        Intent(activity, MyDandoriActivity::class.java).apply { inrlead?.let { putExtra("inrlead", it) } }
    } else {
        Intent(activity, SearchClientTopActivity::class.java).apply {
            inrlead?.let { putExtra("inrleadParam", it) }
            putExtra("need_to_select_search_top_tab", selectSearchTab)
        }
    }
}
