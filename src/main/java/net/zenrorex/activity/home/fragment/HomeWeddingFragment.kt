/*
 * Lists venues from a paged search, with a floating search-condition bar, a retry layout, a
 * sliding header and a coach navi bubble. The lifecycle sets the order of calls: onAttach reads
 * settings and the host callbacks, onCreate gets the view model, onViewCreated builds the list,
 * adapter and footer, onStart creates the request lists, and onResume then runs reloadList or
 * loads the next page. reloadList cancels loads in flight, rebuilds the condition text, and
 * requests history counts, page 1, device info and three view-model jobs. appendClients packs each
 * page into rows of up to two venues, and onScroll drives paging, the header and the coach navi.
 */
package net.Zenrorex.activity.home.fragment

import app.search2.ArticleSearchUpdater
import request.ArticleRequestBody
import app.home.ui.HomeAdapter
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelSuspendTask
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.api.ApiRequests
import app.api.WeddingUtils
import app.text.AppCommonUtils
import app.home.wedding.HomeWeddingEventListener
import app.home.wedding.HomeWeddingSearchListener
import app.cluster.ClusterManager
import callefen.CalleFenRepository
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.ClientPageHelpers
import app.db2.ZexyDatabaseHelper
import app.home.loader.HomeWeddingDataHolder
import gyoshu.GyoshuType
import app.action.ResultCallback
import hometab.JewelryLoadCallback
import app.interceptor.HttpRequest
import io.repro.android.Repro
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch2.MultiTargetIntentBuilder
import app.launch2.ScreenLauncher
import app.launch2.SearchConditionLaunch
import app.launch2.SearchFreeWordLauncher
import net.Zenrorex.R
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.ClientTkchMCategory
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.home.ClientSliderDto
import net.Zenrorex.dto.home.HobbiesClientSliderDto
import net.Zenrorex.dto.home.HomeClientDto
import net.Zenrorex.dto.home.HomeDto
import net.Zenrorex.dto.ws.search.client.Client
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.WeddingFeedBrowseLink
import net.Zenrorex.sc.dto.def.feed.WeddingFeedCompanyCatalogButton
import net.Zenrorex.sc.dto.def.feed.WeddingFeedCompanyCatalogImageButton
import net.Zenrorex.sc.dto.def.feed.WeddingFeedExploreLink
import net.Zenrorex.ui.CalleFenView
import net.Zenrorex.ui.ViewPagerSwipeRefreshLayout
import app.preference.ninzu.NinzuSettings
import observer.LiveDataObserverAdapter
import params.ParamUtils
import app.cluster2.PlanSettings
import app.callefen.CalleFenPreferences
import app.util6.QueryParam
import app.dispatch4.ResponseHandler
import config.ApiConfig
import settings.CoachNaviSettings
import source.PreferenceSource
import app.common.MiscUtils
import app.tracking.FeedSliderLink
import app.tracking.FeedSliderListLink
import app.tracking.HomeLink
import app.tracking.SCHomeWedding
import app.util2.AppUtils
import app.util2.CommonUtil
import viewmodel.HomeWeddingTask
import viewmodel.HomeWeddingViewModel
import viewmodel.HomeWeddingViewModelFactory
import app.ui2.ArrowPosition
import app.ui2.CalleFenType
import app.ui2.ScrollDirectionDetector
import app.ui2.ScrollDirectionListener

/**
 * The fragment is its own listener for list scrolling, swipe refresh, touch and clicks, and it
 * registers itself for each in onViewCreated. It also passes itself to a ScrollDirectionDetector
 * in onStart as the ScrollDirectionListener.
 */
