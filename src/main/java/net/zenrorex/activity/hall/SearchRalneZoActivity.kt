/*
 * Shows a paged list of fair search results for the selected han, area or resort spots, dates and
 * condition selections. onCreate takes those conditions from saved state or intent extras and
 * loads the condition catalogs from the local database. It then calls search(), which stores the
 * conditions, refreshes the condition bars, resets paging and asks for the first page through
 * requestRalneZo(1). Responses come back through onSuccess and onError. Each page is appended to
 * the adapter, and listing-plus rows are inserted ahead of the first normal row of each new hold
 * date. A list request still running when the screen pauses is cancelled and sent again on resume,
 * and the condition modal's callbacks reload the saved selections and start a new search.
 */
package net.Zenrorex.activity.hall

import faircondition.FairConditionListener
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch4.ResponseHandler
import config.ApiConfig
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import app.wedding.hall.ConditionChangeModalTapLink
import app.area.data.AreaRepository
import app.player.events.MultiRoleHolder
import app.util3.AppUtils2
import callback.DefaultCalendarCallback
import checklist.ChecklistCallback
import app.ui2.ClipToggleButton
import com.google.android.material.appbar.AppBarLayout
import androidx.core.os.BundleCompat
import condition.ConditionCategoryCodes
import config.HanDefaults
import app.date.CalendarDate
import datebar.DateItem
import app.db2.FairTkchDao
import app.db2.ZexyDatabaseHelper
import app.dalnofen.DalnoFenManager
import holiday.HolidayCalendar
import io.repro.android.Repro
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import app.launch2.ClientFairLauncher
import app.launch2.ClientPhotoListLaunch
import app.hall.ui.RalneZoAdapter3
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.SearchClientRalneZoDto
import net.Zenrorex.dto.pvlog.FSCode
import net.Zenrorex.dto.pvlog.IchioshiKbn
import net.Zenrorex.dto.pvlog.def.searchRalneZo.CassetteIchioshiBFClickDalnoFen
import net.Zenrorex.dto.pvlog.def.searchRalneZo.CassetteListingPlusBFClickDalnoFen
import net.Zenrorex.dto.pvlog.def.searchRalneZo.ListingPlusClientFairDisplayCountDalnoFen
import net.Zenrorex.dto.pvlog.def.searchRalneZo.ReportPlusAndIchioshiClientFairDisplayCountDalnoFen
import net.Zenrorex.dto.ws.SearchClientFairResults
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.BrandRalneZoDto
import net.Zenrorex.sc.dto.def.hall.BridalFairCompanyImageTapLink
import net.Zenrorex.sc.dto.def.hall.BridalFairFlapLink
import net.Zenrorex.sc.dto.def.hall.BridalFairPlanSetLink
import net.Zenrorex.sc.dto.def.hall.BridalHallZeroHitPage
import net.Zenrorex.ui.AreaConditionSearchBar
import net.Zenrorex.ui.FairDateConditionSearchBar
import app.search.SearchBarClickHandler
import net.Zenrorex.ui.NetworkErrorView
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.preference.ninzu.NinzuSettings
import app.util6.QueryParam
import provider.ContextDataProvider
import util.ParamUtils
import app.param.base.PackLink
import app.util2.AppUtils
import app.util2.CommonUtil
import click.ClickUtils
import app.search4.RequestFactory

/**
 * Implements RequestCallback so that list responses from requestData arrive in onSuccess and
 * onError. As View.OnClickListener it handles the not-found condition button and the load-more
 * retry button. As FairConditionListener it receives the condition modal's outcome.
 */
class SearchRalneZoActivity : HallBaseActivity(), RequestCallback, View.OnClickListener, ChecklistCallback, FairConditionListener {

    companion object {

        /**
         * Process-wide flag exposed as a static field. In this class it is only written, to false
         * on every onResume through setLoaded.
         */
        @JvmField
        var loaded: Boolean = false

        /**
         * Sets the row's clip flag and the button image from the same value so the two agree. It
         * does not notify the adapter, so other views bound to the row refresh only on the next
         * redraw.
         */
        @JvmStatic
        fun updateClipState(clientFair: SearchClientRalneZoDto, clipButton: ClipToggleButton, clip: Boolean) {
            clientFair.isClipped = clip
            clipButton.setImageState(clip)
        }

        /**
         * Appends one CalendarDto per day of the calendar's current month, from the current day
         * (or day 1) through lastDay inclusive. For example, a calendar on day 28 with lastDay 30
         * and fromCurrentDay true adds days 28, 29 and 30. If the start day is above lastDay,
         * nothing is added. The passed calendar is mutated and ends on lastDay.
         * activity.calendarDtos must already be non-null.
         */
        @JvmStatic
        fun addCalendarDates(activity: SearchRalneZoActivity, calendar: CalendarDate, lastDay: Int, fromCurrentDay: Boolean) {
            var day = if (fromCurrentDay) calendar.get(Calendar.DAY_OF_MONTH) else 1
            while (day <= lastDay) {
                calendar.set(Calendar.DAY_OF_MONTH, day)
                val dto = CalendarDto()
                dto.dateNm = CommonUtil.formatWeekdayUtc(calendar.time)
                dto.calendarDate = calendar.time
                activity.calendarDtos!!.add(dto)
                day++
            }
        }

        @JvmStatic
        @Synchronized
        fun setLoaded(loaded: Boolean) {
            this.loaded = loaded
        }
    }

