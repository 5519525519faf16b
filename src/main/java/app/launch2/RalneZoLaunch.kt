/*
 * Collects optional search settings in mutable fields and turns them into the intent for
 * SearchRalneZoActivity, wrapped in a WrappedIntentLauncher. Callers fill the fields, either
 * directly with ArrayLists or through the setters that accept any List. The intent is then built
 * from whatever is set at the moment createIntent runs. Only keyIsCallFromTopScreen is always
 * present, and it is false unless set.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.dto.hall.HanDto

/**
 * Opens SearchRalneZoActivity. Each list extra is sent only when non-null and non-empty, so an
 * empty selection looks the same as no selection.
 */
class RalneZoLaunch: LaunchRequest {

    var selectedTkchList: ArrayList<Parcelable>? = null
    var inrLead: String?= null
    var isCallFromTopScreen = false
    var han: HanDto?= null
    var areaDtoList: ArrayList<Parcelable>? = null
    var calendarDtoList: ArrayList<Parcelable>? = null
    var resortSpotDtoList:ArrayList<Parcelable>? = null
    var fairTkchDtoList: ArrayList<Parcelable>? = null
    constructor(currentActivity: ComponentActivity) : super(currentActivity) {

    }

    constructor(srcActivity: FragmentActivity) : super(srcActivity)

    override fun createIntent(): Intent {
        return Intent(target, SearchRalneZoActivity::class.java).apply {
            han?.let {
                putExtra("keyHanDto", it)
            }
            if(!calendarDtoList.isNullOrEmpty()) {
                putParcelableArrayListExtra(
                    "calendarDtoList", calendarDtoList
                )
            }

            if(!areaDtoList.isNullOrEmpty()) {
                putParcelableArrayListExtra(
                    "keyAreaDtoList", areaDtoList
                )
            }
            if(!resortSpotDtoList.isNullOrEmpty()) {
                putParcelableArrayListExtra(
                    "keyResortSpotDtoList", resortSpotDtoList
                )
            }
            if(!fairTkchDtoList.isNullOrEmpty()) {
                putParcelableArrayListExtra(
                    "keyFairTkchDtoList", fairTkchDtoList
                )
            }
            if(!selectedTkchList.isNullOrEmpty()) {
                putParcelableArrayListExtra(
                    "keyTkchDtoList", selectedTkchList
                )
            }
            // inrLead is sent even when it is an empty string; unlike the lists, only null leaves
            // keyInrlead out.
            inrLead?.let {
                putExtra("keyInrlead", it)
            }
            putExtra("keyIsCallFromTopScreen", isCallFromTopScreen)
        }
    }
    override fun wrapIntent(intent: Intent) : ActivityLauncher {
        return  WrappedIntentLauncher(intent, target)
    }

    /**
     * These setters copy the given List into a new ArrayList, so a read-only list can be stored
     * and later changes to the caller's list are not seen. An empty list is stored but then
     * skipped by createIntent. fairTkchDtoList and selectedTkchList have no such setter and take
     * an ArrayList directly.
     */
    fun setAreaDtoList(areaDtoList: List<Parcelable>) {
        this.areaDtoList = ArrayList(areaDtoList)
    }

    fun setCalendarDtoList(calendarDtoList: List<Parcelable>) {
        this.calendarDtoList = ArrayList(calendarDtoList)
    }

    fun setResortSpotDtoList(resortSpotDtoList: List<Parcelable>) {
        this.resortSpotDtoList = ArrayList(resortSpotDtoList)
    }

}
