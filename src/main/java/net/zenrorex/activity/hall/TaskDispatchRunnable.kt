/*
 * Runs one of several UI or connectivity jobs on a thread that executes Runnables, chosen by an
 * integer task code. Each branch casts target and argument to the types that code expects, so a
 * wrong pairing fails with ClassCastException when run() executes. The UI branches fill fair lists
 * or clamp a view's height to a limit held by a modal. The connectivity branches register a
 * receiver, sort the active network into a small integer state for a ClipController, and pass
 * success or failure on to a SessionHelper's ResultCallback.
 */
package net.Zenrorex.activity.hall

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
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

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import app.clicks2.SwitchingClickListener
import app.util2.AppUtils
import app.util2.CommonUtil
import app.hall.ui.WeekendFairPagerAdapter
import ixtato.FairSliderSectionView
import app.util3.AppUtils2
import app.imageconfig.CollectionUtils
import app.display.ClipController
import app.display.DisplayInfoCallback
import app.feed.callback.FeedReceiver
import app.callback3.ResultCallback
import app.adapters.SessionHelper
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiFair
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiFair
import net.Zenrorex.dto.hall.weddingClientTop.WeekendFairDto
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiRalneZo
import net.Zenrorex.ui.BorderImageView
import net.Zenrorex.ui.SliderWeekendFairView

/**
 * taskType alone picks the branch, and any code without a case of its own falls into the else
 * branch. target and argument are not checked until the branch casts them.
 */
class TaskDispatchRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (taskType) {
            // Binds the weekend fair list to the section's slider and shows the button for all
            // fairs.
            0 -> { //FairSliderSectionViewでの処理
                val fairSliderSectionView = target as FairSliderSectionView
                val clubTypesList = argument as List<WeekendFairDto>
                val adapter = WeekendFairPagerAdapter(clubTypesList, fairSliderSectionView)
                val fairSlider: SliderWeekendFairView = fairSliderSectionView.sliderWeekendFairView
                fairSlider.setAdapter(adapter)
                //すべてのフェアを見るボタン
                val checkAllFairButton: View = fairSliderSectionView.checkAllFairButton!!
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
                // Flattens clients and their fairs into one list, with one
                // BridalFairInfoClientPhoto for each fair under each client.
                val clientShimidashiRalneZo: MutableList<ClientShimidashiFair> = result.clientShimidashiRalneZo.clientShimidashiFair
                val bridalFairInfos: MutableList<ClientBasicDto.BridalFairInfoClientPhoto> = ArrayList()
                for (clientShimidashiFair in clientShimidashiRalneZo) {
                    // Clients whose shimidashiRalneZo is null add nothing.
                    val shimidashiRalneZo: ShimidashiRalneZo = clientShimidashiFair.shimidashiRalneZo ?: continue
                    for (shimidashiFair in shimidashiRalneZo.shimidashiFair) {
                        val bridalFairInfo = ClientBasicDto.BridalFairInfoClientPhoto()
                        bridalFairInfo.clientCd = clientShimidashiFair.clientCd
                        bridalFairInfo.gyoshuCd = clientShimidashiFair.gyoshuCd
                        bridalFairInfo.productCd = shimidashiFair.productCd

                        // If parsing throws ParseException, date stays unset, and the check before
                        // the date and time text then skips both fields for this cassette.
                        try {
                            val holdDate: Date = CommonUtil.parseDateYmd(shimidashiFair.holdDate)
                            // "M/dE" gives the month and day without zero padding, then the
                            // weekday name in Japanese. With Locale.JAPAN the weekday is one
                            // character, which the span split further down relies on.
                            val mdeFormat = SimpleDateFormat("M/dE", Locale.JAPAN)
                            bridalFairInfo.date = mdeFormat.format(holdDate)
                        } catch (e: ParseException) {
                            // 解析できない場合は日付を設定しない。
                        }
                        // Start and end times are each passed through stripLeadingZeroPrefix and
                        // joined with a full-width tilde.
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
                // With no fairs the whole area is hidden again, even though it was set VISIBLE
                // above.
                if (bridalFairInfos.isEmpty()) {
                    CommonUtil.setActivityViewVisibility(
                        activity,
                        R.id.hall_clientphoto_weekends_fair_linearlayout,
                        View.GONE
                    )
                } else {
                    var weekendsFairCassetteLl: LinearLayout
                    for (bridalFairInfo in bridalFairInfos) {
                        // The cassette is inflated with attachToRoot false, so it takes layout
                        // params from the area but is only added by the addView call at the end of
                        // the loop.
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
                            // The fair is stored as the tag so the activity's click handler can
                            // tell which fair was tapped. The same is done for the content
                            // wrapper.
                            iconImageFrame.tag = bridalFairInfo
                            iconImageFrame.setOnClickListener(activity)
                            iconImageFrame.visibility = View.VISIBLE
                            // 72dp is the minimum height of the content next to a thumbnail, so
                            // short text still lines up with the icon.
                            cassetteContentWrapper.minimumHeight =
                                AppUtils2.dpToPx(
                                    activity!!.applicationContext, 72
                                )
                        }
                        cassetteContentWrapper.tag = bridalFairInfo
                        cassetteContentWrapper.setOnClickListener(activity)
                        // Date and time are set only when both are non-empty. Otherwise the
                        // TextViews keep whatever the layout gives them.
                        if (!TextUtils.isEmpty(bridalFairInfo.date) && !TextUtils.isEmpty(bridalFairInfo.time)) {
                            val dateStr = "" + bridalFairInfo.date
                            val styledDate = SpannableString(bridalFairInfo.date)
                            // The last character, the weekday, gets its own style and everything
                            // before it gets the date style. For a five-character string the spans
                            // cover 0 to 4 and 4 to 5.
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

            // Scrolls the page so the content view sits just below a 44dp header and the
            // horizontal offset returns to zero.
            2 -> { //WeddingClientTopActivityでの処理
                val activity = target as WeddingClientTopActivity
                val contentRecyclerView = argument as View
                val scrollView: NestedScrollView = activity.componentNestedScrollView
                val headerOffset = AppUtils2.dpToPx(activity!!, 44)
                // smoothScrollBy takes relative amounts, so the current scroll is subtracted. For
                // example, with top 1200px, 44dp at density 2 (88px) and scrollY 300, the call
                // scrolls by 812 and ends at 1112.
                val left: Int = 0 - scrollView.getScrollX()
                val top: Int =
                    contentRecyclerView.top - headerOffset - scrollView.getScrollY()
                scrollView.smoothScrollBy(left, top)
            }

            // Caps the content view's height at the modal's dialogWidth value.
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

            // Applies the same cap as the previous case, using the fragment's sheetHeight as the
            // limit.
            4 -> {
                val fragment = target as SearchClientConditionModal
                val contentView = argument as View
                if (contentView.height >= fragment.sheetHeight) {
                    val params = contentView.layoutParams
                    params.height = fragment.sheetHeight
                    contentView.layoutParams = params
                }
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

            // Registers a FeedReceiver built with code 1 for the connectivity change broadcast on
            // the given context. Each run registers a new receiver instance.
            14 -> {
                val controller = target as ClipController
                val con = argument as Context
                // register connection status listener
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                con.registerReceiver(
                    FeedReceiver(1, controller), intentFilter
                )
            }

            // Sorts the active network into an integer state and hands it to the receiver's
            // ClipController.
            15 -> {
                val feedReceiver = target as FeedReceiver
                val context = argument as Context
                val controller = feedReceiver.target as ClipController
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                val cm = context.getSystemService("connectivity") as ConnectivityManager?
                // Resolve the type of the active network
                val networkType: Int = kotlin.run resolve@{
                    // With no ConnectivityManager, or if asking for the active network throws
                    // SecurityException, the result is 0.
                    if (cm == null) {
                        return@resolve 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@resolve 0
                    }
                    // A missing or disconnected network gives 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@resolve 1
                    }
                    // type and subtype are compared against the platform's ConnectivityManager and
                    // TelephonyManager network type constants. For example, type 0 with subtype 13
                    // gives 5 and type 0 with subtype 16 gives 6. Any type not listed gives 8.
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
                // registerTelephonyCallback exists only from API 31, so older devices pass state 5
                // on directly.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        // "phone" is the value of Context.TELEPHONY_SERVICE.
                        val tm = context.getSystemService("phone") as TelephonyManager?
                        val displayInfoCallback =
                            DisplayInfoCallback(controller)
                        // The controller's context is cast to Executor. A failing cast, a null
                        // TelephonyManager or a registration error is a RuntimeException, and each
                        // of these falls back to state 5. On success no state is set here.
                        tm!!.registerTelephonyCallback(controller.context as Executor, displayInfoCallback)
                        tm.unregisterTelephonyCallback(displayInfoCallback)
                    } catch (se: RuntimeException) {
                        controller.updateState(5)
                    }
                } else {
                    controller.updateState(networkType)
                }
            }

            // Passes argument as the result to the helper's ResultCallback, and does nothing when
            // no callback is set.
            17 -> {
                val callback = target as SessionHelper
                val method = argument
                val cb = callback.resultCallback as ResultCallback?
                if (cb != null) {
                    cb.onSuccess(method)
                }
            }

            // Passes the exception on to onFailure. Casting argument to Exception throws if
            // something else was given.
            18 -> {
                val helper = target as SessionHelper
                val ex = argument as Exception
                val cb = helper.resultCallback as ResultCallback?
                if (cb != null) {
                    cb.onFailure(ex)
                }
            }

            else -> {
                // Caps the view's height at the modal's peekHeight in the same way as the sheet
                // and dialog cases.
                val view = target as View
                val fragment = argument as SwitchReportPlusModal

                if (view.height >= fragment.peekHeight) {
                    val params = view.layoutParams
                    params.height = fragment.peekHeight
                    view.layoutParams = params
                }
            }
        }
    }
}
