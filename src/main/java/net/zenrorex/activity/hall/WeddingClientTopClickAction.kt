/*
 * Dispatches a numeric caseId to one of twenty-one behaviours on a wedding-hall client top screen.
 * Most cases send a tracking event for the current client and then open another screen, dialog or
 * web page through the owning activity, while caseId 0 and 1 build and return objects instead.
 * Each instance holds one activity and one fixed caseId, and all the work happens when invoke() is
 * called, so one instance stands for one action. Data flows from activity.viewModel.clientDto (and
 * activity.client for access data) into a tracking object passed to TrackingHelper.track, and then
 * into a launcher or helper. In every case that does both, tracking runs before navigation.
 */
package net.Zenrorex.activity.hall

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.wedding.hall.HallTopPlanAll
import app.wedding.hall.SCClientTopWeekendRalneZo
import app.callback.ZeroArgCallback
import com.google.android.gms.internal.measurement.ClientPageHelpers
import com.google.protobuf.RequestHelpers
import counter.AppViewModelFactory
import app.couple.ui.ZexyHelpers
import app.launch2.CancelPolicyClientData
import app.launch2.ChargeDetailIntentBuilder
import app.launch2.ClientScreenLauncher2
import app.launch2.ClientPhotoListLaunch
import app.launch2.WebViewLauncher
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.CompanyTopClusterCatchModal
import net.Zenrorex.sc.dto.def.hall.CompanyTopFaq
import net.Zenrorex.sc.dto.def.hall.HallCompanyTopReportPage
import net.Zenrorex.sc.dto.def.hall.HallTopAccessInfoHall
import net.Zenrorex.sc.dto.def.hall.HallTopAfterPhotoGalleryTourReservePage
import net.Zenrorex.sc.dto.def.hall.HallTopCancelPolicyLink
import net.Zenrorex.sc.dto.def.hall.HallTopConsultationList
import net.Zenrorex.sc.dto.def.hall.HallTopEstimateDetail
import net.Zenrorex.sc.dto.def.hall.HallTopMainPhoto
import net.Zenrorex.sc.dto.def.hall.HallTopQaList
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryAccessTel
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryBfListTab
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryKengakuReserve
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryKuchikomi
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryTel
import app.util2.AppUtils
import app.util2.SlidingPanel

