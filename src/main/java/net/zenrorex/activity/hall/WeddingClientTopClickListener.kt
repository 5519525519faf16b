/*
 * Routes taps on the hall top screen: the constructor's action number picks a group of buttons,
 * and inside a group the tapped view's id picks the handler. Most handlers pass the AppUtils
 * throttle, send one TrackingHelper event built from the client code, hanCd and two RequestHelpers
 * lookups, then either start a suspend handler on the view model's scope or open a screen
 * directly. All state is read from the activity: its viewModel.clientDto, its own clientDto, its
 * client booking status and its clip toggle. Any action number other than 0 to 6 reloads the hall.
 */
package net.Zenrorex.activity.hall

import android.view.View
import androidx.lifecycle.viewModelScope
import booking.BookingType
import com.google.protobuf.RequestHelpers
import gyoshu.GyoshuType
import app.couple.ui.ZexyHelpers
import kotlinx.coroutines.launch
import app.launch2.ClientFairLauncher
import app.launch2.ScreenLauncher
import net.Zenrorex.R
import net.Zenrorex.dto.share.ShareDto
import net.Zenrorex.fragment.share.ShareDialogFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallShareButtonTap
import net.Zenrorex.sc.dto.def.hall.HallTopAfterAccessInfoListPage
import net.Zenrorex.sc.dto.def.hall.HallTopAfterAccessInfoTel
import net.Zenrorex.sc.dto.def.hall.HallTopAfterAccessKengakuReserve
import net.Zenrorex.sc.dto.def.hall.HallTopAfterQaBfList
import net.Zenrorex.sc.dto.def.hall.HallTopAfterQaTel
import net.Zenrorex.sc.dto.def.hall.HallTopAfterQaTourReservePage
import net.Zenrorex.sc.dto.def.hall.HallTopBottomFixBfList
import net.Zenrorex.sc.dto.def.hall.HallTopBottomFixDetail
import net.Zenrorex.sc.dto.def.hall.HallTopBottomFixTelPage
import net.Zenrorex.sc.dto.def.hall.HallTopBottomFixTourReservePage
import net.Zenrorex.sc.dto.def.hall.HallTopReviewListAll
import net.Zenrorex.sc.dto.def.hall.HallTopShiryoSeikyu
import app.util2.AppUtils

/**
 * Holds no state of its own besides the action number, so one instance per button group can be
 * attached, and every decision is made fresh from the activity at tap time.
 */
