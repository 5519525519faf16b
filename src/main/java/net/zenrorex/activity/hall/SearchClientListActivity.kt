/*
 * Shows a paged list of wedding venues for one han and a set of areas, or of resort venues when
 * the han code is "RESORT", and lets the user change areas, han, detailed conditions and melroza
 * tags. Choices made in the area and han dialogs stay in pendingHan and pendingGyoshuCd until
 * applySelection commits them into han, gyoshuCd, areaList, resortList and tkchList, or
 * resetSelection reverts them. Condition changes from the dialogs and the tag header go through
 * updateTags to loadPage(1), which writes the condition to search history and sends the request.
 * onSuccess turns each reply into adapter rows, advances offset and sends display, impression and
 * list logs, and offset == 0 is what marks a reply as a fresh first page. The floating condition
 * bar is slid in and out by onScrollBackward and onScrollForward, and the melroza tag header
 * height is animated from selectedMelrozaTags.
 */
package net.Zenrorex.activity.hall

import app.interceptor.HttpRequest
import app.delegate.MelrozaTagRepository
import app.dispatch4.MelrozaTagCsvDataSourceImpl
import kotlinx.coroutines.launch
import net.Zenrorex.activity.hall.SearchClientListClickListener as ActivityClickListener
import net.Zenrorex.activity.hall.SearchClientListCallback as ActivityCallback
import net.Zenrorex.activity.hall.SearchClientListTask as ActivityRunnable
import net.Zenrorex.activity.hall.SearchClientListPresenter as ClipResultListener
import net.Zenrorex.activity.hall.SearchClientListScrollListener as ListScrollListener
import net.Zenrorex.activity.hall.ClientTkchComparator as TkchComparator
import net.Zenrorex.activity.hall.HallActionBase as AreaCondition
import net.Zenrorex.activity.hall.WeddingAreaKey as DomesticAreaCondition
import app.api.ApiRequests
import app.api.ApiClient
import app.mirerio.ResultParser
import app.hall.ui.SearchClientListAdapter
import android.animation.ValueAnimator
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import anim.HeightUpdateListener
import android.view.animation.DecelerateInterpolator
import app.interceptor.RequestCallback as ApiCallback
import app.area.data.AreaRepository
import callback.KimeteTagCallback
import click.ClickUtils
import app.adapters.MultiListenerAdapter as ClusterComponent
import app.cluster2.PlanSettings as ClusterMaster
import searchstate.SearchClientState
import app.cluster.ClusterManager
import app.cluster2.PlanSettings as PresetChecker
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.ClientPageHelpers
import searchapi.ClientQuery
import condition.AreaConditionHelper
import core.AppWrapper
import app.dispatch4.ResponseHandler as Wrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as JobImpl
import app.db2.ZexyDatabaseHelper
import kotlinx.coroutines.Dispatchers
import app.dalnofen.DalnoFenManager
import app.entity.HallSearchCondition as SearchHistory
import gyoshu.GyoshuType
import app.player.events.MultiRoleHolder as CompositeHelper
import param.ParamUtils as CollectionHelper
import core.wrapper.DelegatingHolder as SearchHistoryDao
import config.ApiConfig as PreferenceHolder
import app.util6.QueryParam as Param
import app.util5.AppUtils as PhotoFactory
import indexing.IndexingApi
import indexclient.IndexingClient

import io.repro.android.Repro

import java.sql.Timestamp
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import app.melroza.MelrozaTagLoader
import app.preference.ninzu.NinzuSettings as LightPackSetting
import dialog.CommonDialogCallback as DialogResultListener
import app.imageconfig.ListUtils
import app.adapters.MelrozaTagUseCase
import app.delegate.ServiceHolder as TkchLoader
import clientsearch.ClientHallInfo as ClientMapper
import master.KimeteTagMasterClient
import app.launch2.ScreenLauncher
import app.launch2.ClientRalneZoLauncher
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.AreaConditionDialogFragment
import net.Zenrorex.activity.hall.fragment.ConditionSelectionCallback as AreaConditionListener
import net.Zenrorex.activity.hall.fragment.ConditionModalListener
import net.Zenrorex.activity.hall.fragment.HanConditionDialogFragment
import net.Zenrorex.activity.hall.fragment.HanConditionCallback as HanConditionListener
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.clip.HallAndItemClipperDto
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.ClientTkchMCategory
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HallSearchConditionDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.hall.TodofukenDto
import net.Zenrorex.dto.pvlog.FSCode
import net.Zenrorex.dto.pvlog.def.searchClientList.DalnoFenClickClientListingPlus
import net.Zenrorex.dto.pvlog.def.searchClientList.DalnoFenClickClientNormal
import net.Zenrorex.dto.pvlog.def.searchClientList.DalnoFenClickClientReportPlus
import net.Zenrorex.dto.pvlog.def.searchClientList.ListingPlusClientDisplayCountDalnoFen
import net.Zenrorex.dto.pvlog.def.searchClientList.NormalClientDisplayCountDalnoFen
import net.Zenrorex.dto.pvlog.def.searchClientList.ReportPlusClientDisplayCountDalnoFen
import net.Zenrorex.dto.ws.SearchClientResults
import net.Zenrorex.dto.ws.search.client.Client
import net.Zenrorex.dto.ws.search.client.ClientList
import net.Zenrorex.dto.ws.search.client.ConceptMovie
import net.Zenrorex.dto.ws.search.client.Movie
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.manager.area.AreaPreferenceStore as AreaHistoryManager
import net.Zenrorex.preference.AppPreferences as AppPreference
import net.Zenrorex.preference.EncryptionHallPreference as UserPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.SCEventChangeAreaConditionModalOKButton
import net.Zenrorex.sc.dto.def.hall.SCEventSearchClientListAreaConditionSearchBar
import net.Zenrorex.sc.dto.def.hall.SCEventSearchClientListClientInfoButton
import net.Zenrorex.sc.dto.def.hall.FairClickEvent
import net.Zenrorex.sc.dto.def.hall.SCSearchWeddingClientList
import net.Zenrorex.sc.dto.def.hall.ListingPlusImpressionEvent
import net.Zenrorex.sc.dto.def.hall.ResortFairClickEvent
import net.Zenrorex.sc.dto.def.hall.ResortListViewEvent
import net.Zenrorex.sc.dto.def.other.NaviCounterCancelEvent
import net.Zenrorex.sc.dto.def.other.NaviCounterOpenEvent
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import net.Zenrorex.ui.Accordion
import net.Zenrorex.ui.AreaConditionSearchBar
import net.Zenrorex.ui.ClusterSwitchButton
import net.Zenrorex.ui.CalleFenView
import net.Zenrorex.ui.NetworkErrorView
import net.Zenrorex.ui.SearchClientListMelrozaTagHeaderView
import photo.ClientPhoto as Photo
import photo.MediaType as PhotoType
import productlink.ProductLinkConverter
import query.TkchQuery
import config.ApiConfig as Repository
import app.search2.ArticleSearchUpdater
import app.search4.RequestFactory as SearchClientRequest
import net.Zenrorex.preference.AppPreferences as AppSettings
import app.param.base.PackLink as GetParams
import app.system.ContextHelper as LocalStore
import app.common.MiscUtils
import tracking.ImpressionState
import util.CommonUtils
import util.FloatingViewController
import app.util2.PrefectureNames as TodofukenCodes
import util.ViewUtils
import app.ui2.ArrowPosition
import widget.KimeteTagHeaderListener as ClientItemListener
import app.ui2.ClipToggleButton as ClipButtonHolder
import app.ui2.CalleFenType
import widget.ListGestureListener
import app.ui2.ScrollDirectionListener

/**
 * This activity lists search results for halls of one han, or for resort spots when the han code
 * is "RESORT". It drives the area and condition modals, the melroza tag filter, the search history,
 * and the effect and tracking logs.
 */