// caseId 별로 클릭 처리(트래킹 후 화면 이동) 및 객체 생성을 수행
class WeddingClientTopClickAction(
    val activity: WeddingClientTopActivity,
    val caseId: Int
) : ZeroArgCallback {

    /**
     * Returns the created object for caseId 0 and 1, and Unit for every other value, including
     * unknown ids, which fall to the else branch; callers that expect a factory or panel must cast
     * the Any? result. Click cases read activity state at call time, so the activity's viewModel
     * and client must already be populated, and activity.client!! in cases 10 and 13 throws
     * NullPointerException when client is null.
     */
    override operator fun invoke(): Any? {
        when (caseId) {
            19 -> {
                // Cases 19, 6, 5 and else are gated by AppUtils.canClick(); when it returns false,
                // nothing is tracked and nothing is opened, whereas the other click cases run
                // unconditionally.
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.clientDto.clientCd
                    // hanCd is obtained by passing clientCd with the "clientCd" label to
                    // RequestHelpers.clientDto and reading hanCd from the result, rather than
                    // taking viewModel.clientDto.hanCd; this lookup, and the label strings passed
                    // to weddingClientInfo and currentHanCd, repeat in most cases below.
                    val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                    // This case only tracks; no navigation follows it.
                    TrackingHelper.track(activity.application, CompanyTopFaq(
                        clientCd,
                        hanCd,
                        RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                        RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                }
            }
            18 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                // Tracks the same CompanyTopClusterCatchModal event as case 8 and then shows the
                // same report switch, so ids 18 and 8 behave identically.
                TrackingHelper.track(activity.application, CompanyTopClusterCatchModal(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.showSwitchReportPlus()
            }
            17 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopAccessInfoHall(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                // Passing null as the second argument opens the client top without the access
                // transfer object that case 13 supplies.
                activity.launchClientTop(activity.viewModel.clientDto, null)
            }
            16 -> {
                val clientDto = activity.viewModel.clientDto
                // Unlike most cases, this one reads hanCd straight from viewModel.clientDto, while
                // the reservation call below reads gyoshuCd, clientCd and hanCd from
                // activity.clientDto.
                TrackingHelper.track(activity.application, HallTopAfterPhotoGalleryTourReservePage(clientDto.clientCd, clientDto.hanCd, RequestHelpers.weddingClientInfo(clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                ZexyHelpers.openReservationPage(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.hanCd)
            }
            15 -> {
                val clientDto = activity.viewModel.clientDto
                TrackingHelper.track(activity.application, HallTopConsultationList(clientDto.clientCd, clientDto.hanCd, RequestHelpers.weddingClientInfo(clientDto.hanCd, "hanCd", activity), RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                // Cases 15, 12, 4 and 3 all end in launchRalneZo with viewModel.clientDto, each
                // after tracking a different event.
                activity.launchRalneZo(clientDto)
            }
            14 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryKengakuReserve(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                // Opens the same reservation page as case 16, reached from a different tracked
                // event.
                ZexyHelpers.openReservationPage(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.hanCd)
            }
            13 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryTel(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                // Builds the transfer object handed to launchClientTop: kengakuYoyaku is always
                // set to 1, and productCd is copied only when the client has
                // hallAccessKengakuYoyaku; otherwise it keeps whatever default ClientAccessTranDto
                // gives it.
                val dto = ClientAccessTranDto().apply {
                    if (activity.client!!.hallAccessKengakuYoyaku != null) {
                        this.productCd = activity.client!!.hallAccessKengakuYoyaku.productCd
                    }
                    this.kengakuYoyaku = 1
                }
                // Unlike case 17, which passes null, the client top here receives the transfer
                // object built above.
                activity.launchClientTop(activity.viewModel.clientDto, dto)
            }
            12 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryBfListTab(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.launchRalneZo(activity.viewModel.clientDto)
            }
            11 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryKuchikomi(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.launchHallRelated()
            }
            10 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryAccessTel(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))

                // 접근 정보가 하나라도 있으면 선택 다이얼로그를 띄움
                if (activity.client!!.hallAccessList != null && activity.client!!.hallAccessList.hallAccess != null && activity.client!!.hallAccessList.hallAccess.size > 0) {
                    // The choice list has one more row than hallAccess: row 0 is the main-hall
                    // label, and row i maps to hallAccess[i-1].locationNm. For example, with two
                    // access entries the dialog shows three rows (main, entry 0, entry 1) with row
                    // 0 preselected. No listener is set for selection changes, so nothing reacts
                    // until the OK or cancel button is pressed.
                    val alertDialog: Dialog = AlertDialog.Builder(activity)
                        .setSingleChoiceItems(Array(activity.client!!.hallAccessList.hallAccess.size + 1) {
                            when(it) {
                                0 -> activity.getString(R.string.hall_client_access_dialog_main)
                                else -> activity.client!!.hallAccessList.hallAccess[it -1].locationNm
                            }
                        }, 0, null)
                        .setPositiveButton(R.string.ok, WeddingClientTopDialogListener(activity, 1))
                        .setNegativeButton(R.string.cancel, DismissDialogClickListener(1)).create()
                    alertDialog.show()
                }
                else {
                    // With no access entries the dialog is skipped and the client top opens
                    // directly, here using activity.clientDto rather than viewModel.clientDto.
                    activity.launchClientTop(activity.clientDto, null)
                }
            }
            9 -> {
                val viewModel = activity.viewModel
                val clientCd = viewModel.clientDto.clientCd
                val hanCd = viewModel.clientDto.hanCd
                // This case passes viewModel.clientDto.hanCd and viewModel.weddingClientInfo
                // directly instead of looking them up through RequestHelpers.
                TrackingHelper.track(activity.application, HallTopPlanAll(
                    clientCd,
                    hanCd,
                    viewModel.weddingClientInfo,
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                val gyoshuCd = activity.viewModel.clientDto.gyoshuCd
                // The launcher receives gyoshuCd, a clientCd looked up from gyoshuCd, and mode 1.
                // Compare the else branch, which passes clientCd first, a gyoshuCd looked up from
                // clientCd second, and mode 0.
                val launcher = ClientScreenLauncher2(activity, gyoshuCd, RequestHelpers.clientDto(gyoshuCd, "gyoshuCd", activity).clientCd, 1)
                // secondaryData is set only when clientName is non-null, so a null name leaves the
                // launcher's default in place.
                activity.viewModel.clientDto.clientName?.let {
                    launcher.secondaryData = it
                }
                // Every launch from this case carries the same fixed extra string, unlike the else
                // branch, which puts clientName into extraData.
                launcher.extraData = "hallTop_planmore"
                launcher.build().startActivityNow()
            }
            8 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, CompanyTopClusterCatchModal(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.showSwitchReportPlus()
            }
            7 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallCompanyTopReportPage(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
            }
            6 -> {
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.clientDto.clientCd
                    val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopEstimateDetail(
                        clientCd,
                        hanCd,
                        RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                        RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                    // The charge list and estimateNinzu both come from
                    // activity.clientPlanList.hallChargePlan, whereas the optional sum and remarks
                    // come from the current value of viewModel.weddingClient.
                    val chargeList = activity.clientPlanList.hallChargePlan.chargeList
                    val intent = ChargeDetailIntentBuilder(activity, chargeList, activity.clientPlanList.hallChargePlan.estimateNinzu).apply {
                        (this@WeddingClientTopClickAction.activity.viewModel.weddingClient.value as WeddingClient?)?.hallChargePlan?.sum?.let {
                            sumMoney = it
                        }
                        (this@WeddingClientTopClickAction.activity.viewModel.weddingClient.value as WeddingClient?)?.hallChargePlan?.remarks?.let {
                            remark = it
                        }
                    }.build()
                    // The built intent is launched through activity.detailLauncher rather than
                    // started directly.
                    intent.launchWith(activity.detailLauncher)
                }
            }
            5 -> {
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.clientDto.clientCd
                    val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopCancelPolicyLink(
                        clientCd,
                        hanCd,
                        RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                        RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                    // The cluster code "basic" is replaced by an empty string, and any other value
                    // passes through unchanged; for example, "basic" becomes "" while "p2" stays
                    // "p2".
                    val currentPlusPlanNo = if ("basic" == activity.viewModel.currentReportPlusClusterCd) "" else activity.viewModel.currentReportPlusClusterCd
                    // The path comes from ClientPageHelpers.cancelPolicyPath for this client and
                    // is combined with the https scheme and the fixed host.
                    val url = RequestHelpers.buildUrl("https", "site.example", ClientPageHelpers.cancelPolicyPath(activity.clientDto.clientCd), "build(...)")
                    val launcher = WebViewLauncher(activity, url).apply {
                        // The web view receives gyoshuCd and hanCd from activity.clientDto
                        // together with the plan number computed above, and is configured to open
                        // with a slide animation.
                        this.clientSelection = CancelPolicyClientData(this@WeddingClientTopClickAction.activity.clientDto.gyoshuCd, this@WeddingClientTopClickAction.activity.clientDto.hanCd, currentPlusPlanNo)
                        this.slideAnimation = true
                    }.build()
                    // The result callback is attached before launchWith, so a result returned from
                    // the web view reaches ResultCallback, constructed with the activity and
                    // argument 9.
                    launcher.resultCallback = ResultCallback(activity, 9)
                    launcher.launchWith(activity.pendingLauncher)
                }
            }
            4 -> {
                val clientDto = activity.viewModel.clientDto
                TrackingHelper.track(activity.application, SCClientTopWeekendRalneZo(
                    clientDto.clientCd,
                    clientDto.hanCd,
                    RequestHelpers.weddingClientInfo(clientDto.hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.launchRalneZo(clientDto)
            }
            3 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopMainPhoto(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                activity.launchRalneZo(activity.viewModel.clientDto)
            }
            2 -> {
                val clientCd = activity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                // Tracks HallTopMainPhoto, the same event as case 3, but opens the photo list
                // instead of calling launchRalneZo.
                TrackingHelper.track(activity.application, HallTopMainPhoto(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                    RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                val gyoshuCd = activity.viewModel.clientDto.gyoshuCd
                // The photo list is keyed by gyoshuCd and a clientCd looked up from gyoshuCd,
                // mirroring the arguments used in case 9.
                val intent = ClientPhotoListLaunch(activity, gyoshuCd,
                    RequestHelpers.clientDto(gyoshuCd, "gyoshuCd", activity).clientCd)
                    .build()
                intent.startActivityNow()
            }
            1 -> {
                // The application context must be a ZexyApplication; otherwise the cast throws
                // ClassCastException.
                return AppViewModelFactory(activity.applicationContext as ZexyApplication)
            }
            0 -> {
                val view = activity.footerView
                // The footer's height is read at call time. Before the view has been laid out,
                // Android reports a height of 0, so the panel would receive 0 for that argument.
                return SlidingPanel(view, view.height.toFloat(), 0)
            }
            else -> {
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.clientDto.clientCd
                    val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopQaList(
                        clientCd,
                        hanCd,
                        RequestHelpers.weddingClientInfo(hanCd, "hanCd", activity),
                        RequestHelpers.currentHanCd(activity, "getCurrentHanCdOrDefault(...)")))
                    val listClientCd = activity.viewModel.clientDto.clientCd
                    val launcher = ClientScreenLauncher2(activity, listClientCd, RequestHelpers.clientDto(listClientCd, "clientCd", activity).gyoshuCd, 0)
                    // hanCd and clientName are each assigned only when non-null, so either one can
                    // be missing without affecting the other.
                    activity.viewModel.clientDto.hanCd?.let {
                        launcher.secondaryData = it
                    }
                    activity.viewModel.clientDto.clientName?.let {
                        launcher.extraData = it
                    }
                    launcher.build().startActivityNow()
                }
            }
        }
        // Every case except 0 and 1 reaches this line, since those two return early.
        return Unit
    }
}
