/*
 * Holds the state of a client top screen as LiveData fields that the screen observes and that
 * loaders write. loadClient starts WeddingClientTopLoader for the whole page, while loadHall and
 * selectClusterPoints start ReportPlusLoader for the report plus section only. The companion
 * functions take the ViewModel as a parameter and write its fields, so loaders can call them.
 * updateActionBox reads experienceReports, kuchikomiSection, planShimidashi, faqInfo and
 * clientDto, so those must be set before it runs. Clip and registration requests leave as
 * ClipEvent values, and cancellation or errors end in viewState with the retry event raised.
 */
package app.hall.clienttop

import app.action2.ActionBox
import app.adapters.SessionHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.events.MultiRoleHolder
import booking.BookingType
import app.cluster.ClusterManager
import app.dispatch.MultiTypeHolder
import event.ClipEvent
import event.Event
import app.ui2.ClientSliderItem
import app.ui2.FairItem
import filter.AreaFilter
import app.hall.HallRepository
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listing.CodeTables
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientClipCallback
import net.Zenrorex.activity.hall.HallClipAction
import net.Zenrorex.dto.clip.HallAndItemClipperDto
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientTopInfo
import net.Zenrorex.dto.hall.NormalFairOrActionButton
import net.Zenrorex.dto.hall.PlanShimidashi
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.hall.weddingClientTop.ConceptMovie
import net.Zenrorex.dto.hall.weddingClientTop.ExperienceReportShimidashiDto
import net.Zenrorex.dto.hall.weddingClientTop.FAQInfo
import net.Zenrorex.dto.hall.weddingClientTop.FixedPanel
import net.Zenrorex.dto.hall.weddingClientTop.HallChargePlan
import net.Zenrorex.dto.hall.weddingClientTop.HallInfoSpec
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto
import net.Zenrorex.dto.hall.weddingClientTop.PerkCassetteDto
import net.Zenrorex.dto.hall.weddingClientTop.ThreePoint
import net.Zenrorex.dto.hall.weddingClientTop.WeddingClientPhotoGallery
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiSection
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint
import net.Zenrorex.dto.hall.weddingClientTop.SwitchReportPlusSection
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingExperience
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.preference.ninzu.NinzuSettings
import app.reportplus.ReportPlusMapper
import app.couple.ui.ZexyHelpers
import app.util2.AppUtils
import app.util2.CommonUtil

/**
 * 企業トップ画面のViewModelクラスです。
 */
