/*
 * Starts the HallActivityLauncher screen with a HanDto whose only field set is hanCd "RESORT". It
 * passes the resort spots and tkch list taken from the uri, plus an optional gyoshu code. Before
 * starting, it saves "RESORT" as the current code and stores the resort spots.
 */
package app.fragment.action

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import config.AppConfig

import app.launch2.HallActivityLauncher

import app.search3.SearchFilters

import app.system.ContextHelper

import app.area.data.AreaRepository

import net.Zenrorex.R
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference

class ResortNavigation(private val context: Context, private val uri: Uri) : AppConfig() {
    private val hanDataSource: ContextHelper = ContextHelper(context, 7)
    private val areaStore: AreaRepository = AreaRepository(context, 0)

    override fun launch(activity: FragmentActivity) {
        val resortSpots: MutableList<ResortSpotDto> =
            SearchFilters.getResortSpotsByUri(context, uri)
        val tkchDtoList = SearchFilters.filterTkchCategory02(context, uri)
        // An empty result gets one default ResortSpotDto, so both the launcher and the saved list
        // hold at least one entry; the list must be mutable for this add.
        if (resortSpots.isEmpty()) {
            resortSpots.add(ResortSpotDto())
        }

        val hanDto = HanDto()
        // ClientHallNavigation checks for this same marker string and replaces it with the
        // platform code.
        val hanCd = "RESORT"
        hanDto.hanCd = hanCd
        // リゾートTOP画面へ遷移
        HallActivityLauncher(activity, hanDto)
            .setClientCd(resortSpots)
            .setHanCd(tkchDtoList)
            .apply {
                // The gyoshu code is set only when the query parameter named by
                // R.string.inrlead_url_parameter exists.
                val gcd = uri.getQueryParameter(context.getString(R.string.inrlead_url_parameter))
                if (gcd != null) {
                    setGyoshuCd(gcd)
                }
            }
            .apply {
                // This is saved before launch(), so the current code and spots are stored by the
                // time the screen starts.
                val hallPreference: EncryptionHallPreference =
                    EncryptionHallPreference(hanDataSource.context, 1)
                hallPreference.setCurrentHanCd(hanCd)
                hallPreference.save()
                val areaStore = AreaPreferenceStore(areaStore.context)
                areaStore.saveResortSpots(ArrayList<ResortSpotDto>(resortSpots))
            }
            .launch()
            .start()
    }
}
