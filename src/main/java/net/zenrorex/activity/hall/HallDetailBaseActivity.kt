/*
 * Base activity for hall and resort client detail screens. It reads a ClientDto from the launching
 * intent, requests the full client data, and then builds tabs, action boxes, booking footers, clip
 * toggles, sharing and analytics from the loaded Client. Data moves from readClientFromIntent into
 * clientDto, and requestClientInfo sends gyoshuCd and clientCd through requestData with
 * loadCallback. The loaded Client is read from client by selectTab, createFooter, addActionBox and
 * saveHistoryAndBookmark. Callers that need that Client before it exists queue ClientDataCallback
 * objects in pendingCallbacks under lock2. The booking and inquiry handlers branch on gyoshuCd
 * "01" versus "02" and on reception codes, send a TrackingHelper event first, and then open a web
 * view, an ACTION_VIEW intent or a ClientScreenLauncher2 screen.
 */
package net.Zenrorex.activity.hall

import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import java.sql.Timestamp
import com.google.protobuf.RequestHelpers
import net.Zenrorex.R
import net.Zenrorex.dto.bookmark.ClientBookmarkDto
import net.Zenrorex.dto.clip.HallAndItemClipperDto
import net.Zenrorex.dto.clip.ProductClipperDto
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.hall.tran.ClientRecomFairTranDto
import net.Zenrorex.dto.history.ClientHistoryDto
import net.Zenrorex.dto.share.ShareDto
import net.Zenrorex.dto.web.ClientActionWebviewDto
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.search.fair.Fair
import net.Zenrorex.fragment.share.ShareDialogFragment
import net.Zenrorex.sc.dto.def.hall.FairDetailRegisterBottomLink
import net.Zenrorex.sc.dto.def.hall.FairDetailRegisterLink
import net.Zenrorex.sc.dto.def.hall.HallClipTrack
import net.Zenrorex.sc.dto.def.hall.HallDetailClipRegistrationTrack
import net.Zenrorex.sc.dto.def.hall.TourReservationButtonLink
import net.Zenrorex.sc.dto.def.hall.EntryForInquiryButtonLink
import net.Zenrorex.sc.dto.def.hall.HallDetailTelViewingReservationTrack
import net.Zenrorex.sc.dto.def.hall.DataRequestEntryTrack
import net.Zenrorex.sc.dto.def.hall.HallInquiryLockDto
import net.Zenrorex.sc.dto.def.hall.HallInquiryDto
import net.Zenrorex.sc.dto.def.hall.HallDetailTelViewingDto
import net.Zenrorex.sc.dto.def.hall.HallDetailTelDto
import net.Zenrorex.sc.dto.def.hall.HallDetailTelReservationDto
import net.Zenrorex.sc.dto.def.hall.FairReservationDto
import net.Zenrorex.sc.dto.def.hall.WeddingFairDetailDto
import net.Zenrorex.sc.dto.def.hall.LockTourReservationLink
import net.Zenrorex.sc.dto.def.hall.HallInquiryDtoFavoriteTrack
import net.Zenrorex.sc.dto.def.hall.FairSearchButtonLink
import net.Zenrorex.ui.header.CommonHeader
import net.Zenrorex.sc.PageNameHelper
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.IndustryCodes
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.preference.ItemEntry
import app.util2.AppUtils
import app.util2.CommonUtil
import app.text.AppCommonUtils
import app.api.ApiClient
import app.search4.RequestFactory
import app.db2.ZexyDatabaseHelper
import app.clicks.ClickDispatcher
import app.action.ResultCallback
import app.player.events.MultiRoleHolder
import app.common.MiscUtils
import app.launch2.ClientScreenLauncher2
import app.launch2.ClientRalneZoLauncher
import app.launch2.FairClientLauncher
import gyoshu.GyoshuType as MediaFlagFactory
import app.solver.AuthResultCode
import app.ui2.ZexyBaseView
import app.ui2.FairItemView
import app.ui2.ClipToggleButton
import app.analytics.track.HallDetailButtonTrack
import analytics.page.BridalFairDetailLink
import analytics.page.BridalFairAllViewLink
import core.wrapper.DelegatingHolder
import booking.BookingType
import app.util6.QueryParam
import area.AreaFilter

abstract class HallDetailBaseActivity : HallBaseActivity() {
    /**
     * Click dispatcher shared by the action box buttons and by the footer that addBookingFooter
     * builds. The constructor numbers are passed through unchanged.
     */
    @JvmField val clickListener = ClickDispatcher(11, this)
    /**
     * Callback that requestClientInfo hands to requestData, so the client info response comes back
     * through it.
     */
    @JvmField val loadCallback = ResultCallback(15, this)
    /**
     * Set only by readClientFromIntent. Some methods check ::clientDto.isInitialized before
     * reading it; the others assume it was already read, because reading a lateinit property early
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clientDto: ClientDto
    /**
     * Monitor that guards pendingCallbacks. Both addPendingCallback and selectTab lock on it.
     */
    @JvmField val lock2 = Any()
    /**
     * Callbacks waiting for client data. loadClient always appends here, and selectTab appends
     * only while client is still null.
     */
    @JvmField val pendingCallbacks = ArrayList<ClientDataCallback>()
    /** 施設基本情報  */
    lateinit var clientBasicDto: ClientBasicDto
    /**
     * Full client data. It is null until it is set elsewhere, and while it is null selectTab
     * queues a HallDetailTabListener instead of updating the tabs.
     */
    @JvmField var client: Client? = null
    /**
     * Read by onResume. When it is true and clientDto is set, reloadContent runs on that resume.
     */
    @JvmField var needsRefresh = false
    @JvmField var recomFairTranDto: ClientRecomFairTranDto? = null
    @JvmField var pageAdapter: RecommendFairCallback? = null
    /**
     * Set to true by updateTabs whenever the media tab qualifies. Nothing in this class resets it
     * to false.
     */
    @JvmField var hasPhotoTab = false
    lateinit var ralneZoActivity: ClientRalneZoActivity
    lateinit var commonHeader: CommonHeader
    /**
     * Base view stored by createBaseView. updateTitle writes the header title only when this is
     * non-null.
     */
    @JvmField var userView: ZexyBaseView? = null
    /**
     * Options menu flag written by updateOptionsMenu. It is true only for View.VISIBLE.
     */
    @JvmField var actionMenuEnabled: Boolean = false
    /**
     * When non-null, updateTabs drives tab visibility through it. Its delegate is cast to
     * HallDetailTabBaseActivity to set the photo tab background.
     */
    @JvmField var delegatingHolder: DelegatingHolder? = null