    /**
     * Holds this activity as its view, plus the area repository and the holiday calendar.
     * onDestroy clears the view, and search() skips its label updates while it is null.
     */
    lateinit var apiClient: ApiClient
    /**
     * areaDtos is used for han-based searches and resortSpotDtos for the RESORT han.
     * resetConditions sets the unused one of the pair to null.
     */
    var areaDtos: ArrayList<AreaDto>? = null
    /**
     * clientTkchDtos and fairTkchDtos are the selected conditions. onCreate makes sure neither is
     * null before search() dereferences them.
     */
    var clientTkchDtos: ArrayList<ClientTkchDto>? = null
    var calendarDtos: ArrayList<CalendarDto>? = null
    var fairTkchDtos: ArrayList<FairTkchDto>? = null
    var resortSpotDtos: ArrayList<ResortSpotDto>? = null
    var adapter: RalneZoAdapter3? = null
    lateinit var listView: ListView
    lateinit var allResultsText: TextView
    lateinit var appBar: AppBarLayout
    var headerView: View? = null
    var footerView: View? = null
    lateinit var floatSearchLayout: LinearLayout
    lateinit var conditionText: TextView
    lateinit var notFoundView: View
    lateinit var errorLayout: View
    lateinit var footerProgressBar: ProgressBar
    lateinit var areaConditionBar: AreaConditionSearchBar
    lateinit var dateConditionBar: FairDateConditionSearchBar
    /**
     * Number of normal fairs received since the last search(); 0 means the first page has not
     * arrived yet. The next page is requested with start = currentStart + 1, so after a first page
     * of 20 the next request asks for start 21.
     */
    var currentStart: Int = 0
    lateinit var gyoshuCd: String
    /**
     * Hold date of the last normal row appended. Listing-plus rows are inserted only when a row's
     * hold date differs from it. It is kept across pages, so a date group that continues onto the
     * next page does not get its listing-plus rows again.
     */
    var lastHoldDate: String? = null
    var hanDto: HanDto? = null
    lateinit var loadMoreRetryButton: View
    /**
     * Condition catalogs for the current business code. search() copies names, category codes and
     * display order from them into the selected conditions, so they must be loaded before search()
     * runs.
     */
    var fairCategoryList1: ArrayList<FairTkchDto>? = null
    var fairCategoryList2: ArrayList<FairTkchDto>? = null
    var clientTkchCatalog: ArrayList<ClientTkchDto>? = null
    /**
     * Total count from the last successful page: 0 after an empty result and -1 after an error.
     */
    var resultsAvailable: Int = 0
    /**
     * Last list request returned by requestData. requestRalneZo and onPause cancel it while it is
     * in flight.
     */
    var request: HttpRequest? = null
    /**
     * Set when onPause cancels an in-flight list request; onResume then requests the same start
     * again and clears it.
     */
    private var requestPendingOnResume: Boolean = false
    /**
     * Taken from the intent extras and sent with the first onResume tracking call only, after
     * which it is set to null.
     */
    var keyInrlead: String? = null
    /**
     * True when no dates were supplied at creation. In that case calendarDtos starts empty,
     * tracking sends null dates, the date bar label is not drawn here, and resetConditions clears
     * the date list.
     */
    var usingDefaultCalendar: Boolean = false
    lateinit var ninzuSettings: NinzuSettings
    /**
     * Recomputed by each search(); it can be true only for business code "01", and it adds two
     * extra flags to list requests.
     */
    var showNinzu: Boolean = false
    /**
     * Category codes that decide which query key a selected condition is sent under in
     * requestRalneZo. onCreate and loadConditionMasters each append the codes for the current
     * business code.
     */
    val clientCodes = ArrayList<String>()
    val fairCodes = ArrayList<String>()
    val tkchCodes = ArrayList<String>()