class SearchClientListActivity : HallBaseActivity(), ApiCallback, DialogResultListener, ScrollDirectionListener,
    ClientItemListener,
    View.OnTouchListener,
    HanConditionListener, AreaConditionListener, ConditionModalListener {
    /**
     * Request of the current list search. loadPage cancels it while it is still in flight before
     * sending the next one, so a superseded search does not race the new one.
     */
    var httpRequest: HttpRequest? = null
    /**
     * Holds the melroza tag master coroutine job and, once loaded, the master tag list.
     * showConditionModal opens nothing until that list is there, and onDestroy cancels the job.
     */
    var loader: SearchClientState? = null
    /**
     * Controller of the floating search layout. Its state is 2 while the layout is shown and 1
     * while it is slid away; onScrollForward and onScrollBackward are the only places here that
     * switch it.
     */
    var scrollState: FloatingViewController? = null
    var accordion: Accordion? = null
    lateinit var listView: ListView
    var adapter: SearchClientListAdapter? = null
    /**
     * Bundles the area repository, a local store and the search history DAO. loadPage(1) takes
     * historyDao from it to store each first-page condition.
     */
    var searchHistory: CompositeHelper? = null
    /**
     * Keeps the pack kbn code derived from tkchList. onCreate and updateTags save it after each
     * domestic search, and the code is checked with isNinzuSetting to pick request flags and
     * cluster handling.
     */
    var ninzuSettings: LightPackSetting? = null
    /**
     * Impression state for listing rows; its sentKeys set starts empty and is cleared again by
     * every first-page reply.
     */
    var listingRing: ImpressionState? = null
    var multiListenerAdapter: ClusterComponent? = null
    /**
     * Wraps the app preferences from which startCalleFenIfFirstTime reads the coach navi flag.
     */
    var taggedDelegate: PreferenceHolder? = null
    /**
     * Client for the kimete tag master request started in onCreate. Its request field keeps the
     * running call so a newer call or onDestroy can cancel it.
     */
    var responseHolder: KimeteTagMasterClient? = null
    var gestureDetector: GestureDetector? = null
    var calleFenView: CalleFenView? = null
    /**
     * When true, startCalleFenIfFirstTime returns without showing any coach navi.
     */
    var calleFenDisabled = false
    var floatSearchLayout: LinearLayout? = null
    /**
     * Header view holding one chip per selected melroza tag; a tap on a chip comes back through
     * onMelrozaTagHeaderClick.
     */
    var melrozaTagHeader: SearchClientListMelrozaTagHeaderView? = null
    /**
     * True while the melroza tag header margin is expanded. animateMelrozaHeader(true) returns
     * early while it is set, so adding several tags in a row runs the expand animation only once.
     */
    var headerExpanded = false
    /**
     * Search bar showing the committed area condition; updateAreaCondition refreshes it after each
     * commit.
     */
    var areaSearchBar: AreaConditionSearchBar? = null
    var clusterSwitchButton: ClusterSwitchButton? = null
    lateinit var conditionBar: View
    /**
     * List header holding the result count text, the cluster switch, the accordion and the margin
     * views that updateTags and animateMelrozaHeader resize.
     */
    var listHeaderView: View? = null
    var listFooterView: View? = null
    var footerNaviButton: View? = null
    var footerRetryButton: View? = null
    var historyButton: View? = null
    var footerProgress: ProgressBar? = null
    /**
     * Number of normal result rows loaded so far; listing-plus rows are not counted. A value of 0
     * marks the next onSuccess as a first page, which clears the list and sends the list log
     * before adding rows.
     */
    var offset: Int = 0
    var resultsAllText: TextView? = null
    /**
     * Committed gyoshu code: "02" when the han is "RESORT", otherwise "01". It decides the request
     * params, whether melroza tags and clusters apply, and which logs are sent.
     */
    @JvmField
    var gyoshuCd: String? = null
    /**
     * Gyoshu of the han chosen in the han dialog but not yet applied. applySelection commits it
     * and resetSelection restores it from gyoshuCd.
     */
    var pendingGyoshuCd: String? = null
    /**
     * Selected domestic areas. applySelection sets it to null when a resort han is applied, and
     * onCreate leaves it unset for a resort han.
     */
    var areaList: ArrayList<AreaDto>? = null
    /**
     * Selected resort spots. It is dropped to null whenever the domestic gyoshu is applied, so at
     * most one of areaList and resortList is filled after a commit.
     */
    var resortList: java.util.ArrayList<ResortSpotDto>? = null
    /**
     * Selected detailed conditions. loadPage removes entries whose category is unknown for the
     * current gyoshu and han, and updateConditionText sorts the list in place, so its order
     * follows TkchComparator.
     */
    var tkchList: ArrayList<ClientTkchDto>? = null
    /**
     * Per-category master lists that loadTkchCategories reloads and marks checked from tkchList.
     * applySelection gathers the checked rows of all five back into tkchList.
     */
    var weddingStyleList: ArrayList<ClientTkchDto> = ArrayList()
    var hallTypeList: ArrayList<ClientTkchDto> = ArrayList()
    var chargeList: ArrayList<ClientTkchDto> = ArrayList()
    var guestList: ArrayList<ClientTkchDto> = ArrayList()
    var kodawariList: ArrayList<ClientTkchDto> = ArrayList()
    /**
     * Area codes that were checked when the han dialog was opened from the area dialog.
     * buildAreaDialog reapplies them once and then sets the field back to null.
     */
    var checkedAreaCds: HashSet<String?>? = null
    /**
     * Tag of the last dialog shown through showDialogOnce; it is saved and restored with the
     * instance state.
     */
    var dialogTag: String? = null
    /**
     * Tags are keyed by code, so a duplicate is kept once. Insertion order is the order used for
     * the header and for the melrozaTag request params.
     */
    val selectedMelrozaTags = LinkedHashMap<String?, SearchClientMelrozaTagDto>()
    var notFoundLayout: LinearLayout? = null
    var reloadLayout: LinearLayout? = null
    /**
     * Treated as a next-page load from the footer. When true, onError shows the footer retry
     * button instead of the full reload view and onSuccess keeps the scroll position; loadPage(1)
     * and onSuccess clear it.
     */
    var footerShown = false
    var loadingMore = false
    /**
     * Total hit count from the last reply, which may be larger than the rows loaded so far.
     */
    var resultsAvailable = 0
    var skipFirstLoad = false
    /** The cluster switch the scroll listener found among the rows shown; null once its row is off screen. */
    var headerView: View? = null

    var fromRestore = false

    /**
     * Han chosen in the han dialog but not yet applied. rebuildAreaList reads it for the domestic
     * area masters, so it must be set before that call.
     */
    var pendingHan: HanDto? = null
    /**
     * Committed han. onCreate falls back to the han stored under code "11" when the extras carry
     * none, so later code dereferences it with !!.
     */
    @JvmField
    var han: HanDto? = null
    /**
     * Rows shown in the area dialog. After rebuildAreaList it ends with the two anotherAreaList
     * rows, and applySelection copies checked flags into it by index.
     */
    var areaConditionList: ArrayList<AreaDto> = ArrayList()
    /**
     * Han choices for the han dialog; onSelected indexes it with the tapped position.
     */
    var hanList: ArrayList<HanDto> = ArrayList()
    /**
     * Two fixed rows, a group label and an item label, appended to every list that rebuildAreaList
     * builds.
     */
    var anotherAreaList: ArrayList<AreaDto> = ArrayList()
    /**
     * Area master access used by rebuildAreaList to list the areas of the pending han.
     */
    var areaDb: ZexyDatabaseHelper? = null
    /**
     * Master access used by rebuildAreaList to list resort spots.
     */
    var otherDb: ZexyDatabaseHelper? = null
    var pendingLimit: Int = 0
    var pendingStart: Int = 0
    var pendingCount: Int = 0
    /**
     * Set when onCreate finds the restore flag. The next sendTrackingLog passes it along once and
     * clears it.
     */
    var resetOnResume = false
    /**
     * Value passed in the extras. It is sent with the next list view log and then cleared, so only
     * one log carries it.
     */
    var inrleadParam: String? = null
    /**
     * When set, the next updateTags asks ClusterManager for the cluster code for gyoshu "01"
     * before searching; updateTags always clears it afterwards.
     */
    var pendingClusterReset = false

    /**
     * False until the first onResume completes, so the first resume sends no list log; the first
     * page reply sends it through onSuccess instead.
     */
    var resumed = false

    /** スクロール中（フリングやドラッグ）か */
    var isScrolling = false

    /** 前回のスクロール量と表示範囲（条件バーの追従用） */
    var previousScrollDistance = 0
    var previousFirstVisiblePosition = 0
    var previousLastVisiblePosition = 0

    /** 条件モーダルを閉じた後、キメ手タグの読込完了で一覧を読み直すか */
    var pendingModalClose = false
    /**
     * Built in onCreate only when an app-indexing URI could be made. onStart and onStop start and
     * stop indexing only while it is set.
     */
    var appIndexingHolder: CompositeHelper? = null
    /**
     * Cluster code sent as clusterCd and reported in click and display logs. updateTags sets it to
     * null whenever the resort gyoshu searches.
     */
    var productClusterCd: String? = null

    /** 現在の条件で一覧を1ページ目から読み直す（resetClusterでクラスタを読み直す） */
    @JvmOverloads
    fun reloadList(resetCluster: Boolean = false) {
        if (resetCluster) {
            // updateTags reads this flag and recomputes productClusterCd for gyoshu "01" before
            // loading page 1.
            pendingClusterReset = true
        }
        updateTags()
    }

    /** 一覧を空にして、次の検索が1ページ目からになるようにする */
    fun resetSearch() {
        offset = 0
        adapter?.clear()
    }

    /** 検索条件バーの操作可否 */
    fun setHeaderEnabled(enabled: Boolean) {
        conditionBar.isEnabled = enabled
    }

    override fun onCancelled() {
        // 版を選び直さずに閉じた場合は、保留中の選択を捨てる
        resetSelection()
    }

    /** ヘッダーのキメ手タグを外して検索し直す */
    override fun onMelrozaTagHeaderClick(dto: SearchClientMelrozaTagDto) {
        // Only a tag that was actually in the map triggers the rebuild and a new search; a code
        // that is not selected leaves the list untouched.
        if (toggleMelrozaTag(dto, false)) {
            // The header is emptied and headerExpanded cleared, so refreshMelrozaTagHeader re-adds
            // the remaining tags and re-runs the expand animation from zero when any remain.
            melrozaTagHeader!!.removeAllViews()
            headerExpanded = false
            refreshMelrozaTagHeader()
            // With the last tag gone the margin view collapses to zero height instead of expanding
            // again.
            if (selectedMelrozaTags.isEmpty()) {
                animateMelrozaHeader(false)
            }
            updateTags()
        }
    }

    override fun showAreaCondition() {
        showDialogOnce(buildAreaDialog())
    }

    /**
     * Builds the area dialog from a deep copy of areaConditionList, so ticks made in the dialog do
     * not touch the activity's rows until applySelection copies them back. When checkedAreaCds is
     * set, each copied row is checked exactly when its areaCd is in the set.
     */
    fun buildAreaDialog(): AreaConditionDialogFragment {
        val areaList =
            CommonUtils.deepCopy(areaConditionList, AreaCopier().copier) as ArrayList<AreaDto>
        if (checkedAreaCds != null) {
            for (area in areaList) {
                area.checked = (checkedAreaCds!!.contains(area.areaCd))
            }
            // The set is consumed here, so a later opening falls back to the flags stored in
            // areaConditionList.
            checkedAreaCds = null
        }
        return AreaConditionDialogFragment.newInstance(areaList, this.pendingHan)
    }

    public override fun onStart2() {
        // When a footer load was in progress, the footer view is taken off the list.
        if (footerShown) {
            listView!!.removeFooterView(listFooterView)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ninzuSettings = LightPackSetting(
            Wrapper(
                Repository(
                    19,
                    AppPreference.getInstance(applicationContext)
                )
            )
        )
        val delegate = Repository(
            14,
            AppSettings.getInstance(applicationContext)
        )
        // The impression state starts with an empty set of sent keys, which every first-page reply
        // resets.
        this.listingRing = ImpressionState(0).apply {
            app = application
            sentKeys = LinkedHashSet<String>()
        }
        this.taggedDelegate = PreferenceHolder(7, delegate)
        this.multiListenerAdapter = ClusterComponent(16, delegate)
        // The tag loader keeps a back reference to this activity; showConditionModal reads the
        // selected tags and conditions through its owner.
        val loaderManager = SearchClientState()
        loaderManager.owner = this
        // The tag master source reads its data through a CSV data source created with this
        // activity as context.
        val tagSource = MelrozaTagUseCase(MelrozaTagRepository(MelrozaTagCsvDataSourceImpl(this)))
        val tagComponent = ClientQuery(tagSource)
        // The melroza tag master is loaded on the main dispatcher. The job is kept so onDestroy can
        // cancel it.
        loaderManager.job = CoroutineScope(Dispatchers.Main).launch(
            block = androidx.lifecycle.ScreenLoadTask(loaderManager, tagComponent, null, 13) as suspend CoroutineScope.() -> Unit
        )
        this.loader = loaderManager
        val extras = intent.extras
        // Without extras there is no han to search, so the han picker is opened and this screen
        // finishes before any view is set up.
        if (extras == null) {
            startActivity(Intent(this, SearchClientHanActivity::class.java))
            finish()
            return
        } else {
            val userPreference = UserPreference(applicationContext, 1)
            // A set okFlag is consumed and saved as false here, so only this creation marks the
            // next list log as coming from a restore.
            if (userPreference.okFlag) {
                userPreference.okFlag = false
                userPreference.save()
                resetOnResume = true
                fromRestore = true
                skipFirstLoad = true
            }
            // Kept until sendTrackingLog sends it with the first list view log.
            inrleadParam = extras.getString("inrleadParam")
            this.han =
                extras.getParcelable(HanDto::class.java.canonicalName)
            // When no usable han is passed, the han with code "11" is read from the content
            // provider. If several rows match the last one wins, and with no row an empty HanDto
            // remains.
            if (this.han == null || this.han!!.hanCd == null) {
                val contentResolver = applicationContext.contentResolver
                var defaultHan: HanDto? = null
                if (!MiscUtils.isEmpty("11")) {
                    defaultHan = HanDto()
                    var cursor: Cursor? = null
                    try {
                        cursor = contentResolver.query(
                            ZexyContentProvider.HAN_URI, ZexyDatabaseHelper.hanColumns, "han_cd=?",
                            arrayOf("11"), null
                        )
                        while (cursor!!.moveToNext()) {
                            defaultHan = ZexyDatabaseHelper.readHan(cursor)
                        }
                    } finally {
                        cursor?.close()
                    }
                }
                this.han = defaultHan
            }
            this.resortList =
                extras.getParcelableArrayList(ResortSpotDto::class.java.canonicalName)
            // Only han code "RESORT" selects the resort gyoshu; every other han searches gyoshu
            // "01".
            this.gyoshuCd = if ("RESORT" == this.han!!.hanCd) "02" else "01"
            this.pendingGyoshuCd = this.gyoshuCd
            pendingHan = this.han
            if ("01" == this.gyoshuCd) {
                // A domestic search ignores any resort spots passed in the extras.
                resortList = null
                this.areaList =
                    extras.getParcelableArrayList(AreaDto::class.java.canonicalName)
                if (this.areaList != null && !this.areaList!!.isEmpty()) {
                    // Builds the app-indexing URIs and title for the selected areas
                    run appIndexing@{
                        val sb = StringBuilder("android-app://app.example/app-link/site.example/wedding/")
                        // The prefecture name comes from the first area; when it is missing or
                        // empty no indexing holder is built.
                        var codeAlias = TodofukenCodes.PREFECTURE_NAMES[this.areaList!![0].todofukenCd] as String?
                        if (codeAlias == null) {
                            codeAlias = ""
                        }
                        if (!TextUtils.isEmpty(codeAlias)) {
                            sb.append(codeAlias)
                            sb.append("/")
                            val topTitle: String
                            // One area gives a path segment of a_ followed by its area code and a
                            // title with the area name.
                            if (this.areaList!!.size == 1) {
                                sb.append("a_" + this.areaList!![0].areaCd)
                                sb.append("/clientList/")
                                topTitle = resources.getString(
                                    R.string.hall_searchclientlist_area_appindexing_title,
                                    this.areaList!![0].areaNm
                                )
                            } else {
                                val firstArea = this.areaList!![0]
                                // Several areas get a prefecture title only when the first and
                                // last share a prefecture and their count equals the number of
                                // areas the database lists for it. Example: 3 areas of a
                                // prefecture with 5 listed areas builds nothing.
                                if (firstArea.todofukenCd
                                    != this.areaList!!.last().todofukenCd
                                ) {
                                    return@appIndexing
                                }
                                val size =
                                    ZexyDatabaseHelper(applicationContext, 0)
                                        .listAreasByTodofuken(
                                            firstArea.todofukenCd
                                        ).size
                                if (size != this.areaList!!.size) {
                                    return@appIndexing
                                }
                                val todofukenCd = this.areaList!![0].todofukenCd
                                var todofuken = TodofukenDto()
                                var cursor: Cursor? = null
                                try {
                                    cursor = contentResolver.query(
                                        ZexyContentProvider.TODOFUKEN_URI, ZexyDatabaseHelper.todofukenColumns,
                                        "todofuken_cd=?", arrayOf(todofukenCd), null
                                    )
                                    while (cursor!!.moveToNext()) {
                                        todofuken = ZexyDatabaseHelper.readTodofuken(cursor)
                                    }
                                } finally {
                                    cursor?.close()
                                }
                                topTitle = resources.getString(
                                    R.string.hall_searchclientlist_top_appindexing_title,
                                    todofuken.todofukenRnm
                                )
                            }
                            val linkPath = sb.toString()
                                .replace("android-app://app.example/app-link/", "")
                            val appIndexingUri = Uri.parse(
                                sb.append("?")
                                    .append("todofuken_cd=" + this.areaList!![0].todofukenCd)
                                    .append("&vos=appindexing").toString()
                            )
                            this.appIndexingHolder = CompositeHelper(
                                this,
                                appIndexingUri,
                                Uri.parse(linkPath)
                            ).also {
                                it.title = topTitle
                            }
                        }
                    }
                }
            }
            this.tkchList =
                extras.getParcelableArrayList(ClientTkchDto::class.java.canonicalName)
            // Tags go through toggleMelrozaTag, so duplicate codes in the extras are kept once.
            val list =
                extras.getParcelableArrayList<SearchClientMelrozaTagDto?>("keySelectedMelrozaTagList")
            if (list != null) {
                for (tag in list) {
                    this.toggleMelrozaTag(
                        tag as SearchClientMelrozaTagDto,
                        true
                    )
                }
            }
            // Codes from a product link are filtered against the domestic master lists, converted
            // to resort codes for a resort han, and then turned into master rows that replace
            // tkchList from the extras.
            val productLinkDto =
                extras.getParcelable<DynamicProductLinkDto?>(DynamicProductLinkDto::class.java.canonicalName)
            if (productLinkDto != null) {
                val applicationContext = applicationContext
                val handlerProductCodeMatch = this.han
                val dB = ZexyDatabaseHelper(applicationContext, 4)
                if (productLinkDto.st != null && !productLinkDto.st
                        .isEmpty()
                ) {
                    val weddingStyleMasters = dB.listClientTkchByCategories(
                        CommonUtils.weddingStyleCategoryCds(
                            "01"
                        )
                    )
                    productLinkDto.st =
                        ProductLinkConverter.filterCodes(
                            productLinkDto.st,
                            weddingStyleMasters
                        )
                }
                if (MiscUtils.isNotEmpty(
                        productLinkDto.`in`
                    )
                ) {
                    val arrayList = java.util.ArrayList<ClientTkchDto>()
                    // Han "08" uses its own guest category set; every other han uses the shared
                    // one.
                    val iArr = if (TextUtils.equals(handlerProductCodeMatch!!.hanCd, "08")) {
                        CommonUtils.GUEST_CATEGORY_CDS_HAN_08.clone()
                    } else {
                        CommonUtils.GUEST_CATEGORY_CDS.clone()
                    }
                    for (i in iArr.indices) {
                        arrayList.addAll(dB.listClientTkchByCategories(iArr[i]))
                    }
                    productLinkDto.`in` = ProductLinkConverter.filterCode(
                        arrayList,
                        productLinkDto.`in`
                    )
                }
                if (productLinkDto.ht != null && !productLinkDto.ht
                        .isEmpty()
                ) {
                    val hallTypeMasters = dB.listClientTkchByCategories(
                        CommonUtils.hallTypeCategoryCds(
                            "01"
                        )
                    )
                    productLinkDto.ht =
                        ProductLinkConverter.filterCodes(
                            productLinkDto.ht,
                            hallTypeMasters
                        )
                }
                if (MiscUtils.isNotEmpty(
                        productLinkDto.bg
                    )
                ) {
                    productLinkDto.bg =
                        ProductLinkConverter.filterCode(
                            dB.listClientTkchByCategories(
                                CommonUtils.chargeCategoryCds(
                                    "01"
                                )
                            ), productLinkDto.bg
                        )
                }
                if (productLinkDto.tkch != null && !productLinkDto.tkch
                        .isEmpty()
                ) {
                    val kodawariMasters = dB.listClientTkchByCategories(
                        CommonUtils.kodawariCategoryCds(
                            "01"
                        )
                    )
                    productLinkDto.tkch =
                        ProductLinkConverter.filterCodes(
                            productLinkDto.tkch,
                            kodawariMasters
                        )
                }
                // The resort conversion runs after filtering, so the filters above match against
                // gyoshu "01" masters in every case.
                if ("RESORT" == this.han!!.hanCd) {
                    productLinkDto.st =
                        ProductLinkConverter.toResortCodes(productLinkDto.st)
                    productLinkDto.`in` =
                        ProductLinkConverter.RESORT_CODE_MAP[productLinkDto.`in`] as String?
                    productLinkDto.ht =
                        ProductLinkConverter.toResortCodes(productLinkDto.ht)
                    productLinkDto.bg =
                        ProductLinkConverter.RESORT_CODE_MAP[productLinkDto.bg] as String?
                    productLinkDto.tkch =
                        ProductLinkConverter.toResortCodes(productLinkDto.tkch)
                }
                val hanCd = this.han!!.hanCd
                var productLinkGyoshuCd = "02"
                if ("RESORT" != hanCd) {
                    productLinkGyoshuCd = "01"
                }
                // The master lists from here on follow the han's gyoshu, so converted resort codes
                // are matched against resort masters.
                val inList = java.util.ArrayList<ClientTkchDto>()
                val hanDb = ZexyDatabaseHelper(applicationContext, 4)
                val guestCategoryCds = CommonUtils.guestCategoryCds(
                    productLinkGyoshuCd,
                    hanCd
                )
                if (guestCategoryCds != null) {
                    for (i in guestCategoryCds.indices) {
                        inList.addAll(hanDb.listClientTkchByCategories(guestCategoryCds[i]))
                    }
                }
                val stList = hanDb.listClientTkchByCategories(
                    CommonUtils.weddingStyleCategoryCds(
                        productLinkGyoshuCd
                    )
                )
                val htList = hanDb.listClientTkchByCategories(
                    CommonUtils.hallTypeCategoryCds(
                        productLinkGyoshuCd
                    )
                )
                val bgList = hanDb.listClientTkchByCategories(
                    CommonUtils.chargeCategoryCds(
                        productLinkGyoshuCd
                    )
                )
                val tkchIds = hanDb.listClientTkchByCategories(
                    CommonUtils.kodawariCategoryCds(
                        productLinkGyoshuCd
                    )
                )
                // collectChecked adds the master rows matching each code list. The in and bg
                // values hold one code each, so they are wrapped in single-item lists.
                val results = ArrayList<ClientTkchDto>()
                ProductLinkConverter.collectChecked(
                    results,
                    stList,
                    productLinkDto.st
                )
                ProductLinkConverter.collectChecked(
                    results,
                    inList,
                    ArrayList(Arrays.asList(productLinkDto.`in`))
                )
                ProductLinkConverter.collectChecked(
                    results,
                    htList,
                    productLinkDto.ht
                )
                ProductLinkConverter.collectChecked(
                    results,
                    bgList,
                    ArrayList(Arrays.asList(productLinkDto.bg))
                )
                ProductLinkConverter.collectChecked(
                    results,
                    tkchIds,
                    productLinkDto.tkch
                )
                this.tkchList = results
            }
            val appContext = applicationContext
            val areaRepository = AreaRepository(appContext, 0)
            val rl = LocalStore(
                appContext,
                7
            )
            val tkchDb = ZexyDatabaseHelper(appContext, 4)
            val bVar = TkchLoader(tkchDb)
            val historyDb = ZexyDatabaseHelper(
                appContext,
                12
            )
            // History access combines the area repository, a local store and the search history
            // table; loadPage(1) uses it for every new first page.
            this.searchHistory = CompositeHelper(
                areaRepository, rl, bVar,
                SearchHistoryDao(
                    18,
                    historyDb
                ), 13
            )
            val from = LayoutInflater.from(this)
            createBaseView(R.layout.hall_searchclientlist)
            adapter = SearchClientListAdapter(
                this,
                ArrayList<SearchClientListDto>()
            )
            // Row events from the adapter come back to this activity through this callback.
            adapter!!.hallState = ActivityCallback(
                this,
                0
            )
            this.listView =
                findViewById<ListView>(R.id.hall_searchclientlist_list)
            this.listView!!.setAdapter(adapter)
            this.listView!!.setOnTouchListener(this)
            this.calleFenView =
                findViewById(R.id.coach_navi_view)
            this.calleFenView!!.setArrowPosition(ArrowPosition.UPPER_CENTER_LEFT)
            this.calleFenView!!.setOnClickListener(ActivityClickListener(
                this,
                1
            ))
            this.calleFenView!!.setCalleFenListener(ActivityCallback(
                this,
                4
            ))
            this.conditionBar =
                findViewById(R.id.search_client_condition_bar)
            this.listHeaderView =
                from.inflate(
                    R.layout.hall_searchclientlist_listheader,
                    this.listView,
                    false
                )
            // The list header is added as not selectable, so it never behaves as a result row; its
            // position still shifts adapter rows by one.
            this.listView!!.addHeaderView(
                this.listHeaderView,
                null,
                false
            )
            resultsAllText = listHeaderView!!.findViewById<TextView>(
                    R.id.hall_searchclientlist_results_all_text
                )
            clusterSwitchButton = listHeaderView!!.findViewById(
                R.id.hall_searchclientlist_switch_cluster_button
            )
            this.clusterSwitchButton!!.setOnClickListener(ActivityClickListener(this, 2))
            this@SearchClientListActivity.accordion =
                this.listHeaderView!!.findViewById<Accordion>(
                    R.id.accordion
                )
            this.listFooterView =
                from.inflate(
                    R.layout.hall_searchclientlist_listfooter,
                    this.listView,
                    false
                )
            this.footerNaviButton = listFooterView!!.findViewById<View>(
                R.id.search_client_footer_navi_counter_button
            )
            this.footerRetryButton = listFooterView!!.findViewById(
                R.id.search_client_footer_retry_button
            )
            this.footerProgress = listFooterView!!.findViewById<ProgressBar>(
                R.id.search_client_footer_progress_bar
            )
            this.areaSearchBar = findViewById(
                R.id.hall_area_condition_search_bar
            )
            ClickUtils.setOnSingleClickListener(this.areaSearchBar, ActivityClickListener(this, 3))
            // Needs han, gyoshuCd, areaList and resortList, so it runs only after they are settled
            // above.
            updateAreaCondition()
            val findViewById =
                findViewById<View>(R.id.search_client_header_area)
            // The header area is measured at exact screen width with unspecified height
            // (1073741824 is MeasureSpec.EXACTLY), and the list header's top margin view takes
            // that height so the first rows start below it.
            findViewById.measure(
                View.MeasureSpec.makeMeasureSpec(
                    ViewUtils.screenWidth(this),
                    1073741824
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    0
                )
            )
            this.listHeaderView!!.findViewById<View>(R.id.hall_searchclientlist_top_margin)
                .layoutParams.height = findViewById.measuredHeight
            this.melrozaTagHeader =
                findViewById(R.id.melroza_tag_header)
            this.melrozaTagHeader!!.setOnMelrozaTagHeaderClickListener(this)
            // Shows tags already taken from the extras and expands the header margin when any
            // exist.
            refreshMelrozaTagHeader()
            this.notFoundLayout =
                findViewById(R.id.not_found_layout)
            this.reloadLayout =
                findViewById(R.id.reload_layout)
            reloadLayout!!.findViewById<NetworkErrorView>(R.id.reload_button)
                .setOnClickListener(ActivityCallback(
                    this,
                    5
                ))
            ClickUtils.setOnSingleClickListener(footerNaviButton, ActivityClickListener(this, 4))
            ClickUtils.setOnSingleClickListener(footerRetryButton, ActivityClickListener(this, 5))
            ClickUtils.setOnSingleClickListener(
                findViewById(R.id.notfound_button),
                ActivityClickListener(
                    this,
                    6
                )
            )

            historyButton = findViewById(R.id.search_client_area_history_button)
            historyButton!!.setOnClickListener(ActivityClickListener(this, 7))

            val hallTypeDb = ZexyDatabaseHelper(
                applicationContext,
                4
            )
            val hallTypeMasters =
                hallTypeDb.listClientTkchByCategories(
                    CommonUtils.hallTypeCategoryCds(
                        gyoshuCd
                    )
                )
            if (!CommonUtils.isEmpty(tkchList)) {
                for (source in tkchList!!) {
                    for (target in hallTypeMasters) {
                        if (TextUtils.equals(
                                source.clientTkchCd,
                                target.clientTkchCd
                            )
                        ) {
                            target.checked = source.checked
                            break
                        }
                    }
                }
            }
            setHeaderEnabled(true)

            this.pendingClusterReset = true
            if ("01" == this.gyoshuCd) {
                // A domestic screen starts with the cluster code ClusterManager reports; a resort
                // screen keeps it null.
                this.productClusterCd =
                    ClusterManager.getClusterCd(true)
            }
            this.pendingClusterReset = false
            this.responseHolder = KimeteTagMasterClient(
                AppWrapper(
                    27,
                    application
                )
            )
            // From here on tkchList is non-null, which the later !! uses in this class rely on.
            if (this.tkchList == null) {
                this.tkchList = java.util.ArrayList<ClientTkchDto>()
            }
            // ClientPageHelpers may return a ninzu condition for the current gyoshu and han, which
            // is then appended.
            val dto =
                ClientPageHelpers.findNinzuTkchToAdd(
                    this.tkchList,
                    this.gyoshuCd,
                    this.ninzuSettings,
                    this.han!!.hanCd,
                    hallTypeDb
                )
            if (dto != null) {
                this.tkchList!!.add(dto)
            }
            val arrayList =
                extras.getStringArrayList("keyMelrozaTagCdList")
            val melrozaTagCds = java.util.ArrayList<String>(4)
            if (!CommonUtils.isEmpty(
                    arrayList
                )
            ) {
                // At most the first four codes are read and empty ones are dropped. Example: a,
                // empty, b, c, d yields a, b and c.
                val coerceAtMost = Math.min(4, arrayList!!.size)
                for (tagIndex in 0 until coerceAtMost) {
                    val str = arrayList[tagIndex]
                    if (str != null && str.isNotEmpty()) {
                        melrozaTagCds.add(str)
                    }
                }
            }
            // Without tag codes, or for a resort han, the first page is requested here. Otherwise
            // the list is reset and only the melroza tag master request is started.
            if (melrozaTagCds.isEmpty() || "RESORT" == this.han!!.hanCd) {
                loadPage(1)
            } else {
                resetSearch()
                // A tag master request still in flight is cancelled before the new one replaces
                // it.
                val context = responseHolder!!
                val provider = KimeteTagCallback(
                    this, melrozaTagCds, 14, false
                )
                val gVar = context.request as HttpRequest?
                if (gVar != null && gVar.inFlight) {
                    gVar.cancel()
                }
                // KimeteTagCallback receives the tag master result; the list search itself is not
                // sent from this branch.
                context.callback = provider
                val vec = context.source as AppWrapper
                // The request carries gyoshuCd 01, one melrozaTagCd param per code, and then the
                // default params.
                val fSCodes = ApiClient.newParams().items as ArrayList<Param>
                fSCodes.add(Param("gyoshuCd", "01"))
                if (!ListUtils.isEmpty(melrozaTagCds)) {
                    for (melrozaTagCd in melrozaTagCds) {
                        CollectionHelper.addParam("melrozaTagCd", melrozaTagCd, fSCodes)
                    }
                }
                val app = vec.application as Application
                val endpoint = com.google.protobuf.RequestHelpers.buildPath(
                    "wapi/", "master/kimeteTag/v1/",
                    com.google.protobuf.RequestHelpers.uriBuilder("https", "webservice.site.example"), "path(...)", "toString(...)"
                )
                val parser = ResultParser(7).also { it.errorCode = 0 }
                val builder = ArticleSearchUpdater()
                builder.headers = ApiClient.newParams().items
                val requestParams = ApiClient.newParams().items
                builder.params = requestParams
                builder.useCache = false
                builder.useCache = false
                builder.method = "GET"
                builder.callback = context
                builder.parser = parser
                requestParams.addAll(fSCodes)
                requestParams.addAll(ApiRequests.defaultParams)
                builder.method = "GET"
                builder.useCache = false
                val request = HttpRequest(app, builder)
                MiscUtils.isBlank(endpoint)
                request.send(endpoint)
                // Stored on the client so a newer call or onDestroy can cancel it.
                context.request = request
            }
            // The pack kbn code of tkchList, including any ninzu entry added above, is saved for
            // the domestic gyoshu.
            if ("01" == this.gyoshuCd) {
                ninzuSettings!!.saveSetting(TkchQuery.packKbnCd(this.tkchList))
            }
            this.floatSearchLayout =
                findViewById(R.id.float_search_layout)
            // The base footer is moved into the floating search layout so it slides together with
            // the condition bar; FloatingViewController gets its height.
            val footerLayout =
                findViewById<View>(R.id.zexybaseview_footer_layout)
            (findViewById<View>(R.id.zexybaseview_root) as RelativeLayout).removeView(
                footerLayout
            )
            floatSearchLayout!!.addView(footerLayout)
            val normalizedY =
                FloatingViewController(
                    floatSearchLayout!!,
                    ViewUtils.viewHeight(this, footerLayout)
                )
            this.scrollState = normalizedY
            // Shows the selected conditions as text, or the no-condition label when tkchList is
            // empty.
            updateConditionText(
                floatSearchLayout!!.findViewById<TextView>(R.id.tv_condition),
                this.gyoshuCd!!
            )
            ClickUtils.setOnSingleClickListener(
                floatSearchLayout!!.findViewById(R.id.float_filter),
                ActivityClickListener(this, 0)
            )
            this.hanList =
                AreaConditionHelper.hanList(applicationContext)
            this.areaDb =
                ZexyDatabaseHelper(applicationContext, 0)
            this.otherDb =
                ZexyDatabaseHelper(
                    applicationContext,
                    21
                )
            this.anotherAreaList = java.util.ArrayList<AreaDto>()
            var area = AreaDto()
            area.todofukenNm =
                getString(R.string.label_hall_searchfair_another_area_group)
            this.anotherAreaList.add(area)
            area = AreaDto()
            area.areaNm =
                getString(R.string.label_hall_searchfair_another_area)
            this.anotherAreaList.add(area)
            // Built from the committed han and selections; pendingHan was set to han above, which
            // the domestic branch of rebuildAreaList needs.
            rebuildAreaList(
                this.han!!,
                this.areaList,
                this.resortList
            )
            this.gestureDetector =
                GestureDetector(
                    this,
                    ListGestureListener(this)
                )
            // Results from the cluster picker and the condition modal come back through these two
            // keys, bound to this activity's lifecycle.
            supportFragmentManager.setFragmentResultListener(
                "CLUSTER_ITEM_SELECTED_REQUEST_KEY",
                this,
                ActivityCallback(
                    this,
                    2
                )
            )
            supportFragmentManager.setFragmentResultListener(
                "CLOSE_MODAL_REQUEST_KEY",
                this,
                ActivityCallback(
                    this,
                    3
                )
            )
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen event for the analytics library, sent on each resume.
        Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22\u4e00\u89a7")
        // Clip states may have changed on another screen, so every row is re-marked from the
        // bookmark store.
        syncClipState()
        if (resumed) {
            sendTrackingLog()
        }
        resumed = true
    }

    public override fun onStart() {
        super.onStart()
        if (this.appIndexingHolder != null) {
            val connectionHelper =
                this.appIndexingHolder!!.client as IndexingClient
            connectionHelper.connect()
            IndexingApi.INSTANCE.start(
                connectionHelper,
                this.appIndexingHolder!!.appUri as Uri,
                this.appIndexingHolder!!.title as String,
                this.appIndexingHolder!!.webUri as Uri
            )
        }
    }

    public override fun onStop() {
        super.onStop()
        if (this.appIndexingHolder != null) {
            this.appIndexingHolder!!.stop()
        }
    }

    public override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // Only the dialog tag is saved; the pending han and area choices are not part of the saved
        // state.
        out.putString("DIALOG_TAG_NAME", this.dialogTag)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.dialogTag = savedInstanceState.getString("DIALOG_TAG_NAME")
    }

    override fun onSelected(position: Int) {
        val area = hanList[position]
        // Picking the same han keeps the current area rows. A different han rebuilds them with
        // nothing checked and sets the pending gyoshu to match it.
        if (!TextUtils.equals(area.hanCd, pendingHan!!.hanCd)) {
            pendingHan = area
            rebuildAreaList(pendingHan!!, null, null)
            pendingGyoshuCd =
                (if (TextUtils.equals(pendingHan!!.hanCd, "RESORT")) "02" else "01")
        }
        // The area dialog opens again; buildAreaDialog applies the codes that refreshTags saved to
        // the rows by area code.
        showDialogOnce(buildAreaDialog())
    }

    /**
     * Saves the committed han code and then either its resort spots or its areas, whichever kind
     * the han uses.
     */
    fun saveHanPrefs() {
        val userPreference = UserPreference(applicationContext, 1)
        userPreference.setCurrentHanCd(han!!.hanCd)
        userPreference.save()
        val cbcAreaConditionSync = AreaHistoryManager(applicationContext)
        if (TextUtils.equals("RESORT", han!!.hanCd)) {
            cbcAreaConditionSync.saveResortSpots(resortList)
        } else {
            cbcAreaConditionSync.saveHanAreas(areaList)
        }
    }

    /**
     * Sets areaConditionList for dto through AreaConditionHelper: resort spots when dto is
     * "RESORT", otherwise the areas of pendingHan, with the given selection passed along. The
     * domestic branch reads pendingHan, not dto, so callers set pendingHan first.
     */
    fun rebuildAreaList(
        dto: HanDto,
        areaList: List<*>?,
        resortList: List<*>?
    ) {
        if (TextUtils.equals(dto.hanCd, "RESORT")) {
            this.areaConditionList = AreaConditionHelper.resortAreaList(
                applicationContext,
                this.otherDb!!.listResortSpots(),
                resortList?.let { ArrayList(it) }
            )
        } else {
            val targetAreaList = this.areaDb!!.listAreasByHan(
                pendingHan!!.hanCd
            )
            this.areaConditionList =
                AreaConditionHelper.areaList(targetAreaList, areaList?.let { ArrayList(it) })
        }
        // The two extra rows are appended to every list built here.
        areaConditionList.addAll(this.anotherAreaList)
    }

    override fun resetSelection() {
        // Drops the pending han and gyoshu and rebuilds the area rows from the committed
        // selection, so reopening the dialog shows what is applied.
        this.pendingGyoshuCd = this.gyoshuCd
        this.pendingHan = this.han
        if ("01" == pendingGyoshuCd) {
            TrackingHelper.trackWithoutGetParam(
                application,
                SCEventSearchClientListAreaConditionSearchBar(UserPreference(this, 1).currentHanCd)
            )
        }
        rebuildAreaList(
            this.han!!,
            this.areaList,
            this.resortList
        )
        Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb")
    }

    override fun applySelection(selected: ArrayList<*>) {
        // selected comes from the dialog built on a copy of areaConditionList, and checked flags
        // are copied back by index below, so both lists need the same size and order.
        val list = selected as ArrayList<AreaDto>
        // Switching gyoshu empties tkchList, because its codes belong to the other gyoshu. Only
        // the result of ClientPageHelpers.findNinzuTkchToAdd is kept.
        if (!TextUtils.equals(this.pendingGyoshuCd, this.gyoshuCd)) {
            this.tkchList!!.clear()
            val dto =
                ClientPageHelpers.findNinzuTkchToAdd(
                    this.tkchList,
                    this.pendingGyoshuCd,
                    this.ninzuSettings,
                    this.pendingHan!!.hanCd,
                    ZexyDatabaseHelper(applicationContext, 4)
                )
            if (dto != null) {
                this.tkchList!!.add(dto)
            }
        }
        // The pending choice is committed before the rows are read, so every check below sees the
        // new han and gyoshu.
        this.han = this.pendingHan
        this.gyoshuCd = this.pendingGyoshuCd
        if ("01" == this.gyoshuCd) {
            TrackingHelper.trackWithoutGetParam(
                application,
                SCEventChangeAreaConditionModalOKButton(UserPreference(this, 1).currentHanCd)
            )
        }
        // Index copy: row i of the dialog list sets the checked flag of row i of
        // areaConditionList, including the two appended rows.
        for (i in 0 until this.areaConditionList.size) {
            this.areaConditionList[i].checked = (list[i].checked)
        }
        // Example: two checked resort rows become two ResortSpotDto with code and name, and
        // areaList becomes null.
        if (TextUtils.equals(this.han!!.hanCd, "RESORT")) {
            this.resortList = java.util.ArrayList<ResortSpotDto>()
            for (area in this.areaConditionList) {
                if (area.checked) {
                    val resort = ResortSpotDto()
                    resort.resortSpotCd = area.areaCd
                    resort.resortSpotNm = area.areaNm
                    this.resortList!!.add(resort)
                }
            }
            this.areaList = null
        } else {
            this.areaList = java.util.ArrayList<AreaDto>()
            for (area in this.areaConditionList) {
                if (area.checked) {
                    this.areaList!!.add(area)
                }
            }
            this.resortList = null
        }
        // Category masters are reloaded for the new han and marked from tkchList, then tkchList is
        // rebuilt from every checked row except the unspecified ones.
        loadTkchCategories()
        val allTkchList = java.util.ArrayList<ClientTkchDto>()
        allTkchList.addAll(this.weddingStyleList)
        allTkchList.addAll(this.chargeList)
        allTkchList.addAll(this.hallTypeList)
        allTkchList.addAll(this.guestList)
        allTkchList.addAll(this.kodawariList)
        this.tkchList!!.clear()
        for (tkch in allTkchList) {
            if (tkch.checked && !TextUtils.equals(
                    tkch.clientTkchNm,
                    getString(R.string.unspecified)
                )
            ) {
                this.tkchList!!.add(tkch)
            }
        }
        // Melroza tags exist only for "01". Leaving it clears them and collapses the header.
        if ("01" != this.gyoshuCd) {
            this.selectedMelrozaTags.clear()
            melrozaTagHeader!!.removeAllViews()
            animateMelrozaHeader(false)
        }
        // Stored after the committed values are in place, so the saved han matches the lists saved
        // with it.
        saveHanPrefs()
        updateAreaCondition()
        updateConditionText(
            floatSearchLayout!!.findViewById<TextView>(R.id.tv_condition),
            this.gyoshuCd!!
        )
        // With no productClusterCd, or with a pack kbn that is a ninzu setting, updateTags
        // recomputes the cluster; otherwise the current cluster is kept.
        if (this.gyoshuCd == "01") {
            val packKbnInfo =
                TkchQuery.packKbnCd(this.tkchList)
            if ((packKbnInfo != null && LightPackSetting.isNinzuSetting(
                    packKbnInfo
                ))
                || this.productClusterCd == null
            ) {
                pendingClusterReset = true
            } else {
                pendingClusterReset = false
            }
        }
        updateTags()
        Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb")
    }

    fun loadTkchCategories() {
        // The gyoshu comes from the committed han, so applySelection must commit pendingHan before
        // calling this.
        val gyoshuCd = if ("RESORT" == this.han!!.hanCd) "02" else "01"
        val dB =
            ZexyDatabaseHelper(applicationContext, 4)
        // One unspecified row heads the charge list and, for domestic hans, the guest list; the
        // same object sits in both, and applySelection skips it by name.
        val none =
            ClientTkchDto()
        none.clientTkchNm = getString(R.string.unspecified)
        this.weddingStyleList = dB.listClientTkchByCategories(
            ClientTkchMCategory.WEDDING_STYLE.getCodeFor(gyoshuCd)
        )
        this.hallTypeList = dB.listClientTkchByCategories(
            ClientTkchMCategory.HALL_TYPE.getCodeFor(gyoshuCd)
        )
        this.chargeList = java.util.ArrayList<ClientTkchDto>()
        this.chargeList.add(none)
        this.chargeList.addAll(
            dB.listClientTkchByCategories(
                ClientTkchMCategory.CHARGE.getCodeFor(gyoshuCd)
            )
        )
        this.kodawariList = dB.listClientTkchByCategories(
            ClientTkchMCategory.KODAWARI.getCodeFor(gyoshuCd)
        )
        this.guestList = java.util.ArrayList<ClientTkchDto>()
        // Resort hans get no guest rows at all.
        if (!TextUtils.equals(this.han!!.hanCd, "RESORT")) {
            this.guestList.add(none)
            for (guest in ClientTkchMCategory.GUEST.buildSearchCodes(
                this.han!!.hanCd
            )) {
                this.guestList.addAll(
                    dB.listClientTkchByCategories(
                        guest as String
                    )
                )
            }
        }
        markChecked(this.weddingStyleList)
        markChecked(this.hallTypeList)
        markChecked(this.guestList)
        markChecked(this.chargeList)
        markChecked(this.kodawariList)
    }

    fun markChecked(list: ArrayList<ClientTkchDto>) {
        // Only sets checked to true and never clears it, so it relies on the lists being newly
        // loaded by loadTkchCategories.
        for (source in this.tkchList!!) {
            for (target in list) {
                if (TextUtils.equals(
                        target.clientTkchCd,
                        source.clientTkchCd
                    )
                ) {
                    target.checked = true
                }
            }
        }
    }

    override fun refreshTags(selected: ArrayList<*>) {
        val areaList = selected as ArrayList<AreaDto>
        // Remembers the codes of checked rows before the han dialog replaces the area dialog, so
        // onSelected can reopen it with the same ticks.
        this.checkedAreaCds = HashSet<String?>()

        var index = 0
        while (index < areaList.size) {
            val area = areaList[index]
            if (area.checked) {
                checkedAreaCds!!.add(area.areaCd)
            }
            index++
        }
        showDialogOnce(HanConditionDialogFragment.newInstance(this.hanList, this.pendingHan))
    }

    fun updateAreaCondition() {
        // Resolves each selected code through the area master, drops codes it cannot find, orders
        // the rest and hands the result to the search bar.
        val areaMasterDao = AreaRepository(applicationContext, 0)
        val selectedAreas = this.areaList
        val selectedResortSpots = this.resortList
        val hanCd = this.han!!.hanCd
        val gyoshuCd = this.gyoshuCd!!
        // Any gyoshu other than "01" or "02" is rejected with an exception.
        if (gyoshuCd != "01" && gyoshuCd != "02") {
            throw IllegalArgumentException(
                "\u4e88\u671f\u3057\u306a\u3044\u696d\u7a2e\u30b3\u30fc\u30c9(" + gyoshuCd +
                    ")\u304c\u683c\u7d0d\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u56fd\u5185\u5f0f\u5834(01)\u304b\u30ea\u30be\u30fc\u30c8\u696d\u7a2e(02)\u3092\u6e21\u3057\u3066\u304f\u3060\u3055\u3044"
            )
        }
        // A domestic gyoshu also needs a non-empty han code, otherwise an exception is thrown.
        if ((gyoshuCd != "01" || hanCd.isNullOrEmpty()) && gyoshuCd != "02") {
            throw IllegalArgumentException("\u56fd\u5185\u5f0f\u5834\u696d\u7a2e\u306b\u306f\u7248\u30b3\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059")
        }
        val areas: List<AreaDto>? = selectedAreas?.mapNotNull { area ->
            area.areaCd?.let { areaMasterDao.findArea(it) }
        }
        val resortSpots: List<ResortSpotDto>? = selectedResortSpots?.mapNotNull { spot ->
            spot.resortSpotCd?.let { areaMasterDao.findResortSpot(it) }
        }
        val condition: AreaCondition
        if (gyoshuCd == "01") {
            var sortedAreas: List<AreaDto> = emptyList()
            if (areas != null) {
                // Sorted only when every area has a prefecture code and a display order
                sortedAreas = if (areas.all { it.todofukenCd?.toIntOrNull() != null && it.dispOrder > 0 }) {
                    // Example: areas (prefecture 13, order 2) and (prefecture 11, order 5) sort
                    // with 11 first; areas of one prefecture fall back to dispOrder.
                    areas.sortedWith(compareBy<AreaDto>({ it.todofukenCd?.toIntOrNull() }, { it.dispOrder }))
                } else {
                    areas
                }
            }
            condition = DomesticAreaCondition(hanCd!!, sortedAreas)
        } else {
            var sortedSpots: List<ResortSpotDto> = emptyList()
            if (resortSpots != null) {
                // Resort spots sort by dispOrder only when every spot has one above zero;
                // otherwise the master order is kept.
                sortedSpots = if (resortSpots.all { it.dispOrder > 0 }) {
                    resortSpots.sortedWith(compareBy { it.dispOrder })
                } else {
                    resortSpots
                }
            }
            condition = ResortSpotHolder(sortedSpots)
        }
        this.areaSearchBar!!.setAreaCondition(condition)
    }

    fun updateConditionText(tvCondition: TextView, gyoshuCd: String) {
        if (!CommonUtils.isEmpty(this.tkchList)) {
            // Sorts tkchList itself, so the request params and history written later use the same
            // order.
            this.tkchList!!.sortWith(TkchComparator(this, gyoshuCd))
            val sb = StringBuilder()
            var lastCategory = ""
            for (cond in this.tkchList!!) {
                val category = ClientTkchMCategory.findByCodes(
                    cond.clientTkchCtgrMCd,
                    gyoshuCd,
                    this.han!!.hanCd
                )
                // Conditions whose category is unknown for this gyoshu and han are left out of the
                // text.
                if (category == null) {
                    continue
                }
                if (sb.length > 0) {
                    // Example: A and B in one category followed by C in another give A・B／C.
                    if (cond.clientTkchCtgrMCd == lastCategory) {
                        sb.append("・")
                    } else {
                        sb.append("／")
                    }
                }
                sb.append(cond.clientTkchNm)
                lastCategory = cond.clientTkchCtgrMCd
            }
            // When every condition was skipped, the text view keeps whatever text it had before.
            if (sb.length > 0) {
                // One charge label is rewritten for display here.
                tvCondition.text =
                    sb.toString().replace("400万～", "400万以上")
            }
        } else {
            tvCondition.text =
                this.resources.getString(R.string.do_not_setting_condition)
        }
    }

    override fun onDestroy() {
        // Cancels the tag master request and the tag loader job before the base class tears the
        // activity down.
        val holder = this.responseHolder
        if (holder != null) {
            val call = holder.request as HttpRequest?
            if (call != null) {
                call.cancel()
            }
            holder.request = null
        }
        val loaderFragment = this.loader!!.job as JobImpl?
        if (loaderFragment != null) {
            loaderFragment.cancel(null)
        }
        super.onDestroy()
    }

    public override fun onSuccess(data: Any?) {
        val results =
            data as SearchClientResults?
        if (this.offset == 0) {
            // A first page clears the previous rows, the selection, the sent impression keys and
            // the footer, after sending the list log for the state that was shown.
            sendTrackingLog()
            this.adapter!!.clear()
            this.adapter!!.selectedPosition = -1
            this.listingRing!!.sentKeys.clear()
            this.listView!!.removeFooterView(this.listFooterView)
            this.footerNaviButton!!.visibility = View.GONE
        }
        this.resultsAvailable = results!!.resultsAvailable
        // Without a client list the not-found view replaces the list and the count text.
        if (results.clientList != null && results.clientList
                .client != null
        ) {
            this.footerProgress!!.visibility = View.GONE
            this.resultsAllText!!.visibility = View.VISIBLE
            // A reply is used only when its start lies past the rows already loaded. Example:
            // offset 0 with start 1 appends; offset 20 with start 21 appends; a late reply with
            // start 1 at offset 20 is ignored.
            if (this.offset < results.resultsStart) {

                val hanCd = this.gyoshuCd
                val dtoList = java.util.ArrayList<SearchClientListDto?>()
                // Listing-plus clients come first and are numbered from 1 in reply order.
                val item =
                    results.listingPlusClientList
                if (item != null) {
                    val findClientList =
                        item.client
                    if (findClientList != null) {
                        var position = 0
                        for (findClient in findClientList) {
                            val index = position + 1
                            val wd =
                                findClient as Client
                            val chargeResult =
                                ClientMapper(
                                    wd
                                )
                            val dto = SearchClientListDto()
                            dto.listingPlusFlg = true
                            dto.listingPlusNum = index
                            dto.gyoshuCd = hanCd
                            dto.clientCd = wd.clientCd
                            dto.name = wd.clientNm
                            dto.accessStation =
                                wd.hallInfo.accessStation
                            dto.areaName = chargeResult.getAreaName(hanCd!!)
                            val st = wd.hallInfo
                            // A listing-plus catch replaces the normal catch when the reply has
                            // one.
                            if (st.listingPlusMainCatch != null) {
                                dto.mainCatch =
                                    st.listingPlusMainCatch
                            } else {
                                dto.mainCatch =
                                    st.mainCatch
                            }
                            dto.hallType = wd.hallInfo.hallTypeNm
                            dto.weddingStyle = if (wd.hallInfo.weddingStyleDetail != null) wd.hallInfo.weddingStyleDetail.replace(
                                "／",
                                "・"
                            ) else null
                            dto.capacityNinzu = if (wd.hallInfo.capacityNinzu != null) wd.hallInfo.capacityNinzu.replace(
                                "、",
                                "・"
                            ) else null
                            dto.packKbn = wd.hallInfo.packKbn
                            dto.hanCd = wd.hallInfo.hanCd
                            dto.todofukenCd = wd.hallInfo.todofukenCd
                            dto.reportPlusFlg =
                                wd.hallInfo.reportPlusFlg
                            // The main photo prefers the listing-plus image and photo type; sub
                            // images and the movie follow, null entries are dropped, and a blur
                            // photo is appended when one can be made.
                            val m =
                                if (!wd.hallInfo.listingPlusMainImageUrl.isNullOrEmpty()) {
                                    val size = PhotoType.LISTING_PLUS_MAIN_PHOTO
                                    Photo(
                                        wd.hallInfo.listingPlusMainImageUrl,
                                        PhotoFactory.imageUrlForType(
                                            wd.hallInfo.listingPlusMainImageUrl,
                                            size
                                        )!!, size
                                    )
                                } else {
                                    val size = PhotoType.MAIN_PHOTO
                                    Photo(
                                        wd.hallInfo.mainImageUrl,
                                        PhotoFactory.imageUrlForType(
                                            wd.hallInfo.mainImageUrl,
                                            size
                                        )!!, size
                                    )
                                }
                            val photoType = PhotoType.PHOTO
                            val subPhoto1 =
                                PhotoFactory.createMediaItem(
                                    wd.hallInfo.subImage1Url,
                                    photoType
                                )
                            val subPhoto2 =
                                PhotoFactory.createMediaItem(
                                    wd.hallInfo.subImage2Url,
                                    photoType
                                )
                            val subPhoto3 =
                                PhotoFactory.createMediaItem(
                                    wd.hallInfo.subImage3Url,
                                    photoType
                                )
                            val subPhoto4 =
                                PhotoFactory.createMediaItem(
                                    wd.hallInfo.subImage4Url,
                                    photoType
                                )
                            val subPhoto5 =
                                PhotoFactory.createMediaItem(
                                    wd.hallInfo.subImage5Url,
                                    photoType
                                )
                            val movieThumbnail =
                                if (wd.hallInfo.conceptMovie != null) (wd.hallInfo.conceptMovie as ConceptMovie).thumbnailUrl else null
                            val movieUrl =
                                if (wd.hallInfo.movie != null) (wd.hallInfo.movie as Movie).thumbnailUrl else null
                            val photos = arrayOf<Photo?>(
                                m, subPhoto1, subPhoto2, subPhoto3, subPhoto4, subPhoto5,
                                PhotoFactory.createMovieItem(movieThumbnail, movieUrl)
                            )
                            val list = ArrayList(photos.filterNotNull())
                            val blurPhoto =
                                PhotoFactory.blurPhotoFrom(list)
                            if (blurPhoto != null) {
                                list.add(blurPhoto)
                            }
                            dto.photoList = list
                            dto.hasListingPlusImage = wd.hallInfo.listingPlusMainImageUrl != null
                            dto.hasFair = CommonUtils.hasFair(wd)
                            val mainImageUrl =
                                wd.hallInfo.mainImageUrl
                            // A blank main image gives no clip image; otherwise the _60 size in
                            // the URL is swapped for _218.
                            dto.clipImageUri = if (MiscUtils.isBlank(mainImageUrl)) {
                                null
                            } else {
                                mainImageUrl.replace("_60.jpg", "_218.jpg")
                            }
                            dto.raikanPerkFlg = wd.hallInfo.raikanPerkFlg
                            dto.contractPerkFlg = wd.hallInfo.contractPerkFlg
                            dto.chargeExample = chargeResult.budgetSummary
                            dto.shimidashiFairDtoList = chargeResult.shimidashiFairDtos
                            // Tags are matched against selectedMelrozaTags as it stands when the
                            // page arrives.
                            dto.searchClientMelrozaTagDtoList =
                                chargeResult.getMelrozaTagDtos(selectedMelrozaTags as LinkedHashMap<String, *>)
                            dto.accessKey = chargeResult.getThumbnailAccessKey()
                            dto.weddingClientInfo = WeddingClientInfo.Companion.from(wd.hallInfo)
                            dtoList.add(dto)
                            position = index
                        }
                    }
                }
                val clientGyoshuCd =
                    hanCd
                val newDtos = java.util.ArrayList<SearchClientListDto?>()
                val clients =
                    (results.clientList as ClientList).client
                for (clientEntry in clients) {
                    val chargeResult =
                        clientEntry as Client
                    val dto = SearchClientListDto()
                    dto.gyoshuCd = clientGyoshuCd
                    dto.clientCd = chargeResult.clientCd
                    dto.name = chargeResult.clientNm
                    dto.clipImageUri =
                        chargeResult.hallInfo.mainImageUrl
                    // Resort rows keep raw image URLs; domestic rows get a photo list that starts
                    // with the shoninzu images and ends with the movie and an optional blur photo.
                    if (clientGyoshuCd == "02") {
                        dto.mainImageUri =
                            chargeResult.hallInfo.mainImageUrl
                        dto.subImage1Url =
                            chargeResult.hallInfo.subImage1Url
                        dto.subImage2Url =
                            chargeResult.hallInfo.subImage2Url
                        dto.subImage3Url =
                            chargeResult.hallInfo.subImage3Url
                    } else {
                        val shoninzuPhotos = arrayOf<Photo?>(
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.shoninzuMainImageUrl,
                                PhotoType.PHOTO
                            ), PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.shoninzuSubImageUrl,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.mainImageUrl,
                                PhotoType.MAIN_PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.subImage1Url,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.subImage2Url,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.subImage3Url,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.subImage4Url,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMediaItem(
                                chargeResult.hallInfo.subImage5Url,
                                PhotoType.PHOTO
                            ),
                            PhotoFactory.createMovieItem(
                                if (chargeResult.hallInfo.conceptMovie != null) (chargeResult.hallInfo.conceptMovie as ConceptMovie).thumbnailUrl else null,
                                if (chargeResult.hallInfo.movie != null) (chargeResult.hallInfo.movie as Movie).thumbnailUrl else null
                            )
                        )
                        val photoList = ArrayList(shoninzuPhotos.filterNotNull())
                        val recommendImage =
                            PhotoFactory.blurPhotoFrom(photoList)
                        if (recommendImage != null) {
                            photoList.add(recommendImage)
                        }
                        dto.photoList = photoList
                        // Report-plus rows and rows with packKbn "40" get no productClusterCd.
                        dto.productClusterCd =
                            if (!chargeResult.hallInfo.reportPlusFlg && "40" != chargeResult.hallInfo.packKbn) {
                                chargeResult.hallInfo.hallBasicReportClusterCd
                            } else {
                                null
                            }
                        dto.reportPlusProductCd =
                            chargeResult.hallInfo.reportPlusProductCd
                    }
                    dto.raikanPerkFlg = chargeResult.hallInfo.raikanPerkFlg
                    dto.contractPerkFlg =
                        chargeResult.hallInfo.contractPerkFlg
                    dto.mainCatch = chargeResult.hallInfo.mainCatch
                    dto.accessStation =
                        chargeResult.hallInfo.accessStation
                    val farAreaConfig =
                        ClientMapper(
                            chargeResult
                        )
                    dto.areaName = farAreaConfig.getAreaName(clientGyoshuCd!!)
                    dto.hallType = chargeResult.hallInfo.hallTypeNm
                    dto.weddingStyle = if (chargeResult.hallInfo.weddingStyleDetail != null) chargeResult.hallInfo.weddingStyleDetail.replace(
                        "／",
                        "・"
                    ) else null
                    dto.capacityNinzu = if (chargeResult.hallInfo.capacityNinzu != null) chargeResult.hallInfo.capacityNinzu.replace(
                        "、",
                        "・"
                    ) else null
                    dto.packKbn = chargeResult.hallInfo.packKbn
                    dto.hanCd = chargeResult.hallInfo.hanCd
                    dto.todofukenCd = chargeResult.hallInfo.todofukenCd
                    dto.reportPlusFlg =
                        chargeResult.hallInfo.reportPlusFlg
                    dto.chargeExample = farAreaConfig.budgetSummary
                    dto.hasFair = CommonUtils.hasFair(
                        chargeResult
                    )
                    dto.shimidashiFairDtoList =
                        farAreaConfig.shimidashiFairDtos
                    dto.searchClientMelrozaTagDtoList =
                        farAreaConfig.getMelrozaTagDtos(selectedMelrozaTags as LinkedHashMap<String, *>)
                    dto.accessKey = farAreaConfig.getThumbnailAccessKey()
                    dto.weddingClientInfo = WeddingClientInfo.Companion.from(chargeResult.hallInfo)
                    newDtos.add(dto)
                }
                dtoList.addAll(newDtos)
                // Every row, listing-plus first, goes to the adapter in this loop after its logs
                // are sent.
                for (listDto in dtoList) {
                    val dto = checkNotNull(listDto)
                    // Display-count logs cover only domestic rows whose packKbn is not "40".
                    // Listing-plus and report-plus rows report productClusterCd with "17" sent as
                    // "10"; normal rows report their own cluster code.
                    if ("01" == dto.gyoshuCd && "40" != dto.packKbn) {
                        if (dto.listingPlusFlg) {
                            DalnoFenManager.recordDalnoFen(
                                application,
                                ListingPlusClientDisplayCountDalnoFen(
                                    0xD7,
                                    dto.clientCd,
                                    "01"
                                ).also { log ->
                                    log.productClusterCD =
                                        (if ("17" == this.productClusterCd) "10" else this.productClusterCd)
                                    log.fsCD = FSCode.LISTING_PLUS_CLIENT_DISPLAY_NUMBER.value
                                })
                        } else if (dto.reportPlusFlg) {
                            DalnoFenManager.recordDalnoFen(
                                application,
                                ReportPlusClientDisplayCountDalnoFen(
                                    0xD7,
                                    dto.clientCd,
                                    "01"
                                ).also { log ->
                                    log.productCd = dto.reportPlusProductCd
                                    log.productClusterCD =
                                        (if ("17" == this.productClusterCd) "10" else this.productClusterCd)
                                    log.fsCD =
                                        FSCode.REPORT_PLUS_CLIENT_DISPLAY_NUMBER.value
                                })
                        } else {
                            DalnoFenManager.recordDalnoFen(
                                application,
                                NormalClientDisplayCountDalnoFen(
                                    0xD7,
                                    dto.clientCd,
                                    "01"
                                ).also { log ->
                                    log.productClusterCD = dto.productClusterCd
                                    log.fsCD = FSCode.NORMAL_CLIENT_DISPLAY_NUMBER.value
                                })
                        }
                    }
                    // Listing-plus rows also send an impression event keyed by getListingPlusKey.
                    if (dto.listingPlusFlg) {
                        TrackingHelper.track(
                            application, ListingPlusImpressionEvent(
                                CommonUtils.hanName(dto.hanCd),
                                getListingPlusKey(dto),
                                TrackingHelper.getParametersSemicolon(
                                    true,
                                    dto.clientCd
                                )
                            )
                        )
                    }
                    adapter!!.add(dto)
                }
                // Only a first page posts the task that runs once the list has processed its new
                // rows.
                if (offset == 0) {
                    this.listView!!.post(ActivityRunnable(this, 0))
                }
                syncClipState()
                // Only normal clients count toward offset. Example: 3 listing-plus and 20 normal
                // rows move offset from 0 to 20.
                offset += results.clientList
                    .client.size
                val resultCountMessage =
                    getString(R.string.search_client_count, results.resultsAvailable.toString())
                this.resultsAllText!!.text = resultCountMessage
                this.reloadLayout!!.visibility = View.GONE
                val packKbnInfo =
                    TkchQuery.packKbnCd(this.tkchList)
                // The switch appears for domestic searches with at least one hit unless the pack
                // kbn is a ninzu setting. Example: gyoshu "01", no pack kbn and 5 hits show it; 0
                // hits hide it.
                val showClusterSwitch =
                    if (this.gyoshuCd == "01" && packKbnInfo?.let {
                            LightPackSetting.isNinzuSetting(it)
                        } != true) {
                        if (results.resultsAvailable >= 1) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                if (showClusterSwitch) {
                    clusterSwitchButton!!.visibility = View.VISIBLE
                    clusterSwitchButton!!.setClusterWord(
                        DescriptorKind.getClusterWord(ClusterMaster.fromCode(this.productClusterCd))
                    )
                    // A visible switch tightens the count text margins to 6dp; without it they are
                    // 12dp.
                    val margin = ViewUtils.dpToPx(this, 6)
                    val marginParams =
                        resultsAllText!!.layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.topMargin = margin
                    marginParams.bottomMargin = margin
                    resultsAllText!!.layoutParams = marginParams
                } else {
                    this.clusterSwitchButton!!.visibility = View.GONE
                    val margin = ViewUtils.dpToPx(this, 12)
                    val marginParams =
                        this.resultsAllText!!.layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.topMargin = margin
                    marginParams.bottomMargin = margin
                    this.resultsAllText!!.layoutParams = marginParams
                    // The coach navi is hidden together with the switch. startCalleFenIfFirstTime
                    // also requires the switch to be visible.
                    this.calleFenView!!.visibility = View.INVISIBLE
                }
                // The accordion is hidden for resort lists, which also changes where
                // updateNaviPosition places the coach navi.
                if ("02" == this.gyoshuCd) {
                    this.accordion!!.visibility = View.GONE
                } else {
                    this.accordion!!.visibility = View.VISIBLE
                }

                this.notFoundLayout!!.visibility = View.GONE
                this.listView!!.visibility = View.VISIBLE
                // A first page scrolls to the top; a footer load keeps the current position.
                if (!this.footerShown) {
                    this.listView!!.setSelection(0)
                }
                this.footerShown = false
                // Each used reply installs a new scroll listener carrying that reply.
                this.listView!!.setOnScrollListener(ListScrollListener(this, results))
            }
        } else {
            // Also clears footerShown, so the next error shows the full reload view.
            this.listView!!.visibility = View.GONE
            this.resultsAllText!!.visibility = View.GONE
            this.reloadLayout!!.visibility = View.GONE
            this.footerShown = false
            this.notFoundLayout!!.visibility = View.VISIBLE
        }
    }

    public override fun onError(responseCode: Int) {
        this.dismissProgressDialog()
        // Without a footer load the whole list is swapped for the reload view; otherwise only the
        // footer switches to its retry button.
        if (!this.footerShown) {
            this.reloadLayout!!.visibility = View.VISIBLE
            this.listView!!.visibility = View.GONE
            return
        }
        this.footerProgress!!.visibility = View.GONE
        this.footerNaviButton!!.visibility = View.GONE
        this.footerRetryButton!!.visibility = View.VISIBLE
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // performClick runs on every touch event, and the gesture detector's result decides
        // whether the list still gets the event.
        v.performClick()
        return gestureDetector!!.onTouchEvent(event)
    }

    override fun onScrollForward() {
        if (this.scrollState != null) {
            val nsh =
                this.scrollState
            // Only a shown layout (state 2) slides to hiddenY over 300 ms and becomes state 1;
            // repeated calls while hidden do nothing.
            if (nsh!!.state == 2 && nsh.state != 1) {
                nsh.view.animate().translationY(nsh.hiddenY)
                    .setDuration(300L).start()
                nsh.state = 1
            }
        }
    }

    override fun onScrollBackward() {
        if (this.scrollState != null) {
            val normalizedY =
                this.scrollState
            // Only a hidden layout (state 1) slides back to zero offset and becomes state 2.
            if (normalizedY!!.state == 1 && normalizedY.state != 2) {
                normalizedY.view.animate().translationY(0.0f)
                    .start()
                normalizedY.state = 2
            }
        }
    }

    /**
     * Sends one list search for the current committed condition; page 1 also starts a new result
     * set and records the condition in search history.
     */
    fun loadPage(pageNumber: Int) {
        if (this.httpRequest != null && this.httpRequest!!.inFlight) {
            this.httpRequest!!.cancel()
        }
        // Page 1 starts a new search: offset and footerShown reset, and the condition is written
        // to search history before the request goes out.
        if (pageNumber == 1) {
            offset = 0
            footerShown = false
            var tabList: List<*>
            if (this.areaList != null) {
                tabList = this.areaList as List<AreaDto?>
            } else {
                tabList = listOf<Any?>()
            }
            var cardList: List<*>
            if (this.resortList != null) {
                cardList = this.resortList as List<ResortSpotDto?>
            } else {
                cardList = listOf<Any?>()
            }
            val rows = this.tkchList
            val conditionEntry = HallSearchConditionDto(
                this.gyoshuCd!!,
                this.han,
                tabList as List<AreaDto>,
                cardList as List<ResortSpotDto>,
                (rows ?: listOf<Any?>()) as List<ClientTkchDto>,
                Timestamp(System.currentTimeMillis())
            )
            // Stores the condition in the search history: an equal entry only gets its date updated,
            // otherwise a new row is added and the oldest one is dropped at 50 rows
            val holder = searchHistory
            val historyDao = holder!!.historyDao as SearchHistoryDao
            val histories = historyDao.loadHistory()
            val resolver = (historyDao.delegate as ZexyDatabaseHelper).resolver
            val areaCds = ArrayList<String>()
            for (area in conditionEntry.areaConditionList as Iterable<AreaDto>) {
                val areaCd = area.areaCd
                if (areaCd != null) {
                    areaCds.add(areaCd)
                }
            }
            val resortSpotCds = ArrayList<String>()
            for (spot in conditionEntry.resortSpotConditionList as Iterable<ResortSpotDto>) {
                val resortSpotCd = spot.resortSpotCd
                if (resortSpotCd != null) {
                    resortSpotCds.add(resortSpotCd)
                }
            }
            val tkchCds = ArrayList<String>()
            for (tkch in conditionEntry.tkchList as Iterable<ClientTkchDto>) {
                val clientTkchCd = tkch.clientTkchCd
                if (clientTkchCd != null) {
                    tkchCds.add(clientTkchCd)
                }
            }
            // The han code is stored only for the domestic gyoshu; resort entries keep it null.
            val historyHanCd =
                if (conditionEntry.gyoshuCd == "01") conditionEntry.hanDto?.hanCd else null
            val newHistory = SearchHistory(
                -1L,
                areaCds.joinToString(","),
                resortSpotCds.joinToString(","),
                tkchCds.joinToString(","),
                conditionEntry.searchDate,
                conditionEntry.gyoshuCd,
                historyHanCd
            )
            // Domestic entries match on han, areas and conditions; resort entries on spots and
            // conditions; entries of the other gyoshu never match.
            val found = histories.firstOrNull { entry ->
                val other = entry as SearchHistory
                if (newHistory.gyoshuCd != other.gyoshuCd) {
                    false
                } else if (newHistory.gyoshuCd == "01") {
                    newHistory.hanCd == other.hanCd &&
                        SearchHistory.compareCsvLists(newHistory.areaCds, other.areaCds) &&
                        SearchHistory.compareCsvLists(newHistory.clientTkchCds, other.clientTkchCds)
                } else {
                    SearchHistory.compareCsvLists(newHistory.resortSpotCds, other.resortSpotCds) &&
                        SearchHistory.compareCsvLists(newHistory.clientTkchCds, other.clientTkchCds)
                }
            } as SearchHistory?
            if (found != null) {
                val updated = SearchHistory(
                    found.id,
                    found.areaCds,
                    found.resortSpotCds,
                    found.clientTkchCds,
                    conditionEntry.searchDate,
                    found.gyoshuCd,
                    found.hanCd
                )
                val values = updated.toContentValues()
                resolver.update(
                    ZexyContentProvider.SEARCH_HISTORY_URI,
                    values,
                    "_id=?",
                    arrayOf(updated._id.toString())
                )
            } else {
                if (histories.size == 50) {
                    val oldestId = (histories.last() as SearchHistory)._id
                    resolver.delete(
                        ZexyContentProvider.SEARCH_HISTORY_URI,
                        "_id=?",
                        arrayOf(oldestId.toString())
                    )
                }
                resolver.insert(ZexyContentProvider.SEARCH_HISTORY_URI, newHistory.toContentValues())
            }
        }
        val query = ApiClient.newParams()
        query.add(this.gyoshuCd, "gyoshuCd")
        val extras = query.items as ArrayList<Param>
        // Domestic params: clusterCd when known, one area param per area or a han param for rows
        // without an area code, and the han alone when no areas are set.
        if ("01" == this.gyoshuCd) {
            val clusterCode = this.productClusterCd
            if (clusterCode != null) {
                CollectionHelper.addParam("clusterCd", clusterCode, extras)
            }
            if (this.areaList != null && !this.areaList!!.isEmpty()) {
                for (a in areaList!!) {
                    if (MiscUtils.isNotBlank(
                            a.areaCd
                        )
                    ) {
                        extras.add(Param("area", a.areaCd))
                    } else if (MiscUtils.isNotBlank(
                            a.hanCd
                        )
                    ) {
                        extras.add(Param("han", a.hanCd))
                    }
                }
            } else {
                extras.add(Param("han", han!!.hanCd))
            }
            val packKbnCd = TkchQuery.packKbnCd(this.tkchList)
            if (packKbnCd != null) {
                val info = packKbnCd
                // A ninzu pack kbn adds the lightpack and shoninzu image flags to the request.
                if (LightPackSetting.isNinzuSetting(
                        info
                    )
                ) {
                    extras.add(Param("lightpackFlg", "1"))
                    extras.add(Param("shoninzuImageDispFlg", "1"))
                }
            }
            CollectionHelper.addParam("clusterShoninzuKbn", "1", extras)
        } else if ("02" == this.gyoshuCd) {
            if (this.resortList != null && !resortList!!.isEmpty()) {
                for (spot in resortList!!) {
                    if (MiscUtils.isNotBlank(
                            spot.resortSpotCd
                        )
                    ) {
                        extras.add(Param("resortSpot", spot.resortSpotCd))
                    }
                }
            }
        }
        extras.add(Param("shimidashiType", "6"))
        // pageNumber is sent as start together with a fixed count of 20.
        val encodedRequestBody = Param("start", pageNumber.toString())
        extras.add(encodedRequestBody)
        extras.add(Param("count", "20"))
        // Conditions go out under their category's param name; ones without a category for this
        // gyoshu and han are removed from tkchList as well.
        if (this.tkchList != null) {
            val tList = java.util.ArrayList<ClientTkchDto>()
            for (n in tkchList!!) {
                val category = ClientTkchMCategory.findByCodes(
                    n.clientTkchCtgrMCd,
                    gyoshuCd,
                    han!!.hanCd
                ) ?: continue
                extras.add(Param(category.param, n.clientTkchCd))
                tList.add(n)
            }
            this.tkchList!!.clear()
            this.tkchList!!.addAll(tList)
        }
        // Tags go out in selection order, one melrozaTag param per code.
        val str = selectedMelrozaTags
        val pairs = java.util.ArrayList<Param>(str.size)
        if (!str.isEmpty()) {
            for (melrozaTagCd in str.keys) {
                CollectionHelper.addParam("melrozaTag", melrozaTagCd, pairs)
            }
        }
        if (!pairs.isEmpty()) {
            extras.addAll(pairs)
        }
        val isFirstPage = pageNumber == 1
        val loadRunnable = SearchClientRequest(13, applicationContext, extras)
        // The first-page flag is passed to requestData together with the request; the returned
        // request is kept for cancelling.
        this.httpRequest = requestData(this, loadRunnable, isFirstPage, false)
    }

    /**
     * Tracks the tap, sends a click log for domestic rows, logs the search condition, and opens
     * the venue detail for the row's gyoshu and client code with its name when known.
     */
    fun openClientDetail(item: SearchClientListDto) {
        TrackingHelper.track(
            application,
            SCEventSearchClientListClientInfoButton(
                item.clientCd, item.weddingClientInfo,
                UserPreference(applicationContext, 1).currentHanCd
            )
        )
        if ("01" == this.gyoshuCd) {
            sendClickLog(item, 0x137)
        }
        StaticHelpers.logSearchCondition(this.productClusterCd, this.tkchList, this.gyoshuCd, this.ninzuSettings)
        val type = item.gyoshuCd
        val than = GyoshuType.fromCode(type)
        val cd = item.clientCd
        val navigator = ScreenLauncher(this, than, cd)
        val name = item.name
        if (name != null) {
            navigator.clientName = name
        }
        navigator.build().start()
    }

    /** 一覧の写真枠から、その式場の写真一覧を開く */
    fun openPhotoGallery(item: SearchClientListDto) {
        val launch = app.launch2.ClientPhotoListLaunch(this, item.gyoshuCd, item.clientCd)
        launch.clientName = item.name
        launch.launch().start()
    }

    /**
     * Domestic taps send a fair click event, with the listing-plus key only for listing-plus rows,
     * and a click log; resort taps send one resort event. Both then open the fair screen.
     */
    fun openRalneZo(item: SearchClientListDto) {
        if ("01" == this.gyoshuCd) {
            TrackingHelper.track(
                application, FairClickEvent(
                    item.clientCd, item.weddingClientInfo,
                    UserPreference(applicationContext, 1).currentHanCd,
                    if (item.listingPlusFlg) getListingPlusKey(item) else null
                )
            )
            sendClickLog(
                item, 0x157
            )
        } else {
            TrackingHelper.track(
                application, ResortFairClickEvent()
            )
        }
        StaticHelpers.logSearchCondition(this.productClusterCd, this.tkchList, this.gyoshuCd, this.ninzuSettings)
        ClientRalneZoLauncher(
            this,
            item.gyoshuCd,
            item.clientCd
        ).build().start()
    }

    /**
     * Opens the movie modal with its arguments packed in a bundle; the modal is shown without a
     * tag, so repeated calls can stack modals.
     */
    fun showClientMovie(
        accessKey: String,
        title: String,
        movie: ClientMovieDto,
        weddingClientInfo: WeddingClientInfo
    ) {
        val fragmentManager = supportFragmentManager
        val modal = ClientMovieModal()
        val bundle = Bundle()
        bundle.putString("accessKey", accessKey)
        bundle.putString("thumbnailUrl", title)
        bundle.putParcelable(ClientMovieDto::class.java.canonicalName, movie)
        bundle.putParcelable(WeddingClientInfo::class.java.canonicalName, weddingClientInfo)
        modal.arguments = bundle
        modal.show(
            fragmentManager,
            null
        )
    }

    /**
     * Toggles the clip of a row: the new state is the inverse of the button's selection, and
     * button and row are updated before saveClip runs.
     */
    fun updateClip(item: SearchClientListDto, holder: ClipButtonHolder) {
        val bookmarkController =
            CompositeHelper.createBookmarkController()
        val view = holder
        val isClipped = !view.selected

        holder.setImageState(isClipped)
        item.isClipped = isClipped
        view.setImageState(isClipped)
        val dto = HallAndItemClipperDto()
        dto.client = AreaConditionHelper.toClipClient(item)

        // Two result listeners, each holding the row and the button, go into the controller's
        // quaternary and tertiary slots.
        val updateClientInfoListener =
            ClipResultListener(this)
        updateClientInfoListener.searchClientList = item
        updateClientInfoListener.clipButton = holder
        val updateExpireDateListener =
            ClipResultListener(this)
        updateExpireDateListener.searchClientList = item
        updateExpireDateListener.clipButton = holder
        bookmarkController.quaternary = updateClientInfoListener
        bookmarkController.tertiary = updateExpireDateListener

        bookmarkController.saveClip(
            dto,
            isClipped
        )
    }

    /**
     * Shows the coach navi at most once per call path, choosing between the not-setting and preset
     * types.
     */
    fun startCalleFenIfFirstTime() {
        // The navi points at the cluster switch, so nothing is shown while the switch is hidden.
        if (clusterSwitchButton!!.visibility != View.VISIBLE) {
            return
        }
        if (this.calleFenDisabled) {
            return
        }

        val prefs = ((taggedDelegate!!.holder as Repository).preferenceStore as AppSettings).prefs
        // While the not-setting flag is unset and the cluster code is "10", the not-setting navi
        // is shown and the method ends; otherwise a preset cluster type shows the preset navi.
        if (!prefs.getBoolean(
                "keyShowCoachNaviNoSettingOnSearchClientListV100000",
                false
            )
        ) {
            if (ClusterManager.getClusterCd(true) == "10") {
                calleFenView!!.setCalleFenType(CalleFenType.NOT_SETTING)

                calleFenView!!.show()
                return
            }
        }
        if (PresetChecker.isPreset(ClusterManager.instance?.clusterType)) {

            calleFenView!!.setCalleFenType(CalleFenType.PRESET)

            calleFenView!!.show()
        }
    }

    /**
     * Adds or removes a tag by code and returns true only when the map changed. Example: selecting
     * a code already present, or removing one that is absent, returns false.
     */
    fun toggleMelrozaTag(tag: SearchClientMelrozaTagDto, selected: Boolean): Boolean {
        val tags = this.selectedMelrozaTags
        if (selected) {
            if (!this.selectedMelrozaTags.containsKey(tag.code)) {
                tags[tag.code] = tag
                return true
            }
        } else if (this.selectedMelrozaTags.containsKey(tag.code)) {
            tags.remove(tag.code)
            return true
        }
        return false
    }

    /**
     * Adds a view per tag without clearing old ones, so callers remove them first; the first tag
     * starts the expand animation and later ones stop at headerExpanded.
     */
    fun refreshMelrozaTagHeader() {
        for (tag in this.selectedMelrozaTags.values) {
            this.melrozaTagHeader!!.addTag(tag)
            animateMelrozaHeader(true)
        }
    }

    /**
     * Expands or collapses the margin view in the list header that makes room for the tag header.
     */
    fun animateMelrozaHeader(expand: Boolean) {
        val marginView =
            listHeaderView!!.findViewById<View>(
                R.id.hall_searchclientlist_melroza_tag_header_margin
            )
        if (expand) {
            if (headerExpanded) {
                return
            }
            // Measured at exact screen width with unspecified height, so the target height is
            // known before animating.
            this.melrozaTagHeader!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    ViewUtils.screenWidth(this),
                    1073741824
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    0
                )
            )
            // Example: a header measuring 120 px animates the margin from 0 to 120 over 300 ms
            // through HeightUpdateListener.
            val animator = ValueAnimator.ofInt(
                *intArrayOf(
                    0,
                    this.melrozaTagHeader!!.measuredHeight
                )
            )
            animator.addUpdateListener(
                HeightUpdateListener(
                    0, marginView
                )
            )
            animator.setDuration(300)
            animator.interpolator =
                DecelerateInterpolator()
            animator.start()
            headerExpanded = true
            return
        }
        // Collapse starts from the margin's current height and ends at zero.
        val animator = ValueAnimator.ofInt(
            *intArrayOf(
                marginView.height,
                0
            )
        )
        animator.addUpdateListener(
            HeightUpdateListener(
                0, marginView
            )
        )
        animator.setDuration(300)
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        headerExpanded = false
    }

    /**
     * Only request code 0 is handled: positive tracks and opens the navi page with a vos query in
     * a new task, negative is treated as a cancel.
     */
    override fun onDialogButton(requestCode: Int, dialog: CommonDialogFragment, which: Int, params: IntArray?) {
        if (requestCode == 0) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                TrackingHelper.track(
                    application, NaviCounterOpenEvent()
                )
                val naviUri = CommonUtils.appendQuery(
                    com.google.protobuf.RequestHelpers.buildUrl("https", "site.example", "s/navi/"), "vos",
                    this.getString(
                        R.string.search_client_list_navi_counter_vos_code
                    )
                )
                val intent = Intent(Intent.ACTION_VIEW, naviUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                CommonUtils.startActivitySafely(this, intent)
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                onDialogCancel(requestCode, dialog)
            }
        }
    }

    /**
     * Only request code 0 sends the cancel event; other codes are ignored.
     */
    override fun onDialogCancel(requestCode: Int, dialog: CommonDialogFragment) {
        if (requestCode == 0) {
            TrackingHelper.track(
                application, NaviCounterCancelEvent()
            )
        }
    }

    /**
     * Marks each adapter row clipped exactly when its client code is in the bookmark set, then
     * redraws the list.
     */
    fun syncClipState() {
        val clippedClientCds =
            CompositeHelper.getBookmarkedClientCds()
        val areaCondition = this.adapter
        if (areaCondition != null) {
            for (area in areaCondition.dtoList as ArrayList<SearchClientListDto>) {
                area.isClipped = clippedClientCds
                    .contains(area.clientCd)
            }
            areaCondition.notifyDataSetChanged()
        }
    }

    fun sendClickLog(item: SearchClientListDto, siteCd: Int) {
        // Listing-plus and report-plus clicks fall back to cluster "10" when productClusterCd is
        // null; normal clicks send the row's own cluster code.
        if (item.listingPlusFlg) {
            DalnoFenManager.recordDalnoFen(
                application, DalnoFenClickClientListingPlus(
                    item.clientCd, siteCd.toString(),
                    this.productClusterCd ?: "10"
                )
            )
        } else if (item.reportPlusFlg) {
            DalnoFenManager.recordDalnoFen(
                application,
                DalnoFenClickClientReportPlus(
                    item.clientCd, item.reportPlusProductCd, siteCd.toString(),
                    this.productClusterCd ?: "10"
                )
            )
        } else {
            DalnoFenManager.recordDalnoFen(
                application,
                DalnoFenClickClientNormal(
                    item.clientCd, siteCd.toString(),
                    item.productClusterCd
                )
            )
        }
    }

    /**
     * Sends the list view log for the current condition.
     */
    fun sendTrackingLog() {
        val hallSearchConditionList: ArrayList<SearchClientMelrozaTagDto>
        // Domestic lists send one event with the selected tags, or an empty list, then clear
        // inrleadParam and resetOnResume so each goes out once.
        if ("01" == this.gyoshuCd) {
            hallSearchConditionList =
                java.util.ArrayList<SearchClientMelrozaTagDto>()

            val selectedTag = this.selectedMelrozaTags
            var selectedTagList: ArrayList<SearchClientMelrozaTagDto>
            if (!selectedTag.isEmpty()) {
                val dtoList = java.util.ArrayList<SearchClientMelrozaTagDto>(selectedTag.values)
                selectedTagList = dtoList
            } else {
                selectedTagList = hallSearchConditionList
            }
            TrackingHelper.track(
                application, SCSearchWeddingClientList(
                    UserPreference(
                        this,
                        1
                    ).currentHanCd, this.productClusterCd ?: "10", this.areaList, this.tkchList,
                    selectedTagList, this.inrleadParam, this.resetOnResume
                )
            )
            this.inrleadParam = null
            this.resetOnResume = false
            return
        }
        // Resort lists send ResortListViewEvent with or without inrleadParam and the restore flag;
        // each flag is cleared after it has been sent.
        if (this.inrleadParam == null) {
            if (this.resetOnResume) {
                this.resetOnResume = false
                TrackingHelper.track(
                    application, ResortListViewEvent(
                        this.han!!.hanCd, this.gyoshuCd,
                        true
                    )
                )
                return
            }
            TrackingHelper.track(
                application, ResortListViewEvent(
                    this.han!!.hanCd, this.gyoshuCd,
                    false
                )
            )
            return
        }
        if (this.resetOnResume) {
            this.resetOnResume = false
            TrackingHelper.track(
                application, ResortListViewEvent(
                    this.han!!.hanCd, this.gyoshuCd,
                    this.inrleadParam,
                    true
                )
            )
        } else {
            TrackingHelper.track(
                application, ResortListViewEvent(
                    this.han!!.hanCd, this.gyoshuCd,
                    this.inrleadParam,
                    false
                )
            )
        }
        this.inrleadParam = null
    }

    /**
     * Fills the two eVar fields with fixed values and hands the params to TrackingHelper.
     */
    fun applyGetParams(params: GetParams) {
        params.eVar17 = "D=c17"
        params.eVar18 = "D=c18"
        TrackingHelper.setGetParam(application, params)
    }

    fun showDialogOnce(fragment: DialogFragment) {
        // The tag is the dialog's class name, so at most one dialog of a class is shown; a second
        // request while one is showing is dropped.
        dialogTag = fragment.javaClass.canonicalName
        if (supportFragmentManager.findFragmentByTag(dialogTag) == null) {
            fragment.show(supportFragmentManager, dialogTag)
        }
    }

    fun showConditionModal(openFirstTime: Boolean) {
        val tagLoader = this.loader!!
        // Nothing opens until the tag master has loaded into the loader.
        val masterTags = tagLoader.clients as List<*>?
        if (masterTags != null) {
            val activity = tagLoader.owner as SearchClientListActivity
            var list = ArrayList<SearchClientConditionMelrozaTagDto>()
            val map = activity.selectedMelrozaTags
            if (!map.isEmpty()) {
                // Selected tags become condition DTOs in selection order.
                val values = ArrayList(map.values)
                list = ArrayList(values.size)
                for (dto in values) {
                    list.add(SearchClientConditionMelrozaTagDto(dto.code, dto.name))
                }
            }
            val modal = SearchClientConditionModal()
            val bundle = Bundle()
            bundle.putParcelable("KEY_HAN", activity.han)
            bundle.putParcelableArrayList("KEY_AREA_HALL_LIST", activity.areaList)
            bundle.putParcelableArrayList("KEY_AREA_RESORT_LIST", activity.resortList)
            bundle.putParcelableArrayList("KEY_CONDITION_LIST", activity.tkchList)
            bundle.putParcelableArrayList("KEY_MELROZA_TAG_LIST", ArrayList(list))
            bundle.putParcelableArrayList(
                "KEY_MELROZA_TAG_MASTER_LIST",
                ArrayList(masterTags as List<Parcelable>)
            )
            // The modal gets the committed han, areas, spots, conditions, selected tags and the
            // whole tag master list.
            bundle.putBoolean("KEY_OPEN_FIRST_TIME", openFirstTime)
            modal.arguments = bundle
            modal.show(activity.supportFragmentManager, null)
        }
    }

    fun updateTags() {
        // Snaps the condition bar back and shows the floating layout before searching.
        conditionBar!!.animate().translationY(0.0f).setDuration(100L).start()
        if (pendingClusterReset && "01" == this.gyoshuCd) {
            this.productClusterCd = ClusterManager.getClusterCd(true)
        }
        pendingClusterReset = false
        onScrollBackward()
        // Resort searches carry no cluster.
        if ("02" == this.gyoshuCd) {
            this.productClusterCd = null
        }
        loadPage(1)
        // The saved pack kbn reflects the conditions just searched.
        if ("01" == this.gyoshuCd) {
            ninzuSettings!!.saveSetting(TkchQuery.packKbnCd(this.tkchList))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Places the coach navi above a list child, or hides it when that child does not exist.
         */
        @JvmStatic
        fun updateNaviPosition(activity: SearchClientListActivity, position: Int) {
            // position is an index among the list's visible children, not an adapter position.
            val anchor =
                activity.listView!!.getChildAt(position)
            if (anchor == null) {
                activity.calleFenView!!.hideWithAnimation()
                return
            }
            val offset =
                ViewUtils.dpToPx(activity, 4)
            var marginBottom = offset
            // visibility 0 is View.VISIBLE. A visible accordion adds its margins, padding and
            // height. Example: anchor y 500, 4dp as 12 px, accordion height 100 with 20 of margins
            // and 10 of padding gives y 358.
            if (activity.accordion!!.visibility == 0) {
                val lp =
                    activity.accordion!!.layoutParams as ViewGroup.MarginLayoutParams
                val mb = lp.topMargin + lp.bottomMargin
                val pad =
                    activity.accordion!!.paddingTop + activity.accordion!!.paddingBottom
                val accordionHeight =
                    mb + pad + activity.accordion!!.height
                marginBottom += accordionHeight
            }
            activity.calleFenView!!.y = anchor.y - marginBottom
        }

        /**
         * Sets the row's clip flag and the button image to the same value.
         */
        @JvmStatic
        fun setClippedState(
            dto: SearchClientListDto,
            holder: ClipButtonHolder,
            flag: Boolean
        ) {
            dto.isClipped = flag
            holder.setImageState(flag)
        }

        /**
         * Example: listing-plus row 3 with client code C1 gives hall_list_listing_plus_3_C1.
         */
        @JvmStatic
        fun getListingPlusKey(dto: SearchClientListDto): String = listOf(
            "hall_list_listing_plus",
            dto.listingPlusNum.toString(),
            dto.clientCd
        ).joinToString("_")
    }
}
