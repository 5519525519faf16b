/*
 * Shows one wedding hall's top screen. onCreate binds every area view, reads the caller and
 * tracking extras, takes the required ClientDto from the intent, attaches an observer to each
 * view-model LiveData and then starts loadClient. Each value reaches its area through bind, which
 * forwards it to a numbered WeddingClientTopHandler branch, and taps come back through numbered
 * WeddingClientTopClickListener kinds and leave through the launch methods. Page-view, effect and
 * plan tracking is sent once when content becomes ready and again on later resumes, gated by
 * isFirstLoad, isReturningFromSub and skipPvTrack. The movie, pickup and close callbacks send
 * events only when the view state is Success.
 */
package net.Zenrorex.activity.hall

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import gyoshu.GyoshuType
import app.cluster.ClusterManager
import com.google.android.material.appbar.AppBarLayout
import dialog.CommonDialogCallback
import event.ClientPlanEvent
import io.repro.android.Repro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.WeddingClientTopHandler
import app.dalnofen.DalnoFenManager
import app.hall.clienttop.HallClientTopViewModel
import app.launch2.ClientExperienceListLauncher
import app.launch2.ClientIntentRequest
import app.launch2.ClientKuchikomiListLauncher
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClientScreenLauncher2
import kotlinx.coroutines.cancelChildren
import net.Zenrorex.R
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout
import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout
import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout
import net.Zenrorex.activity.hall.ui.FAQInformationLayout
import net.Zenrorex.activity.hall.ui.KuchikomiShimidashiLayout
import net.Zenrorex.activity.hall.ui.NormalFairOrActionButtonLayout
import net.Zenrorex.activity.hall.ui.PerkCassetteLayout
import net.Zenrorex.activity.hall.ui.PlanShimidashiLayout
import net.Zenrorex.activity.hall.ui.RecommendHallLayout
import net.Zenrorex.activity.hall.ui.ThreePointLayout
import net.Zenrorex.activity.hall.ui.WeekendRalneZoLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ClusterIchioshiFairLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ConceptMovieLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.HallInfoSpecLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ReportPlusPointLayout
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.dto.hall.ClientPhotoDto
import net.Zenrorex.dto.hall.ClientPlanListDto
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.pvlog.def.hall.ClientTopDalnoFen
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ClientTopCloseEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopConfirmEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopMovieResumeEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopMovieStartEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopMovieStopEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopPickupClickEvent
import net.Zenrorex.sc.dto.def.hall.ClientTopPvEvent
import net.Zenrorex.sc.dto.def.other.DialogCancelEvent
import net.Zenrorex.sc.dto.def.other.DialogOkEvent
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import net.Zenrorex.ui.ClientBasicActionBoxView
import net.Zenrorex.ui.SliderPhotoMovieGalleryLayout
import net.Zenrorex.ui.header.CommonHeader
import tracking.EventTracker
import app.util2.ClickThrottle
import app.util2.AppUtils
import widget.BaseViewCallback
import app.util2.SlidingPanel
import scevent.ClientTopSwitchEvent
import app.ui2.ClipToggleButton
import app.ui2.ZexyBaseView

/**
 * Every lateinit view is assigned in onCreate, so reading one before onCreate runs throws
 * UninitializedPropertyAccessException.
 */
class WeddingClientTopActivity : ClientPhotoBaseActivity(), BaseViewCallback, CommonDialogCallback, ClientTopActionListener {

    /**
     * showErrorLayout hides this view while errorLayout is shown, and its scroll direction decides
     * whether footerView is visible.
     */
    lateinit var componentNestedScrollView: NestedScrollView // 共通親スクロールView
    lateinit var fixedPanelView: LinearLayout // アクションボックス
    lateinit var areaAccessInformationLayout: AreaAccessInformationLayout // 式場アクセス情報
    lateinit var areaBasicInfoLayout: AreaBasicInfoLayout // HD式場基本紹介
    lateinit var baseView: ZexyBaseView // ZexyBaseView

    /**
     * Inflated from hall_client_base_action_bar rather than the content layout, and installed as
     * the action bar's custom view; its toolbar holds the share and clip menu items.
     */
    lateinit var weddingTopCommonHeader: CommonHeader

    lateinit var areaMainPhotoLayout: AreaMainPhotoLayout // HD式場メイン写真
    lateinit var weekendRalneZoLayout: WeekendRalneZoLayout
    lateinit var areaExperienceReportShimidashiLayout: AreaExperienceReportShimidashiLayout // 体験レポート見出し
    lateinit var perkCassetteLayout: PerkCassetteLayout // 特典カセット
    lateinit var sliderPhotoMovieGalleryLayout: SliderPhotoMovieGalleryLayout // 写真動画ギャラリースライダー
    lateinit var conceptMovieLayout: ConceptMovieLayout // コンセプト動画
    lateinit var threePointLayout: ThreePointLayout // 3つのポイント
    lateinit var recommendHallLayout: RecommendHallLayout
    lateinit var kuchikomiShimidashiLayout: KuchikomiShimidashiLayout // お客様のクチコミ(レビュー)
    lateinit var faqInfoLayout: FAQInformationLayout // よくある質問
    lateinit var normalFairOrActionButtonLayout: NormalFairOrActionButtonLayout
    lateinit var planShimidashiLayout: PlanShimidashiLayout // プラン見出し