class WeddingClientTopClickListener(
        val activity: WeddingClientTopActivity,

        // どのクリック処理を行うかを選ぶ番号
        val action: Int
) : View.OnClickListener {
    /**
     * Data moves one way per tap: read the activity, log, then hand off. The tracking call always
     * runs before navigation or the view model call, so an event is logged even if the following
     * step throws.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {//UpperRow Area
                val viewModel = activity.viewModel

                when (v.id) {
                    R.id.hall_actionbox_upperrow_button1 -> {
                        // When the throttle is not acquired, the tap ends here, before anything is
                        // logged or launched, so rapid repeat taps produce neither duplicate
                        // events nor duplicate screens.
                        if (!AppUtils.acquireThrottleA()) return

                        // Only telephone and net booking log an event. Any other booking type skips tracking but
                        // still reaches onUpperRowButton1Click.
                        when (AppUtils.toBookingMethod(activity.client?.clientUketsukeStatus?.kengakuUketsukeKbn)) {
                            BookingType.BOOKING_TEL -> {
                                // hanCd is not read from the view model's client; it is looked up
                                // again through RequestHelpers.clientDto by client code, the same
                                // lookup every event in groups 0, 1 and 3 uses.
                                val clientCd = activity.viewModel.clientDto.clientCd
                                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                                TrackingHelper.track(activity.application, HallTopBottomFixTelPage(
                                        clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                                ))
                            }
                            BookingType.BOOKING_VISIT -> {
                                val clientCd = activity.viewModel.clientDto.clientCd
                                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                                TrackingHelper.track(activity.application, HallTopAfterAccessKengakuReserve(
                                        clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                                ))
                            }
                        }

                        // The click returns at once and onUpperRowButton1Click runs in the view
                        // model's coroutine scope, so the work is cancelled if that view model is
                        // cleared before it finishes.
                        viewModel.viewModelScope.launch {
                            viewModel.onUpperRowButton1Click()
                        }
                    }

                    R.id.hall_actionbox_upperrow_button2 -> {
                        if (!AppUtils.acquireThrottleA()) return

                        val clientCd = activity.viewModel.clientDto.clientCd
                        val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                        TrackingHelper.track(activity.application, HallTopAfterAccessInfoTel(
                                clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))

                        // Unlike button1, this button logs the same event whatever the booking
                        // type is.
                        viewModel.viewModelScope.launch {
                            viewModel.onUpperRowButton2Click()
                        }
                    }
                }
            }

            1 -> {//ActionBox Area (上段・下段・ブログバナー)
                val viewModel = activity.viewModel

                // Group 1 also answers to both upper-row ids that group 0 handles, but with
                // different tracking events, so which event a tap logs depends on the group the
                // listener was created with. Its else branch ignores unknown ids.
                when (v.id) {
                    R.id.hall_actionbox_lowerrow_button1 -> {
                        if (!AppUtils.acquireThrottleA()) return

                        val clientCd = activity.viewModel.clientDto.clientCd
                        val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                        TrackingHelper.track(activity.application, HallTopBottomFixBfList(
                                clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))

                        viewModel.viewModelScope.launch {
                            viewModel.onLowerRowButton1Click()
                        }
                    }

                    R.id.hall_actionbox_lowerrow_button2 -> {
                        if (!AppUtils.acquireThrottleA()) return

                        val clientCd = activity.viewModel.clientDto.clientCd
                        val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                        TrackingHelper.track(activity.application, HallTopAfterQaBfList(
                                clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))

                        viewModel.viewModelScope.launch {
                            viewModel.onLowerRowButton2Click()
                        }
                    }

                    R.id.hall_actionbox_upperrow_button1 -> {
                        if (!AppUtils.acquireThrottleA()) return

                        // Same rule as in group 0: only the telephone and visit booking types log
                        // an event, other types go straight to the view model.
                        when (AppUtils.toBookingMethod(activity.client?.clientUketsukeStatus?.kengakuUketsukeKbn)) {
                            BookingType.BOOKING_TEL -> {
                                val clientCd = activity.viewModel.clientDto.clientCd
                                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                                TrackingHelper.track(activity.application, HallTopBottomFixTourReservePage(
                                        clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                                ))
                            }
                            BookingType.BOOKING_VISIT -> {
                                val clientCd = activity.viewModel.clientDto.clientCd
                                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                                TrackingHelper.track(activity.application, HallTopAfterQaTourReservePage(
                                        clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                                ))
                            }
                        }

                        viewModel.viewModelScope.launch {
                            viewModel.onUpperRowButton1Click()
                        }
                    }

                    R.id.hall_actionbox_upperrow_button2 -> {
                        if (!AppUtils.acquireThrottleA()) return

                        val clientCd = activity.viewModel.clientDto.clientCd
                        val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                        TrackingHelper.track(activity.application, HallTopAfterAccessInfoListPage(
                                clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))

                        viewModel.viewModelScope.launch {
                            viewModel.onUpperRowButton2Click()
                        }
                    }

                    // The blog banner is the one throttled button in this group that logs no
                    // tracking event before calling the view model.
                    R.id.hall_clientbasic_blog_banner -> {
                        if (!AppUtils.acquireThrottleA()) return

                        viewModel.viewModelScope.launch {
                            viewModel.onBlogBannerClick()
                        }
                    }

                    else -> return
                }
            }

            2 -> {//フェア情報
                // The throttle is taken before the view id is checked, so every tap in this group
                // counts against it, including one that reaches the else branch and throws.
                if (!AppUtils.acquireThrottleA()) return

                when (v.id) {
                    //フェア情報コンテンツをクリック
                    R.id.recom_fair_content, R.id.recom_fair_photo -> {
                        // This group reads clientCd and hanCd straight from the activity's
                        // clientDto for tracking, while the launch below takes its client code
                        // from the view model's clientDto.
                        TrackingHelper.track(activity.application, HallTopShiryoSeikyu(
                                activity.clientDto.clientCd, activity.clientDto.hanCd, RequestHelpers.weddingClientInfo(activity.clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))
                        val clientCd = activity.viewModel.clientDto.clientCd
                        // The tapped view's tag is turned into a string and passed as the
                        // launcher's last argument, so every fair content and photo view must
                        // carry a tag.
                        ClientFairLauncher(activity, clientCd, RequestHelpers.clientDto(clientCd, "clientCd", activity).gyoshuCd, v.tag.toString()).createLaunch().launch()
                    }

                    //フェア一覧 ボタン をクリック
                    R.id.button_ralnezo_button_with_recom_fair, R.id.button_ralnezo_button_without_recom_fair -> {
                        TrackingHelper.track(activity.application, HallTopBottomFixDetail(
                                activity.clientDto.clientCd, activity.clientDto.hanCd, RequestHelpers.weddingClientInfo(activity.clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                        // Both fair list button ids lead to the same handler, whether or not a
                        // recommended fair is shown.
                        activity.launchRalneZo(activity.viewModel.clientDto)
                    }

                    //電話予約 ボタン をクリック
                    R.id.button_booking_tel -> {
                        TrackingHelper.track(activity.application, HallTopReviewListAll(
                                activity.clientDto.clientCd, activity.clientDto.hanCd, RequestHelpers.weddingClientInfo(activity.clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))
                        // The second argument is passed as null.
                        activity.launchClientTop(activity.viewModel.clientDto, null)
                    }

                    //予約をする ボタン をクリック
                    R.id.button_booking_visit -> {
                        TrackingHelper.track(activity.application, HallTopBottomFixTourReservePage(
                                activity.clientDto.clientCd, activity.clientDto.hanCd, RequestHelpers.weddingClientInfo(activity.clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                        ))
                        // Reservation uses the activity's clientDto for genre code, client code
                        // and hanCd, not the view model's copy.
                        ZexyHelpers.openReservationPage(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.hanCd)
                    }

                    else -> throw IllegalStateException("Actions from this View ID are not yet implemented. View ID=${v.id}")
                }
            }

            // Group 3 has no throttle and no view id check: any view given this listener logs the
            // event and opens the client top screen.
            3 -> {
                val viewModel = activity.viewModel

                val clientCd = viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopAfterQaTel(
                        clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                ))

                activity.launchClientTop(activity.viewModel.clientDto, null)
            }

            4 -> {//シェア ボタン
                // Share needs a non-null genre code; a null one ends the tap silently, before the
                // share object or any tracking is made.
                if (!AppUtils.acquireThrottleA()) return

                val clientDto = activity.viewModel.clientDto
                val gyoshuCd = clientDto.gyoshuCd ?: return

                val shareDto = ShareDto()

                val clientCd = clientDto.clientCd
                // 結婚式場 (01) 以外は共有できない
                if (gyoshuCd != "01") {
                    // Any genre other than the wedding hall code fails loudly here rather than
                    // building a share link.
                    throw IllegalArgumentException("Please use gyoshuCd must have a value of GyoshuCd.WEDDING (01) : gyoshuCd=$gyoshuCd")
                }
                // The client code becomes part of the path: for client code C123 the path is
                // s/wedding/c_C123/.
                var uriText = RequestHelpers.buildUrl(
                        "https",
                        "wedding-portal.example",
                        "s/wedding/c_$clientCd/",
                        "build(...)"
                )

                // With report plus on, a cluster code of basic appends rp=10, while any other
                // code, say abc, is appended as rp=abc; with report plus off the URL keeps no rp
                // parameter.
                if (activity.viewModel.reportPlusFlag) {
                    // "basic" のときは固定値 "10" を付ける
                    val reportPlusId = if (activity.viewModel.currentReportPlusClusterCd == "basic") {
                        "10"
                    } else {
                        activity.viewModel.currentReportPlusClusterCd
                    }
                    uriText = AppUtils.appendQueryParam(uriText, "rp", reportPlusId).toString()
                }
                // The share object carries the final URL and the client name as its message text.
                shareDto.uriText = uriText
                shareDto.messageText = clientDto.clientName

                val hanCd = clientDto.hanCd
                // The share event is logged only after the URL has been built, so the taps that
                // return or throw above log nothing.
                TrackingHelper.track(activity.application, HallShareButtonTap(
                    clientDto.clientCd, hanCd, RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")
                ))

                //シェアダイアログ表示
                ShareDialogFragment.newInstance(shareDto).show(activity.supportFragmentManager, null)
            }

            5 -> {
                // No throttle guards this group; the genre type comes from the activity's
                // clientDto genre code.
                val gyoshuType = GyoshuType.fromCode(activity.clientDto.gyoshuCd)
                ScreenLauncher(activity, gyoshuType, activity.clientDto.clientCd).apply {
                    // The client name is set only when it is non-null, so a missing name leaves
                    // the launcher's own value untouched.
                    activity.clientDto.clientName?.let {
                        clientName = it
                    }
                }.createLaunch().launch()
            }

            6 -> {
                // Two callbacks are built with the same first two arguments and differ only in the
                // last one; the view model receives both and is given no other way to report back.
                val onClipSubtractionListener = ClientClipCallback(
                    activity,
                    1,
                    1
                )
                val onClipSubtractionRemoveListener = ClientClipCallback(
                    activity,
                    1,
                    0
                )
                activity.viewModel.clip(
                    if (activity.clipToggleButton1?.selected == true) {
                        true
                    } else {
                        false
                    },
                    1,
                    onClipSubtractionListener,
                    onClipSubtractionRemoveListener
                )
            }

            else -> {
                // The fallback reloads the hall with the device UUID and the current report plus
                // cluster code, and it runs for any action number not matched above.
                activity.viewModel.loadHall(
                    AppUtils.getUUID(activity.application),
                    activity.viewModel.currentReportPlusClusterCd
                )
            }
        }
    }

}
