/*
 * Handles the two buttons of the prefecture area screen for SearchClientTodofukenActivity, in the
 * same way as the resort area listener. Kind 0 opens the han selection screen with the product
 * link, the first area check flag and any tkch list. Every other kind starts the hall search for
 * the selected areas, then saves the han code and areas to preferences and tracks the search with
 * the client count.
 */
package net.Zenrorex.activity.hall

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

class SearchTodofukenClickListener(private val activity: SearchClientTodofukenActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intent = Intent(activity, SearchClientHanActivity::class.java)
                // The link is read under keyDynamicProductLinkDto and written under the DTO's
                // canonical class name.
                intent.putExtra(DynamicProductLinkDto::class.java.canonicalName, IntentCompat.getParcelableExtra(activity.intent, "keyDynamicProductLinkDto", DynamicProductLinkDto::class.java) as Parcelable?)
                intent.putExtra("first_area_resort_check_flag", activity.firstAreaCheck)
                val clientTkchDtoList = activity.clientTkchDtoList
                // The tkch list is passed only when it is non-null and non-empty.
                if (clientTkchDtoList != null && !clientTkchDtoList.isEmpty()) {
                    intent.putParcelableArrayListExtra(ClientTkchDto::class.java.canonicalName, activity.clientTkchDtoList)
                }
                activity.startActivity(intent)
            }
            else -> {
                // The selected areas come from the area adapter; a non-empty selection is set as
                // the launcher's clientName.
                val selectAreaList = activity.areaAdapter.getSelectedAreas()
                val launcher = HallActivityLauncher(activity, activity.han)
                if (!AppUtils.isCollectionEmpty(selectAreaList)) {
                    launcher.clientName = selectAreaList
                }
                // A missing product link leaves the launcher's productCd unset.
                val dynDto = IntentCompat.getParcelableExtra(activity.intent, "keyDynamicProductLinkDto", DynamicProductLinkDto::class.java) as DynamicProductLinkDto?
                if (dynDto != null) {
                    launcher.productCd = dynDto
                }
                if (!AppUtils.isCollectionEmpty(activity.clientTkchDtoList)) {
                    launcher.hanCd = activity.clientTkchDtoList
                }
                // The launch starts before the preferences are written and the search is tracked.
                launcher.launch().start()
                val pref = EncryptionHallPreference(activity.applicationContext, 1)
                // The saved han code is the activity's own han code, not a fixed value.
                pref.setCurrentHanCd(activity.han.hanCd)
                pref.save()
                AreaPreferenceStore(activity.applicationContext).saveHanAreas(selectAreaList)
                // The tracked page carries the activity's clientCount.
                TrackingHelper.track(activity.application, VenueSearchByAreaPage(activity.clientCount))
            }
        }
    }
}