    lateinit var areaButtonActionBelowFAQLayout: ClientBasicActionBoxView // よくある質問下のアクションボックス
    lateinit var areaButtonActionBelowAccessInfoLayout: ClientBasicActionBoxView // アクセス情報下のアクションボックス

    lateinit var reportPlusPointLayout: ReportPlusPointLayout
    lateinit var hallInfoSpecLayout: HallInfoSpecLayout
    lateinit var clusterIchioshiFairLayout: ClusterIchioshiFairLayout
    lateinit var ichioshiIconImageView: ImageView
    lateinit var errorLayout: View // ビューステータスがエラーの場合に表示されるレイアウト

    /**
     * onCreate sets these with getBoolean, so they become false whenever the intent has extras,
     * and stay null only without extras; trackPageView compares them with true, so null and false
     * act alike.
     */
    var isCallFromRalneZo: Boolean? = null
    var isCallFromHistory: Boolean? = null
    /**
     * Used as the aid of one page view only: trackPageView clears it after sending, so later page
     * views fall back to the caller flags.
     */
    var inrleadParam: String? = null
    /**
     * Assigned at the very end of onCreate and null before that.
     */
    var clickThrottle: ClickThrottle? = null

    /**
     * Found in onCreateOptionsMenu from the clip item's action view and null until the menu is
     * built, which is why updateClipState uses a safe call on it.
     */
    var clipToggleButton1: ClipToggleButton? = null
    /**
     * Shown while scrolling up or standing still and hidden while scrolling down; see the scroll
     * listener in onCreate.
     */
    lateinit var footerView: View


    /**
     * When true, the next onResume after the first load skips page-view, effect and plan tracking,
     * still sends the Repro event, and resets this flag to false.
     */
    var isReturningFromSub: Boolean = false
    /**
     * The URI opened with ACTION_VIEW when dialog 3 gets its OK button; it is set back to null
     * after that attempt.
     */
    var externalUrl: Uri? = null

    /**
     * When true, the next eligible onResume sends the plan event but not the page view or effect;
     * it is reset only in that branch, so a resume that returns from a sub screen leaves it set.
     */
    var skipPvTrack: Boolean = false


    /**
     * Taken from the intent and removed from it in onCreate, sent with the next page view and then
     * cleared, so each value goes out with one page view at most.
     */
    var scLogKey17: String? = null
    var scLogKey31: String? = null

    var clientPlanList: ClientPlanListDto = ClientPlanListDto()

    /**
     * Created only on first access; SupervisorJob lets one failing child coroutine finish without
     * cancelling its siblings, and work runs on the main thread.
     */
    val clientTopCoroutineLazy: Lazy<CoroutineScope> = lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    // The factory is WeddingClientTopClickAction's kind 1: AppViewModelFactory on the ZexyApplication.
    val viewModel by viewModels<HallClientTopViewModel> { WeddingClientTopClickAction(this, 1).invoke() as ViewModelProvider.Factory }

    /** 画面が持つ写真ギャラリーの写真（動画を除く） */
    var photoList: List<ClientPhotoDto> = emptyList()

    // Listeners of the action boxes below the FAQ and the access information, and of the fixed panel.
    val faqActionBoxListener = WeddingClientTopClickListener(this, 1)
    val accessInfoActionBoxListener = WeddingClientTopClickListener(this, 0)
    val fixedPanelActionListener = WeddingClientTopClickListener(this, 2)

    // The sliding fixed panel: WeddingClientTopClickAction's kind 0, built on first use.
    val panelAnimator: Lazy<SlidingPanel> = lazy { WeddingClientTopClickAction(this, 0).invoke() as SlidingPanel }

    /**
     * Returns baseView, so it throws if read before onCreate assigns baseView.
     */
    val zexyView: ZexyBaseView
        get() = baseView

    fun hideProgress() {
        dismissProgressDialog()
    }

    /** Hands each value to the area's display code, WeddingClientTopHandler's branch [functionId]. */
    fun <T> bind(functionId: Int, name: String) = Observer<T> {
        // A new handler is built for every value delivered; functionId picks the branch and name
        // goes with it. For example, bind(13, "onStateChanged") routes each viewState value to
        // branch 13.
        WeddingClientTopHandler(1, this, WeddingClientTopActivity::class.java, name, "$name(Ljava/lang/Object;)V", 0, functionId).invoke(it)
    }