class HallClientTopViewModel(
    val clientRepository: HallRepository,
    val contextFactory: MultiTypeHolder,
    val tracker: NinzuSettings,
    val clientService: SessionHelper,
) : ViewModel() {

    /**
     * Read by the button handlers, requestClientRegistration and updateActionBox; reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clientDto: ClientDto
    /**
     * Overwritten by both loadClient and loadHall with the cluster code they are called with.
     */
    lateinit var currentReportPlusClusterCd: String
    lateinit var weddingClientInfo: WeddingClientInfo
    /**
     * Whole-page load state: reload sets Loading, cancelLoading sets Cancel and showError sets
     * Error with a string resource id.
     */
    val viewState = MutableLiveData<ViewState>()
    val loadingState = MutableLiveData<ViewState>()

    /**
     * Null when updateExperienceReports received no experience list; updateActionBox treats null
     * and an empty list the same way.
     */
    val experienceReports = MutableLiveData<List<ExperienceReportShimidashiDto>?>()
    val isSubmitting = MutableLiveData<Boolean>()
    val client = MutableLiveData<Client>()
    /**
     * Both boxes are written by updateActionBox, this one first, so it is set even when building
     * the main box throws.
     */
    val actionBoxFallback = MutableLiveData<ActionBox>()
    val actionBox = MutableLiveData<ActionBox>()
    val kuchikomiSection = MutableLiveData<KuchikomiShimidashiSection?>()
    val planShimidashi = MutableLiveData<PlanShimidashi?>()
    val faqInfo = MutableLiveData<FAQInfo?>()
    val reportPlusPoint = MutableLiveData<ReportPlusPoint?>()

    val isReportPlusBasic = MutableLiveData<Boolean>()
    val hasReportPlus = MutableLiveData<Boolean>()
    val reportPlusFair = MutableLiveData<Any?>()
    var switchReportPlusSection: SwitchReportPlusSection? = null

    val clientRegisterEvent = MutableLiveData<ClipEvent<HallClipAction>>()
    val clientClipEvent = MutableLiveData<ClipEvent<HallClipAction>>()
    val itemClipEvent = MutableLiveData<ClipEvent<HallClipAction>>()

    val isErrorVisible = MutableLiveData<ClipEvent<Boolean>>()
    val isRetryVisible = MutableLiveData<ClipEvent<Boolean>>()

    val basicReportPlusEvent = MutableLiveData<ClipEvent<Boolean>>()

    /**
     * A single clipper is shared by all clip calls; each call writes its callbacks here before
     * saving, so a later call replaces the callbacks of an earlier one.
     */
    val clipper: MultiRoleHolder = MultiRoleHolder.createBookmarkController()
    val scope = MutableSharedFlow<Any>()

    /**
     * Set only when updateReportPlus receives a format; it keeps its last value when
     * updateReportPlus gets null.
     */
    var reportPlusProductCd: String? = null

    // 各エリアの表示内容（WeddingClientTopLoader が設定し、画面が監視する）
    val mainPhoto = MutableLiveData<MainPhotoDto?>()
    val weekendFairs = MutableLiveData<List<FairItem>?>()
    val title = MutableLiveData<String?>()
    val optionMenuAvailable = MutableLiveData<Boolean>()
    val perkCassettes = MutableLiveData<List<PerkCassetteDto>?>()
    val conceptMovie = MutableLiveData<ConceptMovie?>()
    val threePoint = MutableLiveData<ThreePoint?>()
    val weddingClient = MutableLiveData<WeddingClient>()
    val photoGallery = MutableLiveData<WeddingClientPhotoGallery?>()
    val recommendClients = MutableLiveData<List<ClientSliderItem>>()
    val recommendClientCds = MutableLiveData<Event<Collection<String>>>()
    val errorVisible = MutableLiveData<Boolean>()
    val fixedPanel = MutableLiveData<FixedPanel>()
    val normalFairOrActionButton = MutableLiveData<NormalFairOrActionButton>()
    val photoMovieGalleryError = MutableLiveData<Boolean>()
    val hallInfoSpec = MutableLiveData<HallInfoSpec>()
    val hallChargePlan = MutableLiveData<HallChargePlan?>()
    val clusterIchioshiFair = MutableLiveData<ClusterIchioshiFair?>()
    // The screen's name for hasReportPlus: one state, which updateReportPlus(null) clears too.
    val showReportPlusView get() = hasReportPlus
    val reportPlusLoaded = MutableLiveData<Event<Boolean>>()
    val contentReadyEvent = MutableLiveData<Event<Boolean>>()
    var isFairAvailable = false
    var reportPlusFlag = false

    // The device id loadClient was given, which reload loads with again.
    private var loadedClientCode: String? = null
    var pendingClusterCd: String? = null
    var reportPlusFlagState: Boolean = false
    var isFirstLoad: Boolean = true
    var initialLoad: Boolean = false

    /**
     * Builds the clipper DTO from the current client LiveData value, so client must already hold
     * the loaded client. It then raises a screen event and saves through clipper.
     */
    fun clip(remove: Boolean, clipType: Int, successCallback: ClientClipCallback, failureCallback: ClientClipCallback?) {
        val prefs = HallAndItemClipperDto()
        prefs.client = AreaFilter.toClipperClient(client.value)
        clipper.quaternary = successCallback
        clipper.tertiary = failureCallback

        val clipAction = if (remove) HallClipAction.CLIENT_REMOVE else HallClipAction.CLIENT_REGIST
        // Only clipType 2 goes to itemClipEvent; every other value, including 0 or 1, goes to
        // clientClipEvent.
        if (clipType == 2) {
            itemClipEvent.value = ClipEvent(clipAction)
        } else {
            clientClipEvent.value = ClipEvent(clipAction)
        }
        // The second argument is true when adding a clip and false when removing one.
        clipper.saveClip(prefs, !remove)
    }

    /**
     * Turns one WeddingReportPlus into the report plus LiveData fields. A null argument and a null
     * hallReportPlusFormat both take the clearing branch.
     */
    fun updateReportPlus(plus: WeddingReportPlus?) {
        val reportPlusFormat = plus?.hallReportPlusFormat
        if (reportPlusFormat == null) {
            isReportPlusBasic.value = false
            hasReportPlus.value = false
            reportPlusFair.value = null
            return
        }
        // Basic means the format's cluster code matches ClusterManager.getClusterCd(true). For
        // example, if both are "basic" this is true; if the format says "10" it is false.
        isReportPlusBasic.value = reportPlusFormat.clusterCd == ClusterManager.getClusterCd(true)
        hasReportPlus.value = true
        reportPlusFair.value = ZexyHelpers.toIchioshiFair(reportPlusFormat.fair)
        reportPlusProductCd = reportPlusFormat.productCd
        val point = ReportPlusMapper.toReportPlusPoint(plus)
        reportPlusPoint.value = point
    }

    /** 個社トップを読み込む（画面が viewState を Loading にしてから呼ぶ。loadingState はレポートプラス切り替えの状態） */
    fun loadClient(clientCode: String?, clusterCd: String) {
        // The code is stored before the launch, so reload can use it again even when this load
        // fails.
        loadedClientCode = clientCode
        currentReportPlusClusterCd = clusterCd
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch { WeddingClientTopLoader(this@HallClientTopViewModel, clientCode, clusterCd).load() }
    }

    /** 個社トップをもう一度読み込む（エラー表示の再読み込み。画面の最初の読み込みと同じく viewState を Loading にしてから） */
    fun reload() {
        // reload passes the cluster code currently held by ClusterManager, which may differ from
        // the clusterCd given to the earlier loadClient.
        viewState.value = ViewState.Loading.INSTANCE
        loadClient(loadedClientCode, ClusterManager.getClusterCd(true))
    }

    /**
     * Switches the report plus section. "basic" is handled here synchronously, and any other code
     * is handed to ReportPlusLoader.
     */
    fun loadHall(clientCode: String?, clusterCd: String) {
        loadingState.value = ViewState.Loading.INSTANCE
        currentReportPlusClusterCd = clusterCd
        val basicCd = "basic"
        // For any code other than "basic", this method leaves loadingState at Loading.
        // The report plus loader ends it.
        if (clusterCd != basicCd) {
            viewModelScope.launch {
                // The cluster code goes first and the client code second, and a null client code
                // is passed as an empty string.
                ReportPlusLoader(this@HallClientTopViewModel, clusterCd, clientCode ?: "").execute()
            }
            return
        }

        viewModelScope.launch {
            // The action is launched and not awaited. The report plus fields are cleared and
            // Success is set no matter how the action ends.
            ClientActionSuspend(this@HallClientTopViewModel, 6).execute()
        }
        updateReportPlus(null)
        basicReportPlusEvent.value = ClipEvent(true)
        loadingState.value = ViewState.Success.INSTANCE
    }

    /** 個社の読み込み成功後に呼ばれ、フォト・ムービーギャラリーの読み込み中表示を閉じる */
    fun loadContents() {
        // Only clears the error flag; it does not load anything.
        photoMovieGalleryError.value = false
    }

    /** レポートプラスのクラスタを切り替えて読み直す */
    fun selectClusterPoints(clientCd: String, clusterCd: String) {
        // Unlike loadHall, this path does not set loadingState to Loading first.
        viewModelScope.launch { ReportPlusLoader(this@HallClientTopViewModel, clientCd, clusterCd).execute() }
    }

    // アクションボックスのボタン（上段1は業種01なら見学予約、02なら資料請求。下段1はその逆。上段2はフェア一覧）
    suspend fun onUpperRowButton1Click() = ClientActionSuspend(this, if ("02" == clientDto.gyoshuCd) 5 else 0).execute()
    /**
     * Because of the gyoshuCd checks above, "01" gives upper row 0 and lower row 5, and "02" gives
     * upper row 5 and lower row 0. Any other code gives 0 to both. All handlers suspend in the
     * caller's coroutine and need clientDto.
     */
    suspend fun onUpperRowButton2Click() = ClientActionSuspend(this, 1).execute()
    suspend fun onLowerRowButton1Click() = ClientActionSuspend(this, if ("01" == clientDto.gyoshuCd) 5 else 0).execute()
    suspend fun onLowerRowButton2Click() = ClientActionSuspend(this, 2).execute()
    suspend fun onBlogBannerClick() = ClientActionSuspend(this, 3).execute()

    fun requestClientRegistration() {
        // Reads the bookmark state from MultiRoleHolder by clientDto.clientCd and only emits an
        // event; nothing is saved here.
        val isClipped = MultiRoleHolder.hasClientBookmark(clientDto.clientCd)
        val action = if (isClipped) HallClipAction.CLIENT_REGIST else HallClipAction.CLIENT_REMOVE
        clientRegisterEvent.value = ClipEvent(action)
    }

    companion object {
        /**
         * Sets two action boxes from the loaded client and the section LiveData values as they are
         * at call time, so sections that are still unset count as empty. Both setValue calls
         * require the main thread.
         */
        @JvmStatic
        fun updateActionBox(viewModel: HallClientTopViewModel, client: WeddingClient?) {
            if (client == null) return

            val reportList = viewModel.experienceReports.value
            val kuchikomiSection = viewModel.kuchikomiSection.value
            val planShimidashi = viewModel.planShimidashi.value
            val faqInfo = viewModel.faqInfo.value
            val gyoshuCd = viewModel.clientDto.gyoshuCd

            // Only the first product type named "fair" is checked, and a missing list or entry
            // counts as not available.
            val availableFair = client.availableProducts?.productTypeList?.productType
                ?.firstOrNull { it.typeName == "fair" }?.available ?: false

            // フェア・体験レポート・口コミ・プラン・FAQのいずれも無ければ空のアクションボックス
            val isEmptyPanel = !availableFair &&
                reportList.isNullOrEmpty() &&
                (kuchikomiSection == null || kuchikomiSection.itemList.isEmpty()) &&
                (planShimidashi?.weddingClient == null || planShimidashi?.weddingPlan?.planList?.plan.isNullOrEmpty()) &&
                faqInfo?.faqList.isNullOrEmpty()

            // The fallback box is empty when no fair, report, kuchikomi item, plan or FAQ exists.
            // Otherwise it carries the primary action and fair flag, with no label and both later
            // flags false.
            val initialActionBox = if (isEmptyPanel) {
                ActionBox(null, false, null, false, false)
            } else {
                val provider = MultiTypeHolder(client, gyoshuCd)
                ActionBox(provider.getPrimaryAction(), provider.hasFairProduct(), null, false, false)
            }
            viewModel.actionBoxFallback.setValue(initialActionBox)

            val clientActionBoxCd = viewModel.clientDto.gyoshuCd
            val provider2 = MultiTypeHolder(client, clientActionBoxCd)
            val primaryAction = provider2.getPrimaryAction()
            val hasFairProduct = provider2.hasFairProduct()

            var labelResourceId: Int? = null

            // The label depends on gyoshuCd. For "01" it is the documents label, but only when the
            // net flag is on and the button kbn is "01". For "02" it comes from the booking
            // method.
            if ("01" == clientActionBoxCd) {
                val serviceStatus = client.clientUketsukeStatus
                if (serviceStatus != null && serviceStatus.shiryoSeikyuNetFlg &&
                    "01" == serviceStatus.shiryoSeikyuButtonKbn
                ) {
                    labelResourceId = R.string.hall_client_actionbox_require_documents
                }
            } else if ("02" == clientActionBoxCd) {
                val serviceStatus = client.clientUketsukeStatus
                val bookingType = AppUtils.toBookingMethod(serviceStatus?.kengakuUketsukeKbn)
                // Booking types other than telephone and net leave the box without a label.
                labelResourceId = when (bookingType) {
                    BookingType.BOOKING_TEL -> R.string.hall_searchfairlist_booking_tel
                    BookingType.BOOKING_VISIT -> R.string.hall_client_actionbox_watching_reservation2
                    else -> null
                }
            } else {
                // Any gyoshuCd other than "01" or "02" throws here, after actionBoxFallback has
                // already been set and before actionBox is.
                throw IllegalStateException("不正な業種コードが返却されています $clientActionBoxCd")
            }

            val toiawaseFlag = client.clientUketsukeStatus?.toiawaseUketsukeFlg ?: false
            val productList2 = client.availableProducts?.productTypeList?.productType
            // The blog counts only when an entry named "blog" is available and has a non-empty
            // linkUrl.
            val hasAvailableBlog = productList2?.any { it.typeName == "blog" && it.available && it.linkUrl.length > 0 } ?: false

            viewModel.actionBox.setValue(ActionBox(primaryAction, hasFairProduct, labelResourceId, toiawaseFlag, hasAvailableBlog))
        }

        /**
         * Maps the experience list into display rows: the first entry becomes a full card and
         * later entries become one-line summaries. A null experience or list stores null.
         */
        @JvmStatic
        fun updateExperienceReports(viewModel: HallClientTopViewModel, experience: WeddingExperience?) {
            val experiences = experience?.experienceList?.experience?.mapIndexed { index, item ->
                val groomText = StringBuilder()
                // The age is added in parentheses only when it is not blank, giving "Xさん(30)" or
                // just "Xさん".
                groomText.append("${item.groomNm}さん")
                if (!item.groomAge.isNullOrBlank()) groomText.append("(${item.groomAge})")
                val brideText = StringBuilder()
                brideText.append("${item.brideNm}さん")
                if (!item.brideAge.isNullOrBlank()) brideText.append("(${item.brideAge})")
                when (index) {
                    0 -> {
                        val weddingDate = item.weddingDate
                        // The wedding date is parsed as year-month-day and shown as year and
                        // month; a blank or null date gives "".
                        val formattedMonth = if (!weddingDate.isNullOrBlank()) {
                            CommonUtil.formatYearMonth(CommonUtil.parseDateYmd(weddingDate))
                        } else {
                            ""
                        }
                        val comments = item.coupleComment.commentList.comment.map {
                            net.Zenrorex.dto.hall.weddingClientTop.Comment(it.expQuestionCd, it.expQuestionNm, it.content)
                        }
                        ExperienceReportShimidashiDto(
                            item.productCd,
                            item.mainCatch,
                            groomText.toString(),
                            brideText.toString(),
                            item.mainImageUrl,
                            formattedMonth,
                            comments,
                            ""
                        )
                    }
                    else -> {
                        // Later rows keep only productCd and a summary, e.g. mainCatch "M" with
                        // texts "Xさん(30)" and "Yさん" gives "M （Xさん(30)／Yさん）".
                        val summary = "${item.mainCatch} （$groomText／$brideText）"
                        ExperienceReportShimidashiDto(item.productCd, "", "", "", "", "", emptyList(), summary)
                    }
                }
            }
            viewModel.experienceReports.setValue(experiences)
        }

        /**
         * Builds a ClientTopInfo from the loaded top data and saves it on the helper's dispatcher,
         * suspending until the save finishes. A null client code or a null topCd throws
         * IllegalStateException, and a topCd that does not match "yyyy-MM-dd HH:mm:ss" throws
         * DateTimeParseException.
         */
        @JvmStatic
        suspend fun loadClientTop(viewModel: HallClientTopViewModel, topInfo: WeddingClient,
                                 topCd: String?, reportPlusClusterCd: String?,
                                 letterCode: String?) {
            val repository = viewModel.clientService

            val clusterCd = topInfo.hallBasicReportImage?.clustercd ?: "10"

            val reportImageUrl = topInfo.hallBasicReportImage?.shoninzuMainImageUrl
            val hasTopThreePoints = topInfo.hallTopThreePoints != null
            val clientCd = checkNotNull(topInfo.clientHeader?.clientCd)
            checkNotNull(topCd)
            val validCodes = CodeTables.letterCodes

            // A cluster code missing from CodeTables.letterCodes is replaced with "10", as is a
            // missing report image.
            val effectiveClusterCd = if (validCodes.containsKey(clusterCd)) clusterCd else "10"

            val hallReportImageUrlFlag = reportImageUrl?.isNotEmpty() ?: false
            val hallReportImageFlag = reportImageUrl?.isNotEmpty() ?: false
            // A given report plus code is kept only when it is known, otherwise "10". Without one,
            // the result is "10" if top three points exist, else null.
            val effectiveReportPlusCd = if (reportPlusClusterCd != null) {
                if (validCodes.containsKey(reportPlusClusterCd)) reportPlusClusterCd else "10"
            } else if (hasTopThreePoints) "10" else null
            // A null or unknown letterCode yields null. A stored value that is not a String throws
            // ClassCastException.
            val clientFlgData = CodeTables.flagCodes[letterCode] as String?

            val utcDate = LocalDateTime.parse(topCd, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(ZoneId.of("Asia/Tokyo"))
                .toInstant()
                .toEpochMilli()

            // The timestamp is topCd read as Tokyo wall-clock time (UTC+9) converted to epoch
            // milliseconds, so 09:00:00 in Tokyo becomes midnight UTC of the same day.
            val info = ClientTopInfo(effectiveClusterCd, hallReportImageUrlFlag, hallReportImageFlag, effectiveReportPlusCd, clientFlgData, clientCd, utcDate)

            withContext(repository.dispatcher) {
                repository.saveClientTopInfo(info)
            }
        }

        /**
         * Ends a load as cancelled. It shows retry without an error message and, unlike showError,
         * leaves isSubmitting unchanged.
         */
        @JvmStatic
        fun cancelLoading(viewModel: HallClientTopViewModel) {
            viewModel.viewState.value = ViewState.Cancel.INSTANCE
            viewModel.isErrorVisible.value = ClipEvent(false)
            viewModel.isRetryVisible.value = ClipEvent(true)
        }

        /**
         * Ends a load with an error resource id, clears isSubmitting, and raises the same error
         * and retry events as cancelLoading.
         */
        @JvmStatic
        fun showError(viewModel: HallClientTopViewModel, errorStringResId: Int) {
            viewModel.viewState.value = ViewState.Error(errorStringResId)
            viewModel.isSubmitting.value = false
            viewModel.isErrorVisible.value = ClipEvent(false)
            viewModel.isRetryVisible.value = ClipEvent(true)
        }
    }
}
