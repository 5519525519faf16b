package app.task

import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.common.util.NetworkTypeObserver

import app.util2.AppUtils
import app.util2.CommonUtil

import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout

import app.adapters.SessionHelper

import app.util6.QueryParam
import app.area.data.AreaRepository
import app.callback.OneArgCallback
import app.callback3.ResultCallback
import app.home2.UserAgentConstants
import app.db2.FairTkchDao
import app.dispatch5.TaggedDelegate
import app.display.ObserverRecord
import app.system.ContextHelper
import app.helpers.TaggedHandler
import app.area.AreaCodeLoader
import app.network.ApiCallback
import searchpresenter.SearchFairConditionPresenter
import app.api.ApiRequests
import app.search.FairCountRequester
import app.search.FairTkchMaster
import app.search.FairTypeMaster
import app.search.HallTkchMaster
import app.search.SearchConditionMaster
import app.search.SearchFairConditionCallback
import app.search.item.FairTkchItem
import app.search.item.FairTypeItem
import app.search.item.HallTkchItem
import app.delegate.ServiceHolder
import app.preference.ninzu.NinzuSettings
import app.util3.AppUtils2

import app.hall.ui.FaqInfoViewHolder

import app.catalog.view.ShohinListAdapter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import net.Zenrorex.activity.catalog.fragment.CatalogListFragment
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.ui.ZexyClipButton
import app.common.flexboxBridalInfo

