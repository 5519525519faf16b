package net.Zenrorex.activity.hall

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.wedding.hall.HallTopPlanAll
import app.wedding.hall.HallTopWeekendBfList
import app.callback.ZeroArgCallback
import com.google.android.gms.internal.measurement.l5_2
import com.google.protobuf.y_2
import counter.AppViewModelFactory
import helper.ReservationHelper
import app.launch2.CancelPolicyClientData
import app.launch2.ChargeDetailIntentBuilder
import launcher.ClientListLauncher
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
     * Returns a built object only for cases 1 and 0; every click case falls through to Unit.
     * Callers that need the object must pass 0 or 1.
     */
    override operator fun invoke(): Any? {
        when (caseId) {
            19 -> {
                // canClick gates both tracking and navigation, so a rejected tap records no event.
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.getClientDto().clientCd
                    val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                    // Tracking runs before navigation in every case, so the event is sent while
                    // this screen is still current.
                    TrackingHelper.track(activity.application, CompanyTopFaq(
                        clientCd,
                        hanCd,
                        y_2.n(hanCd, "hanCd", activity),
                        y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                }
            }
            18 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, CompanyTopClusterCatchModal(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                // Case 8 tracks the same event and shows the same modal.
                activity.showClusterCatch()
            }
            17 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopAccessInfoHall(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openAccess(activity.viewModel.getClientDto(), null)
            }
            16 -> {
                val clientDto = activity.viewModel.getClientDto()
                TrackingHelper.track(activity.application, HallTopAfterPhotoGalleryTourReservePage(clientDto.clientCd, clientDto.hanCd, y_2.n(clientDto.hanCd, "hanCd", activity), y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                // Tracking reads the view model's client DTO, while the reservation page is opened
                // with activity.clientDto.
                ReservationHelper.openReservationPage(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.hanCd)
            }
            15 -> {
                val clientDto = activity.viewModel.getClientDto()
                TrackingHelper.track(activity.application, HallTopConsultationList(clientDto.clientCd, clientDto.hanCd, y_2.n(clientDto.hanCd, "hanCd", activity), y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openRalneZo(clientDto)
            }
            14 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryKengakuReserve(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                ReservationHelper.openReservationPage(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.hanCd)
            }
            13 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryTel(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                val dto = ClientAccessTranDto().apply {
                    // productCd is only filled when a tour-reservation entry exists. Otherwise it
                    // keeps the DTO default.
                    if (activity.clientAccessDto.hallAccessKengakuYoyaku != null) {
                        this.productCd = activity.clientAccessDto.hallAccessKengakuYoyaku.productCd
                    }
                    // kengakuYoyaku is always 1 here, so the access screen is opened in its
                    // reservation mode even without a product code.
                    this.kengakuYoyaku = 1
                }
                // Access opens with the transfer DTO built above, unlike case 17, which passes
                // null.
                activity.openAccess(activity.viewModel.getClientDto(), dto)
            }
            12 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryBfListTab(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openRalneZo(activity.viewModel.getClientDto())
            }
            11 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryKuchikomi(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openKuchikomi()
            }
            10 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopSummaryAccessTel(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))

                // 접근 정보가 하나라도 있으면 선택 다이얼로그를 띄움
                if (activity.clientAccessDto.hallAccessList != null && activity.clientAccessDto.hallAccessList.hallAccess != null && activity.clientAccessDto.hallAccessList.hallAccess.size > 0) {
                    // The list has one more row than there are access entries. Row 0 is the main
                    // hall and row i shows hallAccess[i - 1]. For example, 2 entries give 3 rows,
                    // and row 2 shows hallAccess[1].
                    val alertDialog: Dialog = AlertDialog.Builder(activity)
                        .setSingleChoiceItems(Array(activity.clientAccessDto.hallAccessList.hallAccess.size + 1) {
                            when(it) {
                                0 -> activity.getString(R.string.hall_client_access_dialog_main)
                                else -> activity.clientAccessDto.hallAccessList.hallAccess[it -1].locationNm
                            }
                        }, 0, null)
                        .setPositiveButton(R.string.ok, WeddingClientTopDialogListener(activity, 1))
                        .setNegativeButton(R.string.cancel, DismissDialogClickListener(1)).create()
                    alertDialog.show()
                }
                else {
                    // With no access entries there is nothing to choose, so the main access screen
                    // opens directly with no transfer data.
                    activity.openAccess(activity.clientDto, null)
                }
            }
            9 -> {
                val viewModel = activity.viewModel
                val clientCd = viewModel.getClientDto().clientCd
                val hanCd = viewModel.getClientDto().hanCd
                // This event takes getWeddingClientInfo() as its third argument instead of the
                // value derived from hanCd.
                TrackingHelper.track(activity.application, HallTopPlanAll(
                    clientCd,
                    hanCd,
                    viewModel.getWeddingClientInfo(),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                val gyoshuCd = activity.viewModel.getClientDto().gyoshuCd
                // Launcher mode 1 is used for the plan list; the fallback case uses mode 0.
                val launcher = ClientListLauncher(activity, gyoshuCd, y_2.m(gyoshuCd, "gyoshuCd", activity).clientCd, 1)
                // mainParam is only overwritten when a client name exists.
                activity.viewModel.getClientDto().clientName?.let {
                    launcher.mainParam = it
                }
                // This fixed tag marks the plan list as opened from the "more plans" link.
                launcher.subParam = "hallTop_planmore"
                launcher.build().startActivityNow()
            }
            8 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, CompanyTopClusterCatchModal(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.showClusterCatch()
            }
            7 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                // This case only records the event; no screen is opened.
                TrackingHelper.track(activity.application, HallCompanyTopReportPage(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
            }
            6 -> {
                // The preventer gates tracking and launch together. A second tap while acquisition
                // fails does nothing at all, so no duplicate event and no second detail screen.
                if (activity.duplicateProcessPreventer.tryAcquire()) {
                    val clientCd = activity.viewModel.getClientDto().clientCd
                    val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopEstimateDetail(
                        clientCd,
                        hanCd,
                        y_2.n(hanCd, "hanCd", activity),
                        y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                    // Both the charge list and the estimate head count come from the activity's
                    // plan list, not from the view model.
                    val chargeList = activity.clientPlanListDto.hallChargePlan.chargeList
                    val intent = ChargeDetailIntentBuilder(activity, chargeList, activity.clientPlanListDto.hallChargePlan.estimateNinzu).apply {
                        (activity.viewModel.weddingClient.value as WeddingClient?)?.getHallChargePlan()?.sum?.let {
                            sumMoney = it
                        }
                        (activity.viewModel.weddingClient.value as WeddingClient?)?.getHallChargePlan()?.remarks?.let {
                            remark = it
                        }
                    }.build()
                    intent.launchWith(activity.chargeDetailLauncher)
                }
            }
            5 -> {
                // Same single-acquire guard as case 6, so repeated taps cannot stack cancel-policy
                // screens.
                if (activity.duplicateProcessPreventer.tryAcquire()) {
                    val clientCd = activity.viewModel.getClientDto().clientCd
                    val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopCancelPolicyLink(
                        clientCd,
                        hanCd,
                        y_2.n(hanCd, "hanCd", activity),
                        y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                    // The "basic" cluster is sent as an empty plan number. Any other cluster code
                    // is passed through unchanged.
                    val currentPlusPlanNo = if ("basic" == activity.viewModel.getCurrentReportPlusClusterCd()) "" else activity.viewModel.getCurrentReportPlusClusterCd()
                    val url = y_2.i("https", "site.example", l5_2.n(activity.clientDto.clientCd), "build(...)")
                    val launcher = WebViewLauncher(activity, url).apply {
                        this.clientSelection = CancelPolicyClientData(activity.clientDto.gyoshuCd, activity.clientDto.hanCd, currentPlusPlanNo)
                        this.slideAnimation = true
                    }.build()
                    // The result callback is attached before launching so a result coming back is
                    // not missed.
                    launcher.onResultCallback = WeddingClientTopCallback(activity, 9)
                    launcher.launchWith(activity.cancelPolicyLauncher)
                }
            }
            4 -> {
                val clientDto = activity.viewModel.getClientDto()
                TrackingHelper.track(activity.application, HallTopWeekendBfList(
                    clientDto.clientCd,
                    clientDto.hanCd,
                    y_2.n(clientDto.hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openRalneZo(clientDto)
            }
            3 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopMainPhoto(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                activity.openRalneZo(activity.viewModel.getClientDto())
            }
            2 -> {
                val clientCd = activity.viewModel.getClientDto().clientCd
                val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                TrackingHelper.track(activity.application, HallTopMainPhoto(
                    clientCd,
                    hanCd,
                    y_2.n(hanCd, "hanCd", activity),
                    y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                val gyoshuCd = activity.viewModel.getClientDto().gyoshuCd
                val intent = ClientPhotoListLaunch(activity, gyoshuCd,
                    y_2.m(gyoshuCd, "gyoshuCd", activity).clientCd)
                    .build()
                intent.startActivityNow()
            }
            1 -> {
                // The factory is built from the application context, which is cast to
                // ZexyApplication. Any other application class fails here.
                return AppViewModelFactory(activity.applicationContext as ZexyApplication)
            }
            0 -> {
                val view = activity.zexyBaseFooterView
                // The panel's slide distance is the footer's current height. Before layout that
                // height can be 0, giving no slide.
                return SlidingPanel(view, view.height.toFloat(), 0)
            }
            else -> {
                // The fallback covers every caseId not listed above, including negative values,
                // and is throttled by canClick like case 19.
                if (AppUtils.canClick()) {
                    val clientCd = activity.viewModel.getClientDto().clientCd
                    val hanCd = y_2.m(clientCd, "clientCd", activity).hanCd
                    TrackingHelper.track(activity.application, HallTopQaList(
                        clientCd,
                        hanCd,
                        y_2.n(hanCd, "hanCd", activity),
                        y_2.k(activity, "getCurrentHanCdOrDefault(...)")))
                    val listClientCd = activity.viewModel.getClientDto().clientCd
                    val launcher = ClientListLauncher(activity, listClientCd, y_2.m(listClientCd, "clientCd", activity).gyoshuCd, 0)
                    // hanCd becomes mainParam and clientName becomes subParam, each only when
                    // non-null.
                    activity.viewModel.getClientDto().hanCd?.let {
                        launcher.mainParam = it
                    }
                    activity.viewModel.getClientDto().clientName?.let {
                        launcher.subParam = it
                    }
                    launcher.build().startActivityNow()
                }
            }
        }
        return Unit
    }
}
