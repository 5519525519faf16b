package tracking

import android.app.Application
import android.widget.ListAdapter
import app.util2.AppUtils
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ListingPlusImpressionEvent

/**
 * The impressions already reported for the rows shown (kind 0: the hall list's listing-plus rows),
 * and the rows on screen (head, size).
 */
class ImpressionState(val kind: Int) {
    var app: Application? = null
    var sentKeys: LinkedHashSet<String> = LinkedHashSet()
    var head = 0
    var size = 0

    /**
     * Reports each listing-plus row on screen once (keys in sentKeys); only searches with a cluster
     * (clusterCd) report.
     */
    fun sendImpressionLogs(adapter: ListAdapter?, clusterCd: String) {
        val application = app ?: return
        if (adapter == null) return
        for (position in head until minOf(head + size, adapter.count)) {
            val dto = adapter.getItem(position) as? SearchClientListDto ?: continue
            if (!dto.listingPlusFlg) continue
            val key = SearchClientListActivity.getListingPlusKey(dto)
            if (sentKeys.add(key)) {
                TrackingHelper.track(application, ListingPlusImpressionEvent(AppUtils.toRegionSlug(dto.hanCd), key,
                    TrackingHelper.getParametersSemicolon(true, dto.clientCd)))
            }
        }
    }
}
