/*
 * Builds the intent for SearchClientConditionActivity from a HanDto and optional DTO lists, then
 * launches it through DefaultIntentLauncher. It extends LaunchRequest directly, so launch2 applies
 * its tab and flag rules to this intent. Each list is added only when it is non-null and
 * non-empty, keyed by its DTO class's canonical name.
 */
package app.launch2

import net.Zenrorex.activity.hall.SearchClientConditionActivity

class SearchConditionLaunch(
    srcActivity: androidx.fragment.app.FragmentActivity,
    val hanDto: net.Zenrorex.dto.hall.HanDto,
) : LaunchRequest(srcActivity) {

    var resortSpots: ArrayList<net.Zenrorex.dto.hall.ResortSpotDto>? = null
    var areas: ArrayList<net.Zenrorex.dto.hall.AreaDto>? = null
    var clientTkchs: ArrayList<net.Zenrorex.dto.hall.ClientTkchDto>? = null
    var clientTkchsExtra: ArrayList<net.Zenrorex.dto.hall.ClientTkchDto>? = null

    override fun createIntent(): android.content.Intent {
        val intent = android.content.Intent(
            (target as androidx.activity.ComponentActivity).application,
            SearchClientConditionActivity::class.java
        )
        intent.putExtra(net.Zenrorex.dto.hall.HanDto::class.java.canonicalName, hanDto)
        val spots = resortSpots
        if (spots != null && spots.isNotEmpty()) {
            intent.putExtra(net.Zenrorex.dto.hall.ResortSpotDto::class.java.canonicalName, spots)
        }
        val areaList = areas
        if (areaList != null && areaList.isNotEmpty()) {
            intent.putExtra(net.Zenrorex.dto.hall.AreaDto::class.java.canonicalName, areaList)
        }
        val tkchs = clientTkchs
        if (tkchs != null && tkchs.isNotEmpty()) {
            intent.putParcelableArrayListExtra(
                net.Zenrorex.dto.hall.ClientTkchDto::class.java.canonicalName,
                tkchs
            )
        }
        val extras = clientTkchsExtra
        // clientTkchsExtra uses the same key as clientTkchs. When both are non-empty, this list
        // replaces the first one in the extras.
        if (extras != null && extras.isNotEmpty()) {
            intent.putParcelableArrayListExtra(
                net.Zenrorex.dto.hall.ClientTkchDto::class.java.canonicalName,
                extras
            )
        }
        // launch2 replaces this 0 with the current screen's tab when ZexyBaseView.isFooterIndex
        // accepts that tab.
        intent.putExtra("BASE_SELECTED_TAB", 0)
        return intent
    }

    override fun wrapIntent(intent: android.content.Intent): app.launch.ActivityLauncher {
        return DefaultIntentLauncher(intent, target as androidx.activity.ComponentActivity)
    }
}
