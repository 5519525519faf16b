package includebanner

import android.text.TextUtils
import app.api.ApiClient
import app.api.ApiRequests
import app.interceptor.RequestCallback
import app.util2.AppUtils
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.preference.EncryptionHallPreference

/**
 * Loads the search top's include banner of the selected region (index_{region}.json, or
 * index.json when no region is set) and hands it to [callback].
 */
class IncludeBannerLoader(private val activity: SearchClientTopActivity, private val callback: RequestCallback) {
    fun load() {
        val hanCd = EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
        val key = if ("RESORT" == hanCd) "resort" else AppUtils.toRegionSlug(hanCd)
        ApiRequests.showSearchClientTop(activity, callback, ApiClient.newParams().items, true, if (TextUtils.isEmpty(key)) null else key)
    }
}
