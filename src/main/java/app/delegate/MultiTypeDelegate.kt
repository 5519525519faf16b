/*
 * A single class implements several callback interfaces and forwards each call to one held object,
 * casting that object to whatever type the call needs. Depending on the call, the object is a tab
 * controller, the Application, the app's resources, a photo list screen, the recommendation view
 * model or the search top screen. No method checks kind before it casts target, so calling a
 * method that does not fit the instance's target fails with a ClassCastException. Tab selection
 * builds a launcher and starts it 300 ms later on the main looper. Recommendation results and
 * failures are turned into values set on the view model. Photo list gestures become tracking
 * events, but only for loaded clients whose gyoshuCd is "01".
 */
package app.delegate

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.os.bundleOf

import app.callback3.ResultCallback
import app.clip.ui.ClipGroup
import app.clip.ui.LoadState
import app.clip.ui.ProductItem
import app.clip.ui.RecommendHallViewModel
import app.launch2.CatalogHomeLauncher
import app.launch2.ClipOrFeelingLaunch
import app.launch2.HistoryTabLauncher
import app.launch2.IntentConsumer
import app.launch2.MultiTargetIntentBuilder
import app.recommend.ClipCallback
import app.recommend.ClipCallback2
import app.recommend.RecommendResult
import app.search4.BaseActivityController
import app.launch2.ScreenLauncher
import app.ui2.ClientSliderItem
import app.ui2.SliderCallback
import androidx.activity.ComponentActivity
import gyoshu.GyoshuType

import dispatch.ActivityDispatchAction
import event.ClipEvent

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import message.TextMessage
import message.ToastMessage

import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.sc.dto.def.hall.HallTopHistoryDto
import net.Zenrorex.sc.dto.def.hall.SearchTopHistoryClientEvent
import net.Zenrorex.feature.search.SearchTopModal
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.SCEventPhotoDetailCloseFromPhotoList
import net.Zenrorex.sc.dto.def.hall.ClientPhotoScrollEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoSwipeEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoTabEvent
import net.Zenrorex.sc.dto.def.hall.ClientPhotoTapEvent
import net.Zenrorex.sc.dto.def.other.RecommendationListEvent
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

import app.util2.CommonUtil

import zexy.domain.recommendHall.RecommendHallErrorException

/**
 * 単一の型に複数の実装を持たせている
 * @property kind デリゲートする型がどのインターフェースなのかを区別するための値
 * @property target デリゲートするオブジェクトの実体
 */
open class MultiTypeDelegate : ValueHolder, ResultCallback, state.StateProvider, SliderCallback {
    /**
     * The value is set once by a constructor and is never read by the methods below, which rely
     * only on the runtime type of target.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    /** The service (or delegate) a repository holds in this delegate: its target. */
    val service: Any?
        get() = target
    /**
     * This is a second alias for target, identical to service.
     */
    val delegate: Any?
        get() = target

    /**
     * The same object is handed to the ValueHolder constructor and kept in target, so both refer
     * to one instance.
     */
    constructor(kind: Int, target: Any?) : super(target) {
        this.kind = kind
        this.target = target
    }

    /**
     * The kind is fixed at 28, and target holds the application's resources, which the resources
     * property later casts back.
     */
    constructor(application: ZexyApplication) : super(application.resources) {
        kind = 28
        target = application.resources
    }

