package app.task

import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.util2.AppUtils
import app.util2.CommonUtil

import com.adobe.marketing.mobile.Extension
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import app.adapters.SessionHelper

import app.util6.QueryParam
import app.area.data.AreaRepository
import app.callback.ResultCallback
import app.home2.UserAgentConstants
import app.db2.FairTkchDao
import app.delegate.TaggedDelegate
import app.system.ContextHelper
import app.helpers.TaggedHandler
import app.area.AreaCodeLoader
import app.network.ApiCallback
import app.presenter.SearchFairConditionPresenter
import app.api.ApiRequests
import app.search.FairCountRequester
import app.search.FairTkchMaster
import app.search.FairTypeMaster
import app.search.HallTkchMaster
import app.search.SearchConditionMaster
import app.search.SearchFairConditionCallback
import app.support.TaggedHolder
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

import v1.b0_2
import v1.w0_2

/**
 * Runs one action chosen by kind and casts target to the type that kind expects. A mismatched
 * target throws ClassCastException, and any kind not listed below is treated as a clip button.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val holder = target as p1.b_2; if (holder.c.a) { holder.a.a.k0(3, false) } }
            1 -> {
                val catalogListFragment = target as CatalogListFragment
                (catalogListFragment.currentHolder.adapter as ShohinListAdapter).notifyDataSetChanged()
            }
            // A failing callback is logged and not rethrown, so the thread running this task
            // carries on.
            2 -> { val callback = target as Runnable; try { callback.run() } catch (e: Exception) { z6.g_2.a("Exception thrown from callback - $e") } }
            3 -> { val errorCallback = target as (q6.i_2) -> Unit; errorCallback.invoke(q6.i_2.DuplicateExtensionName) }
            // h is set before processing begins.
            4 -> { val eventHub = target as q6.h_2; eventHub.h = true; eventHub.i.d(); eventHub.k(); z6.g_2.c("EventHub started. Will begin processing events") }
            5 -> { val callback2 = target as () -> Unit; callback2.invoke() }
            6 -> {
                val container = target as q6.j_2
                val extension: Extension? = container.f
                if (extension != null) {
                    // Errors from the extension's f() are ignored so that j() and the log line
                    // still run.
                    try { extension.f() } catch (e: Exception) {}
                }
                container.j()
                z6.g_2.a("Extension unregistered")
            }
            7 -> {
                // Applies a network type change and resets the collected statistics
                val listenerHolder = target as r1.m_2
                val listener = listenerHolder.a.get() as k2.e_2?
                if (listener != null) {
                    val networkType = listenerHolder.c.c()
                    val share = listener.a
                    synchronized(share) {
                        // Statistics change only when no type is recorded yet or share.e is set.
                        // Even then, the type must differ or no country may be resolved yet.
                        val z = share.n == 0 || share.e
                        val z2 = (share.n != networkType) || (share.o == null)
                        if (z && z2) {
                            share.n = networkType
                            when (networkType) {
                                // Types 0, 1 and 8 are recorded in share.n, but the counters and
                                // country stay as they are.
                                1, 0, 8 -> {}
                                else -> {
                                    if (share.o == null) {
                                        val context = share.a
                                        val telephonyManager =
                                            if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                                        val networkCountryIso = telephonyManager?.getNetworkCountryIso()
                                        // The network country is preferred. An empty or null
                                        // value, including when there is no context, falls back to
                                        // the default locale's country.
                                        share.o = if (!TextUtils.isEmpty(networkCountryIso)) {
                                            c9.f_2.O(networkCountryIso)
                                        } else {
                                            c9.f_2.O(Locale.getDefault().getCountry())
                                        }
                                    }
                                    share.l = share.a(networkType)
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    // The interval reported is the time since the last reset,
                                    // truncated to Int. It is 0 while share.g is 0 or less.
                                    share.b(if (share.g > 0) (elapsedRealtime - share.h).toInt() else 0, share.i, share.l)
                                    // The counters are cleared only after reporting, so the next
                                    // interval starts from zero at this timestamp.
                                    share.h = elapsedRealtime
                                    share.i = 0L
                                    share.k = 0L
                                    share.j = 0L
                                    val percentile = share.f
                                    percentile.a.clear()
                                    percentile.c = -1
                                    percentile.d = 0
                                    percentile.e = 0
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val taggedHolder = target as TaggedHolder
                // The release happens under the holder's lock. A null wake lock is skipped.
                synchronized(taggedHolder) {
                    (taggedHolder.wakeLock as PowerManager.WakeLock?)?.release()
                }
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
            11 -> {
                val settlingTracker = target as ca.e_2
                settlingTracker.c = false
                val sideSheetBehavior = settlingTracker.e as SideSheetBehavior<*>
                val viewDragHelper: r0.d_2? = sideSheetBehavior.i
                // While the drag helper is still settling, a(b) runs again. Otherwise the sheet is
                // moved to b only if h equals 2.
                if (viewDragHelper != null && viewDragHelper.h()) {
                    settlingTracker.a(settlingTracker.b)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.y(settlingTracker.b)
                }
            }
            // 4 is View.INVISIBLE, so the icon keeps its layout space.
            12 -> { val volumeIcon: ImageView? = (target as ClientMovieModal).volumeIcon; volumeIcon?.setVisibility(4) }
            13 -> {
                val player = target as v1.u_2
                val stateHandler = player.W
                val context2 = player.y
                val generateAudioSessionId = p1.g_2.m(context2).generateAudioSessionId()
                // A session id of -1 is stored as 0.
                val audioSessionId = if (generateAudioSessionId == -1) 0 else generateAudioSessionId
                stateHandler.f = audioSessionId
                val update = r1.b_2(stateHandler, audioSessionId, 0)
                val handler = stateHandler.c as r1.x_2
                // The update is posted only while the handler's looper thread is alive. Otherwise
                // it is dropped, although f already holds the new id.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(update)
                }
            }
            14 -> {
                val dispatcher = (target as b0_2).P
                dispatcher.N(dispatcher.I(), 1034, v3.x_2(15))
            }
            15 -> {
                val message = target as w0_2
                try {
                    // Cancellation check of the message, which never cancels here
                    synchronized(message) {}
                    // The finally block marks the message processed even when delivery throws.
                    try { message.a.d(message.d, message.e) } finally { message.a(true) }
                } catch (e: ExoPlaybackException) {
                    r1.a_2.h("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            16 -> {
                val dispatcher3 = target as w1.d_2
                dispatcher3.N(dispatcher3.I(), 1028, v3.x_2(24))
                dispatcher3.y.f()
            }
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
                    val areaDto = areaRepository.findArea(next4.areaCd)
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
                val historyDates = historyCalendar.map { Date(it.toLong()) }
                val calendars = (qd.j_2.n0(historyDates) as Iterable<Date>).map { date ->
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
            18 -> {
                val listenerSet = target as fl.w_2
                listenerSet.g(-1, w1.c_2(23))
            }
            // Once a0 reaches 300000, g1 is set and the counter restarts from zero.
            19 -> { val audioSink = target as x1.y_2; if (audioSink.a0 >= 300000L) { (audioSink.n.b as x1.a0_2).g1 = true; audioSink.a0 = 0L } }
            20 -> { val clearTextDelegate = target as xa.d_2; clearTextDelegate.s(true) }
            21 -> {
                val dropdownDelegate = target as xa.k_2
                val popupShowing = dropdownDelegate.h.isPopupShowing
                dropdownDelegate.s(popupShowing)
                dropdownDelegate.m = popupShowing
            }
            22 -> { val materialTextField = target as TextInputLayout; materialTextField.x.requestLayout() }
            23 -> { val controlView = target as y3.e_2; controlView.d(false) }
            24 -> { val controlViewLayout = target as y3.o_2; controlViewLayout.s() }
            25 -> { val exoPlayerView = target as PlayerView; exoPlayerView.invalidate() }
            26 -> { val swipeRefreshLayout = target as SwipeRefreshLayout; swipeRefreshLayout.f() }
            27 -> { (target as u4.b_2).x() }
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
                animationView.D.add(i7.g_2.PLAY_OPTION)
                animationView.x.o()
            }
        }
    }
    constructor(player: b0_2, unused: Int) : this(14, player)
    constructor(player: b0_2, message: w0_2) : this(15, message)
}
