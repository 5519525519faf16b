/*
 * Holds one Runnable that performs one of several small UI or callback jobs, picked by an integer
 * kind and applied to a single target object. The target is cast to the type its kind expects, so
 * the two must be paired correctly when the runnable is built. The largest job, kind 17, gathers
 * the selected fair conditions, the stored areas or resort spots and the history dates, and turns
 * them into one query. It then starts a fair search request whose response goes to a delegate
 * wrapping the presenter.
 */
package app.task

import android.view.View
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
 * A target whose type does not match the branch for its kind fails with a ClassCastException when
 * run() executes, not at construction.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    /** Kind 17: the fair condition modal asks for the hit count of its conditions. */
    constructor(presenter: SearchFairConditionPresenter) : this(17, presenter)

    /**
     * Any kind without its own branch, not only a missing one, falls to the clip button branch at
     * the end.
     */
    override fun run() {
        when (kind) {
            1 -> {
                // The cast assumes the current holder's adapter is a ShohinListAdapter;
                // notifyDataSetChanged makes every visible row bind again.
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
                // Line count is only meaningful after the text has been laid out, which is why
                // this check runs as a posted job.
                val faqInfoViewHolder = target as FaqInfoViewHolder
                // Text of four or more lines is clamped to four and the see-more group is shown.
                // Shorter text is left unchanged.
                if (faqInfoViewHolder.answerText.getLineCount() >= 4) {
                    faqInfoViewHolder.answerText.setMaxLines(4)
                    faqInfoViewHolder.seeMoreGroup.setVisibility(View.VISIBLE)
                }
            }
            // A null callback makes this a no-op instead of an error.
            10 -> {
                val sessionHelper = target as SessionHelper
                (sessionHelper.callback as ResultCallback?)?.onCancel()
            }
            // View.INVISIBLE, so the icon keeps its layout space.
            12 -> { val volumeIcon: ImageView? = (target as ClientMovieModal).volumeIcon; volumeIcon?.setVisibility(View.INVISIBLE) }
            17 -> {
                // Rebuilds the search query from the selected conditions and sends it
                val searchFairConditionPresenter = target as SearchFairConditionPresenter
                val conditionMaster = searchFairConditionPresenter.conditionMaster as SearchConditionMaster
                (searchFairConditionPresenter.view as SearchFairConditionModal?)?.let { searchFairConditionModal -> searchFairConditionModal.updateResultButton("--") }
                searchFairConditionPresenter.lastResult = null
                val selectedFairTkch = (searchFairConditionPresenter.fairTkchItems as ArrayList<FairTkchItem>).filter { it.isSelected }
                val selectedFairType = (searchFairConditionPresenter.fairTypeItems as ArrayList<FairTypeItem>).filter { it.isSelected }
                val selectedHallTkch = (searchFairConditionPresenter.hallTkchItems as ArrayList<HallTkchItem>).filter { it.isSelected }
                // Only masters whose code matches a selected item are kept. A master appears once
                // even if several selected items share its code, and a selected code with no
                // master is dropped.
                val fairTkchMasters = conditionMaster.fairTkchList.filter { master: FairTkchMaster ->
                    selectedFairTkch.any { master.code == it.code }
                }
                val fairTypeMasters = conditionMaster.fairTypeList.filter { master: FairTypeMaster ->
                    selectedFairType.any { master.code == it.code }
                }
                val hallTkchMasters = conditionMaster.hallTkchList.filter { master: HallTkchMaster ->
                    selectedHallTkch.any { master.code == it.code }
                }
                val requester = searchFairConditionPresenter.requester as FairCountRequester
                // The delegate wraps the presenter and is later handed to the API callback, so the
                // search response is routed back to this presenter.
                val taggedDelegate = TaggedDelegate(24, searchFairConditionPresenter)
                val fairTkchDao = (requester.daoHolder as TaggedHandler).target as FairTkchDao
                val gyoshuCd = requester.gyoshuCd as String
                val areaRepository = requester.areaRepository as AreaRepository
                val contextHelper = requester.contextHelper as ContextHelper
                val helperContext = contextHelper.context
                val encryptionHallPreference = EncryptionHallPreference(helperContext, 1)
                // When the preference holds no user or han code, the platform code from
                // UserAgentConstants is used for the lookup. hanDto may still be null if nothing
                // matches.
                val hanDto = contextHelper.findHanDto(encryptionHallPreference.userOrHanCode ?: UserAgentConstants.platformCode)
                val allAreas = areaRepository.findAllAreas()
                val savedAreas = ArrayList<AreaDto>()
                // Each stored area is looked up again by its code. Any area the repository no
                // longer finds is skipped rather than added as null.
                for (storedArea in allAreas) {
                    val areaDto = areaRepository.findArea((storedArea as AreaDto).areaCd)
                    if (areaDto != null) savedAreas.add(areaDto)
                }
                val areaContext = areaRepository.context
                val allResortSpots = AreaPreferenceStore(areaContext).getResortSpots()
                val savedResortSpots = ArrayList<ResortSpotDto>()
                // Resort spots follow the same rule: only spots still found by code are kept.
                for (storedSpot in allResortSpots) {
                    val resortSpotDto = areaRepository.findResortSpot(storedSpot.resortSpotCd)
                    if (resortSpotDto != null) savedResortSpots.add(resortSpotDto)
                }
                val historyCalendar = HistoryListPreference((requester.areaCodeLoader as AreaCodeLoader).context, 2).history
                // History entries are epoch milliseconds stored as strings. A non-numeric entry
                // makes toLong throw NumberFormatException.
                val historyDates = historyCalendar.map { Date((it as String).toLong()) }
                // Dates are sorted ascending, so the date parameters go out in chronological order
                // regardless of how the history was stored.
                val calendars = historyDates.sorted().map { date ->
                    val calendarDto = CalendarDto()
                    calendarDto.calendarDate = date
                    calendarDto.dateNm = CommonUtil.formatWeekdayUtc(date)
                    calendarDto
                }
                val selectedFairTkchDtos = fairTkchDao.findFairTkchByCategory(AppUtils.toFairTkchCategory(gyoshuCd)).filter { fairTkch: FairTkchDto ->
                    fairTkchMasters.any { fairTkch.fairTkchCd == it.code }
                }
                // Fair types come from the same DAO as fair tokucho, only with a different
                // category, so they are FairTkchDto values matched by fairTkchCd.
                val selectedFairTypeDtos = fairTkchDao.findFairTkchByCategory(AppUtils.toFairTypeCategory(gyoshuCd)).filter { fairType: FairTkchDto ->
                    fairTypeMasters.any { fairType.fairTkchCd == it.code }
                }
                val selectedClientTkchDtos = (requester.serviceHolder as ServiceHolder).service.listClientTkchByCategories(AppUtils.toClientTkchCategory(gyoshuCd)).filter { clientTkch: ClientTkchDto ->
                    hallTkchMasters.any { clientTkch.clientTkchCd == it.code }
                }
                val isNinzuEnabled = (requester.ninzuSettings as NinzuSettings).isNinzuEnabled()
                val noParams = emptyList<QueryParam>()
                // start=1 and count=1 ask for a single result, since only the count is needed
                // here.
                val pagingParams = noParams + QueryParam("gyoshuCd", gyoshuCd) + QueryParam("start", "1") + QueryParam("count", "1")
                val dateParams = calendars.map { calendar ->
                    val calendarDate = calendar.calendarDate
                    val locale = Locale.JAPAN
                    // A new formatter is built for each date. It is set to UTC to match the UTC
                    // weekday formatting used for dateNm.
                    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMdd", locale)
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                    val format = simpleDateFormat.format(calendarDate)
                    QueryParam("date", format)
                }
                val withDates = dateParams + pagingParams
                // For gyoshuCd "01" the stored areas are sent. If there are none, a single han
                // parameter is sent instead, whose value is null when no hanDto was found. Any
                // other gyoshuCd sends resort spots, and sends no location parameter when none are
                // stored.
                val locationParams = if (gyoshuCd.equals("01")) {
                    if (savedAreas.isNotEmpty()) {
                        savedAreas.map { area -> QueryParam("area", area.areaCd) }
                    } else {
                        listOf(QueryParam("han", hanDto?.hanCd))
                    }
                } else {
                    savedResortSpots.map { spot -> QueryParam("resortSpot", spot.resortSpotCd) }
                }
                val withLocation = locationParams + withDates
                // Each group is prepended to the list built so far. For example, one tokucho, one
                // area and two dates give [tkch, area, date, date, gyoshuCd, start, count].
                val withFairTkch = selectedFairTkchDtos.map { QueryParam("tkch", it.fairTkchCd) } + withLocation
                val withFairType = selectedFairTypeDtos.map { QueryParam("ft", it.fairTkchCd) } + withFairTkch
                val withHallTkch = selectedClientTkchDtos.map { QueryParam("ht", it.clientTkchCd) } + withFairType
                // lightpackFlg=1 goes first only when gyoshuCd is "01" and ninzu is enabled.
                // Otherwise nothing is prepended.
                val queryParams = (if ("01".equals(gyoshuCd) && isNinzuEnabled) listOf(QueryParam("lightpackFlg", "1")) else noParams) + withHallTkch
                val searchFairConditionCallback = requester.searchCallback as SearchFairConditionCallback
                // The new request is stored on the callback, replacing any earlier one held there.
                searchFairConditionCallback.request = ApiRequests.searchClientFair(searchFairConditionCallback.client, ApiCallback(26, taggedDelegate), queryParams)
            }
            // The served audio sink tells its own listeners once a track is released.
            18 -> {}
            28 -> {
                val areaExperienceReportShimidashiLayout = target as AreaExperienceReportShimidashiLayout
                val flexbox: FlexboxLayout = areaExperienceReportShimidashiLayout.flexboxBridalInfo
                // When the bridal info flexbox wraps onto more than one line, ageFrom is used as
                // the bottom margin. A single line uses ageTo. Both values are in dp.
                val bottomMargin = if (flexbox.getFlexLines().size > 1) areaExperienceReportShimidashiLayout.ageFrom else areaExperienceReportShimidashiLayout.ageTo
                val mainCatch = areaExperienceReportShimidashiLayout.mainCatch
                val layoutParams = mainCatch.getLayoutParams() as ViewGroup.MarginLayoutParams
                // Only the bottom margin is set, and the left, top and right margins are reset to
                // 0. setLayoutParams afterwards makes the view lay out again with the new margin.
                layoutParams.setMargins(0, 0, 0, AppUtils2.dpToPx(areaExperienceReportShimidashiLayout.getContext(), bottomMargin))
                mainCatch.setLayoutParams(layoutParams)
            }
            else -> {
                val zexyClipButton = target as ZexyClipButton
                val animationView: LottieAnimationView = zexyClipButton.animationView
                // Both the current and the maximum progress take the clip state's progress, so
                // playback cannot go past that point.
                animationView.setProgress(zexyClipButton.clipState.progress)
                animationView.setMaxProgress(zexyClipButton.clipState.progress)
                animationView.playAnimation()
            }
        }
    }
}