    /**
     * All three launchers behave the same way: on RESULT_OK they call requestClientRegistration,
     * and any other result does nothing. They are fields so that registerForActivityResult runs
     * while the activity is being constructed, before it reaches STARTED as AndroidX requires.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.requestClientRegistration()
            }
        }

    /**
     * Same handling as permissionLauncher.
     */
    val pendingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.requestClientRegistration()
            }
        }
    /**
     * Same handling as permissionLauncher.
     */
    val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.requestClientRegistration()
            }
        }

    /**
     * Reads viewModel.clientDto when the click happens, not when the listener is made, and opens
     * the experience list without a target product code.
     */
    val byLinkClickedListener = View.OnClickListener {
        launchClientInfo(viewModel.clientDto, null)
    }

    /**
     * Opens the client top screen for the current DTO through launchClientTop, with no access
     * extra data.
     */
    val byMapClickedListener = View.OnClickListener {
        launchClientTop(viewModel.clientDto, null)
    }

    /**
     * Opens the fair list screen for the current DTO through launchRalneZo.
     */
    val byFairClickedListener = View.OnClickListener {
        launchRalneZo(viewModel.clientDto)
    }

    /**
     * Returns without tracking unless the latest view state is Success. The event carries
     * clientCd, hanCd, weddingClientInfo and the current hanCd stored in EncryptionHallPreference.
     */
    override fun onMovieStart() {
        val clientDto = when (viewModel.viewState.value) {
            is ViewState.Success -> {
                viewModel.clientDto
            }

            else -> return
        }
        TrackingHelper.track(
            application,
            ClientTopMovieStartEvent(
                clientDto.clientCd,
                clientDto.hanCd,
                viewModel.weddingClientInfo,
                EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
            )
        )
    }

    /**
     * Same Success guard and fields as onMovieStart, sent as a stop event.
     */
    override fun onMovieStop() {
        val clientDto = when (viewModel.viewState.value) {
            is ViewState.Success -> {
                viewModel.clientDto
            }

            else -> return
        }
        TrackingHelper.track(
            application,
            ClientTopMovieStopEvent(
                clientDto.clientCd,
                clientDto.hanCd,
                viewModel.weddingClientInfo,
                EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
            )
        )
    }

    /**
     * Only dialogs 3 and 5 are tracked. For example, id 5 sends DialogCancelEvent and id 7 returns
     * with no event.
     */
    override fun onDialogCancel(dialogId: Int, dialogFragment: CommonDialogFragment) {

        if (dialogId != 3) {
            if (dialogId != 5) {
                return
            }
        }
        TrackingHelper.track(application, DialogCancelEvent())
    }


    /**
     * Same Success guard and fields as onMovieStart, sent as a resume event.
     */
    override fun onMovieResume() {
        val clientDto = when (viewModel.viewState.value) {
            is ViewState.Success -> {
                viewModel.clientDto
            }

            else -> return
        }
        TrackingHelper.track(
            application,
            ClientTopMovieResumeEvent(
                clientDto.clientCd,
                clientDto.hanCd,
                viewModel.weddingClientInfo,
                EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
            )
        )
    }


    /**
     * Does nothing; reloading runs through the retry button that showErrorLayout wires.
     */
    override fun reloadContent() {

    }


    /**
     * Routes by dialog and button. Dialog 5 sends cancel tracking on -2, OK plus confirm events on
     * -1, and throws on any other which. Dialog 3 sends cancel tracking on -2, opens externalUrl
     * on -1 and ignores other values. Every other dialog id returns at once.
     */
    override fun onDialogButton(dialogId: Int, dialogFragment: CommonDialogFragment, which: Int, items: IntArray?) {
        if (dialogId != 3) {
            if (dialogId != 5) {
                return
            }
            // Only dialog 5 reaches this point.
            if (which == -2) {
                onDialogCancel(dialogId, dialogFragment)
                return
            } else if (which == -1) {
                TrackingHelper.track(application, DialogOkEvent())
                val application: Application = application
                val clientCd = viewModel.clientDto.clientCd
                val hanCd = viewModel.clientDto.hanCd
                val info: WeddingClientInfo = viewModel.weddingClientInfo
                val currentParkingCode =
                    EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()

                // The confirm event uses the same fields as the movie events, read without a
                // view-state check.
                TrackingHelper.track(
                    application,
                    ClientTopConfirmEvent(clientCd, hanCd, info, currentParkingCode)
                )
                return
            } else {
                // Dialog 5 rejects an unknown button code, whereas dialog 3 below ignores it.
                throw IllegalArgumentException("Invalid which code $which")
            }
        }
        // Dialog 3 from here on.
        if (which != -2) {
            if (which == -1) {
                TrackingHelper.track(application, DialogOkEvent())
                val intent = Intent("android.intent.action.VIEW", externalUrl)
                try {
                    startActivityDirect(intent)
                } catch (e: ActivityNotFoundException) {
                    // 遷移先がない場合は何もしない
                }
                // Cleared whether or not an activity was found, so the URL is used for one OK
                // press only.
                externalUrl = null
                return
            }
            return
        }
        // Reached only for which == -2 on dialog 3.
        onDialogCancel(dialogId, dialogFragment)
    }


    /**
     * Maps the action to a clipped flag: CLIENT_REGIST and CLIENT_REMOVE_ERROR show the clipped
     * state, and every other action shows unclipped.
     */
    override fun updateClipState(clipState: HallClipAction) {

        val isReloadAtFavorite = when (clipState) {
            HallClipAction.CLIENT_REGIST -> true
            HallClipAction.CLIENT_REMOVE_ERROR -> true
            else -> {
                false
            }
        }
        // The main photo's clip button and the menu's clip button are set together; the menu one
        // is skipped while the menu is not yet built.
        areaMainPhotoLayout.clipButton.setClipped(isReloadAtFavorite)
        clipToggleButton1?.setImageState(isReloadAtFavorite)


    }

    companion object {
        const val requestOffset = 0

        /**
         * Static, with the activity passed in. It sends ClientTopSwitchEvent without a view-state
         * check, and the last flag is true only for position 1, so position 0 or 2 sends false.
         */
        @JvmStatic
        fun trackWithHan(activity: WeddingClientTopActivity, position: Int, isEnabled: Boolean) {
            val viewModel = activity.viewModel
            val application: Application = activity.application
            val clientCd = viewModel.clientDto.clientCd
            val hanCd = viewModel.clientDto.hanCd
            val info: WeddingClientInfo = viewModel.weddingClientInfo
            val currentHanCd = EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()

            TrackingHelper.track(
                application,
                ClientTopSwitchEvent(clientCd, hanCd, info, currentHanCd, isEnabled, position == 1)
            )
        }
    }


    /**
     * The launcher gets the type from GyoshuType.fromCode and the client code. Name and access
     * data are added only when non-null.
     */
    fun launchClientTop(clientDto: ClientDto, clientAccessTranDto: ClientAccessTranDto?) {
        val builder = ClientScreenLauncher2(this, GyoshuType.fromCode(clientDto.gyoshuCd), clientDto.clientCd)

        clientDto.clientName?.let {
            builder.setClientName(it)
        }

        clientAccessTranDto?.let {
            builder.extraData = it

        }
        builder.build().start()
    }

    /**
     * Opens the experience list. The name, hanCd and clientAccessPath, the last set as
     * targetProductCode, are each set only when non-null.
     */
    fun launchClientInfo(
        clientDto: ClientDto,
        clientAccessPath: String?,
    ) {

        val builder = ClientExperienceListLauncher(
            this,
            GyoshuType.fromCode(clientDto.gyoshuCd),
            clientDto.clientCd
        )

        clientDto.clientName?.let { builder.clientName = it }
        clientDto.hanCd?.let { builder.hanCd = it }

        clientAccessPath?.let { builder.targetProductCode = it }
        builder.build().start()
    }

    /**
     * Unlike the other launchers, this one takes gyoshuCd as the raw string instead of a
     * GyoshuType.
     */
    fun launchRalneZo(
        clientDto: ClientDto,
    ) {
        val gyoshuCd: String = clientDto.gyoshuCd
        val clientCd: String = clientDto.clientCd
        val builder = ClientRalneZoLauncher(this, gyoshuCd, clientCd)
        clientDto.clientName?.let { builder.setClientName(it) }
        builder.build().start()

    }

    /**
     * Same Success guard and event fields as onMovieStart, sent as a pickup click.
     */
    override fun onPickupClick() {
        val clientDto = when (viewModel.viewState.value) {
            is ViewState.Success -> {
                viewModel.clientDto
            }

            else -> return
        }
        val application: Application = application
        val clientCd = clientDto.clientCd
        val hanCd = clientDto.hanCd
        val info: WeddingClientInfo = viewModel.weddingClientInfo
        val currentHanCd: String = EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
        TrackingHelper.track(application, ClientTopPickupClickEvent(clientCd, hanCd, info, currentHanCd))
    }



    /**
     * Uses the activity's own clientDto, which onCreate copies from the view model, and opens the
     * review list with the name and hanCd when present.
     */
    fun launchHallRelated() {
        ClientKuchikomiListLauncher(
            this,
            GyoshuType.fromCode(clientDto.gyoshuCd),
            clientDto.clientCd
        ).also { builder ->
            clientDto.clientName?.let { builder.clientName = it }
            clientDto.hanCd?.let { builder.hanCd = it }
            builder.build().start()
        }
    }

    /**
     * The modal must read the same keys: the two strings by name and the two parcelables under
     * their class canonical names. Null arguments are stored as null values, and the modal is
     * shown with an empty tag.
     */
    fun showClientMovieModal(
        accessKey: String?,
        thumbnailUrl: String?,
        clientMovieDto: ClientMovieDto?,
        weddingClientInfo: WeddingClientInfo?
    ) {
        val modal = ClientMovieModal()
        val bundle = Bundle()
        bundle.putString("accessKey", accessKey)
        bundle.putString("thumbnailUrl", thumbnailUrl)
        bundle.putParcelable(ClientMovieDto::class.java.canonicalName, clientMovieDto)
        bundle.putParcelable(WeddingClientInfo::class.java.canonicalName, weddingClientInfo)
        modal.arguments = bundle
        modal.show(supportFragmentManager, "")
    }

    /**
     * Order matters. The layout comes from createBaseView before any findViewById, the DTO is read
     * before the observers are added, and loadClient is started last, once every observer is in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseView = createBaseView(R.layout.wedding_client_top_layout)
        // Keys are read only when the intent has extras; otherwise the flags and log keys stay
        // null.
        intent.extras?.let { bundle ->
            scLogKey17 = intent.getStringExtra("keyProp17SCLog")
            // Removing each key after reading it stops a later read of this intent from seeing the
            // log key again.
            intent.removeExtra("keyProp17SCLog")
            scLogKey31 = intent.getStringExtra("keyProp31SCLog")
            intent.removeExtra("keyProp31SCLog")

            inrleadParam = bundle.getString("inrleadParam")
            // getBoolean returns false for a missing key.
            isCallFromRalneZo = bundle.getBoolean("is_call_from_ralnezo_screen")
            isCallFromHistory = bundle.getBoolean("is_call_from_history_screen")
        }


        // Inflated with no parent because it becomes the action bar's custom view; the local name
        // shadows the activity's layoutInflater property for the rest of onCreate.
        val layoutInflater = layoutInflater.inflate(R.layout.hall_client_base_action_bar, null)
        weddingTopCommonHeader = layoutInflater.findViewById<CommonHeader>(R.id.common_header)
            .apply { setHeaderSecondLayer(true) }

        supportActionBar?.run {
            customView = layoutInflater
            setDisplayShowCustomEnabled(true)
            // Zero insets let the custom header span the whole toolbar width.
            toolbar.setContentInsetsAbsolute(0, 0)
        }

        setHallClientHeaderTab(
            layoutInflater.findViewById(R.id.hall_client_header_tab_layout)
        )

        // Starts with the app bar fully expanded.
        findViewById<AppBarLayout>(R.id.wedding_client_top_appbar).setExpanded(true)

        areaMainPhotoLayout = findViewById(R.id.area_main_photo_layout)

        weekendRalneZoLayout = findViewById(R.id.weekend_fair_list_layout)
        areaExperienceReportShimidashiLayout =
            findViewById(R.id.area_experience_report_shimidashi_layout)
        perkCassetteLayout = findViewById(R.id.perk_cassette_layout)

        sliderPhotoMovieGalleryLayout = findViewById(R.id.photo_movie_gallery_cassette_layout)



        // クリップ
        val areaClipLayout: FrameLayout = findViewById(R.id.layout_area_slider_hall_clip)


        // 履歴
        val areaHistoryLayout: FrameLayout = findViewById(R.id.layout_area_slider_hall_history)

        errorLayout = findViewById(R.id.wedding_client_top_error)

        //コンセプト動画
        conceptMovieLayout = findViewById(R.id.concept_movie_layout)
        threePointLayout = findViewById(R.id.three_point_layout)
        areaAccessInformationLayout = findViewById(R.id.layout_area_access_information)
        recommendHallLayout = findViewById(R.id.recommend_hall_layout)
        kuchikomiShimidashiLayout = findViewById(R.id.kuchikomi_shimidashi_layout)
        faqInfoLayout = findViewById(R.id.faq_info_layout)
        normalFairOrActionButtonLayout = findViewById(R.id.normal_fair_or_action_button_layout)
        planShimidashiLayout = findViewById(R.id.hall_plan_shimidashi_layout)

        areaButtonActionBelowFAQLayout = findViewById(R.id.area_button_action_below_FAQ_layout)
        areaButtonActionBelowAccessInfoLayout = findViewById(R.id.area_button_action_below_access_info_layout)

        hallInfoSpecLayout = findViewById(R.id.hall_info_spec_layout)

        reportPlusPointLayout = findViewById(R.id.report_plus_point_layout)
        clusterIchioshiFairLayout = findViewById(R.id.report_plus_cluster_ichioshi_fair_layout)
        ichioshiIconImageView = findViewById(R.id.img_report_plus_ichioshi)

        footerView = findViewById(R.id.zexybaseview_footer_layout)


        componentNestedScrollView = findViewById(R.id.component_scroll_view)
        fixedPanelView = findViewById(R.id.wedding_client_top_actionbox_layout)

        areaBasicInfoLayout =
            findViewById(R.id.wedding_client_top_area_basic_info_layout)

        // IntentからのDTOの受け取り
        intent?.run {
            extras?.run {
                // The screen cannot run without a ClientDto under CLIENT_DTO_KEY; a missing DTO
                // ends onCreate with IllegalStateException.
                viewModel.clientDto =
                    getParcelable<ClientDto>(ClientIntentRequest.CLIENT_DTO_KEY)
                        ?: throw IllegalStateException("Please use ClientBasicUtil#createClientTopIntent and set ClientDto when transit to WeddingClientTopActivity")


                // set title
                viewModel.title.value = viewModel.clientDto.clientName
                // Copied to the activity's own clientDto, which launchHallRelated and
                // showSwitchReportPlus read.
                clientDto = viewModel.clientDto
            }

        }

        // Branch 13 handles each view-state change.
        viewModel.viewState.observe(this, bind(13, "onStateChanged"))

        // Branch 17 handles each loading-state change.
        viewModel.loadingState.observe(this, bind(17, "onReportPlusStateChange"))
        // The loaded hall's page view, effect log and plan event (onResume sends them only on later resumes).
        viewModel.contentReadyEvent.observe(this) { it.getContentIfNotHandled()?.let { loaded -> trackPageView(loaded); trackClientTopEffect(loaded); trackClientPlanEvent(loaded) } }


        // observe live data
        viewModel.mainPhoto.observe(this, bind(22, "onLoadMainPhotoToView"))
        viewModel.experienceReports.observe(this, bind(23, "onLoadExperienceReportShimidashiView"))
        viewModel.weekendFairs.observe(this, bind(24, "onLoadWeekendFairView"))

        viewModel.title.observe(this, bind(25, "setTitleWeddingClientTop"))

        viewModel.optionMenuAvailable.observe(this, bind(26, "setAvailableOptionMenu"))

        // 特典カセット view
        viewModel.perkCassettes.observe(this, bind(27, "onLoadPerkCassetteView"))

        viewModel.client.observe(this, bind(28, "onHandleObserveWeddingTopClient"))

        viewModel.conceptMovie.observe(this, bind(4, "onLoadConceptMovie"))

        viewModel.threePoint.observe(this, bind(5, "onLoadThreePointBasicView"))

        viewModel.weddingClient.observe(this, bind(6, "onLoadAreaUsingClientBasicDto"))

        viewModel.photoGallery.observe(this, bind(7, "onLoadClientPhotoGallery"))

        viewModel.recommendClients.observe(this, bind(8, "onLoadRecommendClientListSlider"))

        // Passes the flag straight to showErrorLayout; a null value matches neither branch and
        // changes nothing.
        viewModel.errorVisible.observe(this) { errorView ->
            when (errorView) {
                false -> {
                    showErrorLayout(false)
                }

                true -> {
                    showErrorLayout(true)
                }
            }
        }

        viewModel.fixedPanel.observe(this, bind(9, "onLoadFixedPanel"))
        viewModel.kuchikomiSection.observe(this, bind(10, "onLoadClientKuchikomiShimidashi"))
        viewModel.planShimidashi.observe(this, bind(11, "onLoadPlanShimidashi"))
        viewModel.faqInfo.observe(this, bind(12, "onLoadFAQInformationView"))
        viewModel.normalFairOrActionButton.observe(this, bind(14, "onLoadNormalFairLayoutOrAreaActionButton"))

        viewModel.actionBox.observe(this, bind(15, "setUpAreaButtonBelowFAQ"))
        viewModel.actionBoxFallback.observe(this, bind(16, "setUpAreaButtonBelowAccessInfo"))
        // The action boxes' taps come back as navigation events, collected while the screen is started.
        lifecycleScope.launch(block = WeddingClientTopCoroutine(this, 1))



        // Both cases hide the empty view and the loader; only the error view differs, visible for
        // true and hidden for false.
        viewModel.photoMovieGalleryError.observe(
            this
        ) { photoMovieGallery ->
            when (photoMovieGallery) {
                false -> {
                    val emptyView = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.gallery_empty_view)
                    val errorView = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.gallery_error_view)
                    val galleryLoadingContainer = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.movie_gallery_photo_loader_container_id)

                    emptyView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    galleryLoadingContainer.visibility = View.GONE
                }

                true -> {
                    val emptyView = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.gallery_empty_view)
                    val errorView = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.gallery_error_view)
                    val galleryLoadingContainer = sliderPhotoMovieGalleryLayout.findViewById<View>(R.id.movie_gallery_photo_loader_container_id)

                    emptyView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                    galleryLoadingContainer.visibility = View.GONE
                }
            }
        }

        viewModel.reportPlusPoint.observe(this, bind(18, "onLoadReportPlusPoint"))

        viewModel.showReportPlusView.observe(this, bind(19, "isShowReportPlusView"))

        viewModel.clusterIchioshiFair.observe(this, bind(20, "onLoadClusterIchioshiFairLayout"))

        viewModel.isReportPlusBasic.observe(this, bind(21, "isShowIconIshioshi"))

        // The observation ends when the activity is destroyed.
        viewModel.clientRegisterEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::updateClipState) }


        // A local copy so the view-model delegate is read once for the calls below.
        val viewModel = viewModel
        val uuid: String = AppUtils.getUUID(application)
        // When getClusterCd returns null, an empty string is passed to loadClient.
        val clusterCd = ClusterManager.getClusterCd(true) ?: ""

        // The onResume that follows onCreate sees isFirstLoad as true and sends no tracking.
        viewModel.isFirstLoad = true
        // Set before loadClient so observers see the loading state first.
        viewModel.viewState.value = ViewState.Loading.INSTANCE
        viewModel.loadClient(uuid, clusterCd)


        // For example, scrollY 400 after 380 means scrolling down and hides the footer, while 380
        // after 400 shows it again.
        componentNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY: Int, _, oldScrollY: Int ->
                footerView.visibility = if (scrollY <= oldScrollY) View.VISIBLE else View.GONE
            })
        // Created after all other setup in onCreate.
        clickThrottle = ClickThrottle(0)
    }

    /**
     * Builds the items in the header toolbar rather than the menu passed in.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val headerToolbar = weddingTopCommonHeader.toolbar
        // The menu is made again when the hall has loaded: its items replace the first ones.
        headerToolbar.menu.clear()
        headerToolbar.inflateMenu(R.menu.menu_client_basic)
        val menu = headerToolbar.menu


        // Items are taken by index, so menu_client_basic must list share first and clip second;
        // fewer than two items would make getItem throw.
        val shareItem = menu.getItem(0)
        shareItem.actionView?.let {
            it.findViewById<ImageView>(R.id.item_image_view)
                .setImageDrawable(applicationContext.getDrawable(R.drawable.button_share_hall_detail))

            // The share action uses listener kind 4 and the clip action uses kind 6.
            it.setOnClickListener(WeddingClientTopClickListener(this, 4))
        }

        val clipItem = menu.getItem(1)
        clipItem.actionView?.let { view ->
            clipToggleButton1 = view.findViewById(R.id.clip_animation_normal)

            view.setOnClickListener(WeddingClientTopClickListener(this, 6))
        }



        // menu here is the local header-toolbar menu, which shadows the parameter.
        return super.onCreateOptionsMenu(menu)

    }



    /**
     * Both items are visible only when optionMenuAvailable is true, and null counts as false.
     * Every preparation also calls requestClientRegistration.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val shareAndClipItem = weddingTopCommonHeader.toolbar.menu
        val enabled: Boolean =
            viewModel.optionMenuAvailable.value ?: false
        shareAndClipItem.getItem(0)?.isVisible = enabled
        shareAndClipItem.getItem(1)?.isVisible = enabled

        viewModel.requestClientRegistration()

        return super.onPrepareOptionsMenu(shareAndClipItem)
    }

    /**
     * Registration is requested on every resume. After the first load: a return from a sub screen
     * sends only Repro, skipPvTrack true sends the plan event and Repro, and otherwise page view,
     * effect, plan and Repro are all sent.
     */
    override fun onResume() {
        super.onResume()

        viewModel.requestClientRegistration()

        if (!viewModel.isFirstLoad) {
            if (!isReturningFromSub) {
                if (!skipPvTrack) {
                    trackPageView(true)
                    trackClientTopEffect(true)
                }

                trackClientPlanEvent(true)

                skipPvTrack = false
            }

            // Sent on every resume after the first load, including returns from a sub screen.
            Repro.track("ハコ_個社TOP")
            isReturningFromSub = false
        }
    }

    /**
     * PV送信
     */
    fun trackPageView(isSuccess: Boolean) {
        // A failed load sends nothing and keeps the one-shot keys for a later page view.
        if (!isSuccess) return

        // True for every cluster code other than "basic".
        val isReportPlusCluster = viewModel.currentReportPlusClusterCd.let {
            it != "basic"
        }

        val clientDto = viewModel.clientDto

        // Precedence: inrleadParam, then the fair-list caller flag, then the history caller flag,
        // else null. For example, with no inrleadParam and isCallFromHistory true, the aid is
        // "rireki_top".
        val aidParam = inrleadParam
            ?: if (isCallFromRalneZo == true) {
                "bflist_clttitle"
            } else if (isCallFromHistory == true) {
                "rireki_top"
            } else {
                null
            }


        TrackingHelper.track(
            application,
            ClientTopPvEvent(
                clientDto.clientCd,
                clientDto.hanCd,
                viewModel.currentReportPlusClusterCd,
                viewModel.weddingClientInfo,
                EncryptionHallPreference(applicationContext, 1).getCurrentHanCd(),
                isReportPlusCluster,
                scLogKey17,
                scLogKey31,
                aidParam
            )
        )

        // Only the one-shot values are cleared; the caller flags stay, so a later page view from a
        // fair-list entry still sends "bflist_clttitle".
        scLogKey17 = null
        scLogKey31 = null
        inrleadParam = null
    }

    /**
     * Same Success guard and fields as onMovieStart, sent as a close event.
     */
    override fun onClose() {
        val clientDto = when (viewModel.viewState.value) {
            is ViewState.Success -> viewModel.clientDto
            else -> return
        }

        TrackingHelper.track(
            application,
            ClientTopCloseEvent(
                clientDto.clientCd,
                clientDto.hanCd,
                viewModel.weddingClientInfo,
                EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
            )
        )


    }

    override fun cancelPendingRequests() {
        // Each cast assumes the concrete repository or data source type behind that use case. A
        // different implementation would throw ClassCastException here.
        // Every request of the screen runs in the view model's scope; cancelling its children
        // cancels them all.
        viewModel.viewModelScope.coroutineContext.cancelChildren()
    }

    /**
     * Returns when isSuccess is false; otherwise sends ClientPlanEvent for the current clientCd
     * through EventTracker.
     */
    fun trackClientPlanEvent(
        isSuccess: Boolean,
    ) {

        if (!isSuccess) return

        val clientDto: ClientDto = viewModel.clientDto

        clientDto.clientCd.let {


            val event = ClientPlanEvent(it, 1)

            EventTracker.send(event)
        }
    }

    /**
     * Records the effect log only on success; the cluster field is null for "basic" and otherwise
     * holds the current cluster code.
     */
    fun trackClientTopEffect(isSuccess: Boolean) {
        if (!isSuccess) return

        val clientDto = viewModel.clientDto

        val sectionName = viewModel.currentReportPlusClusterCd.let {
            if (it == "basic") null else it
        }

        DalnoFenManager.recordDalnoFen(
            application,
            ClientTopDalnoFen(
                311,
                clientDto.clientCd,
                clientDto.gyoshuCd
            ).apply {
                this.reportPlusCluster = sectionName
            }

        )
    }

    /**
     * true shows the error view, hides the scroll content and expands the app bar; false reverses
     * the two visibilities.
     */
    fun showErrorLayout(isError: Boolean) {
        if (isError) {
            errorLayout.visibility = View.VISIBLE
            // 他のレイアウトは非表示
            componentNestedScrollView.visibility = View.GONE
            findViewById<AppBarLayout>(R.id.wedding_client_top_appbar).setExpanded(true)

            val retryButton =
                errorLayout.findViewById<View>(R.id.hall_client_retry_button)
            // setOnClickListener replaces any earlier listener, so showing the error again does
            // not stack retries. A tap hides the error view before reload starts.
            retryButton?.setOnClickListener {
                showErrorLayout(false)
                viewModel.reload()
            }
        } else {
            errorLayout.visibility = View.GONE
            componentNestedScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the modal only when switchReportPlusSection is non-null, passing the section, the
     * selected cluster code and the local cluster code. The result listener below is registered
     * either way.
     */
    fun showSwitchReportPlus() {
        viewModel.switchReportPlusSection?.let {
            val clusterCd = viewModel.currentReportPlusClusterCd
            val localClusterCode: String = ClusterManager.getClusterCd(true)
            SwitchReportPlusModal().apply {
                arguments = Bundle().apply {
                    putParcelable("SWITCH_REPORT_PLUS_SECTION", it)
                    putString("SELECTED_CLUSTER_CD", clusterCd)
                    putString("LOCAL_CLUSTER_CD", localClusterCode)
                }
                show(supportFragmentManager, null)
            }.hallListener = WeddingClientTopItemAction(this, 10)
        }

            // FragmentManager keeps one listener per request key, so each call replaces the
            // previous one. The listener is tied to this activity's lifecycle.
            supportFragmentManager.setFragmentResultListener("CLOSE_MODAL_REPORT_PLUS_KEY", this) { _, bundle ->

                val clusterCd = bundle.getString("SELECTED_CLUSTER_CD")
                    ?: return@setFragmentResultListener
                val clientCd = clientDto.clientCd
                // Asks the view model for the chosen cluster's points, using the activity's own
                // clientDto.
                viewModel.selectClusterPoints(clientCd, clusterCd)
            }


    }
}
