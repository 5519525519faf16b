/*
 * Packs a region search into an intent for SearchClientListActivity. The han always goes in under
 * HanDto's canonical name. Each optional list goes in only when it has been set, keyed by its DTO
 * class's canonical name and copied into a new ArrayList, because the intent calls take ArrayList.
 */
package transition

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto

/**
 * The hall search result of a region with its areas or resort spots, conditions and tags.
 */
class ClientListTransition(activity: Activity, val han: HanDto) : ScreenTransition(activity) {
    var areaList: List<Parcelable>? = null
    var resortSpotList: List<Parcelable>? = null
    var tkchList: List<Parcelable>? = null
    var melrozaTagCdList: ArrayList<String>? = null

    override fun createIntent(): Intent = Intent(activity, SearchClientListActivity::class.java).apply {
        putExtra(HanDto::class.java.canonicalName, han)
        // Only null is skipped, so an empty list that has been set is still written as an empty
        // extra.
        areaList?.let { putParcelableArrayListExtra(AreaDto::class.java.canonicalName, ArrayList(it)) }
        resortSpotList?.let { putParcelableArrayListExtra(ResortSpotDto::class.java.canonicalName, ArrayList(it)) }
        tkchList?.let { putParcelableArrayListExtra(ClientTkchDto::class.java.canonicalName, ArrayList(it)) }
        melrozaTagCdList?.let { putStringArrayListExtra("keyMelrozaTagCdList", it) }
        inrlead?.let { putExtra("inrleadParam", it) }
    }
}
