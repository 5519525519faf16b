package app.delegate

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.g1_2
import androidx.lifecycle.j0_2

import callback.ResultCallback


import common.Failure
import common.TextChecks

import event.SingleEvent

import history.HistoryCallback
import history.HistoryFailure


import intent.ClientDetailIntentBuilder
import intent.FirstTabIntentBuilder
import intent.FourthTabIntentBuilder
import intent.HistoryIntentBuilder
import intent.SecondTabIntentBuilder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale


import member.MemberCallback

import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.guide.fragment.PresentFragment
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.ClientPhotoTrackingListener
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewCallback
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.feature.search.SearchTopModal
import net.Zenrorex.preference.AppPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.SCEventPhotoDetailCloseFromPhotoList
import net.Zenrorex.sc.dto.def.hall.ClientPhotoScrollEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoSwipeEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoTabEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoTapEvent
import net.Zenrorex.sc.dto.def.hall.SearchTopHistoryClientEvent
import net.Zenrorex.sc.dto.def.hall.HallTopHistoryDto
import net.Zenrorex.sc.dto.def.other.RecommendHallPageEvent
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo



import recommendapi.RecommendFair
import recommendapi.RecommendHall
import recommendapi.RecommendHallResponse

import recommendhall.FairItem
import recommendhall.HallItem
import recommendhall.ListState
import app.clip.ui.RecommendHallViewModel

import route.AppRoute
import route.CampaignRoute
import route.LoginRoute
import route.Route
import route.WebViewRoute

import screen.ScreenInfo

import slider.SliderActionListener
import slider.SliderClient
import slider.SliderItemListener
import slider.SliderRetryClickListener
import slider.SliderRetryListener
import slider.SliderState

import tab.TabBarController

import text.PlainText
import text.ResourceText

import app.util2.CommonUtil
import util.FormatUtil

import webpage.RouteResolver
import webpage.WebPage

import z6.g_2

import zexy.domain.recommendHall.RecommendHallErrorException

/**
 * 単一の型に複数の実装を持たせている
 * @property kind デリゲートする型がどのインターフェースなのかを区別するための値
 * @property target デリゲートするオブジェクトの実体
 */
