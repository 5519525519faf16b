package net.Zenrorex.activity.hall

import android.content.Context
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.google.android.gms.internal.measurement.i4_2
import com.yalantis.ucrop.a_2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import app.playback.ListenerDispatcher
import audiocompat.AudioManagerHolder
import audiorouting.AudioCapabilitiesResolver
import audiorouting.AudioOutputSink
import audiorouting.RoutedDeviceObserver
import audiorouting.RoutingListener
import app.clicks2.SwitchingClickListener
import app.util2.AppUtils
import app.util2.CommonUtil
import constraintlisteners.StateListener
import constrainttrackers.StateTracker
import coordination.TaskCoordinator
import eventhub.EventHubCore
import eventhub.ExtensionError
import eventhub.ExtensionRunner
import eventhub.SharedStateKind
import eventhub.SharedStateStore
import app.hall.ui.WeekendFairPagerAdapter
import ixtato.FairSliderSectionView
import app.util3.AppUtils2
import app.imageconfig.CollectionUtils
import holders.Holder
import logging.ExtensionLogger
import mediacommon.AudioAttrs
import mediacommon.MediaTimeline
import mediasource.PeriodId
import app.display.ClipController
import mediautil.DeliveryRunnable
import app.display.DisplayInfoCallback
import mediautil.LooperHandler
import mediautil.PlatformInfo
import mediautil.ReadySignal
import observable.ObservedValue
import player.PlaybackSnapshot
import player.PlayerController
import player.PlaylistSnapshotTimeline
import player.ResultInfo
import player.SourceSnapshot
import player.Window
import presenter.PresenterHolder
import app.feed.callback.FeedReceiver
import registration.RegistrationCallback
import requests.TaskRequest
import app.callback3.ResultCallback
import app.adapters.SessionHelper
import updates.PlaybackUpdate
import workruntime.WorkContext
import workutil.WorkRequests
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiFair
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiFair
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiRalneZo
import net.Zenrorex.ui.BorderImageView
import net.Zenrorex.ui.SliderWeekendFairView

/**
 * Runs one task chosen by taskType. target and argument are cast to the types that case expects,
 * so a mismatched pair throws ClassCastException when run, not when constructed. Unlisted types
 * fall to the last branch, which treats target as a View.
 */
class TaskDispatchRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Builds task 5, which notifies the listeners of the tracker's state.
     */
    constructor(listeners: List<*>, tracker: StateTracker) : this(5, tracker, listeners)

    override fun run() {
        when (taskType) {
            0 -> { //FairSliderSectionViewでの処理
                val fairSliderSectionView = target as FairSliderSectionView
                val clubTypesList = argument as List<ShimidashiFair>
                val adapter = WeekendFairPagerAdapter(clubTypesList, fairSliderSectionView)
                val fairSlider: SliderWeekendFairView = fairSliderSectionView.sliderWeekendFairView
                fairSlider.setAdapter(adapter)
                //すべてのフェアを見るボタン
                val checkAllFairButton: View = fairSliderSectionView.checkAllFairButton
                checkAllFairButton.visibility = View.VISIBLE
                checkAllFairButton.setOnClickListener(
                    SwitchingClickListener(
                        23,
                        fairSliderSectionView
                    )
                )
            }

            1 -> { //ClientPhotoListActivityでの週末フェア表示
                val switchMap = target as KuchikomiSortSwitchMap
                val result = argument as SearchShimidashiFairResults
                val activity = switchMap.activity
                // 直近のフェア一覧表示
                val weekendsFairAreaLl: LinearLayout = activity.findViewById(
                    R.id.hall_clientphoto_weekends_fair_linearlayout
                )
                weekendsFairAreaLl.visibility = View.VISIBLE
                val clientShimidashiRalneZo: MutableList<ClientShimidashiFair> = result.clientShimidashiRalneZo.clientShimidashiFair
                val bridalFairInfos: MutableList<ClientBasicDto.BridalFairInfoClientPhoto> = ArrayList()
                for (clientShimidashiFair in clientShimidashiRalneZo) {
                    // Clients without a fair list are skipped. A client whose list is present but
                    // empty contributes nothing.
                    val shimidashiRalneZo: ShimidashiRalneZo = clientShimidashiFair.shimidashiRalneZo ?: continue
                    for (shimidashiFair in shimidashiRalneZo.shimidashiFair) {
                        val bridalFairInfo = ClientBasicDto.BridalFairInfoClientPhoto()
                        bridalFairInfo.clientCd = clientShimidashiFair.clientCd
                        bridalFairInfo.gyoshuCd = clientShimidashiFair.gyoshuCd
                        bridalFairInfo.productCd = shimidashiFair.productCd

                        try {
                            // "M/dE" with Locale.JAPAN gives the month and day without padding
                            // followed by a one-character weekday. The spans below rely on that
                            // last character being the weekday. On ParseException the date stays
                            // unset, so the cassette shows neither date nor time.
                            val holdDate: Date = CommonUtil.parseDateYmd(shimidashiFair.holdDate)
                            val mdeFormat = SimpleDateFormat("M/dE", Locale.JAPAN)
                            bridalFairInfo.date = mdeFormat.format(holdDate)
                        } catch (e: ParseException) {
                            // 解析できない場合は日付を設定しない。
                        }
                        // This string always contains "～", so it is never empty. In practice, the
                        // date alone decides whether the date and time rows are filled.
                        bridalFairInfo.time =
                            AppUtils.stripLeadingZeroPrefix(shimidashiFair.startTime) + "～" + AppUtils.stripLeadingZeroPrefix(
                                shimidashiFair.endTime
                            )
                        bridalFairInfo.message = shimidashiFair.fairNm
                        bridalFairInfo.fairImageUrl =
                            AppUtils.toLargeThumbnailUrl(shimidashiFair.fairImageUrl)
                        bridalFairInfos.add(bridalFairInfo)
                    }
                }
                // If no fairs were collected, the whole weekend fair area is hidden again after
                // being made visible above.
                if (bridalFairInfos.isEmpty()) {
                    CommonUtil.setActivityViewVisibility(
                        activity,
                        R.id.hall_clientphoto_weekends_fair_linearlayout,
                        View.GONE
                    )
                } else {
                    var weekendsFairCassetteLl: LinearLayout
                    for (bridalFairInfo in bridalFairInfos) {
                        weekendsFairCassetteLl =
                            LayoutInflater.from(activity).inflate(
                                R.layout.hall_clientphoto_weekends_fair_cassette,
                                weekendsFairAreaLl,
                                false
                            ) as LinearLayout
                        val iconImageFrame: View = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_icon_imageview_wrapper
                        )
                        val cassetteContentWrapper: View = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_cassette_content_wrapper
                        )
                        val title: TextView = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_cassette_title_textview
                        )
                        val date: TextView = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_cassette_date_textview
                        )
                        val time: TextView = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_cassette_time_textview
                        )
                        val iconImageview: BorderImageView = weekendsFairCassetteLl.findViewById(
                            R.id.hall_clientphoto_weekends_fair_icon_imageview
                        )

                        // URLが無い場合は、サムネイル丸ごと削除し、コンテンツエリアを呼び詰めする。
                        if (TextUtils.isEmpty(bridalFairInfo.fairImageUrl)) {
                            // アイコンエリアを非表示にする。
                            cassetteContentWrapper.setPadding(0, 0, 0, 0)
                            iconImageFrame.visibility = View.GONE
                            cassetteContentWrapper.minimumHeight = 0
                        } else {
                            // サムネイルを表示
                            iconImageview.bind(bridalFairInfo.fairImageUrl)

                            // コンテンツ要素とアイコンの間に余白を作成する。
                            cassetteContentWrapper.setPadding(
                                AppUtils2.dpToPx(
                                    activity!!.applicationContext, 8
                                ), 0, 0, 0
                            )
                            iconImageFrame.tag = bridalFairInfo
                            iconImageFrame.setOnClickListener(activity)
                            iconImageFrame.visibility = View.VISIBLE
                            cassetteContentWrapper.minimumHeight =
                                AppUtils2.dpToPx(
                                    activity!!.applicationContext, 72
                                )
                        }
                        cassetteContentWrapper.tag = bridalFairInfo
                        cassetteContentWrapper.setOnClickListener(activity)
                        if (!TextUtils.isEmpty(bridalFairInfo.date) && !TextUtils.isEmpty(bridalFairInfo.time)) {
                            val dateStr = "" + bridalFairInfo.date
                            val styledDate = SpannableString(bridalFairInfo.date)
                            // For a 5-character string, the first 4 characters get the date style
                            // and the last one gets the weekday style.
                            styledDate.setSpan(
                                TextAppearanceSpan(
                                    activity.applicationContext,
                                    R.style.style_fair_weekend_date
                                ), 0, dateStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            styledDate.setSpan(
                                TextAppearanceSpan(
                                    activity!!.applicationContext,
                                    R.style.style_fair_weekend_day_of_week
                                ), dateStr.length - 1, dateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            date.text = styledDate
                            time.text = bridalFairInfo.time
                        }
                        title.text = (CommonUtil.replaceBackslashWithYen(bridalFairInfo.message))
                        weekendsFairAreaLl.addView(weekendsFairCassetteLl)
                    }
                    // 状態に応じて、「すべて見るボタン」の表示切替
                    val seeFairAllBtn: View =
                        activity.findViewById(R.id.hall_clientphotolist_see_fair_all_date_frame)
                    if (!CollectionUtils.isNullOrEmpty(bridalFairInfos)) {
                        seeFairAllBtn.visibility = View.VISIBLE
                        seeFairAllBtn.setOnClickListener(activity)
                    } else {
                        seeFairAllBtn.visibility = View.GONE
                    }
                }
            }

            2 -> { //WeddingClientTopActivityでの処理
                val activity = target as WeddingClientTopActivity
                val contentRecyclerView = argument as View
                val scrollView: NestedScrollView = activity.componentNestedScrollView
                // The scroll offsets are relative to the current scroll, and the content top is
                // placed 44dp below the top edge. For example, top 1200px, 44dp at density 2 is
                // 88px, and scrollY 300 gives 1200 - 88 - 300 = 812.
                val headerOffset = AppUtils2.dpToPx(activity!!, 44)
                val left: Int = 0 - scrollView.getScrollX()
                val top: Int =
                    contentRecyclerView.top - headerOffset - scrollView.getScrollY()
                scrollView.o(left, top, false)
            }

            3 -> {
                val contentView = target as View
                val clusterSwitchModal = argument as ClusterSwitchModal
                // 上限を超える場合は高さを上限に合わせる。
                if (contentView.height >= clusterSwitchModal.dialogWidth) {
                    val params: ViewGroup.LayoutParams = contentView.getLayoutParams()
                    params.height = clusterSwitchModal.dialogWidth
                    contentView.setLayoutParams(params)
                }
            }

            4 -> {
                val fragment = target as SearchClientConditionModal
                val contentView = argument as View
                // Caps the content at sheetHeight once laid out; shorter content is left as is.
                if (contentView.height >= fragment.sheetHeight) {
                    val params = contentView.layoutParams
                    params.height = fragment.sheetHeight
                    contentView.layoutParams = params
                }
            }

            5 -> {
                val listeners = argument as List<StateListener>
                val tracker = target as StateTracker
                for (adobeCallback in listeners) {
                    // currentState is read again for each listener, so a state change during the
                    // loop can reach later listeners with the newer value.
                    adobeCallback.onStateChanged(tracker.currentState)
                }
            }

            6 -> {
                val context = target as Context
                val aLocationCallback = argument as ReadySignal
                // The AudioManager is stored before signal() so that a thread woken by the signal
                // finds it set. It may be null if the service is unavailable.
                AudioManagerHolder.audioManager = context.getSystemService("audio") as AudioManager?
                aLocationCallback.signal()
            }

            7 -> {
                val configurationExtension = target as ConfigurationExtension
                val key = argument as String
                // The request carries the given key as the app id and is marked as an internal
                // event.
                val paramObjectMap: MutableMap<String, Any> = mutableMapOf(
                    "config.appId" to key,
                    "config.isinternalevent" to true
                )
                val builder = Event.Builder(
                    "Configuration Request",
                    "com.adobe.eventType.configuration",
                    "com.adobe.eventSource.requestContent"
                )
                builder.d(paramObjectMap)
                val event = builder.a()
                configurationExtension.a.c(event)
            }

            8 -> {
                val eventHubExecutor = target as EventHubCore
                val event = argument as Event
                eventHubExecutor.dispatchEvent(event)
            }

            9 -> {
                val listeners = target as ArrayList<*>
                val eventRef = argument as Ref.ObjectRef<*>
                val it = listeners.iterator()
                if (!it.hasNext()) {
                    return
                }
                if (it.next() == null) {
                    val event = eventRef.element as Event
                    throw NullPointerException()
                }
                throw ClassCastException()
            }

            10 -> {
                val identityCurrentAction = target as (ExtensionError) -> Unit
                val model = argument as ExtensionError
                identityCurrentAction.invoke(model)
            }

            11 -> {
                val extensionDispatcher = target as ExtensionRunner
                val result = argument as RegistrationCallback
                val extensionType = extensionDispatcher.extensionClass
                // The constructor that takes an ExtensionApi is made accessible so non-public
                // constructors also work, and the runner itself is passed in as that ExtensionApi.
                // Any reflection or constructor failure is logged and reported as
                // ExtensionInitializationFailure.
                val extension: Extension? = try {
                    val constructor = extensionType.getDeclaredConstructor(ExtensionApi::class.java)
                    constructor.isAccessible = true
                    constructor.newInstance(extensionDispatcher) as Extension
                } catch (e: Exception) {
                    ExtensionLogger.log(
                        "Initializing Extension " + extensionType + " failed with " + e.toString()
                    )
                    null
                }
                if (extension == null) {
                    result.invoke(ExtensionError.ExtensionInitializationFailure)
                    return
                }
                var extensionName: String
                try {
                    // The result of c() becomes the extension name. A null, blank or throwing name
                    // ends registration with InvalidExtensionName, and at that point nothing has
                    // been assigned on the runner yet.
                    extensionName = extension.c()
                    if (extensionName == null) {
                        throw RuntimeException()
                    }
                    if (extensionName.isBlank()) {
                        throw RuntimeException()
                    }
                } catch (e: Exception) {
                    // An extension name is required
                    result.invoke(ExtensionError.InvalidExtensionName)
                    return
                }
                extensionDispatcher.extension = extension
                extensionDispatcher.extensionName = extensionName
                // friendlyName and version are optional. If they throw, they become null and
                // registration still succeeds.
                try {
                    extensionDispatcher.friendlyName = extension.a()
                } catch (e: Exception) {
                    extensionDispatcher.friendlyName = null
                }
                try {
                    extensionDispatcher.version = extension.d()
                } catch (e: Exception) {
                    extensionDispatcher.version = null
                }
                // Both shared state kinds get their own store, and both are keyed by the validated
                // extension name.
                extensionDispatcher.sharedStateManagers = mapOf(
                    SharedStateKind.XDM to SharedStateStore(extensionName),
                    SharedStateKind.STANDARD to SharedStateStore(extensionName)
                )
                // The runner is started and the caller is told of success before e() runs. An
                // exception from e() is swallowed and does not undo the registration.
                extensionDispatcher.start()
                ExtensionLogger.log("Extension registered")
                result.invoke(ExtensionError.None)
                try {
                    extension.e()
                } catch (e: Exception) {
                    // Ignore
                }
            }

            12 -> {
                val hub = target as TaskCoordinator
                val info = argument as TaskRequest
                hub.submit(info)
            }

            13 -> {
                val callback = target as ObservedValue
                val transform = argument as a_2
                // The transformed value is stored before delivery is posted, so a read of
                // callback.value never lags behind what listeners receive.
                val newValue = transform.apply(callback.value)
                callback.value = newValue
                val delivery = DeliveryRunnable(callback, newValue, 1)
                val handlerWrapper = callback.handlerWrapper as LooperHandler
                // Delivery is skipped once the handler's looper thread has exited, because a
                // message posted there could no longer be handled.
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(delivery)
                }
            }

            14 -> {
                val controller = target as ClipController
                val con = argument as Context
                // register connection status listener
                val intentFilter = IntentFilter()
                // The receiver is a FeedReceiver of type 1 holding the controller, and
                // connectivity changes reach it through task 15.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                con.registerReceiver(
                    FeedReceiver(1, controller), intentFilter
                )
            }

            15 -> {
                val feedReceiver = target as FeedReceiver
                val context = argument as Context
                val controller = feedReceiver.target as ClipController
                val cm = context.getSystemService("connectivity") as ConnectivityManager?
                // Resolve the type of the active network
                val networkType: Int = kotlin.run resolve@{
                    if (cm == null) {
                        return@resolve 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@resolve 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@resolve 1
                    }
                    when (activeNetworkInfo.type) {
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> 9
                            else -> 6
                        }
                        else -> 8
                    }
                }
                // On API 31 and above, type 5 is not reported directly here. A DisplayInfoCallback
                // is registered with the controller's context as its executor. If that throws a
                // RuntimeException, for example a SecurityException, 5 is reported as is.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val tm = context.getSystemService("phone") as TelephonyManager?
                        val displayInfoCallback =
                            DisplayInfoCallback(controller)
                        tm!!.registerTelephonyCallback(controller.context as Executor, displayInfoCallback)
                        tm.unregisterTelephonyCallback(displayInfoCallback)
                    } catch (se: RuntimeException) {
                        controller.updateState(5)
                    }
                } else {
                    controller.updateState(networkType)
                }
            }

            16 -> {
                val parameterInfo = target as WorkContext
                // The work id is passed on in its string form.
                val parameterInfoUUID = (argument as UUID).toString()
                WorkRequests.handleWorkId(parameterInfo, parameterInfoUUID)
            }

            17 -> {
                val callback = target as SessionHelper
                val method = argument
                // A missing result callback silently drops the success result.
                val cb = callback.resultCallback as ResultCallback?
                if (cb != null) {
                    cb.onSuccess(method)
                }
            }

            18 -> {
                val helper = target as SessionHelper
                val ex = argument as Exception
                // A missing result callback silently drops the failure.
                val cb = helper.resultCallback as ResultCallback?
                if (cb != null) {
                    cb.onFailure(ex)
                }
            }

            19 -> {
                val player = target as PlayerController
                val update = argument as PlaybackUpdate
                player.pendingOperations -= update.operationAcks

                val pendingOperations: Int = player.pendingOperations
                if (update.positionDiscontinuity) {
                    // The discontinuity reason is kept in oldPeriodIndex and passed to step()
                    // unchanged. The flag set next is what makes the seek reconciliation below
                    // run.
                    player.oldPeriodIndex = update.discontinuityReason
                    player.hasPendingOperationResetOldPeriodIndex = true
                }
                if (pendingOperations == 0) {
                    val newTimeline = (update.playbackInfo as PlaybackSnapshot).timeline
                    val previousTimelineEmpty = player.playbackInfo.timeline.isEmpty()
                    var windowIndex = -1
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0, so no stale window is reported against an
                    // empty timeline.
                    if (!previousTimelineEmpty && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val groups: List<*> =
                            Arrays.asList(*(newTimeline as PlaylistSnapshotTimeline).timelines)
                        // The asserted invariant is one child timeline per media source holder
                        // snapshot, in the same order. The loop below pairs them by index and
                        // would attach timelines to the wrong holders if the lists diverged.
                        i4_2.w(groups.size == player.mediaSourceHolderSnapshots.size)
                        for (i in groups.indices) {
                            (player.mediaSourceHolderSnapshots[i] as SourceSnapshot).timeline =
                                groups[i] as MediaTimeline
                        }
                    }
                    var seekProcessed = true
                    // This equals Long.MIN_VALUE + 1. It stays in place whenever no seek is
                    // reported.
                    var seekTimeMs = -9223372036854775807L
                    if (player.hasPendingOperationResetOldPeriodIndex) {
                        // Reconcile seek position.
                        val newInfo = update.playbackInfo as PlaybackSnapshot
                        val timelinesEmpty =
                            newInfo.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty()
                        val samePeriod = newInfo.mediaPeriodId.equals(player.playbackInfo.mediaPeriodId)
                        val samePosition = newInfo.contentPositionUs == player.playbackInfo.currentPositionUs
                        // No seek is reported when both timelines are empty, or when the new info
                        // has the same period and the same position as the current one.
                        if (timelinesEmpty || samePeriod && samePosition) {
                            seekProcessed = false
                        }
                        if (seekProcessed) {
                            windowIndex = player.currentWindowIndex()
                            // For content periods, the seek time adds the period's offset in its
                            // window to the content position. For example, 2,000,000 + 500,000
                            // gives 2,500,000. Ads, or an empty new timeline, use the content
                            // position alone.
                            if (!newTimeline.isEmpty() && !newInfo.mediaPeriodId.isAd()) {
                                val period = player.period
                                newTimeline.getPeriodByUid(newInfo.mediaPeriodId.periodUid, period)
                                seekTimeMs = newInfo.contentPositionUs + period.positionInWindowUs
                            } else {
                                seekTimeMs = newInfo.contentPositionUs
                            }
                        }
                    } else {
                        windowIndex = -1
                        seekProcessed = false
                    }
                    // The flag is cleared before step() so the next batch of operations starts
                    // without a pending reconciliation.
                    player.hasPendingOperationResetOldPeriodIndex = false
                    player.step(
                        update.playbackInfo as PlaybackSnapshot,
                        1,
                        seekProcessed,
                        player.oldPeriodIndex,
                        seekTimeMs,
                        windowIndex,
                        false
                    )
                }
            }

            20 -> {
                // Tasks 20 to 24 each forward one metrics event or metrics object to the
                // dispatcher's playback session.
                val dispatcher = target as ListenerDispatcher
                val event = argument as TrackChangeEvent
                dispatcher.playbackSession.reportTrackChangeEvent(event)
            }

            21 -> {
                val dispatcher = target as ListenerDispatcher
                val event = argument as NetworkEvent
                dispatcher.playbackSession.reportNetworkEvent(event)
            }

            22 -> {
                val dispatcher = target as ListenerDispatcher
                val event = argument as PlaybackErrorEvent
                dispatcher.playbackSession.reportPlaybackErrorEvent(event)
            }

            23 -> {
                val dispatcher = target as ListenerDispatcher
                val metrics = argument as PlaybackMetrics
                dispatcher.playbackSession.reportPlaybackMetrics(metrics)
            }

            24 -> {
                val dispatcher = target as ListenerDispatcher
                val event = argument as PlaybackStateEvent
                dispatcher.playbackSession.reportPlaybackStateEvent(event)
            }

            25 -> {
                val holder = target as PresenterHolder
                synchronized(argument as Window) {
                }
                val mediaAggregator = holder.componentListener
                val platformTag = PlatformInfo.tag
                val threadPoolExecutor = mediaAggregator.owner.analyticsCollector
                val eventTime = threadPoolExecutor.eventTimeFor(threadPoolExecutor.periodQueue.currentPeriodId as PeriodId)
                val listenerNotificationTask = EventInvocation(0)
                threadPoolExecutor.sendEvent(eventTime, 1013, listenerNotificationTask)
            }

            26 -> {
                val holder = target as PresenterHolder
                val result = argument as ResultInfo
                val mediaAggregator = holder.componentListener
                val platformTag = PlatformInfo.tag
                SessionHelper.deliver(mediaAggregator.owner.callbackSet, result)
            }

            27 -> {
                val router = target as RoutedDeviceObserver
                val routing = argument as AudioRouting
                val device = routing.getRoutedDevice()
                // A null routed device is ignored. Otherwise the device is handed to the router's
                // handler as task 28.
                if (device != null) {
                    (router.handler as Handler?)!!.post(
                        TaskDispatchRunnable(
                            28,
                            router,
                            device
                        )
                    )
                }
            }

            28 -> {
                val router = target as RoutedDeviceObserver
                val device = argument as AudioDeviceInfo
                // Nothing happens without a routing listener.
                if ((router.routingListener as RoutingListener?) != null) {
                    val linkPresenter =
                        (router.deviceHolder as Holder).value
                    val privateAudioRouter = linkPresenter as AudioOutputSink
                    val selectedDevice = privateAudioRouter.capabilitiesTracker
                    // Only update when the routed device changed.
                    if (selectedDevice != null && !device.equals(selectedDevice.routedDevice as AudioDeviceInfo?)) {
                        selectedDevice.routedDevice = device
                        val newConfiguration = AudioCapabilitiesResolver.resolve(
                            selectedDevice.context as Context?,
                            selectedDevice.audioAttributes as AudioAttrs?,
                            device
                        )
                        selectedDevice.onCapabilitiesChanged(newConfiguration)
                    }
                }
            }

            else -> {
                val view = target as View
                val fragment = argument as SwitchReportPlusModal

                // Caps the view at peekHeight; anything shorter keeps its measured height.
                if (view.height >= fragment.peekHeight) {
                    val params = view.layoutParams
                    params.height = fragment.peekHeight
                    view.layoutParams = params
                }
            }
        }
    }
}
