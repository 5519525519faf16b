/*
 * Collects the fair search conditions through setters and writes them into an intent for
 * SearchRalneZoActivity. The setters accept lists of any type and keep only the Parcelable items
 * in a fresh ArrayList, so a list with no Parcelable items ends up empty. Each list is written
 * only when non-empty, and inrlead goes under keyInrlead.
 */
package transition

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.dto.hall.HanDto

/**
 * The fair search result of a region, its areas or resort spots, dates and fair conditions.
 */
class FairListTransition(activity: Activity) : ScreenTransition(activity) {
    var hanDto: HanDto? = null
    var fairTkchList: ArrayList<out Parcelable>? = null
    private var areaList: ArrayList<out Parcelable>? = null
    private var resortSpotList: ArrayList<out Parcelable>? = null
    private var dateList: ArrayList<out Parcelable>? = null

    /**
     * Passing null clears the stored list; for example, a list holding two Parcelable items and
     * one String keeps just the two items.
     */
    fun setAreaList(list: List<*>?) { areaList = list?.let { ArrayList(it.filterIsInstance<Parcelable>()) } }
    fun setResortSpotList(list: List<*>?) { resortSpotList = list?.let { ArrayList(it.filterIsInstance<Parcelable>()) } }
    fun setDateList(list: List<*>?) { dateList = list?.let { ArrayList(it.filterIsInstance<Parcelable>()) } }

    override fun createIntent(): Intent = Intent(activity, SearchRalneZoActivity::class.java).apply {
        hanDto?.let { putExtra("keyHanDto", it) }
        areaList?.takeIf { it.isNotEmpty() }?.let { putParcelableArrayListExtra("keyAreaDtoList", ArrayList(it)) }
        resortSpotList?.takeIf { it.isNotEmpty() }?.let { putParcelableArrayListExtra("keyResortSpotDtoList", ArrayList(it)) }
        dateList?.takeIf { it.isNotEmpty() }?.let { putParcelableArrayListExtra("calendarDtoList", ArrayList(it)) }
        fairTkchList?.takeIf { it.isNotEmpty() }?.let { putParcelableArrayListExtra("keyFairTkchDtoList", ArrayList(it)) }
        inrlead?.let { putExtra("keyInrlead", it) }
    }
}