    /**
     * Positions 0 to 4 each pick a launcher, except position 2, which shows a modal and returns at
     * once. Any other position returns false, and true means the tap was handled.
     */
    fun onTabSelected(position: Int, currentPosition: Int): Boolean {
        val controller = target as BaseActivityController
        val activity = controller.activity
        val visitedTabs = BaseActivityController.visitedTabs
        val launcher = when (position) {
            0 -> CatalogHomeLauncher(activity).build()
            1 -> MultiTargetIntentBuilder(activity, 1).build()
            2 -> {
                // Tab 2 returns before the flag logic below, so it has to mark itself visited
                // here.
                if (!visitedTabs[position]) {
                    visitedTabs[position] = true
                }
                val modal = SearchTopModal()
                modal.arguments = bundleOf("request_key" to "search_top")
                modal.show(activity.supportFragmentManager, null)
                return true
            }
            // For tab 3 only, the built intent is also passed to an ActivityDispatchAction created
            // with 14 before the launch; the cast requires the intent to be non-null.
            3 -> ClipOrFeelingLaunch(activity).build().also { ActivityDispatchAction(14).accept2(it.intent as Intent) }
            4 -> HistoryTabLauncher(activity, 1).build()
            else -> return false
        }
        // This value is read before the else branch sets the entry. For example, with
        // currentPosition 0, the first tap on 4 gets CLEAR_TOP and marks it visited, a later tap
        // on 4 from 0 gets REORDER_TO_FRONT, and re-tapping the current tab always gets CLEAR_TOP.
        val alreadyVisited = visitedTabs[position]
        val flags: Int
        // 表示済みの別タブへは既存の画面を再利用し、それ以外は上の画面を閉じて開き直す
        if (position != currentPosition && alreadyVisited) {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        } else {
            visitedTabs[position] = true
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The consumer adds whichever flag was chosen above to the intent the launcher supplies.
        launcher.intentConsumer = IntentConsumer { it.addFlags(flags) }
        // The start is posted 300 ms later on the main thread, so this method returns true before
        // the screen actually opens.
        Handler(Looper.getMainLooper()).postDelayed({ launcher.startActivityNow() }, 300L)
        return true
    }

    /** Kind 8: keeps the member token, or clears it with an empty text. */
    fun saveText(text: String?) {
        // This works only when target is the Application, and it uses preference mode 0, the same
        // mode isFlagOn reads.
        val preference = EncryptionHallPreference(target as Application, 0)
        preference.token = text
        // The token is set on the preference object first, and commit is what writes it.
        preference.commit()
    }

    /** Kind 28: the application's resources. */
    val resources: Resources
        get() = target as Resources

    /**
     * Tracking happens only once the screen has loaded and the client's gyoshuCd is "01". Past
     * that check, activity.client must be non-null, because the !! throws otherwise, and the last
     * argument comes from the preference read in mode 1.
     */
    fun onPhotoTap() {
        val activity = target as ClientPhotoListActivity
        if (activity.isLoaded2 && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoTapEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
                )
            )
        }
    }

    /**
     * This has the same guard and arguments as onPhotoTap, but sends a swipe event instead.
     */
    fun onPhotoSwipe() {
        val activity = target as ClientPhotoListActivity
        if (activity.isLoaded2 && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoSwipeEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
                )
            )
        }
    }

    /**
     * This has the same guard and arguments as onPhotoTap, but sends a tab event instead.
     */
    fun onTabChange() {
        val activity = target as ClientPhotoListActivity
        if (activity.isLoaded2 && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoTabEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
                )
            )
        }
    }

    /**
     * This has the same guard and arguments as onPhotoTap, but sends a scroll event instead.
     */
    fun onScrollEnd() {
        val activity = target as ClientPhotoListActivity
        if (activity.isLoaded2 && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                ClientPhotoScrollEvent(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
                )
            )
        }
    }

    /**
     * This has the same guard and arguments as onPhotoTap, but sends the close-from-photo-list
     * event.
     */
    fun onClose() {
        val activity = target as ClientPhotoListActivity
        if (activity.isLoaded2 && "01" == activity.clientDto.gyoshuCd) {
            val client = activity.clientDto
            TrackingHelper.track(
                activity.application,
                SCEventPhotoDetailCloseFromPhotoList(
                    client.clientCd,
                    client.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    EncryptionHallPreference(activity.applicationContext, 1).currentHanCd
                )
            )
        }
    }

    /**
     * Only RecommendHallErrorException is expected here; any other cause fails the cast. Error
     * code 101 means no results, while every other code shows the network error.
     */
    override fun onFailure(cause: Exception) {
        val exception = cause as RecommendHallErrorException

        val viewModel = target as RecommendHallViewModel
        // The default header title is set before the code is checked, so both failure branches
        // show it.
        viewModel.refreshEvent.setValue(ToastMessage(R.string.other_recommendhallclient_title))

        // In this branch favoriteChecked is left unchanged, so the error view's retry stays off
        // for the no-results case.
        if (exception.errorCode == 101) {
            viewModel.loadState.setValue(LoadState.EMPTY)
            viewModel.toastEvent.setValue(ClipEvent(ToastMessage(R.string.other_recommendhallclient_results_zero)))
            return
        }
        // The error view (with its reload button) shows only with retry allowed.
        viewModel.favoriteChecked.setValue(true)
        viewModel.loadState.setValue(LoadState.ERROR)
        viewModel.toastEvent.setValue(ClipEvent(ToastMessage(R.string.toast_network_error)))
    }

    /**
     * A cancel changes nothing, so loadState keeps whatever value it had.
     */
    override fun onCancel() {
    }

    /**
     * Each returned hall becomes one ClipGroup, with at most one ProductItem built from its first
     * fair. The view model then receives the title, the load state and the list, in that order.
     */
    override fun onSuccess(result: Any?) {
        val response = result as RecommendResult
        val viewModel = target as RecommendHallViewModel
        val halls = response.clients
        val hallItems = ArrayList<ClipGroup>(halls.size)
        for (element in halls) {
            val hall = element as ClipCallback2
            val fairs = hall.ralneZo
            // The capacity is 1 because only fairs[0] is ever used.
            val fairItems = ArrayList<ProductItem>(1)
            if (!fairs.isEmpty()) {
                val fair = fairs[0] as ClipCallback
                val fairDate = fair.date
                // If parsing fails this stays empty, and the label becomes just "(weekday)". When
                // parsing succeeds, a date in March on the 5th formats as "3/5", giving
                // "3/5(weekday)".
                var dateText = ""
                try {
                    val date = CommonUtil.parseDateYmd(fairDate)
                    dateText = SimpleDateFormat("M/d", Locale.JAPAN).format(date)
                } catch (ignored: ParseException) {
                    // 日付を解釈できなければ空のまま表示する
                }
                val weekday = CommonUtil.formatDateString(fairDate, "E")
                val timeRange = "${fair.startTime}\uff5e${fair.endTime}"
                val imageUrl = fair.fairUrl
                // A URL containing "_60.jpg" becomes its "_218.jpg" form, for example "a_60.jpg"
                // becomes "a_218.jpg". A URL without that text is kept unchanged, and a null URL
                // gives "".
                val image = if (imageUrl != null) imageUrl.replace("_60.jpg", "_218.jpg") else ""
                fairItems.add(
                    ProductItem(
                        fair.fairCode,
                        fair.fairName,
                        fair.liveBooking,
                        CommonUtil.getZansekiIcon(fair.remainStatus),
                        "$dateText($weekday)",
                        timeRange,
                        fair.benefitCode,
                        fair.isSingleHall,
                        image,
                        fair.onlineCounsel,
                        fair.fairClip
                    )
                )
            }
            val capacity = hall.capacity
            // A null or empty capacity gives null. A non-empty capacity in which no part matches
            // gives "", not null. When several parts match, they are joined with no separator.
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
            hallItems.add(
                ClipGroup(
                    hall.hallCategory,
                    hall.hallId,
                    hall.hallName,
                    hall.regionCode,
                    hall.prefectureCode,
                    hall.accessStation,
                    capacityText,
                    fairItems,
                    hall.imageUrl,
                    hall.weddingStyle,
                    hall.clip
                )
            )
        }
        val listId = response.kbnId
        val headerTitle = response.message
        // The list id comes from response.kbnId, and the second argument is always null here.
        val pageEvent = RecommendationListEvent(listId, null)
        val tracker = viewModel.getDataHolder()
        // The event is stored on the tracker in every case, and sent at once only when the tracker
        // is started.
        tracker.pendingItem = pageEvent
        if (tracker.started) {
            viewModel.handleResult(pageEvent)
        }
        // When the response has a message, that text is used as the header exactly as sent;
        // otherwise the default title resource is used.
        if (TextUtils.isEmpty(headerTitle)) {
            viewModel.refreshEvent.setValue(ToastMessage(R.string.other_recommendhallclient_title))
        } else {
            viewModel.refreshEvent.setValue(object : TextMessage() {
                override fun resolve(resources: Resources): CharSequence = headerTitle
            })
        }
        // The state is set before the list is delivered, and an empty hall list gives EMPTY.
        viewModel.loadState.setValue(if (hallItems.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS)
        viewModel.reloadEvent.setValue(hallItems)
    }

    // Kind 19, the search top's history slider (target: the screen): a hall's tap, its fair row
    // (onItemLongClick), the title's もっと見る (onReload2) and the error view's retry (onLoadMore).
    override fun onItemLongClick(hall: ClientSliderItem) {
        (target as SearchClientTopActivity).controller.openHall(hall, "search_top_rireki")
    }

    override fun onLoadMore() {
        (target as SearchClientTopActivity).reloadHistory()
    }

    /**
     * The history tab is launched with 0 from the activity held by the controller, after the
     * history event is tracked.
     */
    override fun onReload2() {
        (target as SearchClientTopActivity).also {
            TrackingHelper.track(it.application, HallTopHistoryDto())

            val owner = it.controller.b as SearchClientTopActivity
            HistoryTabLauncher(owner as ComponentActivity, 0).build().start()
        }
    }

    /**
     * The hall's gyoshuCd goes through GyoshuType.requireByCode, and the client screen is opened
     * with the hall's code and name.
     */
    override fun onItemClick(hall: ClientSliderItem) {
        val activity = target as SearchClientTopActivity
        TrackingHelper.track(activity.application, SearchTopHistoryClientEvent())
        val owner = activity.controller.b as SearchClientTopActivity
        val clientCd = hall.clientCd
        val gyoshuCd = hall.gyoshuCd
        val clientName = hall.clientName
        val builder = ScreenLauncher(owner, GyoshuType.requireByCode(gyoshuCd), clientCd)
        builder.setClientName(clientName)
        builder.build().start()
    }

    /**
     * This reads the same mode 0 preference that saveText writes, taken from the Application
     * target, and isActive returns this result unchanged.
     */
    fun isFlagOn(): Boolean {
        return EncryptionHallPreference(target as Application, 0).hasHanAndCampaign()
    }

    /** Kind 8: the member clip sync runs only while a member is signed in. */
    override fun isActive(): Boolean = isFlagOn()
}
