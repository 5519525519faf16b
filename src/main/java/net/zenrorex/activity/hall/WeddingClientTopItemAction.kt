/*
 * Turns one-argument UI callbacks from the wedding client top screen into tracking calls and
 * navigation. A WeddingClientTopItemAction holds the activity and an integer fixed at
 * construction, and invoke switches on that integer. Each branch casts the argument, reads the
 * current client from the activity's view model or from the activity itself, and then does one of
 * several things: opens another screen, shows a dialog or modal, toggles a clip, or reloads the
 * hall. In every branch that records a TrackingHelper or DalnoFenManager event, the recording runs
 * before that branch's launch, dialog or reload.
 */
package net.Zenrorex.activity.hall

import area.HanCode
import app.callback.OneArgCallback
import com.google.protobuf.RequestHelpers
import kotlin.Unit
import app.dalnofen.DalnoFenManager
import app.launch2.ClientFairLauncher
import app.launch2.ClientKuchikomiDetailLauncher
import app.launch2.ClientPhotoDetailLaunch
import app.launch2.ClientScreenLauncher2
import app.launch2.ScreenLauncher
import gyoshu.GyoshuType
import movie.ClientListMode
import movie.ConceptMode
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto
import net.Zenrorex.dto.hall.weddingClientTop.ConceptMovie
import net.Zenrorex.dto.pvlog.FSCode
import net.Zenrorex.dto.pvlog.def.reportPlus.DalnoFenClickClusterIchioshiFair
import net.Zenrorex.dto.pvlog.def.reportPlus.DalnoFenClickSwitchReportPlus
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallTopAccessInfoOther
import net.Zenrorex.sc.dto.def.hall.HallTopExperienceDetailPage
import net.Zenrorex.sc.dto.def.hall.HallTopExperienceOtherDetailPage
import net.Zenrorex.sc.dto.def.hall.HallTopKuchikomiDetail
import net.Zenrorex.sc.dto.def.hall.HallTopRepoPlusClusterItem
import net.Zenrorex.sc.dto.def.hall.HallTopRepoPlusIchioshiBf
import net.Zenrorex.sc.dto.def.hall.HallTopSummaryLatestInfoTab
import app.ui2.ClientSliderItem
import text.StringUtil
import app.wedding.hall.HallTopRecommendList
import app.wedding.hall.SCClientTopWeekendFairDetail
import app.util2.AppUtils

/**
 * One-argument callbacks of [WeddingClientTopActivity]; [caseIndex] selects which one runs.
 */
class WeddingClientTopItemAction(activity: WeddingClientTopActivity, i: Int) : OneArgCallback {
    @JvmField
    val caseIndex: Int = i

    /**
     * The activity whose view model, client DTO and launch helpers every branch reads. Each
     * instance keeps this reference for as long as the instance itself is held.
     */
    @JvmField
    val topActivity: WeddingClientTopActivity = activity

