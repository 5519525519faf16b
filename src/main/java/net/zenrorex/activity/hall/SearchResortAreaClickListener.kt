/*
 * Handles the two buttons of the resort area screen for SearchClientResortAreaActivity. Kind 0
 * opens the han selection screen, passing on the dynamic product link from this screen's intent,
 * the first area check flag and any tkch list. Every other kind starts the hall search with the
 * selected resort spots, then stores the resort choice and spots in preferences and tracks the
 * search.
 */
package net.Zenrorex.activity.hall

import net.Zenrorex.dto.hall.ResortSpotDto
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.content.IntentCompat
import app.launch2.HallActivityLauncher
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.VenueSearchByAreaPage
import app.util2.AppUtils
import app.hall.ui.ResortAreaListAdapter

class SearchResortAreaClickListener(private val activity: SearchClientResortAreaActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intent = Intent(activity, SearchClientHanActivity::class.java)
                // The product link is read from the key keyDynamicProductLinkDto but put under the
                // DTO's canonical class name.
                intent.putExtra(DynamicProductLinkDto::class.java.canonicalName, IntentCompat.getParcelableExtra(activity.intent, "keyDynamicProductLinkDto", DynamicProductLinkDto::class.java) as Parcelable?)
                intent.putExtra("first_area_resort_check_flag", activity.isFirstAreaCheck)
                val tkchDtos = activity.tkchDtos
                // The tkch list is passed only when it is non-null and non-empty.
                if (tkchDtos != null && !tkchDtos.isEmpty()) {
                    intent.putParcelableArrayListExtra(ClientTkchDto::class.java.canonicalName, activity.tkchDtos)
                }
                activity.startActivity(intent)
            }
            else -> {
                val adapter = activity.resortAreaList.expandableListAdapter as ResortAreaListAdapter
                // The expandable list's adapter must be a ResortAreaListAdapter; its selected
                // spots go to the launcher.
                val selectedSpots = adapter.selectedSpots
                val launcher = HallActivityLauncher(activity, activity.han)
                // Each launcher field is set only when its source is present, so an empty
                // selection, a missing product link or an empty tkch list leaves that field unset.
                if (!AppUtils.isCollectionEmpty(selectedSpots)) {
                    launcher.clientCd = selectedSpots
                }
                val dynDto = IntentCompat.getParcelableExtra(activity.intent, "keyDynamicProductLinkDto", DynamicProductLinkDto::class.java)
                if (dynDto != null) {
                    launcher.productCd = dynDto
                }
                if (!AppUtils.isCollectionEmpty(activity.tkchDtos)) {
                    launcher.hanCd = activity.tkchDtos
                }
                // The launch starts before the preferences are written and the search is tracked.
                launcher.launch().start()
                val pref = EncryptionHallPreference(activity.applicationContext, 1)
                // The current han code is saved as "RESORT" in the preference built with 1, and
                // the selected spots are saved next.
                pref.setCurrentHanCd("RESORT")
                pref.save()
                AreaPreferenceStore(activity.applicationContext).saveResortSpots(selectedSpots as ArrayList<ResortSpotDto>)
                // The tracked page carries the activity's resultCount.
                TrackingHelper.track(activity.application, VenueSearchByAreaPage(activity.resultCount))
            }
        }
    }
}