/**
 * Runs one action chosen by kind and casts target to the type that kind expects. A mismatched
 * target throws ClassCastException, and any kind not listed below is treated as a clip button.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    /** Kind 17: the fair condition modal asks for the hit count of its conditions. */
    constructor(presenter: SearchFairConditionPresenter) : this(17, presenter)

    override fun run() {
        when (kind) {
            1 -> {
                val catalogListFragment = target as CatalogListFragment
                (catalogListFragment.currentHolder.adapter as ShohinListAdapter).notifyDataSetChanged()
            }
            // An extension registered twice only hears of the duplicate name.
            3 -> { val errorCallback = target as OneArgCallback; errorCallback.invoke("DuplicateExtensionName") }
            7 -> {
                // Hands the current network type to a registered listener on its own executor.
                val record = target as ObserverRecord
                (record.listenerRef.get() as NetworkTypeObserver.Listener?)?.onNetworkTypeChanged(record.owner.getState())
            }
            9 -> {
                val faqInfoViewHolder = target as FaqInfoViewHolder
                // Text of four or more lines is clamped to four and the see-more group is shown (0
                // is View.VISIBLE). Shorter text is left unchanged.
                if (faqInfoViewHolder.answerText.getLineCount() >= 4) {
                    faqInfoViewHolder.answerText.setMaxLines(4)
                    faqInfoViewHolder.seeMoreGroup.setVisibility(0)
                }
            }
            10 -> {
                val sessionHelper = target as SessionHelper
                (sessionHelper.callback as ResultCallback?)?.onCancel()
            }
            // 4 is View.INVISIBLE, so the icon keeps its layout space.
            12 -> { val volumeIcon: ImageView? = (target as ClientMovieModal).volumeIcon; volumeIcon?.setVisibility(4) }
            17 -> {
                // Rebuilds the search query from the selected conditions and sends it
                val searchFairConditionPresenter = target as SearchFairConditionPresenter
                val conditionMaster = searchFairConditionPresenter.conditionMaster as SearchConditionMaster
                (searchFairConditionPresenter.view as SearchFairConditionModal?)?.let { searchFairConditionModal -> searchFairConditionModal.updateResultButton("--") }
                searchFairConditionPresenter.lastResult = null
                val selectedFairTkch = (searchFairConditionPresenter.fairTkchItems as ArrayList<FairTkchItem>).filter { it.isSelected }
                val selectedFairType = (searchFairConditionPresenter.fairTypeItems as ArrayList<FairTypeItem>).filter { it.isSelected }
                val selectedHallTkch = (searchFairConditionPresenter.hallTkchItems as ArrayList<HallTkchItem>).filter { it.isSelected }
                // Only master entries whose code was selected are kept, in master-list order.
                // Selected codes missing from the master list are dropped.
                val fairTkchMasters = conditionMaster.fairTkchList.filter { master: FairTkchMaster ->
                    selectedFairTkch.any { master.code == it.code }
                }
                val fairTypeMasters = conditionMaster.fairTypeList.filter { master: FairTypeMaster ->
                    selectedFairType.any { master.code == it.code }
                }
                val hallTkchMasters = conditionMaster.hallTkchList.filter { master: HallTkchMaster ->
                    selectedHallTkch.any { master.code == it.code }
                }
                val j2 = searchFairConditionPresenter.requester as FairCountRequester
                val taggedDelegate = TaggedDelegate(24, searchFairConditionPresenter)
                val fairTkchDao = (j2.daoHolder as TaggedHandler).target as FairTkchDao
                val gyoshuCd = j2.gyoshuCd as String
                val areaRepository = j2.areaRepository as AreaRepository
                val contextHelper = j2.contextHelper as ContextHelper
                val context3 = contextHelper.context
                val encryptionHallPreference = EncryptionHallPreference(context3, 1)
                // With no user or han code, the platform code is used for the lookup.
                val hanDto = contextHelper.findHanDto(encryptionHallPreference.userOrHanCode ?: UserAgentConstants.platformCode)
                val allAreas = areaRepository.findAllAreas()
                val arrayList15 = ArrayList<AreaDto>()
                // Stored areas that findArea no longer resolves are skipped. Resort spots are
                // handled the same way below.
                for (next4 in allAreas) {
                    val areaDto = areaRepository.findArea((next4 as AreaDto).areaCd)
                    if (areaDto != null) arrayList15.add(areaDto)
                }
                val context4 = areaRepository.context
                val allResortSpots = AreaPreferenceStore(context4).getResortSpots()
                val arrayList16 = ArrayList<ResortSpotDto>()
                for (next5 in allResortSpots) {
                    val resortSpotDto = areaRepository.findResortSpot(next5.resortSpotCd)
                    if (resortSpotDto != null) arrayList16.add(resortSpotDto)
                }
                val historyCalendar = HistoryListPreference((j2.areaCodeLoader as AreaCodeLoader).context, 2).history
                val historyDates = historyCalendar.map { Date((it as String).toLong()) }
                val calendars = historyDates.sorted().map { date ->
                    val calendarDto = CalendarDto()
                    calendarDto.calendarDate = date
                    calendarDto.dateNm = CommonUtil.formatWeekdayUtc(date)
                    calendarDto
                }
                val arrayList19 = fairTkchDao.findFairTkchByCategory(AppUtils.toFairTkchCategory(gyoshuCd)).filter { next6: FairTkchDto ->
                    fairTkchMasters.any { next6.fairTkchCd == it.code }
                }
                val arrayList20 = fairTkchDao.findFairTkchByCategory(AppUtils.toFairTypeCategory(gyoshuCd)).filter { next7: FairTkchDto ->
                    fairTypeMasters.any { next7.fairTkchCd == it.code }
                }
                val arrayList21 = (j2.serviceHolder as ServiceHolder).service.listClientTkchByCategories(AppUtils.toClientTkchCategory(gyoshuCd)).filter { next8: ClientTkchDto ->
                    hallTkchMasters.any { next8.clientTkchCd == it.code }
                }
                val isNinzuEnabled = (j2.ninzuSettings as NinzuSettings).isNinzuEnabled()
                val h10 = emptyList<QueryParam>()
                // Asks for a single result starting at 1.
                val l02 = h10 + QueryParam("gyoshuCd", gyoshuCd) + QueryParam("start", "1") + QueryParam("count", "1")
                val arrayList22 = calendars.map { next9 ->
                    val calendarDate = next9.calendarDate
                    val locale = Locale.JAPAN
                    // Dates are sent as yyyyMMdd in UTC, so epoch millisecond 0 becomes "19700101"
                    // in any device time zone.
                    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMdd", locale)
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                    val format = simpleDateFormat.format(calendarDate)
                    QueryParam("date", format)
                }
                // Each step prepends its parameters. The final order is lightpackFlg, ht, ft,
                // tkch, then area, han or resortSpot, then date, then gyoshuCd, start and count.
                val k02 = arrayList22 + l02
                // Only gyoshuCd "01" searches by area. With no areas it sends a single han
                // parameter, whose value is null when no han matched. Other codes search by resort
                // spot and may send none.
                val arrayList23 = if (gyoshuCd.equals("01")) {
                    if (arrayList15.isNotEmpty()) {
                        arrayList15.map { areaDto2 -> QueryParam("area", areaDto2.areaCd) }
                    } else {
                        listOf(QueryParam("han", hanDto?.hanCd))
                    }
                } else {
                    arrayList16.map { resortSpotDto2 -> QueryParam("resortSpot", resortSpotDto2.resortSpotCd) }
                }
                val k03 = arrayList23 + k02
                val k04 = arrayList19.map { QueryParam("tkch", it.fairTkchCd) } + k03
                val k05 = arrayList20.map { QueryParam("ft", it.fairTkchCd) } + k04
                val k06 = arrayList21.map { QueryParam("ht", it.clientTkchCd) } + k05
                // lightpackFlg is sent only for gyoshuCd "01" with ninzu enabled. Otherwise the
                // empty list adds nothing.
                val k07 = (if ("01".equals(gyoshuCd) && isNinzuEnabled) listOf(QueryParam("lightpackFlg", "1")) else h10) + k06
                val searchFairConditionCallback = j2.searchCallback as SearchFairConditionCallback
                searchFairConditionCallback.request = ApiRequests.searchClientFair(searchFairConditionCallback.client, ApiCallback(26, taggedDelegate), k07)
            }
            // The served audio sink tells its own listeners once a track is released.
            18 -> {}
            28 -> {
                val areaExperienceReportShimidashiLayout = target as AreaExperienceReportShimidashiLayout
                val flexbox: FlexboxLayout = areaExperienceReportShimidashiLayout.flexboxBridalInfo
                // With more than one flex line the bottom margin is ageFrom dp, otherwise ageTo
                // dp.
                val bottomMargin = if (flexbox.getFlexLines().size > 1) areaExperienceReportShimidashiLayout.ageFrom else areaExperienceReportShimidashiLayout.ageTo
                val mainCatch = areaExperienceReportShimidashiLayout.mainCatch
                val layoutParams = mainCatch.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, AppUtils2.dpToPx(areaExperienceReportShimidashiLayout.getContext(), bottomMargin))
                val mainCatch2 = areaExperienceReportShimidashiLayout.mainCatch
                // Setting the params back applies the changed margin. Editing them in place alone
                // does not trigger a relayout.
                mainCatch2.setLayoutParams(layoutParams)
            }
            else -> {
                val zexyClipButton = target as ZexyClipButton
                val animationView: LottieAnimationView = zexyClipButton.animationView
                // Progress and max progress both equal the clip state's value, so the animation
                // cannot run past it.
                animationView.setProgress(zexyClipButton.clipState.progress)
                animationView.setMaxProgress(zexyClipButton.clipState.progress)
                animationView.playAnimation()
            }
        }
    }
}
