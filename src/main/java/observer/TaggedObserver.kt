package observer

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.hall.clienttop.NavigateToBannerPage
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.hall.SearchClientTopCallback

/**
 * The search top's view model observers, by [kind]: 0 opens the recommended banner's page, 1 hides
 * the banner title while the banner is hidden, 2 shows or hides the search top's online fair banner.
 */
class TaggedObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as SearchClientTopCallback).onResult(value as NavigateToBannerPage?)
            1 -> (target as TextView).visibility = if (value == true) View.GONE else View.VISIBLE
            else -> (target as SearchClientTopActivity).onlineFairBanner.visibility = value as Int? ?: View.VISIBLE
        }
    }
}