    /**
     * Default page name for tracking, passing null as the helper's second argument.
     * trackDetailView reads it through this open method, so a subclass override changes that
     * event.
     */
    open fun getPageName(activity: HallDetailBaseActivity): String = PageNameHelper.getPageName(activity, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that views inflated during creation use
        // ClientHallTheme.
        setTheme(R.style.ClientHallTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // This guard keeps the lateinit clientDto from being read before an intent was parsed. A
        // reload needs both an initialized clientDto and needsRefresh set to true.
        if (::clientDto.isInitialized) {
            if (needsRefresh) {
                reloadContent()
            }
        }
    }

    /**
     * Returns null without making any request when the intent lacks a usable ClientDto. Otherwise
     * readClientFromIntent has already stored clientDto, which requestClientInfo reads, so the
     * request goes out before the same dto is returned.
     */
    open fun loadClientAndStart(): ClientDto? {
        val dto = readClientFromIntent()
        if (dto == null) {
            return null
        }
        requestClientInfo()
        return dto
    }

    open fun loadClient(callback: ClientDataCallback): ClientDto? {
        // The callback is queued before the request starts, so it is already registered by the
        // time any response is handled.
        addPendingCallback(callback)
        return loadClientAndStart()
    }

    open fun readClientFromIntent(): ClientDto? {
        val data = intent.extras
        if (data == null) {
            return null
        }
        // The parcelable is keyed by ClientDto's canonical class name. A missing bundle, a missing
        // parcelable, or a null gyoshuCd or clientCd all return null and leave clientDto unset.
        val dto = data.getParcelable<ClientDto>(ClientDto::class.java.canonicalName)
        if (dto == null || dto.gyoshuCd == null || dto.clientCd == null) {
            return null
        }
        clientDto = dto
        return dto
    }

    fun requestClientInfo() {
        // Both parameters come from clientDto, so this needs readClientFromIntent to have stored a
        // dto first. Each add call takes the value first and the parameter name second.
        val builder = ApiClient.newParams()
        builder.add(clientDto.gyoshuCd, "gyoshuCd")
        builder.add(clientDto.clientCd, "clientCd")

        val request = RequestFactory(16, applicationContext, builder.items)
        requestData(loadCallback, request, true, true)
    }

    open fun saveHistoryAndBookmark() {
        // Snapshot of client. The history block writes nothing when it is null.
        val details = client

        // 履歴保存
        run {
            val historyDto = ClientHistoryDto()
            if (details != null) {
                historyDto.clientCd = details.clientHeader.clientCd
                historyDto.clientGyoshuCd = AppUtils.getClientGyoshuCd(details)
                if (historyDto.clientGyoshuCd.equals("01")) {
                    val hallHeader = details.hallHeader
                    historyDto.clientHanCd = hallHeader.hanCd
                    historyDto.clientTodofukenCd = hallHeader.todofukenCd
                }
                historyDto.clientNm = details.clientHeader.clientNm
                historyDto.clientImageUrl = AppUtils.getMainImageUrl(historyDto.clientGyoshuCd, details)
                historyDto.clientType = "1"
                historyDto.date = Timestamp(AppCommonUtils.currentTimeMillis())
                historyDto.clientAccessStation = details.hallAccessMain.accessStation
                if (historyDto.clientGyoshuCd.equals("01")) {
                    val hallHeader = details.hallHeader
                    historyDto.clientTkchNm = hallHeader.clientTkchNm
                    historyDto.clientAreaNm = hallHeader.areaNm
                } else if (historyDto.clientGyoshuCd.equals("02")) {
                    val resortHeader = details.resortHeader
                    historyDto.clientTkchNm = resortHeader.clientTkchNm
                    historyDto.clientAreaNm = resortHeader.resortAreaNm
                }
                val helper = ZexyDatabaseHelper(this@HallDetailBaseActivity, 2)
                // Trimming runs only when saveClientHistory returns a positive value. A zero or
                // negative return skips it.
                if (helper.saveClientHistory(historyDto) > 0) {
                    helper.trimClientHistory(null)
                }
            }
        }

        // ブックマーク更新（ローカル）
        run {
            val details = client
            // The local bookmark refresh happens only for users who are not logged in.
            if (!AppUtils.isLoggedIn(this)) {
                val bookmarkDto = ClientBookmarkDto()
                if (details != null) {
                    bookmarkDto.clientCd = details.clientHeader.clientCd
                    bookmarkDto.clientGyoshuCd = AppUtils.getClientGyoshuCd(details)
                    if (bookmarkDto.clientGyoshuCd.equals("01")) {
                        val hallHeader = details.hallHeader
                        bookmarkDto.clientHanCd = hallHeader.hanCd
                        bookmarkDto.clientTodofukenCd = hallHeader.todofukenCd
                    }
                    bookmarkDto.clientNm = details.clientHeader.clientNm
                    bookmarkDto.clientImageUrl = AppUtils.getMainImageUrl(bookmarkDto.clientGyoshuCd,
                            details)
                    bookmarkDto.clientType = "1"
                    bookmarkDto.date = Timestamp(AppCommonUtils.currentTimeMillis())
                    val helper = ZexyDatabaseHelper(this@HallDetailBaseActivity, 1)
                    // Only a bookmark already stored for this clientCd is refreshed, and only its
                    // image URL and name are copied over. When none exists nothing is inserted,
                    // and the other fields filled into bookmarkDto go nowhere.
                    val storedDto = helper.findClientBookmark(bookmarkDto.clientCd)
                    if (storedDto != null) {
                        storedDto.clientImageUrl = bookmarkDto.clientImageUrl
                        storedDto.clientNm = bookmarkDto.clientNm
                        helper.updateClientBookmark(storedDto)
                    }
                }
            }
        }
    }

    fun clipProduct(bookmarkView: View, position: Int, client: Client, productDto: ProductClipperDto?, value: Boolean) {
        val clipController = MultiRoleHolder.createBookmarkController()
        val dto = HallAndItemClipperDto()
        dto.client = AreaFilter.forClient(client)
        // Product data is attached only when productCd is non-blank, so a null or blank product
        // clips the client alone.
        if (productDto != null && MiscUtils.isNotBlank(productDto.productCd)) {
            dto.product = productDto
        }
        run {
            // Two callbacks with the same key, position and view fill the quaternary and tertiary
            // slots before saveClip runs. saveClip receives the inverse of value.
            val callback = BaseClipCallback(this)
            val productCd = productDto?.productCd
            callback.clipKey = productCd
            callback.position = position
            callback.bookmarkView = bookmarkView
            clipController.quaternary = callback
            val callback2 = BaseClipCallback(this)
            callback2.clipKey = productCd
            callback2.position = position
            callback2.bookmarkView = bookmarkView
            clipController.tertiary = callback2
            clipController.saveClip(dto, !value)
        }
    }

    /**
     * Branches on uketsukeKbnCode. "1" and "2" send an event and open the access screen with
     * kengakuYoyaku 2, "3" sends an event and opens the fair reservation page, and any other code
     * does nothing. isRecomFair picks the event class. Otherwise the label comes from
     * getTrackingKey, with isToiawaseAvailable passed as its third argument, so it picks the rp_
     * or bf_ prefix.
     */
    fun handleFairAction(viewId: Int, uketsukeKbnCode: String?, actionUrl: String?, isRecomFair: Boolean, productCd: String?, isToiawaseAvailable: Boolean, textStatusFlg: String?) {
        if ("1" == uketsukeKbnCode) {
            if (isRecomFair) {
                TrackingHelper.track(application, HallInquiryLockDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        isToiawaseAvailable))
            } else {
                TrackingHelper.track(application, HallInquiryDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        getTrackingKey(viewId, uketsukeKbnCode, isToiawaseAvailable)))
            }
            // The same extra data, productCd with kengakuYoyaku 2, is built for codes "1" and "2"
            // and handed to startAccessTran.
            startAccessTran(ClientAccessTranDto().also {
                it.productCd = productCd
                it.kengakuYoyaku = 2
            })
            return
        }