    /**
     * All three launchers do the same thing: when the started activity returns, whatever its
     * result, clip flags are re-read so bookmark changes made there show up in the list.
     */
    val requestResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshClipState()
    }

    val requestResultLauncher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshClipState()
    }

    val requestResultLauncher3 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshClipState()
    }

    /**
     * Retry from the full-screen error view reruns the whole search from page 1, not just the
     * failed page.
     */
    val retryClickListener = View.OnClickListener {
        search()
    }

    override fun onChecklistUpdated() {}

    /** 一覧のリクエストが取り消された（次の検索、画面を離れた時）：答えは来ないので、その読み込み中表示をここで閉じる */
    override fun onStart2() {
        dismissProgressDialog()
    }

    /** 条件モーダルを検索せずに閉じた時は、一覧をそのままにする */
    override fun onDismissCanceled(gyoshuCd: String) {}

    /** 条件モーダルで保存された条件で検索し直す */
    override fun onConditionDecided(gyoshuCd: String) {
        // The modal has already saved its choices in preferences, so the selection lists are
        // rebuilt from there before searching.
        loadSelectedConditions()
        search()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // apiClient must exist before the date bar code below and before search(), since both read
        // apiClient.view.
        val preferences = AppPreferences.getInstance(applicationContext)
        ninzuSettings = NinzuSettings(ResponseHandler(ApiConfig(preferences)))
        apiClient = ApiClient(
            this,
            AreaRepository(applicationContext, 0),
            ContextDataProvider(applicationContext, 6)
        )

        val b: Bundle? = intent.extras
        if (b != null) {
            keyInrlead = b.getString("keyInrlead")
        }

        // Saved state takes priority over intent extras. Both use the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            areaDtos = BundleCompat.getParcelableArrayList(savedInstanceState, "keyAreaDtoList", AreaDto::class.java)
            resortSpotDtos = BundleCompat.getParcelableArrayList(savedInstanceState, "keyResortSpotDtoList", ResortSpotDto::class.java)
            clientTkchDtos = BundleCompat.getParcelableArrayList(savedInstanceState, "keyTkchDtoList", ClientTkchDto::class.java)
            fairTkchDtos = BundleCompat.getParcelableArrayList(savedInstanceState, "keyFairTkchDtoList", FairTkchDto::class.java)
            calendarDtos = BundleCompat.getParcelableArrayList(savedInstanceState, "calendarDtoList", CalendarDto::class.java)
            hanDto = BundleCompat.getParcelable(savedInstanceState, "keyHanDto", HanDto::class.java) as HanDto?
        } else {
            val param: Bundle? = intent.extras
            if (param != null) {
                hanDto = BundleCompat.getParcelable(param, "keyHanDto", HanDto::class.java) as HanDto?
                areaDtos = BundleCompat.getParcelableArrayList(param, "keyAreaDtoList", AreaDto::class.java)
                resortSpotDtos = BundleCompat.getParcelableArrayList(param, "keyResortSpotDtoList", ResortSpotDto::class.java)
                fairTkchDtos = BundleCompat.getParcelableArrayList(param, "keyFairTkchDtoList", FairTkchDto::class.java)
                clientTkchDtos = BundleCompat.getParcelableArrayList(param, "keyTkchDtoList", ClientTkchDto::class.java)
                calendarDtos = BundleCompat.getParcelableArrayList(param, "calendarDtoList", CalendarDto::class.java)
                // With no han in the extras, the default han code is looked up through the content
                // provider. If several rows match, the last one read wins. If none match, han
                // stays an empty HanDto, and if the default code is empty it stays null.
                // resolveGyoshuCd, called later in onCreate, needs a non-null hanDto.
                if (hanDto == null) {
                    val contentResolver = applicationContext.contentResolver
                    val hanCode: String? = HanDefaults.hanCd
                    var han: HanDto?
                    if (hanCode.isNullOrEmpty()) {
                        han = null
                    } else {
                        han = HanDto()
                        val hanCursor = contentResolver.query(
                            ZexyContentProvider.HAN_URI,
                            ZexyDatabaseHelper.HAN_COLUMNS,
                            "han_cd=?",
                            arrayOf(hanCode),
                            null
                        )
                        hanCursor!!.use { cursor ->
                            while (cursor.moveToNext()) {
                                han = ZexyDatabaseHelper.readHan(cursor)
                            }
                        }
                    }
                    hanDto = han
                }
                // When opened from the top screen, the condition lists from the extras are
                // replaced by the selections saved in FairConditionPreferences.
                if (intent.getBooleanExtra("keyIsCallFromTopScreen", false)) {
                    loadSelectedConditions()
                }
            }
        }

        // Empty lists instead of null, because search() and requestRalneZo dereference both lists
        // with !!.
        if (clientTkchDtos == null) {
            clientTkchDtos = ArrayList()
        }
        if (fairTkchDtos == null) {
            fairTkchDtos = ArrayList()
        }

        // The layout is inflated by hand and only attached to the screen by attachHallContent near
        // the end of onCreate.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.hall_searchfairlist, null)
        appBar = view.findViewById(R.id.appbar)

        // The adapter starts empty; rows are added only by onSuccess.
        val list = ArrayList<SearchClientRalneZoDto>()
        adapter = RalneZoAdapter3(this, list)
        listView = view.findViewById(R.id.hall_searchfairlist_listview)
        headerView = inflater.inflate(R.layout.hall_searchfairlist_listheader, null, false)
        dateConditionBar = view.findViewById(R.id.hall_search_fair_list_date_condition_bar)
        dateConditionBar.clickListener = SearchBarClickHandler(this)
        areaConditionBar = view.findViewById(R.id.areaConditionSearchBar)
        ClickUtils.setOnSingleClickListener(areaConditionBar) { showConditionModal() }

        // デフォルトカレンダーが設定されていない場合はデフォルトカレンダーを設定する
        if (AppUtils.isEmpty(calendarDtos)) {
            calendarDtos = ArrayList()
            usingDefaultCalendar = true

            val params = ApiClient.newParams().run {
                add(0.toString(), "offset")
                add(1.toString(), "count")
                this
            }
            requestData(DefaultCalendarCallback(18, this), RequestFactory(6, this, params.items), true, false)
        }

        // 選択された日付条件を表示
        val selectedDateList = calendarDtos!!
        // The date bar label is built here only when dates came from state or extras. Each date is
        // converted to a local date in the Asia/Tokyo zone and flagged when it appears in the
        // holiday calendar, then the labels are joined with a separator. An empty list shows a
        // placeholder text at 0.3 alpha.
        if (!usingDefaultCalendar) {
            val dateView = apiClient.view as SearchRalneZoActivity?
            if (dateView != null) {
                val holidayCalendar = apiClient.holidayCalendar as HolidayCalendar
                val dateItems = selectedDateList.map { dto ->
                    val date = LocalDateTime.ofInstant(dto.calendarDate.toInstant(), ZoneId.of("Asia/Tokyo"))
                        .toLocalDate()
                    DateItem(date, holidayCalendar.holidays.contains(date))
                }
                val bar = dateView.dateConditionBar
                val dateText = bar.dateConditionText
                if (dateItems.isEmpty()) {
                    dateText.text = bar.context.getString(R.string.fair_date_condition_search_bar_empty)
                    dateText.alpha = 0.3f
                } else {
                    val builder = SpannableStringBuilder()
                    dateItems.joinTo(builder, "\u30fb") { item -> bar.toDateLabel(item) }
                    dateText.text = builder
                    dateText.alpha = 1.0f
                }
            }
        }

        // The header and footer are added before the adapter is assigned to the list.
        listView.addHeaderView(headerView, null, false)
        addListFooter()
        listView.adapter = adapter
        notFoundView = view.findViewById(R.id.hall_searchlist_notfound)
        view.findViewById<View>(R.id.hall_searchlist_notfound_condition_button).setOnClickListener(this)

        errorLayout = view.findViewById(R.id.hall_searchlist_error_layout)
        errorLayout.findViewById<NetworkErrorView>(R.id.hall_searchfairlist_retry).setOnClickListener(retryClickListener)

        floatSearchLayout = view.findViewById(R.id.float_search_layout)
        floatSearchLayout.setOnClickListener { showConditionModal() }
        conditionText = floatSearchLayout.findViewById(R.id.tv_condition)

        // The business code depends on hanDto, so the fallback above must already have run. Its
        // three category codes are appended here, and loadConditionMasters appends them again for
        // the same business code.
        gyoshuCd = resolveGyoshuCd()
        clientCodes.add(AppUtils.getClientTkchCategory(gyoshuCd))
        fairCodes.add(AppUtils.getFairCategory(gyoshuCd))
        tkchCodes.add(AppUtils.getTkchCategory(gyoshuCd))
        allResultsText = view.findViewById(R.id.hall_searchfairlist_results_all_text)
        attachHallContent(view)
        setUserViewVisible(true)
        // loadConditionMasters must come before search(), which dereferences all three catalogs
        // with !!.
        loadConditionMasters()
        search()
    }

    override fun onDestroy() {
        // After this, search() no longer updates the condition or area bars through
        // apiClient.view.
        apiClient.view = null
        super.onDestroy()
    }

    /**
     * Each call inflates a new footer and points loadMoreRetryButton and footerProgressBar at it,
     * so later visibility changes act on the most recently added footer. Calls before listView is
     * set do nothing.
     */
    fun addListFooter() {
        if (!::listView.isInitialized) return

        val footer = LayoutInflater.from(this).inflate(R.layout.hall_searchfairlist_listfooter, listView, false)
        footerView = footer
        loadMoreRetryButton = footer.findViewById(R.id.load_more_retry_button)
        loadMoreRetryButton.setOnClickListener(this)
        footerProgressBar = footer.findViewById(R.id.search_ralnezo_footer_progress_bar)
        listView.addFooterView(footer, null, false)
    }

    /**
     * 主な状態の切替処理（1: 一覧, 2: 通信エラー, 3: 該当なし）
     */
    fun switchContent(state: Int) {
        // A state outside 1 to 3 hides all three views. search() sets the list to INVISIBLE rather
        // than GONE while loading, so it keeps its layout space.
        listView.visibility = if (state == 1) View.VISIBLE else View.GONE
        errorLayout.visibility = if (state == 2) View.VISIBLE else View.GONE
        notFoundView.visibility = if (state == 3) View.VISIBLE else View.GONE
    }

    /**
     * The RESORT han maps to "02" and every other han code to "01". It throws if hanDto is null.
     */
    fun resolveGyoshuCd(): String {
        if (hanDto!!.hanCd == "RESORT") {
            return "02"
        }
        return "01"
    }

    /**
     * Reads a new preference object on each call. search() requires the value to be non-empty for
     * business code "01".
     */
    fun savedHanCd(): String? {
        return EncryptionHallPreference(this, 1).userOrHanCode
    }

    /**
     * Returns null for rows that are not listing-plus. Otherwise it formats the row's 1-based
     * listing-plus number, client code and listing-plus hold date (yyyyMMdd). The third
     * listing-plus row of a date therefore gives the number "3".
     */
    fun listingPlusCassetteLabel(clientFair: SearchClientRalneZoDto): String? {
        if (!clientFair.listingPlusFlg) {
            return null
        }
        return getString(
            R.string.hall_searchfairlist_listing_plus_cassette,
            clientFair.listingPlusNum.toString(),
            clientFair.clientCd,
            SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(clientFair.listingPlusHoldDate)
        )
    }

    /**
     * Order of steps: common tracking, then extra get-parameters when the row is listing-plus
     * (which takes priority over report-plus), then the cassette click log, and finally the fair
     * detail screen is started directly rather than through one of the result launchers.
     */
    fun openFairDetail(clientFair: SearchClientRalneZoDto) {
        // SC 共通ステータス
        TrackingHelper.trackWithoutGetParam(
            application,
            BridalFairFlapLink(
                clientFair.gyoshuCd,
                AppUtils.toRegionSlug(savedHanCd()),
                listingPlusCassetteLabel(clientFair),
                TrackingHelper.getParametersSemicolon(true, clientFair.clientCd)
            )
        )

        // enreach 共通ステータス
        val pack = PackLink()
        if (clientFair.listingPlusFlg) {
            pack.prop17 = "fair_list_listing_plus_area"
            pack.prop31 = "fair_list_listing_plus_${clientFair.listingPlusNum}"
            pack.eVar31 = "D=c31"
            pack.eVar17 = "D=c17"
            TrackingHelper.setGetParam(application, pack)
        } else if (clientFair.reportPlusFairFlg) {
            pack.prop17 = "fair_list_report_plus"
            pack.eVar17 = "D=c17"
            TrackingHelper.setGetParam(application, pack)
        }
        sendCassetteClickLog(clientFair)
        val builder = ClientFairLauncher(this, clientFair.clientCd, clientFair.gyoshuCd, clientFair.productCd)
        builder.clientName = clientFair.clientNm
        builder.isCallFromRalnezoScreen = true
        builder.inrlead = "bflist_fair"
        builder.build().start()
    }

    /**
     * pageIndex is 0-based and is tracked 1-based, so the first photo is reported as 1. Here the
     * listing-plus or report-plus props travel on the launch builder instead of going through
     * TrackingHelper.setGetParam.
     */
    fun openClientPhotoList(clientFair: SearchClientRalneZoDto, pageIndex: Int) {
        // SC 共通ステータス
        TrackingHelper.trackWithoutGetParam(
            application,
            BridalFairCompanyImageTapLink(
                clientFair.gyoshuCd,
                AppUtils.toRegionSlug(savedHanCd()),
                listingPlusCassetteLabel(clientFair),
                TrackingHelper.getParametersSemicolon(true, clientFair.clientCd),
                1 + pageIndex
            )
        )

        val builder = ClientPhotoListLaunch(this, clientFair.gyoshuCd, clientFair.clientCd)
        builder.clientName = clientFair.clientNm
        builder.inrlead = "bflist_fair_slider"

        // enreach 共通ステータス
        if (clientFair.listingPlusFlg) {
            builder.keyProp17 = "fair_list_listing_plus_area"
            builder.keyProp31 = "fair_list_listing_plus_${clientFair.listingPlusNum}"
        } else if (clientFair.reportPlusFairFlg) {
            builder.keyProp17 = "fair_list_report_plus"
        }
        sendCassetteClickLog(clientFair)
        builder.build().start()
    }

    override fun onResume() {
        super.onResume()

        setLoaded(false)

        // The page view is tracked with null dates while the default calendar is in use.
        // keyInrlead is sent once and then cleared, so later resumes track without it.
        if (keyInrlead != null) {
            if (usingDefaultCalendar) {
                TrackingHelper.track(
                    application,
                    BrandRalneZoDto(
                        hanDto,
                        areaDtos,
                        fairTkchDtos,
                        clientTkchDtos,
                        null,
                        keyInrlead
                    )
                )
            } else {
                TrackingHelper.track(
                    application,
                    BrandRalneZoDto(
                        hanDto,
                        areaDtos,
                        fairTkchDtos,
                        clientTkchDtos,
                        calendarDtos,
                        keyInrlead
                    )
                )
            }
            keyInrlead = null
        } else {
            if (usingDefaultCalendar) {
                TrackingHelper.track(
                    application,
                    BrandRalneZoDto(
                        hanDto,
                        areaDtos,
                        fairTkchDtos,
                        clientTkchDtos,
                        null,
                    )
                )
            } else {
                TrackingHelper.track(
                    application,
                    BrandRalneZoDto(
                        hanDto,
                        areaDtos,
                        fairTkchDtos,
                        clientTkchDtos,
                        calendarDtos,
                    )
                )
            }
        }

        // repro
        Repro.track("ハコ_フェア検索一覧")

        // Rows pick up bookmark changes made while the screen was in the background.
        refreshClipState()

        // A list request cancelled in onPause is sent again for the same start.
        if (requestPendingOnResume) {
            requestPendingOnResume = false
            // Only the cancelled page is requested again, not a full search, so rows already shown
            // stay in place. With currentStart 20 this asks for start 21; if the first page was
            // the one cancelled, currentStart is 0 and start 1 is sent as a first-page request.
            requestRalneZo(currentStart + 1)
        }
    }

    override fun onPause() {
        val request = this.request
        // The request is cancelled before super.onPause, and the resend flag is set only when a
        // request was actually in flight.
        if (request != null && request.inFlight) {
            request.cancel()
            requestPendingOnResume = true
        }
        super.onPause()
    }

    /**
     * Each row's clip flag is set from whether its productCd is in the bookmarked set, so rows
     * missing from the set become unclipped. The list is then redrawn. It does nothing while the
     * adapter is null.
     */
    fun refreshClipState() {
        val clippedProductCds = MultiRoleHolder.getBookmarkedProductCds()
        val adapter = this.adapter
        if (adapter != null) {
            for (clientFair in adapter.items as ArrayList<SearchClientRalneZoDto>) {
                clientFair.isClipped = clippedProductCds.contains(clientFair.productCd)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(view: View) {
        // Clicks are dropped when AppUtils.isClickAllowed refuses them.
        if (AppUtils.isClickAllowed()) {
            when (view.id) {
                R.id.hall_searchlist_notfound_condition_button -> {
                    showConditionModal()

                    // SC
                    TrackingHelper.track(application, BridalHallZeroHitPage())
                }

                // The footer shows progress again and the next page after the rows already loaded
                // is requested.
                R.id.load_more_retry_button -> {
                    footerProgressBar.visibility = View.VISIBLE
                    loadMoreRetryButton.visibility = View.GONE
                    requestRalneZo(currentStart + 1)
                }
            }
        }
    }

    /**
     * The modal gets the current business code under "gyoshu". Its outcome returns through
     * onConditionDecided or onDismissCanceled.
     */
    fun showConditionModal() {
        // アクションログ
        TrackingHelper.track(application, ConditionChangeModalTapLink())
        val modal = SearchFairConditionModal()
        val arguments = Bundle()
        arguments.putString("gyoshu", gyoshuCd)
        modal.arguments = arguments
        modal.show(supportFragmentManager, null)
    }

    /**
     * Only the condition lists and han are saved. Rows and paging are not, so after recreation
     * onCreate runs search() from page 1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("keyHanDto", hanDto)
        outState.putParcelableArrayList("keyAreaDtoList", areaDtos)
        outState.putParcelableArrayList("keyResortSpotDtoList", resortSpotDtos)
        outState.putParcelableArrayList("keyTkchDtoList", clientTkchDtos)
        outState.putParcelableArrayList("keyFairTkchDtoList", fairTkchDtos)
        outState.putParcelableArrayList("calendarDtoList", calendarDtos)
        super.onSaveInstanceState(outState)
    }

    /**
     * Rebuilds both selection lists from the saved preference entries. An entry selects a catalog
     * item when its value equals the item's code, a hyphen and its category code (code "A" in
     * category "B" matches "A-B") and its flag is true. Duplicate entries add the same item more
     * than once. Matches from fairCategoryList1 come before matches from fairCategoryList2. The
     * catalogs are reloaded here too, so search() can dereference them.
     */
    fun loadSelectedConditions() {
        // A one-element array passed as varargs to the catalog query.
        val arrayOfStrings = arrayOf("")
        val genreCode = resolveGyoshuCd()
        clientTkchDtos = ArrayList()
        fairTkchDtos = ArrayList()
        val selectedConditions = FairConditionPreferences(this).fairConditions
        val dbHelper = ZexyDatabaseHelper(applicationContext, 4)
        arrayOfStrings[0] = AppUtils.getClientTkchCategory(genreCode)
        clientTkchCatalog = dbHelper.listClientTkchByCategories(*arrayOfStrings)
        val fairTkchDao = FairTkchDao(applicationContext)
        fairCategoryList1 = fairTkchDao.findFairTkchByCategory(AppUtils.getFairCategory(genreCode))
        fairCategoryList2 = fairTkchDao.findFairTkchByCategory(AppUtils.getTkchCategory(genreCode))
        for (s in selectedConditions) {
            for (clientTkchDto in clientTkchCatalog!!) {
                // Catalog items that are null or have no code are skipped and never selected.
                if (clientTkchDto == null || clientTkchDto.clientTkchCd == null) {
                    continue
                }
                if (s.value == clientTkchDto.clientTkchCd + "-" + clientTkchDto.clientTkchCtgrMCd) {
                    if (s.flag) {
                        clientTkchDtos!!.add(clientTkchDto)
                    }
                }
            }
        }
        for (s in selectedConditions) {
            for (fairTkchDto in fairCategoryList1!!) {
                if (fairTkchDto == null || fairTkchDto.fairTkchCd == null) {
                    continue
                }
                if (s.value == fairTkchDto.fairTkchCd + "-" + fairTkchDto.fairTkchCtgrMCd) {
                    if (s.flag) {
                        fairTkchDtos!!.add(fairTkchDto)
                    }
                }
            }
        }
        for (b in selectedConditions) {
            for (fairTkchDto in fairCategoryList2!!) {
                if (fairTkchDto == null || fairTkchDto.fairTkchCd == null) {
                    continue
                }
                if (b.value == fairTkchDto.fairTkchCd + "-" + fairTkchDto.fairTkchCtgrMCd) {
                    if (b.flag) {
                        fairTkchDtos!!.add(fairTkchDto)
                    }
                }
            }
        }
    }

    /**
     * Loads the three catalogs for the current business code and appends its category codes.
     * Duplicate codes in the lists do not change the contains checks in requestRalneZo.
     */
    fun loadConditionMasters() {
        gyoshuCd = resolveGyoshuCd()
        val fairTkchDao = FairTkchDao(applicationContext)
        fairCategoryList2 =
            fairTkchDao.findFairTkchByCategory(AppUtils.getTkchCategory(gyoshuCd))
        clientTkchCatalog =
            ZexyDatabaseHelper(applicationContext, 4).listClientTkchByCategories(AppUtils.getClientTkchCategory(gyoshuCd))
        fairCategoryList1 =
            fairTkchDao.findFairTkchByCategory(AppUtils.getFairCategory(gyoshuCd))
        clientCodes.add(AppUtils.getClientTkchCategory(gyoshuCd))
        fairCodes.add(AppUtils.getFairCategory(gyoshuCd))
        tkchCodes.add(AppUtils.getTkchCategory(gyoshuCd))
    }

    /**
     * Order matters: persist han, areas and dates; reset paging; fill the selections from the
     * catalogs; rebuild the condition label and area bar; then request page 1. The catalogs must
     * be loaded and hanDto set beforehand.
     */
    fun search() {
        listView.visibility = View.INVISIBLE
        errorLayout.visibility = View.GONE
        notFoundView.visibility = View.GONE
        val prefs = EncryptionHallPreference(applicationContext, 1)
        prefs.setCurrentHanCd(hanDto!!.hanCd)
        prefs.flush()
        val areaPreferences = AreaPreferenceStore(applicationContext)
        if ("RESORT" == hanDto!!.hanCd) {
            areaPreferences.saveResortSpots(resortSpotDtos)
        } else {
            areaPreferences.saveHanAreas(areaDtos)
        }
        gyoshuCd = resolveGyoshuCd()
        showNinzu = if ("01" == gyoshuCd) ninzuSettings.isNinzuEnabled() else false
        val calendarDtoList = calendarDtos
        // Each selected date is stored as its epoch-millisecond string in a set, so duplicate
        // dates collapse into one entry. With no calendar array the stored set is empty.
        HistoryListPreference(this, 2).apply {
            val stringSet = HashSet<String>()
            val calendars = AppUtils2.toCalendarArray(calendarDtoList)
            calendars?.forEach {
                stringSet.add(it!!.timeInMillis.toString())
            }
            history = stringSet
            flush()
        }
        // Clearing lastHoldDate lets the first row of page 1 get its listing-plus rows, and
        // currentStart 0 makes onSuccess treat the next response as a first page.
        adapter!!.clear()
        lastHoldDate = null
        currentStart = 0
        resultsAvailable = 0

        // fairCategoryList2 is added first. Because the matching loop below stops at the first
        // match, a code found in both lists takes its fields from the fairCategoryList2 entry.
        val fairCategory = ArrayList<FairTkchDto>()

        fairCategory.addAll(fairCategoryList2!!)
        fairCategory.addAll(fairCategoryList1!!)

        // Selections are matched to the catalog by code only and take the catalog's category code,
        // name, outline and display order. Selections with no catalog match keep whatever values
        // they had.
        for (clientTkchDto in clientTkchDtos!!) {
            for (catalogTkch in clientTkchCatalog!!) {
                if (clientTkchDto.clientTkchCd == catalogTkch.clientTkchCd) {
                    clientTkchDto.clientTkchCtgrMCd = catalogTkch.clientTkchCtgrMCd
                    clientTkchDto.clientTkchNm = catalogTkch.clientTkchNm
                    clientTkchDto.clientTkchOutline = catalogTkch.clientTkchOutline
                    clientTkchDto.dispOrder = catalogTkch.dispOrder
                    break
                }
            }
        }

        for (fairTkchDto in fairTkchDtos!!) {
            for (children in fairCategory) {
                if (fairTkchDto.fairTkchCd == children.fairTkchCd) {
                    fairTkchDto.fairTkchCtgrMCd = children.fairTkchCtgrMCd
                    fairTkchDto.fairTkchNm = children.fairTkchNm
                    fairTkchDto.fairTkchOutline = children.fairTkchOutline
                    fairTkchDto.refFunctionDispFlg = children.refFunctionDispFlg
                    fairTkchDto.etcFlg = children.etcFlg
                    fairTkchDto.dispOrder = children.dispOrder
                    break
                }
            }
        }

        // 選択されたこだわり条件の表示を更新
        val clientTkchConditionList = clientTkchDtos!!
        val fairTkchConditionList = fairTkchDtos!!
        val conditionGyoshuCd = resolveGyoshuCd()
        // resolveGyoshuCd only returns "01" or "02", so this check passes whenever hanDto is set.
        require(conditionGyoshuCd == "01" || conditionGyoshuCd == "02") {
            "\u4e88\u671f\u3057\u306a\u3044\u696d\u7a2e\u30b3\u30fc\u30c9(" + conditionGyoshuCd +
                ")\u304c\u683c\u7d0d\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u56fd\u5185\u5f0f\u5834(01)\u304b\u30ea\u30be\u30fc\u30c8\u696d\u7a2e(02)\u3092\u6e21\u3057\u3066\u304f\u3060\u3055\u3044"
        }
        val conditionLabel: String
        // Each of the three groups keeps only selections in its category for this business code,
        // sorted by display order and joined with a separator. Groups appear in tkch, fair, client
        // order, and empty groups are dropped. Selections in no matching category never appear, so
        // if every group ends up empty the label is an empty string.
        if (clientTkchConditionList.isEmpty() && fairTkchConditionList.isEmpty()) {
            conditionLabel = ZexyApplication.getInstance().getString(R.string.fair_do_not_setting_condition)
        } else {
            val clientTkchCategoryCd = ConditionCategoryCodes.clientTkchCategories[conditionGyoshuCd]
            val fairTkchCategoryCd = ConditionCategoryCodes.fairTkchCategories[conditionGyoshuCd]
            val tkchCategoryCd = ConditionCategoryCodes.tkchCategories[conditionGyoshuCd]
            val clientTkchLabel = clientTkchConditionList
                .filter { it.clientTkchCtgrMCd == clientTkchCategoryCd }
                .sortedWith(Comparator { a, b -> a.dispOrder.compareTo(b.dispOrder) })
                .joinToString("\u30fb") { it.clientTkchNm }
            val fairTkchLabel = fairTkchConditionList
                .filter { it.fairTkchCtgrMCd == fairTkchCategoryCd }
                .sortedWith(Comparator { a, b -> a.dispOrder.compareTo(b.dispOrder) })
                .joinToString("\u30fb") { it.fairTkchNm }
            val tkchLabel = fairTkchConditionList
                .filter { it.fairTkchCtgrMCd == tkchCategoryCd }
                .sortedWith(Comparator { a, b -> a.dispOrder.compareTo(b.dispOrder) })
                .joinToString("\u30fb") { it.fairTkchNm }
            conditionLabel = listOf(tkchLabel, fairTkchLabel, clientTkchLabel)
                .filter { it.length > 0 }
                .joinToString("\uff0f")
        }
        // After onDestroy the view is null and the label is not updated.
        val conditionView = apiClient.view as SearchRalneZoActivity?
        if (conditionView != null) {
            conditionView.conditionText.text = conditionLabel
        }

        // 選択されたエリア条件を更新
        val areaList = areaDtos
        val resortSpotList = resortSpotDtos
        val hanCd = savedHanCd()
        val areaGyoshuCd = gyoshuCd
        val areaRepository = apiClient.areaRepository
        require(areaGyoshuCd == "01" || areaGyoshuCd == "02") {
            "\u4e88\u671f\u3057\u306a\u3044\u696d\u7a2e\u30b3\u30fc\u30c9(" + areaGyoshuCd +
                ")\u304c\u683c\u7d0d\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u56fd\u5185\u5f0f\u5834(01)\u304b\u30ea\u30be\u30fc\u30c8\u696d\u7a2e(02)\u3092\u6e21\u3057\u3066\u304f\u3060\u3055\u3044"
        }
        // For business code "01" the saved han code must be non-empty, otherwise this throws
        // IllegalArgumentException.
        require((areaGyoshuCd == "01" && !hanCd.isNullOrEmpty()) || areaGyoshuCd == "02") {
            "\u56fd\u5185\u5f0f\u5834\u696d\u7a2e\u306b\u306f\u7248\u30b3\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059"
        }
        // Each area or spot is looked up again in the repository by code. Entries with a null
        // code, or a code the repository does not find, are dropped.
        var areas: List<AreaDto>? = areaList?.mapNotNull { dto ->
            dto.areaCd?.let { areaRepository.findArea(it) }
        }
        var resortSpots: List<ResortSpotDto>? = resortSpotList?.mapNotNull { dto ->
            dto.resortSpotCd?.let { areaRepository.findResortSpot(it) }
        }
        val areaCondition: HallActionBase
        if (areaGyoshuCd == "01") {
            val requiredHanCd = hanCd!!
            var selectedAreas: List<AreaDto> = emptyList()
            if (areas != null) {
                // 全件に都道府県コードと表示順がある場合のみ並び替える
                if (areas.all { area -> area.todofukenCd?.toIntOrNull() != null && area.dispOrder > 0 }) {
                    areas = areas.sortedWith(
                        compareBy<AreaDto>({ it.todofukenCd?.toIntOrNull() }, { it.dispOrder })
                    )
                }
                selectedAreas = areas
            }
            areaCondition = WeddingAreaKey(requiredHanCd, selectedAreas)
        } else {
            var selectedSpots: List<ResortSpotDto> = emptyList()
            if (resortSpots != null) {
                // 全件に表示順がある場合のみ並び替える
                if (resortSpots.all { it.dispOrder > 0 }) {
                    resortSpots = resortSpots.sortedWith(Comparator { a, b -> a.dispOrder.compareTo(b.dispOrder) })
                }
                selectedSpots = resortSpots
            }
            areaCondition = ResortSpotHolder(selectedSpots)
        }
        val areaView = apiClient.view as SearchRalneZoActivity?
        if (areaView != null) {
            areaView.areaConditionBar.setAreaCondition(areaCondition)
        }

        // The app bar is expanded so the updated condition bars are visible above the fresh
        // results.
        appBar.setExpanded(true)
        requestRalneZo(1)
    }

    /**
     * Reloads han, areas or spots and the selections from saved preferences and searches again.
     * Selection lists are cleared in place when they exist. Dates are cleared only when the
     * default calendar is in use; otherwise the chosen dates are kept. calendarDtos must be
     * non-null.
     */
    fun resetConditions() {
        val areaPreferences = AreaPreferenceStore(applicationContext)
        hanDto = AppUtils.loadSavedHan(this)
        // Same default-han lookup as in onCreate: the last matching row wins, and an empty default
        // code leaves hanDto null.
        if (hanDto == null) {
            val contentResolver = applicationContext.contentResolver
            val hanCode: String? = HanDefaults.hanCd
            var han: HanDto?
            if (hanCode.isNullOrEmpty()) {
                han = null
            } else {
                han = HanDto()
                val hanCursor = contentResolver.query(
                    ZexyContentProvider.HAN_URI,
                    ZexyDatabaseHelper.HAN_COLUMNS,
                    "han_cd=?",
                    arrayOf(hanCode),
                    null
                )
                hanCursor!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        han = ZexyDatabaseHelper.readHan(cursor)
                    }
                }
            }
            hanDto = han
        }
        if ("RESORT" == hanDto!!.hanCd) {
            resortSpotDtos = areaPreferences.getResortSpots()
            areaDtos = null
        } else {
            areaDtos = areaPreferences.getHanAreas()
            resortSpotDtos = null
        }
        loadConditionMasters()
        if (calendarDtos!!.size > 1) {
            lastHoldDate = null
            currentStart = 0
        }
        if (usingDefaultCalendar) {
            calendarDtos!!.clear()
        }
        val clientTkchList = clientTkchDtos
        if (clientTkchList == null) {
            clientTkchDtos = ArrayList()
        } else {
            clientTkchList.clear()
        }
        val fairTkchList = fairTkchDtos
        if (fairTkchList == null) {
            fairTkchDtos = ArrayList()
        } else {
            fairTkchList.clear()
        }
        // This runs before loadSelectedConditions, which reads the same preference entries.
        FairConditionPreferences(this).resetIfGyoshuChanged(AppUtils.getClientTkchCategory(resolveGyoshuCd()))
        loadSelectedConditions()
        search()
    }

    /**
     * Any in-flight list request is cancelled, so only the latest page request can complete.
     * pageIndex is the 1-based start offset. Repeated keys are sent once per value, so two
     * selected dates give two "date" parameters.
     */
    fun requestRalneZo(pageIndex: Int) {
        // 実行中のリクエストをキャンセル
        val runningRequest = this.request
        if (runningRequest != null && runningRequest.inFlight) {
            runningRequest.cancel()
        }

        // リクエストパラメータの構築
        val requestPramBuilder = ApiClient.newParams().run {
            add(gyoshuCd, "gyoshuCd")
            add(pageIndex.toString(), "start")
            // Each request asks for 20 fairs, while currentStart advances by the number actually
            // returned.
            add("20", "count")
            this
        }
        val requestParams = requestPramBuilder.items

        // 日付
        if (!AppUtils.isEmpty(calendarDtos)) {
            val requestParamsTemp = ArrayList<QueryParam>()
            requestParamsTemp.addAll(calendarDtos!!.mapNotNull { thisRef ->
                thisRef?.let {
                    val format = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
                    // Dates are formatted in UTC, while the date bar converts the same instants in
                    // the Tokyo zone.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    QueryParam("date", format.format(thisRef.calendarDate))
                }
            })
            requestParams.addAll(requestParamsTemp)
        }

        // 会場・エリア
        if ("01" == gyoshuCd) {
            val requestParamsTemp = ArrayList<QueryParam>()

            // エリア
            if (!AppUtils.isEmpty(areaDtos)) {
                requestParamsTemp.addAll(areaDtos!!.mapNotNull { it?.let { QueryParam("area", it.areaCd) } })
                requestParams.addAll(requestParamsTemp)
            } else {
                // 版
                requestParamsTemp.add(QueryParam("han", hanDto!!.hanCd))
                requestParams.addAll(requestParamsTemp)
            }

            if (showNinzu) {
                ParamUtils.addParam("shoninzuImageDispFlg", "1", requestParams)
            }
            if (showNinzu) {
                ParamUtils.addParam("lightpackFlg", "1", requestParams)
            }
        } else if ("02" == gyoshuCd && !AppUtils.isEmpty(resortSpotDtos)) {
            requestParams.addAll(resortSpotDtos!!.mapNotNull { it?.let { QueryParam("resortSpot", it.resortSpotCd) } })
        }

        // フェアカテゴリ
        if (!AppUtils.isEmpty(fairTkchDtos)) {
            requestParams.addAll(fairTkchDtos!!.map { thisRef ->
                when {
                    // fairCodes is checked before tkchCodes, so a category in both is sent as
                    // "ft". Selections in neither category are left out of the request.
                    fairCodes.contains(thisRef.fairTkchCtgrMCd) -> QueryParam("ft", thisRef.fairTkchCd)
                    tkchCodes.contains(thisRef.fairTkchCtgrMCd) -> QueryParam("tkch", thisRef.fairTkchCd)
                    else -> null
                }
            }.filterNotNull())
        }

        // 式場カテゴリ
        if (!AppUtils.isEmpty(clientTkchDtos)) {
            // Only client selections whose category is in clientCodes are sent, under "ht".
            requestParams.addAll(clientTkchDtos!!.map { thisRef ->
                if (clientCodes.contains(thisRef.clientTkchCtgrMCd)) QueryParam("ht", thisRef.clientTkchCd) else null
            }.filterNotNull())
        }

        // The third argument is true only for page 1. The returned request is kept so onPause and
        // the next call can cancel it.
        this@SearchRalneZoActivity.request = requestData(
            this@SearchRalneZoActivity,
            RequestFactory(14, applicationContext, requestParams),
            pageIndex == 1,
            false
        )
    }

    override fun onSuccess(result: Any?) {
        val results = result as SearchClientFairResults?
        Objects.toString(if (results == null) "NULL" else results.error)

        if (results != null) {
            val clientFairs = results.clientRalneZo?.clientFair
            if (clientFairs != null) {
                // Out-of-order responses are dropped without changing the screen. With
                // currentStart 20, a late first-page response with resultsStart 1 is ignored,
                // while a response with resultsStart 21 is accepted.
                if (currentStart >= results.resultsStart) {
                    // (レスポンスが到着した順と、リクエストした順が入れ替わる条件を考慮する)
                    return
                }

                val responseFairCount = clientFairs.size
                // When the list has no footer, the total-count text is shown and a new footer is
                // added.
                if (listView.footerViewsCount == 0) {
                    allResultsText.visibility = View.VISIBLE
                    addListFooter()
                }

                // 1ページ目の場合
                if (currentStart == 0) {
                    adapter!!.clear()
                } else { // 追加読み込みの場合
                    footerProgressBar.visibility = View.GONE
                }

                for (clientFair in clientFairs) {
                    // Listing-plus rows are inserted only when a normal row starts a new hold
                    // date. Only the first listing-plus group with the same hold date is used,
                    // because of the break below.
                    if (lastHoldDate == null || lastHoldDate != clientFair.holdDate) {
                        val listingPlusFairDateListArrayList = results.listingPlusRalneZo?.listingPlusFairDateList
                        if (listingPlusFairDateListArrayList != null) {
                            // 開催日が一致するリスティングプラスのフェアを差し込む
                            for (listingPlusFairDateList in listingPlusFairDateListArrayList) {
                                if (listingPlusFairDateList.holdDate == clientFair.holdDate) {
                                    val listingPlusSize = listingPlusFairDateList.clientRalneZo.clientFair.size
                                    for ((listingNum, listingPlusClientFair) in listingPlusFairDateList.clientRalneZo.clientFair.withIndex()) {
                                        val listingPlusFair =
                                            app.util5.AppUtils.toClientFairDto(listingPlusClientFair, true)
                                        listingPlusFair.listingPlusHoldDate =
                                            CommonUtil.parseDate(listingPlusFairDateList.holdDate)
                                        listingPlusFair.listingPlusFlg = true
                                        // Numbering is 1-based. The cassette type follows the
                                        // position in the group: a single row is FULL; otherwise
                                        // the first is TOP, the last is BOTTOM and the rest are
                                        // CENTER, so a group of three gives TOP, CENTER, BOTTOM.
                                        listingPlusFair.listingPlusNum = listingNum + 1
                                        listingPlusFair.type =
                                            SearchClientRalneZoDto.FAIR_CASSET_TYPE.LISTING_PLUS
                                        listingPlusFair.sitingPlusCassetType =
                                            if (listingPlusSize == 1) {
                                                SearchClientRalneZoDto.LISTING_PLUS_CASSET_TYPE.FULL
                                            } else if (listingNum == 0) {
                                                SearchClientRalneZoDto.LISTING_PLUS_CASSET_TYPE.TOP
                                            } else if (listingNum == listingPlusSize - 1) {
                                                SearchClientRalneZoDto.LISTING_PLUS_CASSET_TYPE.BOTTOM
                                            } else {
                                                SearchClientRalneZoDto.LISTING_PLUS_CASSET_TYPE.CENTER
                                            }

                                        // Each listing-plus row is tracked and logged as displayed
                                        // as soon as it is added.
                                        adapter!!.add(listingPlusFair)

                                        // kpi 共通ステータス
                                        TrackingHelper.track(
                                            application, BridalFairPlanSetLink(
                                                AppUtils.toRegionSlug(savedHanCd()),
                                                listingPlusCassetteLabel(listingPlusFair),
                                                TrackingHelper.getParametersSemicolon(
                                                    true,
                                                    listingPlusFair.clientCd
                                                )
                                            )
                                        )

                                        // enreach ログ
                                        DalnoFenManager.recordDalnoFen(
                                            application,
                                            ListingPlusClientFairDisplayCountDalnoFen(
                                                612,
                                                listingPlusFair.clientCd,
                                                "01"
                                            ).apply {
                                                fsCD = FSCode.LISTING_PLUS_BF_DISPLAY_NUMBER.value
                                                productCd = listingPlusFair.productCd
                                            }
                                        )
                                    }
                                    break
                                }
                            }
                        }
                    }
                    val i = app.util5.AppUtils.toClientFairDto(clientFair, false)
                    // The row type follows the screen's business code, while the display log below
                    // checks the row's own gyoshuCd.
                    i.type = if ("01" == gyoshuCd)
                        SearchClientRalneZoDto.FAIR_CASSET_TYPE.NORMAL_WEDDING
                    else
                        SearchClientRalneZoDto.FAIR_CASSET_TYPE.NORMAL_RESORT
                    adapter!!.add(i)
                    lastHoldDate = clientFair.holdDate

                    // The pattern is ALL when both flags are set, PACK for honshi only, and
                    // REPORT_PLUS_BF for report-plus only. With neither flag the pattern value is
                    // null.
                    if ("01" == i.gyoshuCd && i.ichioshiFlg) {
                        // enreach ログ
                        DalnoFenManager.recordDalnoFen(
                            application,
                            ReportPlusAndIchioshiClientFairDisplayCountDalnoFen(
                                612,
                                i.clientCd,
                                "01"
                            ).apply {
                                fsCD = FSCode.REPORT_PLUS_BF_DISPLAY_NUMBER.value
                                patternIchioshi = when {
                                    i.honshiIchioshiFlg && i.reportPlusFairFlg -> IchioshiKbn.ALL
                                    i.honshiIchioshiFlg -> IchioshiKbn.PACK
                                    i.reportPlusFairFlg -> IchioshiKbn.REPORT_PLUS_BF
                                    else -> null
                                }?.value
                                productCd = i.productCd
                            }
                        )
                    }
                }

                // Newly added rows get their clip flags from the current bookmarks.
                refreshClipState()

                // Only normal fairs are counted, not inserted listing-plus rows, so the next start
                // follows the server's offsets. A page of 20 normal fairs plus 2 listing-plus rows
                // gives currentStart 20 and 22 adapter rows.
                currentStart += responseFairCount

                allResultsText.text = getString(
                    R.string.search_number_of_result_all,
                    results.resultsAvailable.toString()
                )
                switchContent(1)
                resultsAvailable = results.resultsAvailable
                // A new scroll listener replaces the previous one after every accepted page.
                listView.setOnScrollListener(RalneZoScrollListener(this, 0))
                return
            }
        }
        // A null result, or a result with no clientFair list, stores a total of 0 and shows the
        // not-found view.
        resultsAvailable = 0
        switchContent(3)
    }

    /**
     * On a first-page failure the full error view is shown, and its retry runs a new search. On a
     * later page the footer swaps its progress bar for the retry button, which requests the next
     * page again.
     */
    override fun onError(errorCode: Int) {
        resultsAvailable = -1
        dismissProgressDialog()

        if (currentStart == 0) {
            switchContent(2)
            return
        }
        footerProgressBar.visibility = View.GONE
        loadMoreRetryButton.visibility = View.VISIBLE
    }

    /**
     * A listing-plus click is logged as such and returns early. Otherwise only recommended rows of
     * business code "01" are logged, with the same pattern rules as the display log. Other rows
     * log nothing.
     */
    fun sendCassetteClickLog(clientFair: SearchClientRalneZoDto) {
        // enreach ログ
        if (clientFair.listingPlusFlg) {
            DalnoFenManager.recordDalnoFen(
                application,
                CassetteListingPlusBFClickDalnoFen(
                    612,
                    clientFair.clientCd,
                    "01"
                ).apply {
                    productCd = clientFair.productCd
                    fsCD = FSCode.LISTING_PLUS_BF_CLICK.value
                    screenTransitionID = "332"
                }

            )
            return
        }
        if ("01" == clientFair.gyoshuCd && clientFair.ichioshiFlg) {
            DalnoFenManager.recordDalnoFen(
                application,
                CassetteIchioshiBFClickDalnoFen(
                    612,
                    clientFair.clientCd,
                    "01"
                ).apply {
                    productCd = clientFair.productCd
                    fsCD = FSCode.REPORT_PLUS_BF_CLICK.value
                    screenTransitionID = "332"
                    patternIchioshi = when {
                        clientFair.honshiIchioshiFlg && clientFair.reportPlusFairFlg -> IchioshiKbn.ALL
                        clientFair.honshiIchioshiFlg -> IchioshiKbn.PACK
                        clientFair.reportPlusFairFlg -> IchioshiKbn.REPORT_PLUS_BF
                        else -> null
                    }?.value
                }
            )
        }
    }
}
