/*
 * Hosts a WebView that loads reservation and booking-history pages for one client, adjusting the
 * start URL and POST body before loading and then turning each loaded URL into an integer page
 * code. onCreate rewrites dto.url with query parameters chosen from its path, its gyoshuCd
 * parameter, stored preferences and experiment variants resolved through stateStore. It then
 * either opens the page directly or, for fair bookings, collects recent client codes from the
 * local history database and hands them to HistoryClock. Every later load goes through
 * onUrlLoaded: it stores the code from classifyUrl in pageState, updates review-promotion timing,
 * clears WebView history on completion pages and routes tracking through handleUrlEvent. The
 * eventSent flag is set after the first completion page, so completion event names are added only
 * while it is still false. The close-confirmation dialogs use request codes 1 and 2, which
 * onDialogButton and onDialogCancel handle.
 */
package net.Zenrorex.activity.web

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import app.action.ActivityActionTask
import analytics.pages.RingReserveCompletePage
import analytics.pages.RingReserveConfirmPage
import analytics.pages.RingReserveInputPage
import app.callbacks.SwitchClickListener
import app.campaign.AllXyConcurrentReviewExperiment
import app.campaign.CampaignTypeOne as BookingRingVariant
import app.campaign.CancelReasonHearingExperiment
import app.campaign.CampaignTypeThree as CancelReasonVariant
import app.campaign.CampaignTypeFour as ContinueRecomVariant
import app.campaign.CampaignTypeFive as FairInputVariant
import app.campaign.ReservationFormExperiment
import app.campaign.ReservationFormRevisionExperiment
import app.campaign.ReservationFormStyleRefresh
import app.campaign.CampaignTypeTwo as RevisionVariant
import app.clip.HistoryClock
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.protobuf.RequestHelpers
import app.common.MiscUtils
import app.home2.UserAgentConstants
import app.db2.ZexyDatabaseHelper
import dialog.CommonDialogBuilder
import dialog.CommonDialogCallback
import app.dispatch4.TaskRouter
import enums.EnumHelper
import app.events.CompletionEvent
import events.ProductViewEvent
import app.tkch.ClientTkchCode
import app.util4.AppHelpers
import app.player.events.MultiRoleHolder
import io.repro.android.Repro
import java.util.Collections
import net.Zenrorex.R
import net.Zenrorex.activity.BaseWebviewActivity
import net.Zenrorex.activity.web.jsinterface.SCWebViewCommonJavascriptInterface
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.web.ClientActionWebviewDto
import net.Zenrorex.dto.ws.search.client.HallInfo
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.preference.ReviewPromotionPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.BookingCloseDialogCancelDto
import net.Zenrorex.sc.dto.def.hall.FairReservationConfirm
import net.Zenrorex.sc.dto.def.hall.FairReservationRelatedFairLink
import net.Zenrorex.sc.dto.def.hall.FairReservationRelatedTrack
import net.Zenrorex.sc.dto.def.hall.HallCloseButtonDialogDto
import net.Zenrorex.sc.dto.def.hall.HallFairReservationCompleteItem
import net.Zenrorex.sc.dto.def.hall.HallFairReservationDto
import net.Zenrorex.sc.dto.def.hall.HallWeddingVenueVisitPage
import net.Zenrorex.sc.dto.def.hall.ViewingReservationCloseLink
import net.Zenrorex.sc.dto.def.hall.VisitBookingCloseDialogDto
import net.Zenrorex.sc.dto.def.hall.WeddingFairReservationInput
import net.Zenrorex.sc.dto.def.hall.WeddingHallVisitBookingComplete
import net.Zenrorex.sc.dto.def.hall.WeddingHallVisitBookingConfirm
import net.Zenrorex.sc.dto.def.hall.WeddingHallVisitBookingInput
import net.Zenrorex.sc.dto.def.reservehistory.SCEventReserveHistory
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.core2.EntityAdapter
import plan.PlanType
import app.support.ClipRequestQueue
import app.system.ContextHelper
import app.util2.AppUtils
import app.search4.ActivityWebViewClient

class ClientActionWebviewActivity : BaseWebviewActivity(), CommonDialogCallback {

