package app.fragment.action

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import app.area.AreaCodeLoader

import config.AppConfig

import app.home2.UserAgentConstants

import app.launch2.HallActivityLauncher
import app.launch2.TodofukenLauncher

import app.search3.SearchFilters

import app.system.ContextHelper

import app.area.data.AreaRepository

import app.util2.AppUtils

import state.ClientState2

import net.Zenrorex.R
import net.Zenrorex.activity.hall.SearchClientHanActivity
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference

class ClientHallNavigation(private val context: Context, private val uri: Uri) : AppConfig() {
    private val hanDataSource: ContextHelper =
        ContextHelper(context, 7)
    private val areaStore: AreaRepository = AreaRepository(context, 0)
    /**
     * Built once per instance from the same uri and stores; launch reads useSavedHan, hanDto,
     * hanAreas and isTodofukenFlow from it.
     */
    private val clientState: ClientState2 =
        ClientState2(uri, hanDataSource, areaStore, AreaCodeLoader(context))

    override fun launch(activity: FragmentActivity) {
        val cs = clientState
        val hanAreas = cs.hanAreas
        val tkchDtoList = SearchFilters.filterTkchCategory01(context, uri)
        val hanDto: HanDto?
        if (cs.useSavedHan) {
            val oldHanCd = EncryptionHallPreference(hanDataSource.context, 1).currentHanCd
            // A missing saved code, or the "RESORT" marker that ResortNavigation saves, falls back
            // to UserAgentConstants.platformCode, so a saved resort choice never reaches
            // findHanDto.
            val hanCd = if (oldHanCd == null || "RESORT" == oldHanCd) {
                UserAgentConstants.platformCode
            } else {
                oldHanCd
            }
            hanDto = hanDataSource.findHanDto(hanCd)
        } else {
            hanDto = cs.hanDto
        }

        // If no HanDto was found, it opens the search screen with the first-area flag false and
        // the tkch list keyed by the ClientTkchDto canonical class name, then returns without
        // saving anything.
        if (hanDto == null) {
            val intent = Intent(context, SearchClientHanActivity::class.java)
            intent.putExtra("first_area_resort_check_flag", false)
            intent.putParcelableArrayListExtra(ClientTkchDto::class.java.canonicalName,
                tkchDtoList)
            activity.startActivity(intent)
            return
        }

        if (cs.isTodofukenFlow) {
            // 都道府県選択画面から移動してきた場合
            TodofukenLauncher(activity)
                .setHanDto(hanDto)
                .setFirstAreaCheck(false)
                .apply {
                    // The tkch list is passed only when AppUtils.isCollectionEmpty reports it
                    // non-empty.
                    if (!AppUtils.isCollectionEmpty(tkchDtoList)) {
                        setTkchDtoList(tkchDtoList)
                    }
                }
                .launch()
                .start()
            return
        }

        // hanAreas is force-unwrapped, so a null value from ClientState2 throws here on this path.
        HallActivityLauncher(activity, hanDto)
            .setClientName(hanAreas!!)
            .setHanCd(tkchDtoList)
            .apply {
                // The gyoshu code is set only when the query parameter named by
                // R.string.inrlead_url_parameter is present.
                val gcd = uri.getQueryParameter(context.getString(R.string.inrlead_url_parameter))
                if (gcd != null) {
                    setGyoshuCd(gcd)
                }
            }
            .setMelrozaTags(ArrayList<String>(uri.getQueryParameters(
                "melrozaTagCd")))
            .apply {
                // This runs inside the builder chain before launch(), so the current code and area
                // list are already saved when the screen starts, and a later useSavedHan launch
                // reads this code.
                val hanCd = hanDto.hanCd
                val hallPreference: EncryptionHallPreference =
                    EncryptionHallPreference(hanDataSource.context, 1)
                hallPreference.setCurrentHanCd(hanCd)
                hallPreference.save()
                // From here on, the local areaStore hides the outer areaStore for the rest of the
                // block.
                val areaStore = AreaPreferenceStore(areaStore.context)
                areaStore.saveHanAreas(ArrayList(hanAreas))
            }
            .launch()
            .start()
    }
}
