/*
 * Builds the intent that opens SearchFairConditionCalenderActivity, carrying a HanDto and five
 * selection lists, and wraps it in a WrappedIntentLauncher. The lists start as EmptyList, so unset
 * ones are still sent as empty ArrayLists and every list key is present. Only searchButtonTitle is
 * left out when it is null.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import app.imageconfig.EmptyList
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.SearchFairConditionCalenderActivity
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.dto.hall.HanDto

class FairConditionLaunch(
    activity: SearchRalneZoActivity,
    val han: HanDto
    ): LaunchRequest(activity) {

    var searchButtonTitle : String? = null
    /**
     * Each list is copied into a new ArrayList when createIntent runs, so changes made to a list
     * afterwards do not reach an intent that was already built.
     */
    var selectedAreas : List<Parcelable> = EmptyList
    var selectedResortSpots : List<Parcelable> =EmptyList
    var selectedDates : List<Parcelable> =EmptyList
    var selectedClientTkchs : List<Parcelable> =EmptyList
    var selectedFairTkchs : List<Parcelable> =EmptyList

    override fun createIntent(): Intent {
        val result = Intent(this.target, SearchFairConditionCalenderActivity::class.java).apply {
            putExtra("han", this@FairConditionLaunch.han)
            this@FairConditionLaunch.searchButtonTitle?.let { putExtra("searchButtonTitle", it) }

            // 変換が必要なリストは、ArrayListに変換してから渡す
            putParcelableArrayListExtra(
                "selectedAreaList", ArrayList(this@FairConditionLaunch.selectedAreas)
            )
            putParcelableArrayListExtra(
                "selectedResortSpotList", ArrayList(this@FairConditionLaunch.selectedResortSpots)
            )
            putParcelableArrayListExtra(
                "selectedDateList", ArrayList(this@FairConditionLaunch.selectedDates)
            )
            putParcelableArrayListExtra(
                "selectedClientTkchList", ArrayList(this@FairConditionLaunch.selectedClientTkchs)
            )
            putParcelableArrayListExtra(
                "selectedFairTkchList", ArrayList(this@FairConditionLaunch.selectedFairTkchs)
            )
        }
        return result
    }
    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return WrappedIntentLauncher(intent, target)
    }
}
