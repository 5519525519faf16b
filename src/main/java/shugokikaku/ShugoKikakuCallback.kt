package shugokikaku

import android.view.View
import androidx.lifecycle.MultiTypeLazyHolder
import app.common.MiscUtils
import app.interceptor.RequestCallback
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.dto.ws.SearchClientResults
import net.Zenrorex.dto.ws.ShugoKikakuResults

/**
 * Results for the search top, by [kind] (the target is the screen's controller): 14 fills the
 * group-plan ("shugo kikaku") list and hides it when there is none; 17 shows the image of the hall
 * of a fair the user left unbooked.
 */
class ShugoKikakuCallback(private val kind: Int, val controller: Any) : RequestCallback {
    private val activity: SearchClientTopActivity
        get() = (controller as MultiTypeLazyHolder).b as SearchClientTopActivity

    override fun onStart2() {
    }

    override fun onError(code: Int) {
        if (kind == 14) {
            activity.shugoKikakuLayout.visibility = View.GONE
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            14 -> {
                val plans = (result as ShugoKikakuResults?)?.shugoKikaku.orEmpty()
                val items = activity.shugoKikakuAdapter.dataItems as ArrayList<Any?>
                items.clear()
                items.addAll(plans)
                activity.shugoKikakuAdapter.notifyDataSetChanged()
                activity.shugoKikakuLayout.visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> {
                val client = (result as SearchClientResults?)?.clientList?.client?.firstOrNull()
                MiscUtils.setImage(client?.hallInfo?.mainImageUrl, activity.imgMgr)
            }
        }
    }
}