    /**
     * Each branch casts obj to the type that branch expects, so a mismatched argument fails with
     * ClassCastException. Every branch returns Unit.INSTANCE.
     */
    override fun invoke(obj: Any?): Any? {
        // Both fields are copied into locals before the switch, and each branch reads only these
        // locals.
        val i = this.caseIndex
        val weddingClientTopActivity = this.topActivity
        // Indexes 0 through 9 have their own branches. Any other value, negatives included, falls
        // to the else branch and is treated as a cluster selection.
        when (i) {
            0 -> {
                val booleanValue = obj as Boolean
                // The button tells whether it turned on (true: register the clip) or off (remove
                // it). The two ClientClipCallback instances share index 2 and differ only in their
                // last argument, 1 and 0.
                weddingClientTopActivity.viewModel.clip(!booleanValue, 2, ClientClipCallback(weddingClientTopActivity, 2, 1), ClientClipCallback(weddingClientTopActivity, 2, 0))
                return Unit
            }
            1 -> {
                val productCd = obj as String
                // The client DTO is read once here, and the same instance feeds both the tracking
                // event and the fair launch below.
                val dto = weddingClientTopActivity.viewModel.clientDto
                val application = weddingClientTopActivity.application
                val clientCd = dto.clientCd
                val hanCd = dto.hanCd
                // hanCd comes straight from the client DTO here. The other branches instead derive
                // it from clientCd through RequestHelpers.clientDto.
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, SCClientTopWeekendFairDetail(clientCd, hanCd, weddingClientInfo, currentHanCd))
                // The fair launch uses dto.clientCd and dto.gyoshuCd from that single read,
                // together with the clicked productCd.
                ClientFairLauncher(weddingClientTopActivity, dto.clientCd, dto.gyoshuCd, productCd).createLaunch().launch()
                return Unit
            }
            2 -> {
                val productCd = obj as String
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                // Only hanCd is taken from the DTO that RequestHelpers returns for this clientCd.
                // The clientCd in the event still comes from the view model.
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                // Branches 2 and 3 are identical apart from the tracking class,
                // HallTopExperienceDetailPage here and HallTopExperienceOtherDetailPage below.
                // Both hand the view model's client DTO and the clicked productCd to
                // launchClientInfo.
                TrackingHelper.track(application, HallTopExperienceDetailPage(clientCd, hanCd, weddingClientInfo, currentHanCd))
                weddingClientTopActivity.launchClientInfo(weddingClientTopActivity.viewModel.clientDto, productCd)
                return Unit
            }
            3 -> {
                val productCd = obj as String
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, HallTopExperienceOtherDetailPage(clientCd, hanCd, weddingClientInfo, currentHanCd))
                weddingClientTopActivity.launchClientInfo(weddingClientTopActivity.viewModel.clientDto, productCd)
                return Unit
            }
            4 -> {
                val kuchikomiBaseInfoId = obj as String
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, HallTopKuchikomiDetail(clientCd, hanCd, weddingClientInfo, currentHanCd))
                // clientCd is read from the view model again and passed to
                // RequestHelpers.clientDto a second time, this time to get gyoshuCd for the review
                // detail launcher.
                val detailClientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val gyoshuCd = RequestHelpers.clientDto(detailClientCd, "clientCd", weddingClientTopActivity).gyoshuCd
                ClientKuchikomiDetailLauncher(weddingClientTopActivity, detailClientCd, gyoshuCd, kuchikomiBaseInfoId).createLaunch().launch()
                return Unit
            }
            5 -> {
                // After the tracking event, which uses the view model's client, the navigation
                // below reads activity.clientDto instead of viewModel.clientDto.
                val newsInfo = obj as ClientBasicDto.NewsInfo
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, HallTopSummaryLatestInfoTab(clientCd, hanCd, weddingClientInfo, currentHanCd))
                // Three cases are chosen in this order. With no clazz, the URL is used. With a
                // clazz but a blank productCd, only the RalneZo and plan-list screens are handled.
                // With a clazz and a productCd, only the fair detail, photo detail and experience
                // list screens are handled. Any other combination tracks the tap and opens
                // nothing.
                if (newsInfo.clazz == null) {
                    // News without a target screen opens its URL in the browser after confirmation
                    if (!StringUtil.isBlank(newsInfo.url)) {
                        // The URL gets an sc_vid query parameter holding the UUID from
                        // AppUtils.getUUID, and the result is stored on the activity before the
                        // confirmation dialog (id 3) is shown. A blank URL skips both steps.
                        weddingClientTopActivity.externalUrl = AppUtils.appendQueryParam(newsInfo.url, "sc_vid", AppUtils.getUUID(weddingClientTopActivity.applicationContext))
                        AppUtils.showOpenBrowserConfirmDialog(weddingClientTopActivity, weddingClientTopActivity.supportFragmentManager, 3)
                    }
                } else if (StringUtil.isBlank(newsInfo.productCd)) {
                    if (newsInfo.clazz == ClientRalneZoActivity::class.java) {
                        weddingClientTopActivity.launchRalneZo(weddingClientTopActivity.clientDto)
                    } else if (newsInfo.clazz == ClientPlanListActivity::class.java) {
                        val gyoshuCd = weddingClientTopActivity.clientDto.gyoshuCd
                        val planClientCd = weddingClientTopActivity.clientDto.clientCd
                        // The launcher takes gyoshuCd first, then clientCd, then the constant 1.
                        // The client name is attached as secondaryData only when it is non-null.
                        val clientScreenLauncher2 = ClientScreenLauncher2(weddingClientTopActivity, gyoshuCd, planClientCd, 1)
                        val clientName = weddingClientTopActivity.clientDto.clientName
                        if (clientName != null) {
                            clientScreenLauncher2.secondaryData = clientName
                        }
                        clientScreenLauncher2.createLaunch().launch()
                    }
                } else {
                    val clazz = newsInfo.clazz
                    if (clazz == ClientFairDetailActivity::class.java) {
                        ClientFairLauncher(weddingClientTopActivity, weddingClientTopActivity.clientDto.clientCd, weddingClientTopActivity.clientDto.gyoshuCd, newsInfo.productCd).createLaunch().launch()
                    } else if (clazz == ClientPhotoDetailNewDesignActivity::class.java) {
                        // The photo detail receives a new ArrayList copied from the activity's
                        // photoList together with the tapped news item. Later changes to that list
                        // object therefore do not change the list handed to the launcher.
                        val clientPhotoDetailTranDto = ClientPhotoDetailTranDto(ArrayList(weddingClientTopActivity.photoList), newsInfo)
                        val mediaFlag = GyoshuType.fromCode(weddingClientTopActivity.clientDto.gyoshuCd)
                        val photoClientCd = weddingClientTopActivity.clientDto.clientCd
                        val clientPhotoDetailLaunch = ClientPhotoDetailLaunch(weddingClientTopActivity, mediaFlag, photoClientCd, clientPhotoDetailTranDto)
                        // isFromNewArrival is set to true, and hanInfo is built from the activity
                        // client's hanCd. clientName is set only when non-null, so the launcher
                        // keeps its own value otherwise.
                        clientPhotoDetailLaunch.isFromNewArrival = true
                        clientPhotoDetailLaunch.hanInfo = HanCode(weddingClientTopActivity.clientDto.hanCd)
                        val clientName = weddingClientTopActivity.clientDto.clientName
                        if (clientName != null) {
                            clientPhotoDetailLaunch.clientName = clientName
                        }
                        clientPhotoDetailLaunch.createLaunch().launch()
                    } else if (clazz == ClientExperienceListActivity::class.java) {
                        weddingClientTopActivity.launchClientInfo(weddingClientTopActivity.clientDto, newsInfo.productCd)
                    }
                }
                return Unit
            }
            6 -> {
                // Unlike the other branches, the cast here accepts null.
                val productCd = obj as String?
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, HallTopRepoPlusIchioshiBf(clientCd, hanCd, weddingClientInfo, currentHanCd))
                // The DalnoFen event's productCd is the view model's reportPlusProductCd, not the
                // productCd passed in. The argument is used only for the launch.
                val productCdForTracking = weddingClientTopActivity.viewModel.reportPlusProductCd
                val dalnoFenApplication = weddingClientTopActivity.application
                val clientDto = weddingClientTopActivity.clientDto
                val fair = DalnoFenClickClusterIchioshiFair(311, clientDto.clientCd, clientDto.gyoshuCd)
                fair.fsCD = FSCode.REPORT_PLUS_ICHIOSHI_FAIR_CLICK.value
                fair.productCd = productCdForTracking
                fair.screenTransitionID = "332"
                DalnoFenManager.recordDalnoFen(dalnoFenApplication, fair)
                // Both the tracking event and the DalnoFen record have already been sent at this
                // point. A null argument therefore still logs both, and then fails here with
                // IllegalArgumentException before any screen opens.
                requireNotNull(productCd)
                val fairClientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                // gyoshuCd for the fair launch comes from the DTO that RequestHelpers returns for
                // the view model's clientCd.
                val gyoshuCd = RequestHelpers.clientDto(fairClientCd, "clientCd", weddingClientTopActivity).gyoshuCd
                ClientFairLauncher(weddingClientTopActivity, fairClientCd, gyoshuCd, productCd).createLaunch().launch()
                return Unit
            }
            7 -> {
                val productCd = obj as String
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                TrackingHelper.track(application, HallTopAccessInfoOther(clientCd, hanCd, weddingClientInfo, currentHanCd))
                // A fresh transfer DTO carries only the clicked productCd and kengakuYoyaku = 0
                // into launchClientTop, alongside the view model's client DTO.
                val clientAccessTranDto = ClientAccessTranDto()
                clientAccessTranDto.productCd = productCd
                clientAccessTranDto.kengakuYoyaku = 0
                weddingClientTopActivity.launchClientTop(weddingClientTopActivity.viewModel.clientDto, clientAccessTranDto)
                return Unit
            }
            8 -> {
                val movie = obj as ConceptMovie
                // When acquireClickThrottle returns false, the tap is dropped without a modal, and
                // invoke still returns Unit. This branch records no tracking event either way.
                if (AppUtils.acquireClickThrottle()) {
                    val accessKey = movie.accessKey
                    val thumbnailUrl = movie.thumbnailUrl
                    val clientDto = weddingClientTopActivity.clientDto
                    val initialLoad = weddingClientTopActivity.viewModel.initialLoad
                    // The movie modal receives the movie's accessKey and thumbnail URL, and a
                    // ClientMovieDto built from the activity's client DTO and the view model's
                    // initialLoad in CLIENT_TOP and CONCEPT modes. It also receives the view
                    // model's weddingClientInfo.
                    weddingClientTopActivity.showClientMovieModal(accessKey, thumbnailUrl, ClientMovieDto.create(clientDto, initialLoad, ClientListMode.CLIENT_TOP, ConceptMode.CONCEPT), weddingClientTopActivity.viewModel.weddingClientInfo)
                }
                return Unit
            }
            9 -> {
                val item = obj as ClientSliderItem
                val application = weddingClientTopActivity.application
                val position = item.position
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", weddingClientTopActivity).hanCd
                // Here currentHanCd comes from EncryptionHallPreference, built with the constant
                // 1, instead of RequestHelpers.currentHanCd. The event also takes the slider
                // position and no weddingClientInfo.
                val currentHanCd = EncryptionHallPreference(weddingClientTopActivity, 1).getCurrentHanCd()
                TrackingHelper.track(application, HallTopRecommendList(position, clientCd, hanCd, currentHanCd))
                val mediaFlag = GyoshuType.fromCode(item.gyoshuCd)
                // The launch targets the tapped item's client, using item.clientCd and the media
                // flag from item.gyoshuCd, not the client this screen shows.
                val screenLauncher = ScreenLauncher(weddingClientTopActivity, mediaFlag, item.clientCd)
                screenLauncher.setClientName(item.clientName)
                val launchLock = weddingClientTopActivity.inrleadParam
                // inrleadParam is copied into the launcher's lock only when it is non-null, so a
                // null value leaves the launcher's own lock untouched.
                if (launchLock != null) {
                    screenLauncher.lock = launchLock
                }
                screenLauncher.createLaunch().launch()
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 9 expects the selected report-plus cluster code as a
                // String.
                val selectedClusterCd = obj as String
                val application = weddingClientTopActivity.application
                val clientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                // The basic cluster is logged without a cluster code
                val reportPlusCluster = if ("basic" == selectedClusterCd) null else selectedClusterCd
                // The DalnoFen record is built with 311, the clientCd and "01", with
                // switchReportPlus set to "1". It is sent before the TrackingHelper event and
                // before the reload.
                val plus = DalnoFenClickSwitchReportPlus(311, clientCd, "01")
                plus.switchReportPlus = "1"
                plus.reportPlusCluster = reportPlusCluster
                DalnoFenManager.recordDalnoFen(application, plus)
                val trackingApplication = weddingClientTopActivity.application
                val trackingClientCd = weddingClientTopActivity.viewModel.clientDto.clientCd
                val hanCd = RequestHelpers.clientDto(trackingClientCd, "clientCd", weddingClientTopActivity).hanCd
                val weddingClientInfo = RequestHelpers.weddingClientInfo(hanCd, "hanCd", weddingClientTopActivity)
                val currentHanCd = RequestHelpers.currentHanCd(weddingClientTopActivity, "getCurrentHanCdOrDefault(...)")
                // TrackingHelper and loadHall both receive the raw selectedClusterCd. For example,
                // "basic" reaches them unchanged while DalnoFen gets null, and a code "x" reaches
                // all three as "x".
                TrackingHelper.track(trackingApplication, HallTopRepoPlusClusterItem(trackingClientCd, hanCd, weddingClientInfo, currentHanCd, selectedClusterCd))
                val viewModel = weddingClientTopActivity.viewModel
                // The hall is reloaded for the selected cluster, with the UUID from
                // AppUtils.getUUID on the application passed as the first argument.
                viewModel.loadHall(AppUtils.getUUID(weddingClientTopActivity.application), selectedClusterCd)
                return Unit
            }
        }
    }
}