        if ("2" == uketsukeKbnCode) {
            if (isRecomFair) {
                TrackingHelper.track(application, HallDetailTelDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        isToiawaseAvailable
                ))
            } else {
                TrackingHelper.track(application, HallDetailTelReservationDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        getTrackingKey(viewId, uketsukeKbnCode, isToiawaseAvailable)))
            }
            startAccessTran(ClientAccessTranDto().also {
                it.productCd = productCd
                it.kengakuYoyaku = 2
            })
            return
        }

        if ("3" == uketsukeKbnCode) {
            if (isRecomFair) {
                TrackingHelper.track(application, FairReservationDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        isToiawaseAvailable))
            } else {
                TrackingHelper.track(application, WeddingFairDetailDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                        getTrackingKey(viewId, uketsukeKbnCode, isToiawaseAvailable)))
            }
            // Only gyoshuCd "01" goes to the in-app web view. Any other code hands the caller's
            // actionUrl to an ACTION_VIEW intent.
            if ("01" == clientDto.gyoshuCd) {
                FairClientLauncher(this@HallDetailBaseActivity, ClientActionWebviewDto().also {
                    it.url = run {
                        val httpUrlBuilder = Uri.Builder()
                                .scheme("https")
                                .authority("bridal.example")
                                .path("s/entry/apFairYoyaku/")
                        // The query carries gyoshuCd, clientCd and productCd. The built string
                        // then passes through buildClusterUri with action_vos_code.
                        httpUrlBuilder.appendQueryParameter("gyoshuCd", clientDto.gyoshuCd)
                        httpUrlBuilder.appendQueryParameter("clientCd", clientDto.clientCd)
                        httpUrlBuilder.appendQueryParameter("productCd", productCd)
                        AppUtils.buildClusterUri(applicationContext, httpUrlBuilder.build().toString(), R.string.action_vos_code).toString()
                    }
                    it.channel = 2
                    it.hanCd = clientDto.hanCd
                    it.clientCd = clientDto.clientCd
                    it.prop26 = textStatusFlg
                    // A non-empty stored token is formatted into postParam with
                    // action_webview_post_token_key. An empty or missing token leaves postParam
                    // unset.
                    val hallPrefs = EncryptionHallPreference(this@HallDetailBaseActivity, Context.MODE_PRIVATE)
                    val token = hallPrefs.token
                    if (!TextUtils.isEmpty(token)) {
                        it.postParam = getString(R.string.action_webview_post_token_key, token)
                    }
                }).let {
                    it.primaryFlag = true
                    it.launch().start()
                }
                // After the launch, the fair is added to HistoryListPreference as a recent entry.
                // This happens only on the "01" path.
                val itemEntry = ItemEntry(clientDto.gyoshuCd, clientDto.clientCd, productCd, clientDto.clientName, clientDto.hanCd)
                val historyListPref = HistoryListPreference(this@HallDetailBaseActivity, Context.MODE_PRIVATE)
                historyListPref.addRecent(itemEntry)
            } else {
                // This path alone sets FLAG_ACTIVITY_NEW_TASK on its view intent.
                startActivityDirect(Intent(Intent.ACTION_VIEW, AppUtils.buildClusterUri(applicationContext, actionUrl, R.string.action_vos_code)).also {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }

    fun startAccessTran(dto: ClientAccessTranDto?) {
        // gyoshuCd is resolved through MediaFlagFactory.requireByCode. The name is set only when
        // clientName is non-null, and extraData only when dto is non-null, so passing null opens
        // the screen without extra data.
        ClientScreenLauncher2(this, MediaFlagFactory.requireByCode(clientDto.gyoshuCd), clientDto.clientCd).also { l ->
            clientDto.clientName?.let {
                l.setClientName(it)
            }
            dto?.let {
                l.extraData = it
            }
        }.launch().start()
    }

    fun handleBooking(isAuthorized: Boolean) {
        val details = client
        val clientUketsukeStatusDto = details?.clientUketsukeStatus
        var dto: ClientAccessTranDto? = null
        // dto is built only when kengakuUketsukeKbn is non-blank and equals "01". A null client, a
        // null status, a blank code or any other code leaves dto null, which leads to the
        // reservation page path below.
        if (details != null && clientUketsukeStatusDto != null
                && !MiscUtils.isBlank(clientUketsukeStatusDto.kengakuUketsukeKbn)) {
            if (details.clientUketsukeStatus.kengakuUketsukeKbn.equals("01")) {
                dto = ClientAccessTranDto()
                // When hallAccessKengakuYoyaku is null, the dto still goes out with kengakuYoyaku
                // 1 and no productCd.
                val productCanReserve = details.hallAccessKengakuYoyaku
                if (productCanReserve != null) {
                    dto.productCd = productCanReserve.productCd
                }
                dto.kengakuYoyaku = 1
            }
        } else if (details != null) {
            "OK, clientUketsukeStatus=" + if (details.clientUketsukeStatus == null) "NULL" else "OK"
        }
        if (dto == null) {
            // isAuthorized only picks which tracking event is sent on each path. Navigation does
            // not depend on it.
            if (isAuthorized) {
                TrackingHelper.track(application, LockTourReservationLink(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
            } else {
                trackBookingTel()
            }
            // For gyoshuCd "01" the web view opens with channel 1 and the optional token. Any
            // other code opens the built entry URL with ACTION_VIEW and no added flags.
            if ("01" == clientDto.gyoshuCd) {
                val relayUrl = run {
                    val httpUrlBuilder = Uri.Builder()
                            .scheme("https")
                            .authority("bridal.example")
                            .path("s/entry/apKengakuYoyaku/")
                    httpUrlBuilder.appendQueryParameter("gyoshuCd", clientDto.gyoshuCd)
                    httpUrlBuilder.appendQueryParameter("clientCd", clientDto.clientCd)
                    AppUtils.buildClusterUri(applicationContext, httpUrlBuilder.build().toString(), R.string.action_vos_code).toString()
                }
                FairClientLauncher(this@HallDetailBaseActivity, ClientActionWebviewDto().also {
                    it.url = relayUrl
                    it.channel = 1
                    it.hanCd = clientDto.hanCd
                    it.clientCd = clientDto.clientCd
                    val hallPrefs = EncryptionHallPreference(this, Context.MODE_PRIVATE)
                    val token = hallPrefs.token
                    if (!TextUtils.isEmpty(token)) {
                        it.postParam = getString(R.string.action_webview_post_token_key, token)
                    }
                }).launch().start()
            } else {
                startActivityDirect(Intent(Intent.ACTION_VIEW, AppUtils.buildClusterUri(applicationContext, Uri.Builder()
                        .scheme("https")
                        .authority("bridal.example")
                        .path("s/entry/kengakuYoyaku/")
                        .apply {
                            this.appendQueryParameter("gyoshuCd", clientDto.gyoshuCd)
                            this.appendQueryParameter("clientCd", clientDto.clientCd)
                        }.build().toString(), R.string.action_vos_code)))
            }
        } else {
            if (isAuthorized) {
                TrackingHelper.track(application, HallDetailTelViewingDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
            } else {
                trackVisitBooking()
            }
            startAccessTran(dto)
        }
    }

    override fun createBaseView(headerId: Int): ZexyBaseView {
        // Stores the base view in userView and hides its user view before returning it.
        val base = super.createBaseView(headerId)
        userView = base
        base.setVisibilityUserView(View.GONE)
        return base
    }

    abstract fun reloadContent()

    open fun trackDetailView(isAuthorized: Boolean) {
        TrackingHelper.track(application, HallDetailClipRegistrationTrack(
                AppUtils.toRegionSlug(clientDto.hanCd),
                clientDto.clientCd,
                getPageName(this),
                TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                isAuthorized))
    }

    fun trackTabEvent(action: Int, subtabName: String?, isAuthorized: Boolean) {
        // Actions 3 to 6 each map to one event, and any other action sends nothing. Actions 3 and
        // 4 pass an event name chosen by isAuthorized. Actions 5 and 6 pass the flag itself, with
        // subtabName placed after the parameters.
        if (action == 3) {
            TrackingHelper.track(application, BridalFairDetailLink(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    clientDto.clientCd,
                    subtabName,
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                    (if (isAuthorized) "event20" else "event31")))
        } else if (action == 4) {
            TrackingHelper.track(application, BridalFairAllViewLink(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    clientDto.clientCd,
                    subtabName,
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                    (if (isAuthorized) "event20" else "event31")))
        } else if (action == 5) {
            TrackingHelper.track(application, FairDetailRegisterLink(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    clientDto.clientCd,
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                    subtabName,
                    isAuthorized))
        } else if (action == 6) {
            TrackingHelper.track(application, FairDetailRegisterBottomLink(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    clientDto.clientCd,
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd),
                    subtabName,
                    isAuthorized))
        }
    }

    fun trackClip(type: Int, isAuthorized: Boolean) {
        // Type 1 reuses trackDetailView. Type 2 sends HallClipTrack with the raw hanCd rather than
        // the region slug. Any other type sends nothing.
        if (type == 1) {
            trackDetailView(isAuthorized)
            return
        }
        if (type == 2) {
            TrackingHelper.track(application, HallClipTrack(clientDto.hanCd, clientDto.clientCd, isAuthorized))
        }
    }

    /**
     * アクションバーの内容を設定する.
     */
    fun setupActionBar(titleText: String?): View {
        // The layout is inflated with no parent and installed as the support action bar's custom
        // view. commonHeader is assigned here and nowhere else in this class.
        val view = layoutInflater.inflate(R.layout.hall_client_base_action_bar, null)
        commonHeader = view.findViewById(R.id.common_header)
        commonHeader.setHeaderSecondLayer(true)
        commonHeader.setHeaderTitle(titleText)
        supportActionBar?.apply {
            customView = view
            setDisplayShowCustomEnabled(true)
            // Content insets are zeroed through NO_VALUE so the custom view can span the toolbar.
            // The activity title is then blanked so that only the custom header text shows.
            toolbar.setContentInsetsAbsolute(NO_VALUE, NO_VALUE)
        }
        title = ""
        return view
    }

    /**
     * 会場メイン情報からカスタムタイトルを設定します。
     */
    fun updateTitle() {
        // Runs only when hallHeader is not blank. The name is stored in clientDto when that
        // exists. The on-screen title is written only for HallDetailTabBaseActivity subclasses
        // that have a userView.
        if (MiscUtils.isNotBlank(clientBasicDto.hallHeader)) {
            if (::clientDto.isInitialized) {
                clientDto.clientName = clientBasicDto.hallHeader  // ヘッダーからクライアント名を更新
            }
            if (userView != null && HallDetailTabBaseActivity::class.java.isAssignableFrom(javaClass)) {
                findViewById<TextView>(R.id.header_common_title)?.apply {
                    text = clientDto.clientName
                }
            }
        }
    }

    abstract fun updateClipState(clipAction: HallClipAction)

    fun shareClient() {
        if (::clientDto.isInitialized) {
            val dto = clientDto
            // Does nothing unless clientDto is set and has a non-null gyoshuCd. The share URL path
            // embeds clientCd in a separate segment for "01" and "02", and falls back to a fixed
            // path for other codes.
            dto.gyoshuCd?.let { gyoshuCd ->
                val shareInfo = ShareDto().apply {
                    val clientCd = dto.clientCd
                    uriText = if (gyoshuCd.equals("01")) {
                        RequestHelpers.buildUrl("https", "bridal.example", "s/wedding/c_" + clientCd + "/")
                    } else if (gyoshuCd.equals("02")) {
                        RequestHelpers.buildUrl("https", "bridal.example", "s/resort/c_" + clientCd + "/")
                    } else {
                        RequestHelpers.buildUrl("https", "bridal.example", "s/")
                    }
                    messageText = clientDto.clientName
                    // trackShare fires while the ShareDto is still being filled, before the dialog
                    // is shown.
                    trackShare()
                    scProp3 = IndustryCodes.getGyoshu(clientDto.gyoshuCd)
                    scProp13 = scProp3
                    scClientCd = clientDto.clientCd
                    // scProductCd receives the client code, the same value as scClientCd. scProp13
                    // likewise copies scProp3.
                    scProductCd = scClientCd
                }
                ShareDialogFragment.newInstance(shareInfo).show(supportFragmentManager, null)
            }
        }
    }

    open fun trackBookingTel() {
        TrackingHelper.track(application, TourReservationButtonLink(
                AppUtils.toRegionSlug(clientDto.hanCd),
                TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
    }

    fun requestDocuments() {
        // Tracks the request first. It then opens the document request entry page with gyoshuCd
        // and clientCd through buildClusterUri and ACTION_VIEW, with no added flags.
        trackDataRequest()

        startActivityDirect(Intent(Intent.ACTION_VIEW, AppUtils.buildClusterUri(applicationContext, Uri.Builder()
                .scheme("https")
                .authority("bridal.example")
                .path("s/entry/shiryoSeikyu/")
                .apply {
                    this.appendQueryParameter("gyoshuCd", clientDto.gyoshuCd)
                    this.appendQueryParameter("clientCd", clientDto.clientCd)
                }.build().toString(), R.string.action_vos_code)))
    }

    open fun trackVisitBooking() {
        TrackingHelper.track(application, HallDetailTelViewingReservationTrack(
                AppUtils.toRegionSlug(clientDto.hanCd),
                TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
    }

    open fun trackVisitTap() {
        TrackingHelper.track(application, DataRequestEntryTrack(
                AppUtils.toRegionSlug(clientDto.hanCd),
                TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
    }

    open fun trackDataRequest() {
        TrackingHelper.track(application, EntryForInquiryButtonLink(
                AppUtils.toRegionSlug(clientDto.hanCd),
                TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
    }

    /** 共有.  */
    open fun trackShare() {
        TrackingHelper.track(application, HallDetailButtonTrack(
                IndustryCodes.getGyoshu(clientDto.gyoshuCd),
                clientDto.clientCd))
    }

    fun trackFavorite(isAuthorized: Boolean) {
        // isAuthorized only picks the event. The launcher always opens afterwards with gyoshuCd
        // and clientCd, and with the client name only when it is non-null.
        if (isAuthorized) {
            TrackingHelper.track(application, HallInquiryDtoFavoriteTrack(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
        } else {
            TrackingHelper.track(application, FairSearchButtonLink(
                    AppUtils.toRegionSlug(clientDto.hanCd),
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)))
        }
        ClientRalneZoLauncher(this, clientDto.gyoshuCd, clientDto.clientCd).also { l ->
            clientDto.clientName?.let {
                l.setClientName(it)
            }
        }.launch().start()
    }

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun getTrackingKey(viewId: Int, uketsukeKbnCode: String?, isRecomFairSummary: Boolean): String {
            val key: String
            // The prefix is rp_ when the flag is true and bf_ otherwise. The view id picks the
            // section, and uketsukeKbnCode picks the suffix: "1" ask, "2" tel, anything else or
            // null web. Example: the photo button with "2" and true gives "rp_photo_bf_tel". An
            // unlisted view id drops the prefix, so any such id with a null code gives
            // "body_bf_web".
            val recomKey = if (isRecomFairSummary) "rp_" else "bf_"
            key = when (viewId) {
                R.id.hall_client_fairdetail_photo_uketsuke_button_imageview -> recomKey + when (uketsukeKbnCode) {
                    "1" -> "photo_bf_ask"
                    "2" -> "photo_bf_tel"
                    else -> "photo_bf_web"
                }
                R.id.hall_client_fairdetail_content_uketsuke_button_imageview -> recomKey + when (uketsukeKbnCode) {
                    "1" -> "content_bf_ask"
                    "2" -> "content_bf_tel"
                    else -> "content_bf_web"
                }
                R.id.hall_client_fairdetail_info_uketsuke_button_imageview -> recomKey + when (uketsukeKbnCode) {
                    "1" -> "info_bf_ask"
                    "2" -> "info_bf_tel"
                    else -> "info_bf_web"
                }
                R.id.hall_client_fairdetail_recommend_uketsuke_button_imageview -> recomKey + when (uketsukeKbnCode) {
                    "1" -> "recommend_bf_ask"
                    "2" -> "recommend_bf_tel"
                    else -> "recommend_bf_web"
                }
                else -> when (uketsukeKbnCode) {
                    "1" -> "body_bf_ask"
                    "2" -> "body_bf_tel"
                    else -> "body_bf_web"
                }
            }
            return key
        }

        /**
         * オプションメニューの表示状態を変更します。
         */
        @JvmStatic
        fun updateOptionsMenu(activity: HallDetailBaseActivity, visibility: Int) {
            // Only VISIBLE enables the menu; GONE and INVISIBLE both disable it. Invalidating
            // makes the framework rebuild the options menu, so the new flag is read again.
            activity.actionMenuEnabled = (visibility == View.VISIBLE)
            activity.supportInvalidateOptionsMenu()
        }
    }

    fun addTextRows(layout: LinearLayout, rowList: ArrayList<PlanListItem>, listener: ClientPlanClickListener?) {
        val size = rowList.size
        // An empty list adds nothing.
        if (size > 0) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val maxIndex = size - 1
            for (i in 0 until size) {
                val row = rowList[i]
                val layoutId: Int
                // Position picks the shape: the first row gets top, the last row bottom, and the
                // rows between them middle. A single row counts as first, so it gets the top
                // layout. Three rows give top, middle, bottom, each in its selected variant when
                // row.selected is true.
                if (i == 0) {
                    // 先頭行
                    layoutId = if (row.selected) {
                        R.layout.hall_textwithrightarrow_selected_button_top
                    } else {
                        R.layout.hall_textwithrightarrow_button_top
                    }
                } else if (i == maxIndex) {
                    // 最後行
                    layoutId = if (row.selected) {
                        R.layout.hall_textwithrightarrow_selected_button_bottom
                    } else {
                        R.layout.hall_textwithrightarrow_button_bottom
                    }
                } else {
                    // 中間行
                    layoutId = if (row.selected) {
                        R.layout.hall_textwithrightarrow_selected_button_middle
                    } else {
                        R.layout.hall_textwithrightarrow_button_middle
                    }
                }
                // Inflated with the target as parent so it gets that parent's layout params, but
                // not attached. It is appended after the text and listener are set.
                val rowView = inflater.inflate(layoutId, layout, false) as TextView
                // The displayed text comes from clientId after the backslash-to-yen replacement.
                val id: String = CommonUtil.replaceBackslashWithYen(row.clientId)
                rowView.text = id
                // The row's plan travels on the view tag, so one shared listener can tell the rows
                // apart.
                rowView.tag = row.plan
                // Selected rows never get the listener, so tapping the current plan does nothing.
                if (!row.selected) {
                    if (listener != null) {
                        rowView.setOnClickListener(listener)
                    }
                }
                layout.addView(rowView)
            }
        }
    }

    fun toggleClip(clipButton: ClipToggleButton, position: Int, client: Client, fairDto: ProductClipperDto?) {
        val clipController = MultiRoleHolder.createBookmarkController()
        // selected is read before anything changes and treated as the current state. A clipped
        // button plays animation 2 and reports a remove action; an unclipped one plays 1 and
        // reports a register action. Product actions are used when fairDto is given, client
        // actions otherwise. updateClipState runs before saveClip receives the inverse state.
        val clipped = clipButton.selected
        val dto = HallAndItemClipperDto()
        dto.client = AreaFilter.forClient(client)
        if (fairDto != null) {
            dto.product = fairDto
        }
        run {
            val activity = this as HallDetailTabBaseActivity
            val callback = TabClipCallback(activity)
            callback.position = position
            callback.clipKey = fairDto?.productCd
            clipController.quaternary = callback
            val callback2 = TabClipCallback(activity)
            callback2.position = position
            callback2.clipKey = fairDto?.productCd
            clipController.tertiary = callback2
            clipButton.playAnimation(if (clipped) 2 else 1)
            if (fairDto != null) {
                updateClipState(if (clipped) HallClipAction.PRODUCT_REMOVE else HallClipAction.PRODUCT_REGIST)
            } else {
                updateClipState(if (clipped) HallClipAction.CLIENT_REMOVE else HallClipAction.CLIENT_REGIST)
            }
            clipController.saveClip(dto, !clipped)
        }
    }

    fun loadFairCountFooter(layout: LinearLayout, footerView: FairItemView, listener: View.OnClickListener) {
        // Asks for fair data with clientCd, gyoshuCd, a device UUID and fairCount "1". The footer,
        // listener and layout go to RecomFairCallback instead of being added here.
        val params = ApiClient.newParams().items
        params.add(QueryParam("clientCd", clientDto.clientCd))
        params.add(QueryParam("gyoshuCd", clientDto.gyoshuCd))
        params.add(QueryParam("deviceId", AppUtils.getOrCreateUuid(applicationContext)))
        params.add(QueryParam("fairCount", "1"))
        val request = RequestFactory(8, applicationContext, params)
        requestData(RecomFairCallback(this, footerView, listener, layout), request, true, false)
    }

    fun addBookingFooter(layout: LinearLayout) {
        // Clears the layout and makes it INVISIBLE first. The non-fair footer is added at once,
        // while the fair footer is handed to loadFairCountFooter. This method leaves the layout
        // INVISIBLE in both cases.
        layout.removeAllViews()
        layout.visibility = View.INVISIBLE
        val isFair = AppUtils.isProductAvailable(client, "fair", null, false)
        // With isFair true, createFooter skips every gyoshuCd check and returns the rounded footer
        // with no buttons bound.
        val footer = createFooter(isFair, clickListener)
        if (isFair) {
            loadFairCountFooter(layout, footer, clickListener)
        } else {
            layout.addView(footer)
        }
    }

    fun addFairFooterView(layout: LinearLayout, isFairLayerFlow: Boolean, recommendFair: Fair?, listener: View.OnClickListener) {
        layout.removeAllViews()
        layout.visibility = View.INVISIBLE
        val footer = createFooter(isFairLayerFlow, listener)
        // With isFairLayerFlow, a recommended fair binds button set 2 and then the fair itself,
        // while no fair binds set 1. Without it, the footer from createFooter is added as it is.
        if (isFairLayerFlow) {
            if (recommendFair != null) {
                footer.bindFooterButtons(2, listener)
                footer.bindFair(recommendFair, listener)
                layout.addView(footer)
            } else {
                footer.bindFooterButtons(1, listener)
                layout.addView(footer)
            }
        } else {
            layout.addView(footer)
        }
    }

    fun createFooter(isFairLayerFlow: Boolean, listener: View.OnClickListener): FairItemView {
        val context = applicationContext
        val footer = FairItemView(context)
        footer.context = context
        View.inflate(footer.context, R.layout.hall_client_footer_fix_pannel, footer)
        val nextArrow = footer.findViewById<ImageView>(R.id.iv_right)
                .apply { imageTintList = ColorStateList.valueOf(context.getColor(R.color.gold)) }

        // The usable screen width serves as the width bound when measuring both buttons.
        val maxButtonWidth = CommonUtil.getUsableScreenSize(context).x
        // 予約申込ボタンの形をラウンドに整形
        run {
            val button = footer.findViewById<View>(R.id.button_booking_tel)
            val buttonHeight = CommonUtil.measureViewHeight(maxButtonWidth, button)
            // The radius is half the measured height, which gives pill-shaped ends. A 96 px tall
            // button gets 48 px, repeated eight times because GradientDrawable takes an x and a y
            // radius for each of the four corners.
            val radius = buttonHeight.toFloat() / 2f
            val buttonDrawable = GradientDrawable().apply {
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                setColor(footer.resources.getColor(R.color.zexy_pink_light, null))
            }
            button.background = buttonDrawable
        }
        // 来店予約ボタンの形をラウンドに整形
        run {
            val button = footer.findViewById<View>(R.id.button_booking_visit)
            val buttonHeight = CommonUtil.measureViewHeight(maxButtonWidth, button)
            val radius = buttonHeight.toFloat() / 2f
            val buttonDrawable = GradientDrawable().apply {
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                setColor(footer.resources.getColor(R.color.zexy_pink_light, null))
            }
            button.background = buttonDrawable
        }

        // The fair layer flow returns here, before any client status is read.
        if (isFairLayerFlow) {
            return footer
        }
        val gyoshuCd = clientDto.gyoshuCd

        if (gyoshuCd.equals("01")) {
            // For "01" the booking method comes from kengakuUketsukeKbn. No method hides the
            // footer, BOOKING_TEL binds set 3, and any other method binds set 4. client is
            // dereferenced with !!, so it must already be loaded.
            val bookingMethod = AppUtils.toBookingMethod(client!!.clientUketsukeStatus.kengakuUketsukeKbn)
            if (bookingMethod == null) {
                footer.visibility = View.GONE
                return footer
            }
            footer.bindFooterButtons(if (BookingType.BOOKING_TEL != bookingMethod) 4 else 3, listener)
            return footer
        }

        if (gyoshuCd.equals("02")) {
            val clientBookingStatus = client!!.clientUketsukeStatus
            // For "02", button set 5 is bound only when shiryoSeikyuNetFlg is true and
            // shiryoSeikyuButtonKbn is "01". Otherwise the footer is hidden but still returned.
            if (clientBookingStatus.shiryoSeikyuNetFlg && "01" == clientBookingStatus.shiryoSeikyuButtonKbn) {
                footer.bindFooterButtons(5, listener)
                return footer
            }
            footer.visibility = View.GONE
            return footer
        }

        // Any gyoshuCd other than "01" and "02" ends here.
        throw IllegalStateException("gyoshuCd must be RESORT or WEDDING. gyoshuCd=${clientDto.gyoshuCd}")
    }

    fun addActionBox(layout: LinearLayout) {
        // アクションBoxを追加する
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Both rows are inflated without a parent and appended to the given layout before their
        // buttons are configured.
        val upperRow = inflater.inflate(R.layout.hall_actionbox_upperrow, null) as LinearLayout
        val lowerRow = inflater.inflate(R.layout.hall_actionbox_lowerrow, null) as LinearLayout
        layout.addView(upperRow)
        layout.addView(lowerRow)

        // When clientDto was never read, all four buttons are hidden and no booking footer is
        // added.
        val isClientNull = !::clientDto.isInitialized

        val footerLayout = findViewById<LinearLayout>(R.id.hall_client_footer_actionbox_layout)
        if (!isClientNull && footerLayout != null) {
            addBookingFooter(footerLayout)
        }

        val upperButton1 = upperRow.findViewById<FrameLayout>(R.id.hall_actionbox_upperrow_button1)
        if (isClientNull) {
            upperButton1.visibility = View.GONE
        } else {
            val gyoshuCd = clientDto.gyoshuCd
            val client = client
            val status = client?.clientUketsukeStatus
            // For "02", the upper first button becomes the document request button when one is
            // available. For other codes it depends on kengakuUketsukeKbn and appears only for
            // "01": code "01" shows the phone booking text and code "02" the visit booking text.
            // Example: gyoshuCd "01" with code "02" shows the visit booking label.
            val buttonString: Int? = when {
                gyoshuCd.equals("02") -> {
                    if (AppUtils.isShiryoSeikyuAvailable(client)) {
                        R.string.hall_client_actionbox_require_documents
                    } else {
                        null
                    }
                }
                client == null -> null
                status == null || MiscUtils.isBlank(status.kengakuUketsukeKbn) -> null
                client.clientUketsukeStatus.kengakuUketsukeKbn.equals("01") -> {
                    if (gyoshuCd.equals("01")) {
                        R.string.client_top_booking_tel
                    } else {
                        null
                    }
                }
                client.clientUketsukeStatus.kengakuUketsukeKbn.equals("02") && gyoshuCd.equals("01") -> {
                    R.string.hall_client_basic_action_primary_booking_visit
                }
                else -> null
            }
            if (buttonString == null) {
                upperButton1.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.hall_actionbox_upperrow_button1_text).setText(buttonString)
                upperButton1.setOnClickListener(clickListener)
            }
        }

        val upperButton2 = upperRow.findViewById<FrameLayout>(R.id.hall_actionbox_upperrow_button2)
        if (isClientNull) {
            upperButton2.visibility = View.GONE
        } else {
            val productCdOut = arrayOfNulls<String>(1)
            // The fair button is shown and wired only when a fair product is available.
            if (AppUtils.isProductAvailable(client, "fair", productCdOut, false)) {
                upperButton2.setOnClickListener(clickListener)
            } else {
                upperButton2.visibility = View.GONE
            }
        }

        val lowerButton1 = lowerRow.findViewById<FrameLayout>(R.id.hall_actionbox_lowerrow_button1)
        if (isClientNull) {
            lowerButton1.visibility = View.GONE
        } else {
            val gyoshuCd = clientDto.gyoshuCd
            val client = client
            val status = client?.clientUketsukeStatus
            // Mirrors the upper first button. For "01" this slot shows the document request, and
            // only "02" uses kengakuUketsukeKbn: code "01" gives the phone booking text and code
            // "02" the second reservation text. So the document button sits in the upper row for
            // "02" and in the lower row for "01".
            val buttonString: Int? = when {
                gyoshuCd.equals("01") -> {
                    if (AppUtils.isShiryoSeikyuAvailable(client)) {
                        R.string.hall_client_actionbox_require_documents
                    } else {
                        null
                    }
                }
                client == null -> null
                status == null || MiscUtils.isBlank(status.kengakuUketsukeKbn) || !gyoshuCd.equals("02") -> null
                client.clientUketsukeStatus.kengakuUketsukeKbn.equals("01") -> R.string.client_top_booking_tel
                client.clientUketsukeStatus.kengakuUketsukeKbn.equals("02") -> R.string.hall_client_actionbox_watching_reservation2
                else -> null
            }
            if (buttonString == null) {
                lowerButton1.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.hall_actionbox_lowerrow_button1_text).setText(buttonString)
                lowerButton1.setOnClickListener(clickListener)
            }
        }

        val lowerButton2 = lowerRow.findViewById<FrameLayout>(R.id.hall_actionbox_lowerrow_button2)
        if (isClientNull) {
            lowerButton2.visibility = View.GONE
        } else {
            // The inquiry button is shown and wired only when isToiawaseAvailable approves the
            // client.
            if (AppUtils.isToiawaseAvailable(client)) {
                lowerButton2.setOnClickListener(clickListener)
            } else {
                lowerButton2.visibility = View.GONE
            }
        }
        // Requests a new layout pass and a redraw after the rows have changed.
        layout.requestLayout()
        layout.invalidate()
    }

    fun addPendingCallback(callback: ClientDataCallback) {
        // Every append to pendingCallbacks in this class goes through this lock.
        synchronized(lock2) {
            pendingCallbacks.add(callback)
        }
    }

    fun selectTab(targetTabId: Int) {
        // The JVM monitor is reentrant, so the nested lock taken by addPendingCallback on lock2
        // does not block. With no client yet, a HallDetailTabListener carrying the target id is
        // queued; otherwise the tabs update at once inside the lock.
        synchronized(lock2) {
            val client = client
            // コール時に存在しない場合、リクエスト待ちに積む
            if (client == null) {
                addPendingCallback(HallDetailTabListener(this as HallDetailTabBaseActivity, targetTabId))
                return
            }
            updateTabs(targetTabId, client)
        }
    }

    /**
     * タブの表示/非表示を切り替えます。
     */
    fun updateTabs(targetTabId: Int, client: Client) {
        val productCdOut = arrayOfNulls<String>(1)
        // isHall decides whether visible tabs get written at all. For other classes, only tabs
        // that are being hidden are updated.
        val isHall = HallDetailTabBaseActivity::class.java.isAssignableFrom(javaClass)
        val hasMedia = hasMediaTab(client)

        // 写真＆動画タブ
        run {
            // For codes other than "02": movie and photo give the combined drawable, movie alone
            // the movie drawable, photo alone the photo drawable, and neither gives -1, which
            // skips the call. "02" always keeps the photo drawable. hasPhotoTab becomes true
            // whenever hasMedia is true, even when the background call is skipped.
            if (hasMedia) {
                val gyoshuCd = clientDto.gyoshuCd
                val hasPhoto = AppUtils.isProductAvailable(this.client, "photoGallery", null, false)
                val hasMovie = AppUtils.isProductAvailable(this.client, "movie", null, false)
                val isResort = "02".equals(gyoshuCd)
                var resource = R.drawable.button_hall_client_header_tab_photo
                if (!isResort) {
                    if (hasMovie && hasPhoto) {
                        resource = R.drawable.button_hall_client_header_tab_movieandphoto
                    } else if (hasMovie) {
                        resource = R.drawable.button_hall_client_header_tab_movie
                    } else if (!hasPhoto) {
                        resource = -1
                    }
                }
                if (resource != -1) {
                    (delegatingHolder!!.delegate as HallDetailTabBaseActivity).baseView2.setBackgroundResourcePhotoTab(resource)
                }
                hasPhotoTab = true
            }
        }

        val holder = delegatingHolder
        if (holder != null) {
            // 各タブごとにloop
            for (id in AuthResultCode.tabIds(8)) {
                if (id != 2 && id != 6 && id != 5 && id != 4) {
                    val productCd = when (id) {
                        1, 7 -> null
                        2 -> "plan"
                        3 -> "fair"
                        4 -> "photoGallery"
                        5 -> "experience"
                        6 -> "kuchikomi"
                        8 -> "blog"
                        else -> throw NullPointerException()
                    }
                    val checkKuchikomi = when (id) {
                        1, 2, 3, 4, 5, 7, 8 -> false
                        6 -> true
                        else -> throw NullPointerException()
                    }
                    if (!AppUtils.isProductAvailable(client, productCd, productCdOut, checkKuchikomi)) {
                        holder.updateTabVisibility(id, false, false)
                        continue
                    }
                } else if (id != 6 && id != 5) {
                    if (id == 4 && !hasMedia) {
                        holder.updateTabVisibility(id, false, false)
                        continue
                    }
                } else if (!AppUtils.isProductAvailable(client, "kuchikomi", productCdOut, true) && !AppUtils.isProductAvailable(client, "experience", productCdOut, false)) {
                    // Kuchikomiと体験談は同時に判定する
                    holder.updateTabVisibility(id, false, false)
                    continue
                }

                // Example: tab 6 with kuchikomi missing but experience present stays visible, and
                // so does tab 5. Tab 2 passes the group checks and is hidden here for "01" when no
                // plan product exists.
                if ("01" == clientDto.gyoshuCd && id == 2 && !AppUtils.isProductAvailable(client, "plan", null, false)) {
                    holder.updateTabVisibility(id, false, false)
                } else if (isHall) {
                    // The visible tab that matches targetTabId is marked selected, and the rest
                    // are shown unselected.
                    val flag = id == targetTabId
                    holder.updateTabVisibility(id, true, flag)
                }
            }
        }
    }

    fun hasMediaTab(client: Client?): Boolean {
        // For "02" only photoGallery counts, so movie alone gives false. Any other code accepts
        // either product. It reads clientDto, so clientDto must already be set.
        val hasPhoto = AppUtils.isProductAvailable(client, "photoGallery", null, false)
        val hasMovie = AppUtils.isProductAvailable(client, "movie", null, false)
        val gyoshuCd = clientDto.gyoshuCd
        val isResort = "02".equals(gyoshuCd)
        if (isResort) {
            return hasPhoto
        }
        return hasPhoto || hasMovie
    }
}