    /**
     * Read from the intent extras in onCreate and changed in place there and in
     * postWithClipParams. Many later methods dereference it with !!, so they rely on onCreate
     * having found it.
     */
    @JvmField
    var webDto: ClientActionWebviewDto? = null
    /**
     * Set to true by handleShoninzuFlgCheck after the first completion page. Each tracking path
     * adds completion event names only while the flag it receives is false.
     */
    @JvmField
    var eventSent: Boolean = false
    /**
     * Taken from dto.url's query parameter named by R.string.webview_url_gyoshucd. "01" and "05"
     * select branches in classifyUrl and onUrlLoaded. When it is null, onUrlLoaded stops after the
     * common steps.
     */
    @JvmField
    var gyoshuCode: String? = null
    /**
     * Created in onCreate. postWithClipParams reads its history set to build the pastActId
     * parameter and treats null as an empty set.
     */
    @JvmField
    var historyPreference: HistoryListPreference? = null
    @JvmField
    var isBookingRing: Boolean = false
    /**
     * Holds the last code classifyUrl gave onUrlLoaded. The starting value 0 is never returned by
     * classifyUrl, which returns either a page code or -1, so 0 means no page has loaded yet.
     */
    @JvmField
    var pageState: Int = 0
    /**
     * When true, fair completion events become "event8,event46" instead of "event8". The later
     * TextUtils.equals("event8", events) checks then fail, so the separate Repro event8 call is
     * skipped.
     */
    @JvmField
    var isEvent46Enabled: Boolean = false
    /**
     * Assigned in onCreate before the extras check, so it is set even when the activity finishes
     * early. postWithClipParams reads it through the activity and throws if called before
     * onCreate.
     */
    lateinit var stateStore: TaskRouter
    /**
     * True only when ReservationFormExperiment resolves to variant B. It gates page codes 30234,
     * 30060 and 30061 in classifyUrl, their tracking, the menu exclusions, and continueRecom=t in
     * postWithClipParams.
     */
    @JvmField
    var isContinueRecom: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonHeader?.setHeaderTitle(getString(R.string.app_name))
        onBackPressedDispatcher.addCallback(this, ActivityActionTask(18, this))
        stateStore = TaskRouter(28, ContextHelper(applicationContext, 5))
        // Without extras the activity finishes before any WebView setup, and webDto stays null.
        val args = intent.extras ?: run { finish(); return }
        webDto = AppHelpers.getParcelableCompat(args, "webDto",
            ClientActionWebviewDto::class.java)
        isBookingRing = args.getBoolean("isBookingRing")
        // The cast throws ClassCastException if the router returns a value of another type.
        val ringVariant = stateStore.resolvePattern(ReservationFormExperiment.instance) as BookingRingVariant
        isContinueRecom = ringVariant == BookingRingVariant.B
        // If the "webDto" extra is missing, the whole block is skipped and no page is loaded.
        webDto?.let { dto ->
            val context: Context = applicationContext
            val currentUri: Uri = Uri.parse(dto.url)
            val activityCampaignUrl = currentUri.path
            // Set to 0 for the kengaku form path, to 1 for the fair form path, and left at -1
            // otherwise. Only the two form paths get yoyakuMemberRegist=1.
            var targetUri = -1
            if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_kengaku_yoyaku), activityCampaignUrl)) {
                targetUri = 0
            } else if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_fair_yoyaku), activityCampaignUrl)) {
                targetUri = 1
            }
            if (targetUri == 0 || targetUri == 1) {
                dto.url = StaticHelpers.setQueryParameter(dto.url, "yoyakuMemberRegist", "1")
            }

            // Read after the rewrite above. currentUri still holds the original URL, so the checks
            // below do not see parameters added here.
            this.gyoshuCode = getQueryParam(dto.url, getString(R.string.webview_url_gyoshucd))

            // The booking detail page depends on the experiment; the reservation forms only on the business type
            val requiresDeviceContext =
                if (context.getString(R.string.reserve_history_detail_booking_path) == currentUri.path) {
                    // Builds a second TaskRouter with the same arguments as stateStore. The
                    // booking detail page gets a deviceId only for CancelReasonVariant.B.
                    TaskRouter(28, ContextHelper(context, 5)).resolvePattern(CancelReasonHearingExperiment.instance) === CancelReasonVariant.B
                } else {
                    (context.getString(R.string.webview_url_path_haco_kengaku_yoyaku) == currentUri.path ||
                            context.getString(R.string.webview_url_path_haco_fair_yoyaku) == currentUri.path) &&
                            "01" == currentUri.getQueryParameter("gyoshuCd")
                }
            // For example, a kengaku form URL with gyoshuCd=01 gets deviceId appended, while the
            // same URL with gyoshuCd=05 does not.
            if (requiresDeviceContext) {
                val clientId = AppUtils.getDeviceId(this)
                dto.url = StaticHelpers.setQueryParameter(dto.url, "deviceId", clientId)
            }
            // Uses the same test as the else branch above, so on the two form paths deviceId and
            // shoninzuFlg are added together.
            val isKen = "01" == currentUri.getQueryParameter("gyoshuCd") &&
                    (getString(R.string.webview_url_path_haco_kengaku_yoyaku) == currentUri.path ||
                            getString(R.string.webview_url_path_haco_fair_yoyaku) == currentUri.path)
            if (isKen) {
                val prefs: SharedPreferences = AppPreferences.getInstance(this).prefs
                var ninzuLabel: ClientTkchCode?
                try {
                    val json = prefs.getString("clientFeatureGuestNinzuV100000", null)
                    ninzuLabel = if (json != null) EntityAdapter.findByTkchCode(json) else null
                } catch (e: IllegalArgumentException) {
                    val editor = prefs.edit()
                    editor.putString("clientFeatureGuestNinzuV100000", null)
                    editor.apply()
                    ninzuLabel = null
                }

                // The flag stays "1" only when the stored label's code equals ninzuCode for one of
                // EnumHelper.values(4). A missing label, an unreadable label or a label with no
                // match gives "0".
                var shoninzuValue: String = "1"
                var isInNinzufList = false
                if (ninzuLabel != null) {
                    val digits = EnumHelper.values(4)
                    for (per in digits) {
                        if (RequestHelpers.ninzuCode(per) == ninzuLabel.code) {
                            isInNinzufList = true
                            break
                        }
                    }
                }
                if (!isInNinzufList) {
                    shoninzuValue = "0"
                }
                dto.url = StaticHelpers.setQueryParameter(dto.url, "shoninzuFlg", shoninzuValue)
            }
            this.historyPreference = HistoryListPreference(applicationContext, 1)
            // The same client instance is installed on the WebView and passed to Repro, so both
            // see the same page events.
            val webViewClient = ActivityWebViewClient(this, 1)
            webView.webViewClient = webViewClient
            Repro.startWebViewTracking(webView, webViewClient)
            webView.settings.defaultTextEncodingName = "utf-8"
            // Exposes this activity to page scripts as "appSC" and the common analytics interface
            // under its own name. Pages loaded later can call both.
            webView.addJavascriptInterface(WebviewJsBridge(this), "appSC")
            webView.addJavascriptInterface(SCWebViewCommonJavascriptInterface(application), "zexyandroidAdobeAnalytics")
            webSettings.userAgentString = UserAgentConstants.userAgent
            if (!dto.isDisplayFooter) {
                layoutHolder.setVisibilityFooter(View.GONE)
            }
            // Fair bookings do not call openUrl here. The dto, the empty builder and the joined
            // client codes go to MultiRoleHolder, and HistoryClock.loadHistory("01") takes over
            // from there.
            if (args.getBoolean("isBookingFair")) {
                val builder = StringBuilder()
                val categories = arrayOf("01")
                val clientCds = StringBuilder()
                val histories = ZexyDatabaseHelper(applicationContext, 2).listByCategory(categories).filterIsInstance<HistoryDto>()
                // One entry per run of consecutive histories with the same client
                val grouped = ArrayList<HistoryDto?>()
                if (histories.size != 0) {
                    var current: HistoryDto? = null
                    var previousCd: String? = null
                    // Traced: client codes A, A, B, A become three entries A, B, A. A appears
                    // twice because its runs are not next to each other. Each entry is a fresh
                    // HistoryDto with only clientCd set.
                    for (history in histories) {
                        if (previousCd != null && history.clientCd != previousCd) {
                            grouped.add(current)
                            current = null
                        }
                        previousCd = history.clientCd
                        if (current == null) {
                            current = HistoryDto()
                        }
                        current.clientCd = history.clientCd
                    }
                    // Adds the last open run after the loop. It runs only when the list is not
                    // empty, so current is never null here.
                    grouped.add(current)
                }
                if (grouped.size > 0) {
                    // Joins at most the first 30 groups with commas and no trailing comma. For
                    // example, 3 groups give "A,B,A" and 45 groups keep only the first 30. No
                    // history gives "none".
                    val count = if (grouped.size <= 30) grouped.size else 30
                    for (index in 0 until count) {
                        if (index + 1 == count) {
                            clientCds.append(grouped[index]!!.clientCd)
                        } else {
                            clientCds.append(grouped[index]!!.clientCd)
                            clientCds.append(",")
                        }
                    }
                } else {
                    clientCds.append("none")
                }
                HistoryClock(
                    applicationContext,
                    MultiRoleHolder(this@ClientActionWebviewActivity, builder, dto, clientCds)
                ).loadHistory("01")
            } else {
                val dtoUrl = dto.url
                val inputPage = Uri.parse(dtoUrl).getPath()
                // Only for gyoshu "01" on the kengaku form path. kengakuInput is "t" for
                // RevisionVariant.B and "o" otherwise, and it is appended with "&" when postParam
                // already has content.
                if ("01" == gyoshuCode &&
                        TextUtils.equals(inputPage, getString(R.string.webview_url_path_haco_kengaku_yoyaku))) {
                    val postParam = dto.postParam
                    val revisionVariant = stateStore.resolvePattern(ReservationFormRevisionExperiment.instance) as RevisionVariant
                    val kengakuInput = if (revisionVariant == RevisionVariant.B) "t" else "o"
                    dto.postParam = if (TextUtils.isEmpty(postParam)) {
                        "kengakuInput=" + kengakuInput
                    } else {
                        postParam + "&kengakuInput=" + kengakuInput
                    }
                }
                openUrl(dto.url, dto.postParam, false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is added only when a header exists and the WebView has a non-empty URL.
        commonHeader?.also { header ->
            webView.url?.takeIf { it.isNotEmpty() }?.let { currentUrl ->
                val scheldEventName = Uri.parse(currentUrl).path
                // Always true without continue-recom. With it, false on the related-fair list and
                // detail paths, and on the enquete path when webDto.channel is 2.
                val event2Action = applicationContext.let { context ->
                    !isContinueRecom || (
                        (!TextUtils.equals(context.getString(R.string.webview_url_path_haco_enquete), scheldEventName) ||
                            webDto!!.channel != 2) &&
                        !TextUtils.equals(context.getString(R.string.webview_url_path_haco_fair_list_related_to_booked_fair), scheldEventName) &&
                        !TextUtils.equals(context.getString(R.string.webview_url_path_haco_fair_detail_related_to_booked_fair), scheldEventName))
                }
                // The menu is never shown on the three reserve-history paths, whatever the value
                // above.
                if (event2Action &&
                        !TextUtils.equals(applicationContext.getString(R.string.reserve_history_detail_booking_path), scheldEventName) &&
                        !TextUtils.equals(applicationContext.getString(R.string.reserve_history_cancel_booking_confirm_path), scheldEventName) &&
                        !TextUtils.equals(applicationContext.getString(R.string.reserve_history_cancel_booking_complete_path), scheldEventName)) {
                    menuInflater.inflate(R.menu.menu_webview, menu)
                    // Index 3 must exist in R.menu.menu_webview and must have an action view, or
                    // this throws. The click listener keeps the URL as it was when the menu was
                    // built.
                    val list = menu.getItem(3)
                    val settings = list.actionView
                    list.isVisible = true
                    header.setHeaderHasOptionMenu(true)
                    settings!!.setOnClickListener(SwitchClickListener(17, this, currentUrl))
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Tracks the current page again on resume with checkFairParam false, so event38 is never added
     * here. Nothing is recorded until onUrlLoaded has set isLoading.
     */
    override fun onResume() {
        super.onResume()
        val activeTabIndex: String? = webView.url
        if (MiscUtils.isNotBlank(activeTabIndex)) {
            trackReservePageLoaded(classifyUrl(applicationContext, activeTabIndex!!), webDto!!.clientCd, false)
        }
    }

    override fun handleUri(uri: Uri?) {
    }

    override fun onUrlLoaded(url: String) {
        val errorCode = classifyUrl(applicationContext, url)
        // The back press asks before leaving an input or confirm page (see ActivityActionTask 18).
        pageState = errorCode
        // Must be set before trackReservePageLoaded, which records nothing while isLoading is
        // false.
        isLoading = true

        trackReservePageLoaded(errorCode, webDto!!.clientCd, true)

        val bookingPref = ReviewPromotionPreference(this@ClientActionWebviewActivity)
        // Applies only while the promotion is not complete, on page codes 32, 46, 176, 10002 and
        // 30060.
        if (!bookingPref.isComplete &&
            (errorCode == 32 || errorCode == 46 || errorCode == 176 || errorCode == 10002 || errorCode == 30060)) {
            val days = 14L
            // 14 days is 1,209,600,000 ms. lastDisplayTime is reset on every matching load, so the
            // gap is measured from the previous matching load. For example, two matching loads 3
            // days apart leave shouldShow false.
            bookingPref.shouldShow = System.currentTimeMillis() - bookingPref.lastDisplayTime > days * 24L * 60 * 60 * 1000
            bookingPref.lastDisplayTime = System.currentTimeMillis()
            bookingPref.commit()
        }

        // Calls classifyUrl a second time. Clearing history on a completion page leaves the
        // WebView with no earlier back entries.
        val isBookingComplete = isCompletionUrl(applicationContext, url)
        if (isBookingComplete) {
            webView.clearHistory()
        }

        val gyoshu = gyoshuCode
        // Any gyoshu value other than "01" or "05" leads to no further tracking.
        if (gyoshu == null) return

        when (gyoshu) {
            "01" -> handleShoninzuFlgCheck(errorCode, url, isBookingComplete)
            "05" -> handleSomeErrorTypeReviewComplete(errorCode, url)
        }
    }

    private fun handleShoninzuFlgCheck(errorCode: Int, url: String, isBookingComplete: Boolean) {
        // A "true" replied-enquete parameter also clears history, even when the page is not a
        // completion page.
        if ("true" == getQueryParam(url, applicationContext.getString(R.string.webview_url_param_key_haco_replied_enquete))) {
            webView.clearHistory()
        }
        // productCd comes from the start URL in webDto, not from the URL that just loaded.
        val productCd = Uri.parse(webDto!!.url).getQueryParameter("productCd")
        handleUrlEvent(
            errorCode,
            webDto!!.channel,
            webDto!!.hanCd,
            webDto!!.clientCd,
            productCd,
            isBookingComplete,
            eventSent,
            getQueryParam(url, getString(R.string.webview_url_param_key_continue_recom_client_cd))
        )
        // The flag is passed to handleUrlEvent before it is set. The first completion page
        // therefore still produces its event names, and later loads receive true.
        if (isBookingComplete && !eventSent) {
            eventSent = true
        }
    }

    private fun handleSomeErrorTypeReviewComplete(errorCode: Int, url: String) {
        // Only page code 176 acts. It uses channel 0 and false for both completion flags, and
        // handleUrlEvent tracks the ring complete page with "event6" regardless of them.
        if (errorCode == 176) {
            webView.clearHistory()
            val hanCd = webDto!!.hanCd
            val clientCd = webDto!!.clientCd
            handleUrlEvent(errorCode, 0, hanCd, clientCd, null, false, false, null)
            val productLabel = webDto!!.clientCd
            AppHelpers.trackAdjustEvent(ProductViewEvent(productLabel ?: "", 0))
        }
    }

    /**
     * Dispatches on the page code from classifyUrl. Codes with no case, such as -1 or 2658, do
     * nothing here.
     */
    fun handleUrlEvent(
        pageType: Int,
        channel: Int,
        hanCd: String?,
        clientCd: String?,
        productCd: String?,
        isComplete: Boolean,
        eventSent: Boolean,
        continueRecomClientCd: String?
    ) {
        var events: String? = null
        when (pageType) {
            30234 -> {
                // Only 30060 assigns events, so the Repro event8 call at the end can fire only for
                // that code.
                if (isContinueRecom) {
                    TrackingHelper.track(application, HallFairReservationDto(clientCd, continueRecomClientCd))
                }
            }
            30060 -> {
                if (isContinueRecom) {
                    if (isComplete && !eventSent) {
                        // For example, with isContinueRecom true, a completion page and eventSent
                        // false, events is "event8" when event46 is off. Repro then also receives
                        // event8 with hanCd and clientCd.
                        events = if (isEvent46Enabled) "event8,event46" else "event8"
                    }
                    TrackingHelper.track(application, FairReservationRelatedTrack(hanCd, clientCd, events))
                }
                // Runs for 30060 whether or not continue-recom is on. The result goes to
                // RelatedFairClientCallback together with the completion flags.
                ClipRequestQueue(applicationContext)
                    .request(false, Collections.singletonList(clientCd), "01", 1,
                        RelatedFairClientCallback(this, clientCd, productCd, isComplete, eventSent))
            }
            30061 -> {
                if (isContinueRecom) {
                    TrackingHelper.track(application, FairReservationRelatedFairLink(hanCd, clientCd, continueRecomClientCd))
                }
            }
            174 -> {
                // inrlead is read from the start URL in webDto.
                val queryParameter = Uri.parse(webDto!!.url).getQueryParameter("inrlead")
                TrackingHelper.track(application,
                    RingReserveInputPage(hanCd,
                        TrackingHelper.getParametersSemicolon(true, clientCd),
                        queryParameter))
            }
            175 -> TrackingHelper.track(application,
                RingReserveConfirmPage(hanCd,
                    TrackingHelper.getParametersSemicolon(true, clientCd)))
            176 -> TrackingHelper.track(application,
                RingReserveCompletePage(hanCd,
                    TrackingHelper.getParametersSemicolon(true, clientCd),
                    "event6"))
            // These codes are tracked through ClientTrackCallback once ClipRequestQueue answers
            // for the single client code. Nothing is tracked synchronously here.
            10002, 30, 31, 32, 44, 45, 46 -> ClipRequestQueue(applicationContext)
                .request(false, Collections.singletonList(clientCd), "01", 1,
                    ClientTrackCallback(this, pageType, channel, clientCd, productCd, isComplete, eventSent))
        }
        if (TextUtils.equals("event8", events)) {
            val map = HashMap<String, Any?>()
            map["hanCd"] = hanCd
            map["clientCd"] = clientCd
            Repro.track("event8", map)
        }
    }

    override fun shouldOpenInternally(url: String): Boolean {
        if (url.startsWith("file://")) {
            isPageRestored = false
            return true
        }
        for (prefix in MiscUtils.listOfAll(
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apKengakuYoyaku/", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apFairYoyaku/", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apRaikanEnq/", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "ErrorDocument/s/404.html", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apReserveHistory/detail/", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apFairCancel/doConfirm/", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/entry/apFairCancel/complete", "build(...)"),
            RequestHelpers.buildUrl("https", "bridal.example", "s/wedding/campaign/campaignLandingPage", "build(...)")
        )) {
            // A plain startsWith match, so any deeper path or query under a listed prefix also
            // counts.
            if (url.startsWith(prefix)) {
                isPageRestored = true
                return true
            }
        }
        return false
    }

    override fun onRetry() {
    }

    override fun onPostRequested(url: String?, title: String?) {
        // data:text/html pages get the off-network title string. Other pages use the supplied
        // title, which may be null.
        setHeaderTitleOrDefault(
            if (url != null && url.startsWith("data:text/html")) getString(R.string.visit_completion_off_network_title) else title)
    }

    override fun onExternalUrl(url: String) {
    }

    /**
     * Maps a URL to a page code from gyoshuCode, scheme, path and the pagetype and channel
     * parameters. Anything not matched in the gyoshu branches falls through to the reserve-history
     * path checks, which apply for every gyoshuCode, null included.
     */
    fun classifyUrl(context: Context, url: String): Int {
        val uri = Uri.parse(url)
        val path = uri.path
        val pageType = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_pagetype))
        when (gyoshuCode) {
            "01" -> {
                // URLs with the site-catalyst scheme are classified by channel and pagetype. For
                // example, with the kengaku channel value and the input pagetype value, the result
                // is 30. A matched channel with an unknown pagetype falls through to the checks at
                // the end.
                if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_site_catalyst_scheme), uri.scheme)) {
                    val hacoChannel = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_channel))
                    val cType = hacoChannel
                    if (MiscUtils.equalsNullable(hacoChannel, context.getString(R.string.webview_url_param_val_haco_kengaku_yoyaku))) {
                        if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_input), pageType)) {
                            return 30
                        }
                        if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_confirm), pageType)) {
                            return 31
                        }
                    } else if (MiscUtils.equalsNullable(cType, context.getString(R.string.webview_url_param_val_haco_fair_yoyaku))) {
                        if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_input), pageType)) {
                            return 44
                        }
                        if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_confirm), pageType)) {
                            return 45
                        }
                    } else if (!isContinueRecom || !(TextUtils.equals(cType, getString(R.string.webview_url_param_val_related_fair_list)) || TextUtils.equals(cType, getString(R.string.reserve_complete_scheme)) && getQueryParam(url, getString(R.string.webview_url_param_key_continue_recom_client_cd)) != null)) {
                    } else {
                        // Reached only when isContinueRecom is true and either the channel is the
                        // related-fair-list value, or the channel is the reserve-complete value
                        // and a continue-recom client code parameter is present. Here && binds
                        // tighter than ||.
                        return 30234
                    }
                } else if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_kengaku_yoyaku_complete), path)) {
                    return 32
                } else {
                    if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_fair_yoyaku_complete), path)) {
                        return 46
                    }
                    if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_enquete), path)) {
                        return 10002
                    }
                    // The related-fair paths are recognised only with continue-recom on. Otherwise
                    // they fall through and may return -1.
                    if (isContinueRecom) {
                        if (TextUtils.equals(context.getString(R.string.webview_url_path_haco_fair_list_related_to_booked_fair), path)) {
                            return 30060
                        }
                        if (TextUtils.equals(context.getString(R.string.webview_url_path_haco_fair_detail_related_to_booked_fair), path)) {
                            return 30061
                        }
                    }
                }
            }
            "05" -> {
                val str = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_channel))
                // For "05", only a site-catalyst URL with the kengaku channel reaches the pagetype
                // checks (174 or 175). Every other URL is tested against the kengaku complete path
                // for 176.
                if (!MiscUtils.equalsNullable(context.getString(R.string.webview_url_site_catalyst_scheme), uri.scheme) || !MiscUtils.equalsNullable(str, context.getString(R.string.webview_url_param_val_haco_kengaku_yoyaku))) {
                    if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_path_haco_kengaku_yoyaku_complete), path)) {
                        return 176
                    }
                } else if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_input), pageType)) {
                    return 174
                } else {
                    if (MiscUtils.equalsNullable(context.getString(R.string.webview_url_param_val_haco_confirm), pageType)) {
                        return 175
                    }
                }
            }
        }


        // 2658, 2659 and 2660 are the booking detail, cancel confirm and cancel complete paths
        // from the string resources.
        if (MiscUtils.equalsNullable(context.getString(R.string.reserve_history_detail_booking_path), path)) {
            return 2658
        } else if (MiscUtils.equalsNullable(context.getString(R.string.reserve_history_cancel_booking_confirm_path), path)) {
            return 2659
        } else if (MiscUtils.equalsNullable(context.getString(R.string.reserve_history_cancel_booking_complete_path), path)) {
            return 2660
        } else {
            return -1
        }
    }

    fun isCompletionUrl(context: Context, url: String): Boolean {

        // 2658 and 2660 always count as complete, while 2659 never does. Codes 32, 46, 10002 and
        // 30060 need their own complete parameter to equal exactly "true".
        when (classifyUrl(context, url)) {
            32 -> {
                return "true" == getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_complete))
            }
            46 -> {
                val queryParam = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_complete))
                return "true" == queryParam
            }
            2658, 2660 -> {
                return true
            }
            10002 -> {
                val enqueteCompleteParam = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_complete_enquete))
                return "true" == enqueteCompleteParam
            }
            30060 -> {
                if (!isContinueRecom) return false
                val completeParam = getQueryParam(url, context.getString(R.string.webview_url_param_key_haco_complete))
                return "true" == completeParam
            }
            else -> return false
        }
    }

    /**
     * Records only reserve-history pages (2658, 2659, 2660), with productCd built from clientCd.
     * event38 is added only on the cancel-complete page and only when the caller passes true.
     */
    fun trackReservePageLoaded(errorCode: Int, clientCd: String?, checkFairParam: Boolean) {
        if (isLoading) {
            val data = HashMap<String, String>()
            data["productCd"] = TrackingHelper.getParametersSemicolon(true, clientCd)
            when (errorCode) {
                2658 -> {
                    TrackingHelper.track(application,
                        SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_BOOKING_DETAIL_LOADED, data))
                }
                2659 -> {
                    TrackingHelper.track(application,
                        SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_BOOKING_CANCEL_LOADED, data))
                }
                2660 -> {
                    if (checkFairParam) {
                        data["event38"] = "event38"
                    }
                    TrackingHelper.track(application,
                        SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_BOOKING_CANCEL_COMPLETE_LOADED, data))
                }
            }
        }
    }

    override fun onDialogCancel(requestCode: Int, dialogFragment: CommonDialogFragment) {
        if (requestCode == 1) {
            TrackingHelper.track(application, BookingCloseDialogCancelDto())
        } else if (requestCode == 2) {
            TrackingHelper.track(application, VisitBookingCloseDialogDto())
        }
    }

    /**
     * Request codes 1 and 2 are the two close dialogs. Positive tracks the close and finishes,
     * while negative is routed to onDialogCancel, so negative and cancel track the same thing.
     */
    override fun onDialogButton(requestCode: Int, dialogFragment: CommonDialogFragment, which: Int, values: IntArray?) {
        if (requestCode == 1) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                TrackingHelper.track(application, ViewingReservationCloseLink())
                finish()
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                onDialogCancel(requestCode, dialogFragment)
            }
        } else if (requestCode == 2) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                TrackingHelper.track(application, HallCloseButtonDialogDto())
                finish()
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                onDialogCancel(requestCode, dialogFragment)
            }
        }
    }

    fun showCloseConfirm(requestCode: Int) {
        // Shows nothing when AppUtils.canShowDialog() is false. The requestCode is passed to the
        // dialog so the callbacks above can tell the two dialogs apart.
        if (AppUtils.canShowDialog()) {
            val builder = CommonDialogBuilder(this)
            builder.setMessage(R.string.dialog_title_confirm_close)
            builder.setPositiveLabel(R.string.dialog_button_positive_ok)
            builder.setNegativeLabel(R.string.dialog_button_negative_cancel)
            builder.create(requestCode).show(supportFragmentManager, null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun postWithClipParams(activity: ClientActionWebviewActivity, dto: ClientActionWebviewDto, clip: String?, check: String?) {
            if (!TextUtils.isEmpty(dto.postParam)) {
                dto.postParam = dto.postParam + "&clip=" + clip + "&check=" + check
            } else {
                dto.postParam = "clip=" + clip + "&check=" + check
            }
            if (TextUtils.equals(Uri.parse(dto.url).path,
                    activity.getString(R.string.webview_url_path_haco_fair_yoyaku))) {
                val fairInput = activity.stateStore.resolvePattern(ReservationFormStyleRefresh.instance) as FairInputVariant
                dto.postParam = dto.postParam + "&fairInput=" + fairInput.value
            }
            if (activity.isContinueRecom) {
                dto.postParam = dto.postParam + "&continueRecom=t"
                val recomVariant = activity.stateStore.resolvePattern(AllXyConcurrentReviewExperiment.instance) as ContinueRecomVariant
                // Keeps the part after the first underscore: a value "a_b" sends "b". A value
                // without an underscore makes the index throw.
                dto.postParam = dto.postParam + "&continueRecomType=" + recomVariant.value.split("_")[1]
            } else {
                dto.postParam = dto.postParam + "&continueRecom=o"
            }
            var pastActIds: Set<String> = HashSet(0)
            val preference = activity.historyPreference
            if (preference != null) {
                // The history set is cast unchecked. Joining a HashSet gives an order that is not
                // defined, so pastActId order can vary between calls.
                pastActIds = preference.history as Set<String>
            }
            val joined = if (pastActIds.isEmpty()) "" else TextUtils.join(",", pastActIds)
            dto.postParam = dto.postParam + "&pastActId=" + joined
            activity.openUrl(dto.url, dto.postParam, false)
        }

        @JvmStatic
        fun sendCompletionEvent(
            activity: ClientActionWebviewActivity,
            clientCd: String?,
            planType: String?,
            productCd: String?,
            isComplete: Boolean,
            eventSent: Boolean
        ) {
            // Tracks only on the first completion. LIGHT_PACK sends third argument 0 and returns,
            // so the argument-1 event is never sent for it as well.
            if (isComplete && !eventSent) {
                if (PlanType.from(planType) == PlanType.LIGHT_PACK) {
                    AppHelpers.trackAdjustEvent(CompletionEvent(clientCd ?: "", productCd, 0))
                    return
                }
                AppHelpers.trackAdjustEvent(CompletionEvent(clientCd ?: "", productCd, 1))
            }
        }

        @JvmStatic
        fun trackClientAction(
            activity: ClientActionWebviewActivity,
            pageType: Int,
            channel: Int,
            clientCd: String?,
            productCd: String?,
            isComplete: Boolean,
            eventSent: Boolean,
            info: HallInfo?
        ) {
            var events: String? = null
            val clientInfo: WeddingClientInfo?
            val hanCd: String?
            if (info != null) {
                hanCd = info.hanCd
                clientInfo = WeddingClientInfo.from(info)
            } else {
                hanCd = null
                clientInfo = null
            }
            // Every tracked page also reads the current hanCd from a new EncryptionHallPreference.
            // Codes not listed, other than 10002, track nothing.
            if (pageType != 10002) {
                when (pageType) {
                    30 -> TrackingHelper.track(activity.application,
                        WeddingHallVisitBookingInput(clientCd.orEmpty(), hanCd, clientInfo,
                            EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()))
                    31 -> TrackingHelper.track(activity.application,
                        WeddingHallVisitBookingConfirm(clientCd.orEmpty(), hanCd, clientInfo,
                            EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()))
                    32 -> {
                        // The complete page tracks with "event6" only on the first completion;
                        // later loads pass null.
                        events = if (isComplete && !eventSent) "event6" else null
                        TrackingHelper.track(activity.application,
                            WeddingHallVisitBookingComplete(clientCd.orEmpty(), hanCd, clientInfo,
                                EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd(), events))
                    }
                    44 -> TrackingHelper.track(activity.application,
                        WeddingFairReservationInput(clientCd.orEmpty(), hanCd, clientInfo,
                            EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd(), productCd))
                    45 -> TrackingHelper.track(activity.application,
                        FairReservationConfirm(clientCd.orEmpty(), hanCd, clientInfo,
                            EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()))
                    46 -> {
                        if (isComplete && !eventSent) {
                            events = if (activity.isEvent46Enabled) "event8,event46" else "event8"
                        }
                        TrackingHelper.track(activity.application,
                            HallFairReservationCompleteItem(clientCd.orEmpty(), hanCd, clientInfo, activity.webDto!!.prop26, productCd, events,
                                EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()))
                    }
                }
            } else {
                // For 10002 the event depends on channel. Channel 1 gives "event6" or "", and
                // channel 2 gives "event8" (or "event8,event46") or "". Any other channel gives
                // null. For example, channel 2, complete, not yet sent and event46 off give
                // "event8", which also fires Repro below.
                events = if (channel == 1) {
                    if (isComplete && !eventSent) "event6" else ""
                } else if (channel != 2) {
                    null
                } else if (isComplete && !eventSent) {
                    if (activity.isEvent46Enabled) "event8,event46" else "event8"
                } else {
                    ""
                }
                TrackingHelper.track(activity.application,
                    HallWeddingVenueVisitPage(clientCd.orEmpty(), hanCd, clientInfo, channel, activity.webDto!!.prop26, productCd, events,
                        EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()))
            }
            if (TextUtils.equals("event8", events)) {
                val map = HashMap<String, Any?>()
                map["hanCd"] = hanCd
                map["clientCd"] = clientCd
                Repro.track("event8", map)
            }
        }

        @JvmStatic
        fun getQueryParam(url: String, key: String): String? {
            val uri = Uri.parse(url)
            return try {
                uri.getQueryParameter(key)
            } catch (e: UnsupportedOperationException) {
                null
            }
        }

        @JvmStatic
        fun isKengakuCompleteUrl(url: String?): Boolean {
            if (url == null) {
                return false
            }
            return RequestHelpers.startsWithUrl("https", "bridal.example", "s/entry/apKengakuYoyaku/complete", url)
        }
    }

}