class HomeWeddingFragment : BaseFragment(),
    AbsListView.OnScrollListener,
    SwipeRefreshLayout.OnRefreshListener,
    ScrollDirectionListener,
    View.OnTouchListener,
    View.OnClickListener {
    /**
     * Holds the latest hall-feed search sent by loadPage. onScroll and onPause read its inFlight
     * flag so that a second page request is not sent while one is pending, and cancelRequests
     * cancels it.
     */
    @JvmField var searchRequest: HttpRequest? = null
    @JvmField var pendingLists: ArrayList<Any?>? = null
    /**
     * Counts the history count requests started by the latest reloadList. It is reset to 0 and
     * then raised once for each gyoshu group that has clients, so it ends at 0, 1 or 2.
     */
    @JvmField var pendingRequestCount: Int = 0
    /**
     * Set only by updateHanType: "02" when the han code is "RESORT", otherwise "01". Almost every
     * request parameter and label in this class branches on it.
     */
    @JvmField var selectedGyoshuCd: String? = null
    /**
     * Stays null until loadPage handles needsClusterUpdate. It is sent as clusterCd only for
     * gyoshu "01", and loadPage clears it for "02".
     */
    @JvmField var clusterCd: String? = null
    /**
     * Page counter for paging. reloadList resets it to 0, and onResume uses 0 to choose a full
     * reload instead of a next-page load. The next page requested is always currentPage + 1, and
     * onScroll pages automatically only while it is non-zero and below maxPage.
     */
    @JvmField var currentPage: Int = 0
    @JvmField var maxPage: Int = 0
    @JvmField var useClusterTkchs: Boolean = false
    /**
     * Top offset of the list's first child as last seen by updateScrollTop. The footer animator is
     * switched only when this value changes, and reloadList resets it to 0.
     */
    @JvmField var lastScrollTop: Int = 0
    @JvmField var isNaviHeaderShown: Boolean = false
    /**
     * Read by onScroll: when the visible rows hold no search header and firstVisibleItem is past
     * lastIndex + 1, the floating search bar is shown.
     */
    @JvmField var lastIndex: Int = 0
    @JvmField var isListLoaded: Boolean = false
    /**
     * lastScrollY, lastFirstPosition and lastLastPosition are the scroll estimate and the visible
     * range from the previous onScroll call. A scroll delta is only computed while that range
     * stays the same.
     */
    @JvmField var lastScrollY: Int = 0
    @JvmField var lastFirstPosition: Int = 0
    @JvmField var lastLastPosition: Int = 0
    /**
     * When true, the next full reload in onResume does not add the default ninzu condition, and
     * then resets the flag to false so that the skip happens only once.
     */
    @JvmField var skipDefaultTkch: Boolean = false
    /**
     * Raised in onAttach and by onRefresh; loadPage reads it once to pick or clear clusterCd and
     * then lowers it.
     */
    @JvmField var needsClusterUpdate: Boolean = false
    /**
     * homeListener and homeCallback are both set to the attached context when it implements
     * JewelryLoadCallback and are cleared in onDetach. The code casts both to HomeActivity, and
     * methods that check them for null stop early while the fragment is detached.
     */
    @JvmField var homeListener: JewelryLoadCallback? = null
    @JvmField var homeCallback: JewelryLoadCallback? = null
    /**
     * headerHeight and bottomNavHeight are read from HomeActivity in onActivityCreated and stay 0
     * when no listener is attached. They offset the float bar, the header spacer, the swipe
     * indicator and the padding of the retry and loading layouts.
     */
    @JvmField var headerHeight: Int = 0
    @JvmField var bottomNavHeight: Int = 0
    lateinit var gestureDetector: GestureDetector
    /**
     * Region read through AppUtils.getHan. updateHanType, loadPage and reloadList dereference it
     * with !!, so it has to be loaded before any of them runs.
     */
    @JvmField var han: HanDto? = null
    lateinit var application: Application
    @JvmField var areas: ArrayList<AreaDto>? = null
    @JvmField var resortSpots: ArrayList<ResortSpotDto>? = null
    /**
     * Tracks whether the floating search bar is the one visible, so onScroll swaps the visibility
     * of the bar and the in-list search header only when the state changes.
     */
    @JvmField var isFloatSearchShown: Boolean = false
    /**
     * Search conditions in use. loadPage rewrites it in place to keep only entries whose category
     * resolves, and onResume may add the default ninzu condition to it.
     */
    @JvmField var selectedTkchs: ArrayList<ClientTkchDto>? = null
    lateinit var homeAdapter: HomeAdapter
    /**
     * Passed to the search screen instead of selectedTkchs when useClusterTkchs is true.
     */
    @JvmField var clusterTkchs: ArrayList<ClientTkchDto>? = null
    lateinit var footerView: View
    /**
     * Created in onViewCreated with this fragment. reloadList resets its feeling and recommend
     * state and stores the device-info request in it, and cancelRequests cancels it while it is
     * loading.
     */
    @JvmField var dataHolder: HomeWeddingDataHolder? = null
    @JvmField var feedItems: ArrayList<Any?>? = null
    /**
     * Last adapter row after a page ends on a partial row. flushClients may add the first client
     * of the next page to it, so a page break does not leave a one-venue gap.
     */
    @JvmField var lastHomeItem: HomeDto? = null
    @JvmField var isInitialized: Boolean = false
    lateinit var listView: ListView
    lateinit var ninzuSettings: NinzuSettings
    lateinit var calleFenView: CalleFenView
    /**
     * When true, onScroll never shows the coach navi.
     */
    @JvmField var isCalleFenDisabled: Boolean = false
    /**
     * Direction last passed to updateScrollTop: true for forward. While it is true, onScroll
     * treats the bottom navigation height as covering the lower screen edge when it decides
     * whether the switch button is inside.
     */
    @JvmField var _isSwipingToExtended: Boolean = false
    /**
     * Adapter position of the row that holds the cluster switch button where the coach navi was
     * last anchored. It starts at -1, and onScroll uses it to move the bubble along once that row
     * has scrolled away.
     */
    @JvmField var calleFenPosition: Int = -1
    @JvmField var calleFenRepository: CalleFenRepository? = null
    @JvmField var calleFenSettings: CoachNaviSettings? = null
    lateinit var viewModel: HomeWeddingViewModel
    /**
     * History venues built by reloadList: consecutive duplicates are merged and at most 20 are
     * kept.
     */
    @JvmField var mMWedding: ArrayList<HomeClientDto>? = null
    @JvmField var searchClients: List<Client>? = null
    @JvmField var scrollToClientList: Boolean = false
    /**
     * Holds the searchClient requests started by requestClientCounts so that cancelRequests and
     * onPause can reach them. It is created in onStart, so reloadList must not run before onStart.
     */
    @JvmField var clientRequestCount: ArrayList<HttpRequest?>? = null
    /**
     * Both arrays are reused by every onScroll call for getLocationInWindow output, index 1 being
     * the window y.
     */
    val viewLocation = IntArray(2)
    val floatSearchLocation = IntArray(2)
    /**
     * True until the first packKbn "40" client of a reload inserts the NAVI_HEADER row. reloadList
     * sets it back to true, so the header appears at most once per reload.
     */
    @JvmField var needsNaviHeader: Boolean = true
    /**
     * Starts true, so the first onResume with an active header performs a full reload; onPause
     * raises it again when it cancels loads in flight.
     */
    @JvmField var needsReload: Boolean = true

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. openSearchFilter launches the search screen through it, and
     * the result goes to HomeWeddingEventListener(this, 0).
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeWeddingEventListener(this, 0))

    companion object {
        @JvmStatic
        fun filterByGyoshu(hallList: ArrayList<HomeClientDto>, gyoshuCd: String?): ArrayList<HomeClientDto> {
            val result = ArrayList<HomeClientDto>()
            for (client in hallList) {
                if (TextUtils.equals(client.gyoshuCd, gyoshuCd)) {
                    result.add(client)
                }
            }
            return result
        }
    }

    /**
     * Stops every load this fragment may have started: the page search, each history count
     * request, the data holder and the view model's pending, load and save jobs. The count list is
     * emptied so later calls start fresh. It reads viewModel, which is set in onCreate.
     */
    fun cancelRequests() {
        val request = searchRequest
        if (request != null && request.inFlight) {
            request.cancel()
        }
        if (!AppUtils.isCollectionEmpty(clientRequestCount)) {
            for (clientRequest in clientRequestCount!!) {
                if (clientRequest != null && clientRequest.inFlight) {
                    clientRequest.cancel()
                }
            }
            clientRequestCount!!.clear()
        }
        val holder = dataHolder
        if (holder != null && holder.isLoading()) {
            holder.cancel()
        }
        val vm = viewModel
        vm.pendingJob?.cancel(null)
        vm.loadJob?.cancel(null)
        vm.saveJob?.cancel(null)
    }

    /**
     * Turns one page of search results into adapter rows. Normal clients are paired two per row,
     * enlarged and packKbn "40" clients get a row of their own, and any partial pair is flushed
     * first so that order is kept. Example: startIndex 20 and normal clients a, b, c give rows
     * [a,b] and [c] with indexClient 20, 21, 22, and [c] becomes lastHomeItem. clients must not be
     * empty, because the last element is read at the end.
     */
    fun appendClients(startIndex: Int, clients: List<Client>) {
        // footerView and homeAdapter belong to the view, so nothing is added once the view is
        // gone.
        if (view == null) {
            return
        }

        val bottomMargin = footerView.findViewById<View>(R.id.home_wedding_footer_margin)

        val clientForHome = ArrayList<SearchClientListDto>()

        var indexClient = startIndex

        for (client in clients) {
            val hallDto = SearchClientListDto()
            hallDto.clientCd = client.clientCd
            hallDto.name = client.clientNm

            val info = client.hallInfo
            hallDto.reportPlusFlg = info.reportPlusFlg

            // The shoninzu image is preferred over the main image; with neither present the row
            // gets no image.
            hallDto.mainImageUri = when {
                !TextUtils.isEmpty(info.shoninzuMainImageUrl) ->
                    info.shoninzuMainImageUrl
                !TextUtils.isEmpty(info.mainImageUrl) ->
                    info.mainImageUrl
                else -> null
            }

            hallDto.accessStation = info.accessStation
            hallDto.hallType = info.hallTypeNm
            hallDto.gyoshuCd = info.gyoshuCd

            // Gyoshu "01" rows show the area name, and all other codes show the resort area name.
            hallDto.areaName = if ("01" == hallDto.gyoshuCd) {
                client.hallInfo.areaNm
            } else {
                client.hallInfo.resortAreaNm
            }

            hallDto.packKbn = client.hallInfo.packKbn
            // 「フェア」の有り無し
            hallDto.hasFair = AppUtils.hasFair(client)
            hallDto.dispEnlargeFlg = client.dispEnlargeFlg
            // The post-increment gives the first client startIndex and each later client the next
            // number, and onClientClick turns that number into its tracking code.
            hallDto.indexClient = indexClient++

            if (hallDto.packKbn == "40") {
                // A packKbn "40" client first flushes any half-filled pair, adds the NAVI_HEADER
                // row once per reload, and then gets a row of its own.
                if (!AppUtils.isCollectionEmpty(clientForHome)) {
                    flushClients(clientForHome) // 途中まで詰まった配列を表示
                }
                if (needsNaviHeader) {
                    needsNaviHeader = false
                    val dto = HomeDto()
                    dto.type = HomeDto.HOME_ITEM_TYPE.NAVI_HEADER
                    homeAdapter.add(dto)
                    isNaviHeaderShown = true
                }
                clientForHome.add(hallDto)
                flushClients(clientForHome) //大きく表示
            } else if (client.dispEnlargeFlg) {
                //かつ大きい表示の場合
                if (!AppUtils.isCollectionEmpty(clientForHome)) {
                    // An enlarged client likewise flushes the pending pair first so that the list
                    // order stays the same, then gets a single row.
                    flushClients(clientForHome) // 途中まで詰まった配列を表示
                }
                clientForHome.add(hallDto)
                flushClients(clientForHome) //大きく表示
            } else {
                // A normal client waits in clientForHome until a second one arrives, and then both
                // are flushed as one row.
                clientForHome.add(hallDto)
                //２つ詰まった場合
                if (clientForHome.size == 2) {
                    flushClients(clientForHome)
                }
            }
        }

        // 残りのデータがある場合
        if (!AppUtils.isCollectionEmpty(clientForHome)) {
            // A trailing single client is flushed as its own row. The last adapter item is kept in
            // lastHomeItem so that the next page's first client can fill it; if that item already
            // holds two venues or is enlarged, flushClients leaves it as it is.
            flushClients(clientForHome)
            // 次ページ読み込み用のHomeDtoを保持する
            lastHomeItem = homeAdapter.getItem(homeAdapter.count - 1) as HomeDto
        }

        // The footer's bottom margin is shown only when this page ends with a packKbn "40" client.
        if (clients[clients.size - 1].hallInfo.packKbn == "40") {
            bottomMargin.visibility = View.VISIBLE
        } else {
            bottomMargin.visibility = View.GONE
        }
    }

    /**
     * Fills the one-client row left at the end of the previous page before adding new rows.
     * Example: page 1 ends with the row [c2], so page 2's first client c3 becomes [c2, c3] instead
     * of a new one-client row. An enlarged or packKbn "40" client is not merged. lastHomeItem is
     * cleared by the first flush, merged or not, so only one row is ever topped up.
     */
    fun flushClients(clientForHome: ArrayList<SearchClientListDto>) {
        // 直前のアイテムが拡大表示でない1件だけの場合、そこに先頭のデータを詰める
        val lastItem = lastHomeItem
        // Only a row kept from the previous page can be topped up. Callers only pass non-empty
        // lists, so reading clientForHome[0] is in range.
        if (lastItem != null && !AppUtils.isCollectionEmpty(lastItem.mSearchClientDtoList)) {
            if (lastItem.type == HomeDto.HOME_ITEM_TYPE.CLIENT &&
                    lastItem.mSearchClientDtoList.size == 1 &&
                    !lastItem.mSearchClientDtoList[0].dispEnlargeFlg &&
                    !clientForHome[0].dispEnlargeFlg &&
                    clientForHome[0].packKbn != "40") {
                lastItem.mSearchClientDtoList.add(clientForHome[0])
                clientForHome.removeAt(0)
            }
            // Cleared whether or not a client was merged, which stops later flushes of the same
            // page from merging into an older row.
            lastHomeItem = null
        }

        // Whatever remains becomes one new CLIENT row, holding a copy of the list.
        if (clientForHome.size > 0) {
            val dto = HomeDto()
            dto.type = HomeDto.HOME_ITEM_TYPE.CLIENT
            val dtoList = ArrayList<SearchClientListDto>()
            dto.mSearchClientDtoList = dtoList
            dtoList.addAll(clientForHome)
            homeAdapter.add(dto)

            // Emptied so that appendClients can keep reusing the same list for the next row.
            clientForHome.clear()
        }
    }

    /**
     * Sends one searchClient request that covers all of the given history venues: a clientCd
     * parameter per venue, the gyoshu code, lightpackFlg for "01", and start 1 with count 30.
     * Example: three hall venues give three clientCd parameters and gyoshuCd=01. The result goes
     * to ResultCallback(9, this), and the request is kept in clientRequestCount for cancelling.
     */
    fun requestClientCounts(hallList: ArrayList<HomeClientDto>, gyoshuCd: String?) {
        val infoParams = ApiClient.newParams().items

        for (client in hallList) {
            infoParams.add(QueryParam("clientCd", client.clientCd))
        }

        infoParams.add(QueryParam("gyoshuCd", gyoshuCd))
        if ("01" == gyoshuCd) {
            ParamUtils.addParam("lightpackFlg", "1", infoParams)
        }

        infoParams.add(QueryParam("start", 1.toString()))
        infoParams.add(QueryParam("count", 30.toString()))
        infoParams.add(QueryParam("allowNoResult", "1"))

        clientRequestCount!!.add(
            ApiRequests.searchClient(
                application.applicationContext,
                ResultCallback(9, this),
                infoParams,
                true
            )
        )
    }

    /**
     * Rebuilds the whole feed from page 1. It returns early without a host or a view.
     * cancelRequests runs first so that no late result from an old load reaches the cleared
     * adapter, and then every paging, header and packing field is reset before any new request is
     * sent.
     */
    fun reloadList() {
        val view = view
        if (homeCallback == null || view == null) {
            return
        }
        cancelRequests()
        viewModel.startLoading()

        val listView = view.findViewById<ListView>(R.id.home_wedding_list_view)
        val floatSearchLayout = view.findViewById<View>(R.id.home_wedding_float_search_layout)
        val loadingLayout = view.findViewById<View>(R.id.home_wedding_loading_layout)
        val retryLayout = view.findViewById<View>(R.id.home_retry_layout)

        // The header and callouts are refreshed by the host, and the list is then emptied and set
        // back to page 0.
        lastScrollTop = 0
        (homeCallback as HomeActivity).refreshHeaderAndCallouts()

        currentPage = 0
        homeAdapter.clear()
        homeAdapter.bannerPosition = 0
        homeAdapter.rankingPending = true

        floatSearchLayout.visibility = View.INVISIBLE
        listView.visibility = View.VISIBLE
        // The paging footer is taken off and the bottom padding is set to 0 while page 1 loads,
        // and the full-screen loading layout replaces the retry layout.
        listView.removeFooterView(footerView)
        listView.setPadding(
            listView.listPaddingLeft,
            listView.listPaddingTop,
            listView.listPaddingRight,
            0
        )

        loadingLayout.visibility = View.VISIBLE
        retryLayout.visibility = View.GONE


        // Resets row packing so that page 1 neither merges into an old row nor skips the navi
        // header.
        needsNaviHeader = true
        isNaviHeaderShown = false
        lastHomeItem = null

        // Builds the floating bar text from the current conditions: area or resort spot names
        // joined by "、", then the names of selected conditions from each category, with all parts
        // joined by "/".
        val currentView = getView()
        if (currentView != null) {
            val floatSearchText = currentView.findViewById<TextView>(R.id.home_wedding_float_search_text)
            val hasSelections = ArrayList<String>()
            val areaNames = ArrayList<String>()
            if ("01" == selectedGyoshuCd) {
                val areaList = areas
                if (areaList != null) {
                    for (area in areaList) {
                        if (!TextUtils.isEmpty(area.areaNm)) {
                            areaNames.add(area.areaNm)
                        }
                    }
                }
            } else {
                val resortSpotList = resortSpots
                if (resortSpotList != null) {
                    for (resortSpot in resortSpotList) {
                        if (!TextUtils.isEmpty(resortSpot.resortSpotNm)) {
                            areaNames.add(resortSpot.resortSpotNm)
                        }
                    }
                }
            }
            // The area text is cut only when a valid ninzu condition is also selected. Example: an
            // area string of 20 characters keeps its first 17 and gets "…", so 18 characters are
            // shown.
            val areaString = TextUtils.join("、", areaNames)
            if (!MiscUtils.isEmpty(areaString)) {
                val areaStringFinal: String
                areaStringFinal = if (MiscUtils.isNotEmpty(
                        WeddingUtils.findValidClientTkchCd(selectedTkchs)
                    ) && areaString.length >= 18
                ) {
                    areaString.substring(0, 17) + "…"
                } else {
                    areaString
                }
                hasSelections.add(areaStringFinal)
            }
            // Loads the selectable conditions of each category for the current gyoshu, so that
            // selected codes can be turned back into display names.
            val dbHelper = ZexyDatabaseHelper(application.applicationContext, 4)
            val styles = dbHelper.listClientTkchByCategories(ClientTkchMCategory.WEDDING_STYLE.getCodeFor(selectedGyoshuCd))
            val facilities = dbHelper.listClientTkchByCategories(ClientTkchMCategory.HALL_TYPE.getCodeFor(selectedGyoshuCd))


            // "Unspecified" is placed at the head of the charge and meal-style lists.
            val notSpecifiedDto = ClientTkchDto()
            notSpecifiedDto.clientTkchNm = this.getString(R.string.unspecified)

            val charges = ArrayList<ClientTkchDto>()
            charges.add(notSpecifiedDto)
            charges.addAll(dbHelper.listClientTkchByCategories(ClientTkchMCategory.CHARGE.getCodeFor(selectedGyoshuCd)))
            val counts = dbHelper.listClientTkchByCategories(ClientTkchMCategory.KODAWARI.getCodeFor(selectedGyoshuCd))

            val mealStyles = ArrayList<ClientTkchDto>()
            // Meal styles are read only when the han code is not "RESORT", one query for each code
            // returned by buildSearchCodes.
            if ("RESORT" != han!!.hanCd) {
                mealStyles.add(notSpecifiedDto)
                for (gc in ClientTkchMCategory.GUEST.buildSearchCodes(han!!.hanCd)) {
                    mealStyles.addAll(dbHelper.listClientTkchByCategories(gc as String))
                }
            }

            // The call order fixes the order of the text. Example: areas "A、B", hall type X and
            // charge Y give "A、B/X/Y".
            collectSelectedNames(facilities, hasSelections)
            collectSelectedNames(charges, hasSelections)
            collectSelectedNames(styles, hasSelections)
            collectSelectedNames(mealStyles, hasSelections)
            collectSelectedNames(counts, hasSelections)


            // With no conditions the bar shows the default hint in the pale color; otherwise it
            // shows the joined conditions in the base color.
            if (AppUtils.isCollectionEmpty(hasSelections)) {
                floatSearchText
                    .setText(getString(R.string.home_float_search_text_default))
                floatSearchText
                    .setTextColor(
                        application.applicationContext
                            .getColor(R.color.dorado_alpha_30)
                    )
            } else {
                floatSearchText.setText(TextUtils.join("/", hasSelections))
                floatSearchText
                    .setTextColor(
                        application.applicationContext
                            .getColor(R.color.base_deep)
                    )
            }

            // The adapter gets the same condition text, which is empty when nothing is selected.
            homeAdapter.searchWord = TextUtils.join("/", hasSelections)
        }

        mMWedding = ArrayList()
        pendingRequestCount = 0
        // History entries are read in the order the database helper returns them, for codes "01"
        // and "02".
        val tmpHistoryList = ZexyDatabaseHelper(application.applicationContext, 2)
            .listByCategory(arrayOf("01", "02"))
        val histories: ArrayList<HomeClientDto> = ArrayList()
        var lastBookmarkDto: HistoryDto? = null
        // Runs of the same venue are merged into one entry, and the loop stops at 20 entries.
        // Example: history c1, c1, c2, c1 gives c1, c2, c1, because only neighbouring repeats are
        // merged.
        var i = 0
        // 同じ会場が続く履歴はまとめ、最大20件まで
        while (i < tmpHistoryList.size && histories.size != 20) {
            val listBookmarkDto = tmpHistoryList[i] as HistoryDto
            // The i == 0 check makes sure lastBookmarkDto is set before it is dereferenced.
            if (i == 0 || !lastBookmarkDto!!.clientCd.equals(listBookmarkDto.clientCd)) {
                val client = HomeClientDto()
                client.clientCd = listBookmarkDto.clientCd
                client.gyoshuCd = listBookmarkDto.clientGyoshuCd
                client.clientName = listBookmarkDto.clientNm
                client.clientAccessStation = listBookmarkDto.clientAccessStation
                client.clientAreaNm = listBookmarkDto.clientAreaNm
                histories.add(client)
                lastBookmarkDto = listBookmarkDto
            }
            i++
        }
        mMWedding = histories

        // Without history no count request is sent and the view model is told through decrement.
        // Otherwise the venues are split by gyoshu and one request is sent for each group that is
        // not empty.
        if (AppUtils.isCollectionEmpty(histories)) {
            viewModel.decrement()
        } else {
            val hall = filterByGyoshu(mMWedding!!, "01")
            val resort = filterByGyoshu(mMWedding!!, "02")

            clientRequestCount!!.clear()
            pendingLists!!.clear()

            if (!AppUtils.isCollectionEmpty(hall)) {
                pendingRequestCount++
                requestClientCounts(hall, "01")
            }

            if (!AppUtils.isCollectionEmpty(resort)) {
                pendingRequestCount++
                requestClientCounts(resort, "02")
            }
        }

        // Page 1 is requested after the history counts, and then the view model prepares for
        // loading.
        loadPage(1)
        viewModel.prepareLoad()

        // 端末情報の取得
        val holder = dataHolder!!
        val context = holder.mContext
        // requireNonNull throws a NullPointerException when no han is stored, which stops the rest
        // of the reload.
        val hanDto = Objects.requireNonNull(AppUtils.getHan(context))
        holder.secondCode = hanDto.hanCd
        holder.gyoshuCode = if ("RESORT" == holder.secondCode) "02" else "01"
        if (holder.isLoading()) {
            holder.cancel()
        }
        // Feeling and recommend results and their failure flags are cleared so that nothing from
        // the previous load is shown with the new one.
        holder.feelingTastes.clear()
        holder.mFeelingItem.clear()
        holder.mRecommendItem = null
        holder.mFeelingTasteFailed = false
        holder.mRecommendFailed = false
        // Sends a GET for device info carrying the device id and the default parameters, with
        // caching off. Its result goes to ResultCallback(28, holder), and the request is kept in
        // holder.mProductRequest.
        val deviceParams = ApiClient.newParams().items
        deviceParams.add(QueryParam("deviceId", AppUtils.getDeviceId(context)))
        val deviceCallback = ResultCallback(28, holder)
        val url = com.google.protobuf.RequestHelpers.buildPath(
            "wapi/",
            "feed/deviceInfo/v1/",
            com.google.protobuf.RequestHelpers.uriBuilder("https", "webservice.example"),
            "path(...)",
            "toString(...)"
        )
        val retryPolicy = ArticleRequestBody(21, 0.toByte())
        retryPolicy.status = 0
        val builder = ArticleSearchUpdater()
        builder.headers = ApiClient.newParams().items
        val queryParams = ApiClient.newParams().items
        builder.params = queryParams
        builder.silent = false
        builder.useCache = false
        builder.method = "GET"
        builder.callback = deviceCallback
        builder.parser = retryPolicy
        queryParams.addAll(deviceParams)
        queryParams.addAll(ApiRequests.defaultParams)
        builder.method = "GET"
        builder.silent = false
        holder.mProductRequest = com.google.protobuf.RequestHelpers.sendRequest(context, builder, url, url)

        // Three jobs are launched in the view model's scope, each one after prepareLoad. They are
        // stored in pendingJob, loadJob and saveJob so that cancelRequests can cancel them.
        val pendingViewModel = viewModel
        pendingViewModel.prepareLoad()
        pendingViewModel.pendingJob = pendingViewModel.viewModelScope.launch(block = ViewModelSuspendTask(pendingViewModel, null, 4) as suspend CoroutineScope.() -> Unit)
        val loadViewModel = viewModel
        loadViewModel.prepareLoad()
        loadViewModel.loadJob = loadViewModel.viewModelScope.launch(block = HomeWeddingTask(loadViewModel, null, 1))
        val saveViewModel = viewModel
        saveViewModel.prepareLoad()
        saveViewModel.saveJob = saveViewModel.viewModelScope.launch(block = ViewModelSuspendTask(Dispatchers.IO, saveViewModel, null, 5) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Sends the hall-feed search for one page. pageIndex is sent unchanged as start, with count
     * 20, so loadPage(2) sends start=2&count=20. The result goes to HomeWeddingSearchListener and
     * searchRequest is replaced. Callers pass 1 from reloadList and currentPage + 1 elsewhere.
     */
    fun loadPage(pageIndex: Int) {
        val requestParams = ApiClient.newParams()
        requestParams.add(selectedGyoshuCd, "gyoshuCd")
        val url = requestParams.items

        val ninzuCode = WeddingUtils.findValidClientTkchCd(selectedTkchs)

        // lightpackFlg and shoninzuImageDispFlg are added only for gyoshu "01" when the selected
        // ninzu code is one that NinzuSettings.isNinzuSetting accepts.
        if ("01" == selectedGyoshuCd && ninzuCode != null) {
            if (NinzuSettings.isNinzuSetting(ninzuCode)) {
                url.add(QueryParam("lightpackFlg", "1"))
                url.add(QueryParam("shoninzuImageDispFlg", "1"))
            }
        }

        if ("01" == selectedGyoshuCd) {
            ParamUtils.addParam("clusterShoninzuKbn", "1", url)
        }

        val areaParams = ArrayList<QueryParam>()

        // For "01" each area adds its area code, or its han code when it has no area code; with no
        // areas at all, only the current han is sent. For "02" only resort spot codes are sent,
        // and with none selected no location parameter is added.
        if ("01" == selectedGyoshuCd) {
            if (AppUtils.isCollectionEmpty(areas)) {
                areaParams.add(QueryParam("han", han!!.hanCd))
            } else {
                for (area in areas!!) {
                    if (MiscUtils.isNotEmpty(area.areaCd)) {
                        areaParams.add(QueryParam("area", area.areaCd))
                    } else if (MiscUtils.isNotEmpty(area.hanCd)) {
                        areaParams.add(QueryParam("han", area.hanCd))
                    }
                }
            }
        } else if ("02" == selectedGyoshuCd) {
            if (!AppUtils.isCollectionEmpty(resortSpots)) {
                for (resortSpot in resortSpots!!) {
                    if (MiscUtils.isNotEmpty(resortSpot.resortSpotCd)) {
                        areaParams.add(QueryParam("resortSpot", resortSpot.resortSpotCd))
                    }
                }
            }
        }
        url.addAll(areaParams)

        url.add(
            QueryParam(
                "start",
                pageIndex.toString()
            )
        )
        url.add(QueryParam("count", "20"))

        ParamUtils.addParam("dispType", "0", url)

        // Each condition is sent under the parameter name of its category. Conditions whose
        // category does not resolve are dropped from selectedTkchs, so the list changes as a side
        // effect. Example: [A, B] where only A resolves sends A's parameter and leaves [A].
        val tkchs = selectedTkchs
        if (tkchs != null) {
            val hallFeedParamTransfer = ArrayList<ClientTkchDto>()
            for (client in tkchs) {
                val category = ClientTkchMCategory.findByCodes(
                    client.clientTkchCtgrMCd,
                    selectedGyoshuCd,
                    han!!.hanCd
                )

                if (category != null) {
                    url.add(QueryParam(category.getParam(), client.clientTkchCd))
                    hallFeedParamTransfer.add(client)
                }
            }
            tkchs.clear()
            tkchs.addAll(hallFeedParamTransfer)
        }

        // The cluster is chosen at most once per raised flag. "02" clears it, the first load for
        // "01" takes ClusterManager's current code, and later loads replace it only when a ninzu
        // condition is selected.
        if (needsClusterUpdate) {
            if ("02" == selectedGyoshuCd) {
                clusterCd = null
            } else {
                val localNinzuCode = WeddingUtils.findValidClientTkchCd(selectedTkchs)
                if (clusterCd == null) { //始めてのロード
                    clusterCd = ClusterManager.getClusterCd(true)
                } else {
                    if (localNinzuCode != null) {
                        if (NinzuSettings.isNinzuSetting(localNinzuCode)) {
                            clusterCd = ClusterManager.getClusterCd(true)
                        }
                    }
                }
            }
            needsClusterUpdate = false
        }
        // clusterCd is sent only for gyoshu "01" and only when it is set.
        if ("01" == selectedGyoshuCd && !TextUtils.isEmpty(clusterCd)) {
            url.add(QueryParam("clusterCd", clusterCd))
        }

        searchRequest = ApiRequests.searchHallFeedClient(
            application.applicationContext,
            HomeWeddingSearchListener(this), url
        )
    }

    /**
     * Derives the gyoshu from han and keeps only the matching location list, clearing the other so
     * that later code reads just one of them. han must already be set.
     */
    fun updateHanType() {
        val manager = AreaPreferenceStore(application.applicationContext)
        selectedGyoshuCd = if ("RESORT" == han!!.hanCd) {
            "02"
        } else {
            "01"
        }
        if ("01" == selectedGyoshuCd) {
            areas = manager.getHanAreas()
            resortSpots = null
        } else {
            areas = null
            resortSpots = manager.getResortSpots()
        }
    }

    /**
     * Tracks the tap with a code built from the row index, 0 giving "feed_cst_1". The image frame
     * and the info layout send different events, and other views send none. The search condition
     * is then logged and the venue screen opens, with the venue name when it has one.
     */
    fun onClientClick(client: SearchClientListDto, viewId: Int) {
        val codeCounting = "feed_cst_" + (client.indexClient + 1)
        if (viewId == R.id.home_item_frame_framelayout) {
            TrackingHelper.track(application, WeddingFeedCompanyCatalogImageButton(codeCounting))
        } else if (viewId == R.id.home_info_layout) {
            TrackingHelper.track(application, WeddingFeedCompanyCatalogButton(codeCounting))
        }

        StaticHelpers.logSearchCondition(clusterCd, selectedTkchs, selectedGyoshuCd, ninzuSettings)

        ScreenLauncher(requireActivity(), GyoshuType.requireByCode(client.gyoshuCd), client.clientCd).apply {
            client.name?.let { setClientName(it) }
        }.launch().start()
    }

    /**
     * Same flow for a slider item: the main image and the info area send different tracking
     * events, and then the venue screen opens.
     */
    fun onSliderClick(sliderDto: ClientSliderDto, viewId: Int) {
        if (viewId == R.id.home_slider_item_main_image_layout) {
            TrackingHelper.track(application, FeedSliderLink(sliderDto))
        } else if (viewId == R.id.home_info_slider_layout) {
            TrackingHelper.track(application, FeedSliderListLink(sliderDto))
        }

        ScreenLauncher(requireActivity(), GyoshuType.requireByCode(sliderDto.clientDto.gyoshuCd), sliderDto.clientDto.clientCd)
            .apply {
                sliderDto.clientDto.clientName?.let { setClientName(it) }
            }.launch().start()
    }

    /**
     * Opens the venue screen without sending a tracking event.
     */
    fun onHobbiesSliderClick(sliderDto: HobbiesClientSliderDto) {
        ScreenLauncher(requireActivity(), GyoshuType.requireByCode(sliderDto.clientDto.gyoshuCd), sliderDto.clientDto.clientCd)
            .apply {
                sliderDto.clientDto.clientName?.let { setClientName(it) }
            }.launch().start()
    }

    /**
     * Adds at most one entry to chosenName: the names of every dto in dtoList whose code matches a
     * selected condition, joined by "、" in the order of selectedTkchs. Nothing is added when no
     * condition is selected or none matches. Every element of dtoList is cast to ClientTkchDto, so
     * other types throw ClassCastException.
     */
    fun <T> collectSelectedNames(dtoList: ArrayList<T>, chosenName: ArrayList<String>) {
        val sb = StringBuilder()
        val selectedNames = ArrayList<String?>()
        if (!AppUtils.isCollectionEmpty(selectedTkchs)) {
            for (selectedDto in selectedTkchs!!) {
                for (dto in dtoList) {
                    val tkchDto = dto as ClientTkchDto
                    if (TextUtils.equals(
                            tkchDto.clientTkchCd,
                            selectedDto.clientTkchCd
                        )
                    ) {
                        selectedNames.add(tkchDto.clientTkchNm)
                    }
                }
            }

            if (!AppUtils.isCollectionEmpty(selectedNames)) {
                chosenName.add(sb.append(TextUtils.join("、", selectedNames)).toString())
            }
        }
    }

    fun updateFloatSearchPosition() {
        val view = this.getView() ?: return
        if (homeCallback != null) {
            val floatSearchLayout = view.findViewById<View>(
                R.id.home_wedding_float_search_layout
            )
            val headerBar = (homeCallback as HomeActivity).headerBar
            val headerBarY = headerBar?.translationY ?: 0f
            // Keeps the bar just below the header as it slides. Example: headerHeight 150 with the
            // header moved by -60 puts the bar at 90.
            floatSearchLayout.translationY = headerBarY + headerHeight
        }
    }

    /**
     * Called by the scroll-direction callbacks with true for forward. The footer animator is
     * driven only when the first child's top has moved since the last call, which ignores repeated
     * events without real scrolling.
     */
    fun updateScrollTop(isScrolledToBottom: Boolean) {
        val view = this.getView() ?: return
        if (homeCallback != null) {
            val listView = view.findViewById<ListView>(R.id.home_wedding_list_view)
            val topChild = listView.getChildAt(0)
            if (topChild != null) {
                val newScrollTop = topChild.top
                if (lastScrollTop != newScrollTop) {
                    lastScrollTop = newScrollTop
                    _isSwipingToExtended = isScrolledToBottom
                    val footerAnimator = (homeCallback as HomeActivity).footerAnimator
                    if (footerAnimator != null) {
                        // Scrolling forward shows the footer, and scrolling backward hides it.
                        if (isScrolledToBottom) {
                            footerAnimator.showIfHidden()
                        } else {
                            footerAnimator.hide()
                        }
                    }
                }
            }
        }
    }

    //絞り込み画面の表示
    fun openSearchFilter() {
        // Opens the search screen with the current locations and either the cluster conditions or
        // the selected ones, depending on useClusterTkchs. The result comes back through
        // activityResultLauncher.
        SearchConditionLaunch(requireActivity(), han!!).apply {
            resortSpots = this@HomeWeddingFragment.resortSpots
            areas = this@HomeWeddingFragment.areas
            if (useClusterTkchs) {
                clientTkchs = clusterTkchs
            } else {
                clientTkchsExtra = selectedTkchs
            }
        }.launch().launch(activityResultLauncher)
    }

    /**
     * A swipe refresh hides the coach navi, reads the han again and reloads. A new cluster is
     * requested only for gyoshu "01" when none has been picked yet.
     */
    override fun onRefresh() {
        if (calleFenView.visibility == View.VISIBLE) {
            calleFenView.hideWithAnimation()
        }
        val view = getView()
        if (homeCallback != null && view != null) {
            han = AppUtils.getHan(application.applicationContext)
            updateHanType()
            if ("01" == selectedGyoshuCd && clusterCd == null) {
                needsClusterUpdate = true
            }
            reloadList()
        }
    }

    override fun onScrollForward() {
        updateScrollTop(true)
    }

    /**
     * The empty header view is made as tall as the overlay header, so the first row starts below
     * it. The swipe indicator's start is moved down by the same height, and the retry and loading
     * layouts are padded so that their content stays clear of the header and bottom navigation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = getView() ?: return

        val listener = homeListener
        headerHeight =
            if (listener == null) 0
            else (listener as HomeActivity).headerHeight

        bottomNavHeight =
            if (listener == null) 0
            else (listener as HomeActivity).footerHeight

        val headerEmptyView = view.findViewById<View>(R.id.home_wedding_header_empty_view)
        val layoutParams = headerEmptyView.getLayoutParams()
        layoutParams.height = headerHeight
        headerEmptyView.setLayoutParams(layoutParams)

        val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById<ViewPagerSwipeRefreshLayout>(R.id.home_wedding_swipe_refresh)

        val start = swipeRefreshLayout.progressViewStartOffset + headerHeight
        val end = swipeRefreshLayout.progressViewEndOffset

        val top = AppCommonUtils.scaleAndOffset(headerHeight, 3, 5, end)

        swipeRefreshLayout.setProgressViewOffset(false, start, top)

        val homeRetryLayout: View = view.findViewById<View>(R.id.home_retry_layout)
        homeRetryLayout.setPadding(0, headerHeight, 0, bottomNavHeight)

        view.findViewById<View>(R.id.home_wedding_loading_layout).setPadding(0, 0, 0, bottomNavHeight)
    }

    /**
     * Needs a new cluster on every attach. Both host fields come from the same context. The ninzu
     * settings are built from the app preferences, and the coach navi repository and settings
     * share one preference source that onScroll reads back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        needsClusterUpdate = true

        application = requireActivity().getApplication()

        if (context is JewelryLoadCallback) {
            homeListener = context
        }

        if (context is JewelryLoadCallback) {
            homeCallback = context
        }

        val applicationContext = requireActivity().applicationContext
        val preferences = AppPreferences.getInstance(applicationContext)
        ninzuSettings = NinzuSettings(ResponseHandler(ApiConfig(preferences)))

        val calleFenPreferences = CalleFenPreferences.getInstance(requireActivity().applicationContext)
        val calleFenSource = PreferenceSource(14, calleFenPreferences)
        calleFenRepository = CalleFenRepository(7, calleFenSource)
        calleFenSettings = CoachNaviSettings(16, calleFenSource)
    }


    /**
     * Routes clicks from the header, the float bar, the retry layout, the footer and the coach
     * navi. footerView is read first, so onViewCreated must have run.
     */
    override fun onClick(view: View) {
        val rootView = getView() ?: return

        val moreButton = footerView.findViewById<View>(
            R.id.home_wedding_retry_footer_button
        )
        val progress = footerView.findViewById<View>(
            R.id.home_wedding_list_footer_progress
        )
        val retryLayout = rootView.findViewById<View>(R.id.home_retry_layout)


        val viewId = view.id
        when (viewId) {
            R.id.coach_navi_view -> calleFenView.hideWithAnimation()

            R.id.hall_homewedding_search_name_layout -> {
                SearchFreeWordLauncher(requireActivity()).apply {
                    isFromHomeWedding = true
                }.launch().start()
            }

            // Retry reloads from page 1 and, for gyoshu "01", saves the current ninzu condition
            // after the reload has started.
            R.id.home_retry_button -> {
                han = AppUtils.getHan(application.applicationContext)
                updateHanType()
                reloadList()
                if ("01" == selectedGyoshuCd) {
                    ninzuSettings.saveSetting(WeddingUtils.findValidClientTkchCd(selectedTkchs))
                }

                retryLayout.visibility = View.GONE
            }

            R.id.home_wedding_find_hako_area -> {
                val activity = getActivity()
                if (activity != null) {
                    AppUtils.startAreaSearch(
                        activity,
                        AppUtils.getHan(application.applicationContext),
                        null, null
                    )
                }
                TrackingHelper.track(application, WeddingFeedExploreLink())
            }

            R.id.home_wedding_find_hako_fair -> {
                val hanDto = AppUtils.getHan(application.applicationContext)
                MultiTargetIntentBuilder(requireActivity()).apply {
                    if (hanDto != null) {
                        payloadB = hanDto
                    }
                }.launch().start()
                TrackingHelper.track(application, WeddingFeedBrowseLink())
            }

            R.id.home_wedding_float_search_layout -> openSearchFilter()

            // Loading the next page by hand swaps the footer button for its progress; while either
            // one is visible, onScroll does not page automatically.
            R.id.home_wedding_retry_footer_button -> {
                loadPage(currentPage + 1)
                moreButton.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results from child fragments arrive under these two keys and are handled by
        // HomeWeddingEventListener variants 1 and 2.
        childFragmentManager.setFragmentResultListener(
            "CLUSTER_ITEM_SELECTED_REQUEST_KEY", this, HomeWeddingEventListener(this, 1)
        )
        childFragmentManager.setFragmentResultListener(
            "CLOSE_MODAL_REQUEST_KEY", this, HomeWeddingEventListener(this, 2)
        )
        // The view model is scoped to this fragment's store, so it lives as long as the fragment
        // and not the activity.
        val factory = HomeWeddingViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[HomeWeddingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.home_wedding_fragment, container, false)
    }

    /**
     * Clearing both references makes the methods that check homeCallback or homeListener return
     * early after detach.
     */
    override fun onDetach() {
        super.onDetach()
        homeCallback = null
        homeListener = null
    }

    /**
     * 画面を離れる際、通信中のリクエストがあればキャンセルし、復帰時に再読み込みする
     */
    override fun onPause() {
        super.onPause()
        // Returns without cancelling when no listener is attached or the host header is active;
        // only otherwise are loads in flight stopped and marked for reload.
        val isPenroseComponent = homeListener == null || (homeListener as HomeActivity).headerActive
        if (isPenroseComponent) return
        if ((dataHolder != null && dataHolder!!.isLoading()) || (searchRequest != null && searchRequest!!.inFlight) ||
                (!AppUtils.isCollectionEmpty(clientRequestCount) &&
                        clientRequestCount!!.any { it != null && it.inFlight })
        ) {
            needsReload = true
            cancelRequests()
        }
    }

    override fun onResume() {
        super.onResume()
        val view = getView()
        // Continues only when a listener is attached, the host header is active and the view
        // exists; otherwise nothing is reloaded or tracked.
        val isPenroseComponent = !(homeListener == null || !(homeListener as HomeActivity).headerActive || view == null)
        if (!isPenroseComponent) return

        val moreButton = footerView.findViewById<View>(
            R.id.home_wedding_retry_footer_button
        )
        val progress = footerView.findViewById<View>(
            R.id.home_wedding_list_footer_progress)

        if (needsReload) {
            needsReload = false
            // On page 0 a full reload runs. The region is read again, and the default ninzu
            // condition is added unless skipDefaultTkch asks to skip it once. Otherwise the page
            // that was cancelled in onPause is requested again, and the footer shows its progress.
            if (currentPage == 0) {
                han = AppUtils.getHan(application.applicationContext)
                updateHanType()
                if (selectedTkchs == null) {
                    selectedTkchs = ArrayList<ClientTkchDto>()
                }
                if (!skipDefaultTkch) {
                    val wedding = ClientPageHelpers.findNinzuTkchToAdd(
                        selectedTkchs,
                        selectedGyoshuCd,
                        ninzuSettings,
                        han!!.hanCd,
                        ZexyDatabaseHelper(application.applicationContext, 4)
                    )
                    if (wedding != null) {
                        selectedTkchs!!.add(wedding)
                    }
                } else {
                    skipDefaultTkch = false
                }
                // For gyoshu "01" the ninzu condition used in this reload is saved after the
                // reload has started.
                reloadList()
                if ("01" == selectedGyoshuCd) {
                    ninzuSettings.saveSetting(WeddingUtils.findValidClientTkchCd(selectedTkchs))
                }
            } else {
                loadPage(currentPage + 1)
                moreButton.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
            }
        }
        // Runs on every resume, so the bar matches the header's current offset.
        updateFloatSearchPosition()


        // Sends a screen event with the login state as a "true" or "false" string. The second
        // tracking call depends on the gyoshu: "01" sends its region, areas and conditions, and
        // other codes send a plain home event.
        val map = HashMap<String, Any>()
        map["isLoggedIn"] = AppUtils.isLoggedIn(activity).toString()
        Repro.track("ホーム", map)

        if ("01" == selectedGyoshuCd) {
            TrackingHelper.track(
                application,
                SCHomeWedding(
                    han!!.hanCd,
                    EncryptionHallPreference(requireContext(), 1).currentHanCd,
                    areas, selectedTkchs
                )
            )
        } else {
            TrackingHelper.track(application, HomeLink())
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // Handles each scroll step in four stages: the float bar, automatic paging, the header and
        // callout slide, and the coach navi. Without a view or host it does nothing.
        val rootView = getView() ?: return
        if (homeCallback == null) return

        val listView: ViewGroup = rootView.findViewById<ListView>(R.id.home_wedding_list_view)
        val floatSearchLayout = rootView.findViewById<View>(
            R.id.home_wedding_float_search_layout
        )

        val progress = rootView.findViewById<View>(
            R.id.home_wedding_loading_layout
        )

        val moreButton = footerView.findViewById<View>(
            R.id.home_wedding_retry_footer_button
        )


        // Display / non-display control of the upper floating search bar
        for (i in 0 until visibleItemCount) {
            if (listView.getChildAt(i) != null) {
                val searchLayout = listView.getChildAt(i)
                    .findViewById<View>(R.id.home_search_layout)
                if (searchLayout != null) {
                    searchLayout.getLocationInWindow(viewLocation)
                    floatSearchLayout.getLocationInWindow(floatSearchLocation)
                    // The first visible row that contains the search header decides the state:
                    // once that header's window y is above the floating bar, the bar replaces it;
                    // once it is back below, the header returns. Only state changes touch
                    // visibility.
                    if (viewLocation[1].toFloat() < floatSearchLocation[1]) {
                        if (!isFloatSearchShown) {
                            // 会場検索項目ヘッダが隠れるタイミングでヘッダバーの前面に検索条件フローティングViewを表示する
                            isFloatSearchShown = true
                            floatSearchLayout.visibility = View.VISIBLE
                            searchLayout.visibility = View.INVISIBLE
                        }
                    } else {
                        if (isFloatSearchShown) {
                            isFloatSearchShown = false
                            floatSearchLayout.visibility = View.INVISIBLE
                            searchLayout.visibility = View.VISIBLE
                        }
                    }
                    break
                } else {
                    // With no search header among the visible rows, the bar is shown after the
                    // list has moved past lastIndex + 1.
                    if (lastIndex + 1 < firstVisibleItem && !isFloatSearchShown) {
                        isFloatSearchShown = true
                        floatSearchLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        //Loading for page no.2 and beyond
        if (totalItemCount == firstVisibleItem + visibleItemCount
            && currentPage != 0 && progress.visibility != View.VISIBLE
            && moreButton.visibility != View.VISIBLE
        ) {
            // The next page loads when the last item is visible, at least one page has loaded,
            // neither the loading layout nor the retry button is showing, no search is in flight
            // and pages remain. Example: total 45 with first 40 and 5 visible triggers it.
            if (searchRequest == null || !searchRequest!!.inFlight) {
                if (currentPage < maxPage) {
                    // If requests are in progress, do not request to prevent duplicate requests
                    loadPage(currentPage + 1)
                }
            }
        }

        // Scroll amount since the last call, only while the visible range is unchanged
        val child = view.getChildAt(0)
        var dY = 0
        if (child != null) {
            val pos = view.getFirstVisiblePosition()
            val end = view.lastVisiblePosition
            // Estimates the scroll offset as if all rows had the first child's height. Example:
            // position 3, height 200, top -50 and padding 0 give 650; a next call with top -80
            // gives 680, so dY is 30.
            val scrollY = child.height * pos + (view.paddingTop + -child.top)
            // When a row enters or leaves the visible range the estimate changes scale, so dY is 0
            // for that step and the new values only become the baseline.
            dY = if (pos == lastFirstPosition && end == lastLastPosition) {
                scrollY - lastScrollY
            } else {
                0
            }
            lastScrollY = scrollY
            lastFirstPosition = pos
            lastLastPosition = end
        }


        // Hide/Show Header ＆Callout
        val activity: HomeActivity = homeCallback as HomeActivity
        if (dY != 0) {
            val translationY = activity.headerBar.getTranslationY()
            val height = activity.headerBar.getHeight().toFloat()
            val delta = dY.toFloat()
            // The header moves by the opposite of dY and is clamped between its full height hidden
            // and fully shown. Example: height 150, translation -100 and dY 80 give -180, which is
            // clamped to -150.
            var newTranslationY = translationY - delta
            val minTranslationY = -height

            if (newTranslationY < minTranslationY) {
                newTranslationY = minTranslationY
            } else if (newTranslationY > 0f) {
                newTranslationY = 0f
            }

            // The header is moved only while it can still move that way: scrolling down needs it
            // not fully hidden, and scrolling up needs its translation not above 0.
            if (if (dY > 0) !(translationY <= minTranslationY) else !(translationY > 0f)) {
                activity.headerBar.setTranslationY(newTranslationY)

                // The trigger is two thirds of the action bar height; a bar of 168 gives 112.
                val hideTrigger = activity.actionBar.getHeight() * 0.6666667f

                val calloutView = activity.calloutLayout
                if (calloutView != null && calloutView.getVisibility() == View.VISIBLE) {
                    // The callout hides when this step takes the header across the trigger.
                    // Example: trigger 112, translation -100 and delta 20 give 100 ≤ 112 and 120 ≥
                    // 112, so it hides; otherwise it follows the header's new offset.
                    if (translationY * -1.0f <= hideTrigger && delta - translationY >= hideTrigger) {
                        activity.calloutHider.hideWithAnimation(activity.calloutLayout, 0, true)
                    } else {
                        val calloutTranslationY = activity.headerBar.getTranslationY()
                        activity.calloutGroup.setTranslationY(calloutTranslationY)
                    }
                }

                // The callout comes back when the header crosses back over the trigger while the
                // host header is active. Example: translation -120 and delta -20 give 120 ≥ 112
                // and 100 ≤ 112.
                if (activity.headerActive && -1.0f * translationY >= hideTrigger && delta - translationY <= hideTrigger) {
                    activity.showCallout()
                    activity.updateClipBadge()
                }
            }
        }

        // The float bar follows the header after every step, whether or not the header moved.
        updateFloatSearchPosition()


        // Without visible rows there is nothing to anchor the coach navi to.
        if (visibleItemCount <= 0) return

        // 表示中の行からクラスタ切替ボタンを探す
        var switchButton: View? = null
        // Finds the first visible row that holds the cluster switch button; the index becomes -1
        // when none does, and switchButton stays null.
        var pivotTabPositionIndex = 0
        while (true) {
            if (pivotTabPositionIndex >= visibleItemCount) {
                pivotTabPositionIndex = -1
                break
            }
            if (listView.getChildAt(pivotTabPositionIndex) != null) {
                switchButton = listView.getChildAt(pivotTabPositionIndex)
                    .findViewById(R.id.home_cluster_switch_button)
                if (switchButton != null) {
                    break
                }
            }
            pivotTabPositionIndex++
        }

        if (switchButton != null) {
            //タブに合わせコーチナビ表示
            val tabItemView = listView.getChildAt(pivotTabPositionIndex)
            if (tabItemView != null) {
                // The bubble is anchored 12dp right of the row's left edge and 12dp above its
                // bottom.
                calleFenView.setTranslationX(tabItemView.x + CommonUtil.dpToPx(requireActivity(), 12))
                calleFenView.setTranslationY(
                    tabItemView.getY() + tabItemView.getHeight() - CommonUtil.dpToPx(requireActivity(), 12)
                )
            }
            if (calleFenView.visibility != View.VISIBLE && !isCalleFenDisabled) {
                val parentHeight = requireView().getHeight()
                val locationInWindow = IntArray(2)
                switchButton.getLocationInWindow(locationInWindow)
                // The button counts as inside while its top is above the bottom of the fragment,
                // or above the bottom navigation while the footer is showing after a forward
                // scroll.
                val isInside = if (_isSwipingToExtended) {
                    locationInWindow[1] < parentHeight - bottomNavHeight
                } else {
                    locationInWindow[1] < parentHeight
                }
                if (isInside) {
                    if ((homeListener as HomeActivity).footerAnimator?.showing != true &&
                        switchButton.visibility == View.VISIBLE && !isCalleFenDisabled
                    ) {
                        // While the no-setting hint has not been marked in the coach navi
                        // preferences and the current cluster code is "10", the NOT_SETTING bubble
                        // is shown and the method ends.
                        val calleFenPreferences =
                            (calleFenRepository!!.source as PreferenceSource).source as CalleFenPreferences
                        if (!calleFenPreferences.preferences
                                .getBoolean("keyShowCoachNaviNoSettingOnHomeWeddingV100000", false)
                        ) {
                            val currentClusterCd = ClusterManager.getClusterCd(true)
                            if (currentClusterCd.equals("10")) {
                                calleFenView.setCalleFenType(CalleFenType.NOT_SETTING)
                                calleFenView.show()
                                calleFenPosition = firstVisibleItem + pivotTabPositionIndex
                                return
                            }
                        }
                        // Otherwise the PRESET bubble is shown when the cluster type is a preset
                        // plan.
                        if (PlanSettings.isPreset(ClusterManager.getClusterType())) {
                            calleFenView.setCalleFenType(CalleFenType.PRESET)
                            calleFenView.show()
                        }
                    }
                    // The position is recorded whenever the button is inside, even if no bubble
                    // was shown.
                    calleFenPosition = firstVisibleItem + pivotTabPositionIndex
                    return
                }
            }
            // While a switch button row is visible, the code for following the list below is
            // skipped.
            return
        }

        // 切替ボタンが画面外に出た後はコーチナビを一覧に追従させる
        if (calleFenView.visibility == View.VISIBLE && calleFenPosition + 1 <= firstVisibleItem) {
            // Once the button row has left the top, the bubble is pinned to the first child when
            // that row is the next one. Example: calleFenPosition 5 with firstVisibleItem 6 pins
            // it.
            val firstChild = this.listView.getChildAt(0) ?: return
            if (calleFenPosition + 1 == firstVisibleItem) {
                calleFenView.setTranslationX(firstChild.x + CommonUtil.dpToPx(requireActivity(), 12))
                calleFenView.setTranslationY(firstChild.y - CommonUtil.dpToPx(requireActivity(), 12))
                return
            }
            // Farther down, the bubble moves by the scroll delta until its bottom passes the top
            // edge.
            if (calleFenView.getY() + calleFenView.getHeight() > 0f) {
                calleFenView.setTranslationY(calleFenView.getY() - dY)
                return
            }
        }
    }

    /**
     * Required by AbsListView.OnScrollListener; all scroll handling is done in onScroll.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onStart() {
        super.onStart()
        // Fresh lists are created on every start, and reloadList and requestClientCounts
        // dereference them with !!.
        clientRequestCount = ArrayList()
        pendingLists = ArrayList()
        // onTouch sends the list's touch events to this detector, built with this fragment as its
        // ScrollDirectionListener.
        gestureDetector = GestureDetector(application.applicationContext, ScrollDirectionDetector(this))
    }

    /**
     * When the detector reports the event as handled, returning true consumes it, so the ListView
     * does not receive it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 会場リスト一覧の設定
        listView = view.findViewById<ListView>(R.id.home_wedding_list_view)
        // The list sends its touches to onTouch, which feeds the scroll-direction detector.
        listView.setOnTouchListener(this)

        val mSwipeRefreshLayout: SwipeRefreshLayout = view.findViewById<ViewPagerSwipeRefreshLayout>(
            R.id.home_wedding_swipe_refresh
        )

        // 条件入力検索項目の設定
        view.findViewById<View>(R.id.home_wedding_float_search_layout).setOnClickListener(this)
        val retryLayout = view.findViewById<View>(R.id.home_retry_layout)
        val retryButton = retryLayout.findViewById<View>(R.id.home_retry_button)

        retryButton.setOnClickListener(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.brand_color,
            R.color.brand_color,
            R.color.brand_color,
            R.color.brand_color
        )

        // The coach navi is hidden when tapped through onClick, and its other events go to
        // HomeWeddingEventListener variant 3.
        calleFenView = view.findViewById<CalleFenView>(R.id.coach_navi_view)
        calleFenView.setArrowPosition(ArrowPosition.UPPER_CENTER_LEFT)
        calleFenView.setOnClickListener(this)
        calleFenView.setCalleFenListener(HomeWeddingEventListener(this, 3))

        // The header holds the loading placeholders and the area, fair and free-word entry points,
        // whose clicks all go to onClick.
        val weddingHeader: View = LayoutInflater.from(
            application.applicationContext
        ).inflate(
            R.layout.home_wedding_header, listView, false
        )

        val displaySize = DescriptorKind.getScreenWidth(application.applicationContext)
        val loadingItem = weddingHeader.findViewById<ViewGroup>(
            R.id.home_wedding_loading_item
        )

        val loadingSlider = layoutInflater.inflate(R.layout.home_loading_slider, loadingItem, false)
        // Loading placeholders are square, sized from the value DescriptorKind.getScreenWidth returns.
        val layoutParams = LinearLayout.LayoutParams(displaySize, displaySize)
        loadingSlider.findViewById<View>(R.id.home_loading_image_data_1)
                .setLayoutParams(layoutParams)
        loadingSlider.findViewById<View>(R.id.home_loading_image_data_2)
                .setLayoutParams(layoutParams)
        loadingSlider.findViewById<View>(R.id.home_loading_image_data_3)
                .setLayoutParams(layoutParams)

        loadingItem.addView(loadingSlider)

        weddingHeader.findViewById<View>(
            R.id.home_wedding_find_hako_fair
        ).setOnClickListener(this)
        weddingHeader.findViewById<View>(
            R.id.home_wedding_find_hako_area
        ).setOnClickListener(this)
        weddingHeader.findViewById<View>(
            R.id.hall_homewedding_search_name_layout
        ).setOnClickListener(this)
        // The footer is inflated here but not added to the list; reloadList removes it, and
        // onClick, onResume and onScroll read its button and progress, so those need this method
        // to have run.
        footerView = LayoutInflater.from(application.applicationContext)
                .inflate(R.layout.home_wedding_footer, listView, false)
        footerView.findViewById<View>(
            R.id.home_wedding_retry_footer_button
        ).setOnClickListener(this)
        listView.addHeaderView(weddingHeader)
        listView.setOnScrollListener(this)
        // The adapter starts empty and is filled by appendClients; banner events go to
        // HomeWeddingEventListener variant 4.
        val adapter = HomeAdapter(requireActivity(), ArrayList<HomeDto>(), this)
        homeAdapter = adapter
        adapter.bannerListener = HomeWeddingEventListener(this, 4)
        listView.setAdapter(adapter)

        feedItems = ArrayList()
        // The data holder is created with this view's application context and with this fragment.
        dataHolder = HomeWeddingDataHolder(
            application.applicationContext,
            this
        )
        // Error messages from the view model are passed to HomeWeddingEventListener variant 5
        // while the view is alive.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), LiveDataObserverAdapter(0, HomeWeddingEventListener(this, 5)))
        // The header's loading placeholders give way to the rows once every section has loaded (errorMessage carries
        // that); the event a new view is handed from an earlier load, its rows not built, leaves them.
        viewModel.errorMessage.observe(getViewLifecycleOwner()) { if (!homeAdapter.isEmpty) loadingItem.visibility = View.GONE }
    }

    /**
     * Scrolling backward hides the footer through updateScrollTop.
     */
    override fun onScrollBackward() {
        updateScrollTop(false)
    }
}