open class MultiTypeDelegate : ResultCallback<Any?>, SliderItemListener, SliderActionListener,
    ClientPhotoTrackingListener, SliderRetryListener, HistoryCallback, MemberCallback, RouteResolver {
    /**
     * kind records which role this instance plays. Each method casts target to the type its role
     * needs, so calling a method meant for another role fails the cast.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(application: ZexyApplication) {
        kind = 28
        target = application.resources
    }

    /**
     * Positions 0 to 4 map to tabs, and any other position returns false without acting. Position
     * 2 opens the search modal instead of an activity and marks the tab visited.
     */
    fun onTabSelected(position: Int, currentPosition: Int): Boolean {
        val controller = target as TabBarController
        val activity = controller.activity
        val visitedTabs = TabBarController.visitedTabs
        val launcher = when (position) {
            0 -> FirstTabIntentBuilder(activity).build()
            1 -> SecondTabIntentBuilder(activity).build()
            2 -> {
                if (!visitedTabs[position]) {
                    visitedTabs[position] = true
                }
                val modal = SearchTopModal()
                modal.arguments = n9.g_2.d("request_key" to "search_top")
                modal.show(activity.supportFragmentManager, null)
                return true
            }
            3 -> FourthTabIntentBuilder(activity).build()
            4 -> HistoryIntentBuilder(activity, 1).build()
            else -> return false
        }
        // Position 2 has already returned, so only activity tabs reach the flag choice. The
        // delayed post launches them 300 ms after the tap.
        val alreadyVisited = visitedTabs[position]
        val flags: Int
        // 表示済みの別タブへは既存の画面を再利用し、それ以外は上の画面を閉じて開き直す
        if (position != currentPosition && alreadyVisited) {
            flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        } else {
            visitedTabs[position] = true
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        launcher.intentConfigurator = com.yalantis.ucrop.a_2(this, flags)
        controller.handler.postDelayed(j0_2(20, launcher), 300L)
        return true
    }

    fun saveText(text: String?) {
        val preference = AppPreference(target as Application, 0)
        preference.text = text
        preference.save()
    }

    /**
     * Tracking runs only for trackable screens whose client has gyoshu code "01". The same rule
     * applies to every photo event here.
     */
    override fun onPhotoTap() {
        val activity = target as ClientPhotoListActivity
        if (activity.isTrackable && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoTapEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.weddingParam),
                    AppPreference(activity.applicationContext, 1).readValue()
                )
            )
        }
    }

    override fun onPhotoSwipe() {
        val activity = target as ClientPhotoListActivity
        if (activity.isTrackable && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoSwipeEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.weddingParam),
                    AppPreference(activity.applicationContext, 1).readValue()
                )
            )
        }
    }

    override fun onTabChange() {
        val activity = target as ClientPhotoListActivity
        if (activity.isTrackable && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoTabEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.weddingParam),
                    AppPreference(activity.applicationContext, 1).readValue()
                )
            )
        }
    }

    override fun onListLoaded(list: List<*>) {
    }

    override fun resolveRoute(): Route {
        val uri = target as Uri
        val url = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)
            .fragment(uri.fragment)
            .build()
            .toString()

        // The match is made against the rebuilt URL, which keeps scheme, authority, path and
        // fragment but drops the query, so query parameters never change the route. The first
        // WebPage, in declaration order, whose path forms a prefix under https and the fixed host
        // wins, so a longer path must be declared before a shorter one that prefixes it.
        val matchUrl = try {
            WebPage.values().first {
                url.startsWith(
                    Uri.Builder()
                        .scheme("https")
                        .authority("wedding.example")
                        .path(it.path)
                        .build()
                        .toString()
                )
            }
        } catch (ignored: NoSuchElementException) {
            WebPage.NOT_MATCH
        }

        return when {
            // Pages outside matchUrlList, including NOT_MATCH, open in the web view with the
            // original uri, query included.
            WebPage.matchUrlList.contains(matchUrl).not() -> {
                WebViewRoute(uri)
            }
            (matchUrl == WebPage.MEMBER_LOGIN) -> {
                LoginRoute()
            }
            (matchUrl == WebPage.CAMPAIGN)
                    || (matchUrl == WebPage.CAMPAIGN_TOP)
                    || (matchUrl == WebPage.CAMPAIGN_ENTRY) -> {
                CampaignRoute(uri)
            }
            else -> {
                AppRoute
            }
        }
    }

    override fun onHistoryListLoaded(histories: List<*>) {
        val presenter = target as g1_2
        // An empty history hides the slider. A non-empty list whose entries all lack a code, type
        // or name still shows the slider, but with no items.
        if (histories.isEmpty()) {
            (presenter.b as SearchClientTopActivity).historySlider.visibility = View.GONE
            return
        }
        val items = histories
            .filter {
                val dto = it as HistoryListDto
                dto.clientCd != null && dto.clientGyoshuCd != null && dto.clientNm != null
            }
            .map {
                val dto = it as HistoryListDto
                SliderClient(
                    dto.clientCd,
                    dto.clientGyoshuCd,
                    dto.clientNm,
                    dto.clientImageUrl,
                    dto.clientAccessStation,
                    dto.clientAreaNm,
                    dto.clientOnFlag,
                    dto.isFairAvailable,
                    dto.reportPlusFlg,
                    -1
                )
            }
            .toMutableList()
        (presenter.b as SearchClientTopActivity).historySlider.setItems(items)
    }

    fun addIf(flag: Int, condition: Boolean) {
        if (condition) {
            (target as ca.b_2).a(flag)
        }
    }

    override fun onHistoryItemSelected(hall: SliderClient) {
        (target as SearchClientTopActivity).navigator.r(hall, "search_top_rireki")
    }

    override fun onReload() {
        (target as SearchClientTopActivity).reloadHistory()
    }

    override fun onComplete() {
        (target as MemberRegisterWebviewActivity).hideProgress()
    }

    /**
     * Only RecommendHallErrorException is expected here; any other cause fails the cast. Error
     * code 101 means no results and leaves retry hidden, while every other code shows the network
     * error with retry visible.
     */
    override fun onError(cause: Exception) {
        val exception = cause as RecommendHallErrorException

        val viewModel = target as RecommendHallViewModel
        val message = viewModel.message

        viewModel.state.k(ListState.ERROR)
        val retryVisible = viewModel.isRetryVisible
        retryVisible.k(false)
        TrackingHelper.setGetParam((viewModel.screen.value as ScreenInfo).pageName, null)
        viewModel.title.k(ResourceText(R.string.other_recommendhallclient_title))

        // Retry visibility was already set to false above, so this early return keeps it hidden.
        if (exception.errorCode == 101) {
            message.k(
                SingleEvent(
                    ResourceText(R.string.other_recommendhallclient_results_zero)
                )
            )
            return
        }
        retryVisible.k(true)
        message.k(
            SingleEvent(
                ResourceText(R.string.toast_network_error)
            )
        )
    }

    override fun onScrollEnd() {
        val activity = target as ClientPhotoListActivity
        if (activity.isTrackable && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoScrollEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.weddingParam),
                    AppPreference(activity.applicationContext, 1).readValue()
                )
            )
        }
    }

    override fun onMoreClick() {
        (target as SearchClientTopActivity).also {
            TrackingHelper.track(it.application, HallTopHistoryDto())

            val owner = it.navigator.b as SearchClientTopActivity
            HistoryIntentBuilder(owner as ComponentActivity, 0).build().start()
        }
    }

    /**
     * Progress is hidden before any dialog is shown. For codes other than 101 the server message
     * is preferred, and the generic network error is used only when there is none.
     */
    override fun onApiError(code: Int, message: String?) {
        val activity = target as MemberRegisterWebviewActivity
        activity.hideProgress()
        if (code == 101) {
            activity.showErrorDialog(activity.getString(R.string.dandori_api_error_message_token), null)
            return
        }
        if (message != null) {
            activity.showErrorDialog(message, null)
            return
        }
        activity.showErrorDialog(activity.getString(R.string.toast_network_error), null)
    }

    override fun onMemberReceived(member: Member) {
        val activity = target as MemberRegisterWebviewActivity
        CommonUtil.updateMemberCache(activity.applicationContext)
        CommonUtil.updateMemberSettings(activity.applicationContext)
        CommonUtil.updateMemberStatus(activity.applicationContext)
        activity.reloadWebView()
        if ("CS" == rl.a_2.b()) {
            activity.hideProgress()
            activity.reloadWebView()
            fn.a_2.q(activity.applicationContext, MemberRegisterWebviewCallback(activity, 1))
        } else {
            rl.a_2.d(m3.h_2(14, this))
        }
        activity.hideProgress()
    }

    override fun onCancel() {
        TrackingHelper.setGetParam(((target as RecommendHallViewModel).screen.value as ScreenInfo).pageName, null)
    }

    override fun onSuccess(result: Any?) {
        val response = result as RecommendHallResponse
        val viewModel = target as RecommendHallViewModel
        val title = viewModel.title
        viewModel.state.k(ListState.LIST)
        val halls = response.halls
        val hallItems = ArrayList<HallItem>(halls.size)
        for (element in halls) {
            val hall = element as RecommendHall
            val clientCd = hall.clientCd
            val fairs = hall.fairs
            val fairItems = ArrayList<FairItem>(1)
            // Only the first fair of each hall is shown, which is why the list is sized for one
            // item.
            if (!fairs.isEmpty()) {
                val fair = fairs[0] as RecommendFair
                val fairDate = fair.fairDate
                val benefitCount = if (!fair.hasBenefit) 0 else CommonUtil.parseCount(fair.benefitCount)
                var dateText = ""
                try {
                    val date = FormatUtil.parseDate(fairDate)
                    // A date that cannot be parsed leaves the date text empty, and the rest of the
                    // fair item is still built.
                    dateText = SimpleDateFormat("M/d", Locale.JAPAN).format(date)
                } catch (ignored: ParseException) {
                    // 日付を解釈できなければ空のまま表示する
                }
                val weekday = FormatUtil.formatDate(fairDate, "E")
                val timeRange = "${fair.startTime}\uff5e${fair.endTime}"
                val imageUrl = fair.imageUrl
                // The "_60.jpg" suffix is swapped for "_218.jpg" to request the larger image. A
                // missing URL becomes an empty string.
                val image = if (imageUrl != null) imageUrl.replace("_60.jpg", "_218.jpg") else ""
                val fairType = fair.fairType
                val isType30: Boolean = fairType != null && TextUtils.equals(fairType, "30")
                fairItems.add(
                    FairItem(
                        fair.fairCd,
                        fair.fairName,
                        fair.isBookable,
                        benefitCount,
                        dateText,
                        weekday,
                        timeRange,
                        fair.isSpecial,
                        image,
                        isType30,
                        fair.isPremium
                    )
                )
            }
            val peopleCount = hall.peopleCount
            val totalPrice = hall.totalPrice
            // 「N万円（人数）」の形にまとめる
            val priceText: String? =
                if (!TextChecks.isEmptyText(peopleCount) && !TextChecks.isEmptyText(totalPrice)
                    && "-" != peopleCount && "-" != totalPrice && "\u5186" != totalPrice
                ) {
                    "${FormatUtil.formatPrice(Integer.parseInt(totalPrice.replace(",", "").replace("\u5186", "")))}" +
                            "\u4e07\u5186\uff08$peopleCount\uff09"
                } else {
                    null
                }
            val capacity = hall.capacity
            val capacityText: String? = if (TextUtils.isEmpty(capacity)) {
                null
            } else {
                val builder = StringBuilder()
                // 「着席」を含む項目だけを「N（着席）」の形で残す
                for (part in capacity.split("\u3001")) {
                    if (part.contains("\u7740\u5e2d")) {
                        builder.append(part.replace("\u7740\u5e2d", "").replace("\u6700\u5927", ""))
                        builder.append("\uff08\u7740\u5e2d\uff09")
                    }
                }
                builder.toString()
            }
            val summaryBuilder = StringBuilder()
            // The slash is added only after a price, so the summary reads "price／capacity" or just
            // one of the two.
            if (!TextUtils.isEmpty(priceText)) {
                summaryBuilder.append(priceText)
                summaryBuilder.append("\uff0f")
            }
            if (capacityText != null) {
                summaryBuilder.append(capacityText)
            }
            val summary = summaryBuilder.toString()
            val access = hall.accessText
            val accessBuilder = StringBuilder()
            if (!TextUtils.isEmpty(access)) {
                accessBuilder.append(access)
            }
            val accessText = FormatUtil.formatText(accessBuilder.toString())
            hallItems.add(
                HallItem(
                    clientCd,
                    hall.clientName,
                    hall.imageUrl,
                    hall.areaName,
                    hall.stationName,
                    hall.catchCopy,
                    summary,
                    fairItems,
                    accessText,
                    hall.reportUrl,
                    hall.isFavorite
                )
            )
        }
        val listId = response.listId
        val headerTitle = response.title
        val items = ArrayList(hallItems)
        val fromScreen = viewModel.savedStateHandle.a("fromScreenKeyEvar49") as String?
        val pageEvent = RecommendHallPageEvent(listId, fromScreen)
        val tracker = viewModel.pageViewTracker
        // The event is stored on the tracker in every case, and sent at once only when the tracker
        // is ready.
        tracker.pendingEvent = pageEvent
        if (tracker.isReady) {
            tracker.sender.send(pageEvent)
        }
        // An empty header title falls back to the default resource title.
        if (TextChecks.isEmptyText(headerTitle)) {
            title.k(ResourceText(R.string.other_recommendhallclient_title))
        } else {
            title.k(PlainText(headerTitle))
        }
        viewModel.hallItems.k(items)
    }

    override fun onHistoryItemClick(hall: SliderClient) {
        val activity = target as SearchClientTopActivity
        TrackingHelper.track(activity.application, SearchTopHistoryClientEvent())
        val owner = activity.navigator.b as SearchClientTopActivity
        val clientCd = hall.clientCd
        val gyoshuCd = hall.gyoshuCd
        val clientName = hall.clientName
        val builder = ClientDetailIntentBuilder(owner, gyoshuCd, clientCd)
        builder.setClientName(clientName)
        builder.build().start()
    }

    override fun onHistoryError(error: Failure) {
        val presenter = target as g1_2
        if (error == HistoryFailure) {
            CommonUtil.reportError((presenter.b as SearchClientTopActivity).applicationContext, 101)
        }
        val slider = (presenter.b as SearchClientTopActivity).historySlider
        slider.setState(SliderState.ERROR)
        slider.retryButton.setOnClickListener(SliderRetryClickListener(slider, 1))
    }

    /**
     * Kind 12 refreshes the present screen. Every other kind resets paging to an empty state and
     * loads page 1. Refinement is enabled only for gyoshu code "01".
     */
    override fun onRefresh() {
        when (kind) {
            12 -> {
                (target as PresentFragment).presenter.refresh()
            }
            else -> {
                val activity = target as SearchRalneZoActivity
                activity.nextRequest = null
                activity.totalCount = 0
                if ("01" == activity.gyoshuCd) {
                    activity.isRefineEnabled = activity.refineSetting.isEnabled()
                } else {
                    activity.isRefineEnabled = false
                }
                activity.loadRalneZo(1)
            }
        }
    }

    override fun onClose() {
        val activity = target as ClientPhotoListActivity
        if (activity.isTrackable && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                SCEventPhotoDetailCloseFromPhotoList(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.weddingParam),
                    AppPreference(activity.applicationContext, 1).readValue()
                )
            )
        }
    }

    fun isFlagOn(): Boolean {
        return AppPreference(target as Application, 0).isFlagOn()
    }
}
