/*
 * Lists one client's bridal fairs by date: a week-by-week calendar pager sits above a pager with
 * one page per date that has fairs. onCreate reads the tracking parameters and holiday calendar
 * from the intent, loads the client and builds the header and views. loadRalneZo sends the fair
 * request with this activity as its callback, and onSuccess turns the answer into calendar weeks
 * and the list of fair dates, then picks the first date that has fairs. selectCalendarItem keeps
 * both pagers on the chosen date and pushes it to calendarViewModel.status. The clip (bookmark)
 * state is shown both on the header button and on each fair item. The two updateClipState
 * overloads keep these in line with BookmarkUtil.
 */
package net.Zenrorex.activity.hall

import app.cluster.ClusterManager

import app.dalnofen.DalnoFenManager

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import app.ui2.ClipToggleButton
import app.ui2.ZexyBaseView
import app.player.events.MultiRoleHolder as BookmarkUtil
import app.interceptor.RequestCallback as ResultCallback
import com.google.android.material.appbar.AppBarLayout
import io.repro.android.Repro
import java.util.Date
import app.launch2.ClientFairLauncher
import net.Zenrorex.dto.ws.ClientFairResults
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.ClientRalneZoHost
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.hall.CalendarItem
import net.Zenrorex.dto.hall.ClientRalneZoDto
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.BridalFairDetailLink
import net.Zenrorex.ui.layoutbehavior.AppBarLayoutBehavior
import app.search4.RequestFactory
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.SlidingPanel
import viewmodel.EventObserverViewModel as StatusViewModel
import app.guide.HistoryPagerAdapter
import app.hall.ui.ClientFairPagerAdapter
import net.Zenrorex.sc.dto.def.hall.HallDetailClipRegistrationTrack
import java.util.Calendar

/**
 * 個社フェア一覧画面
 */

open class ClientRalneZoActivity : HallDetailTabBaseActivity(),
    ClientRalneZoHost,
    RecommendFairCallback, ResultCallback {
    /**
     * Set only in onCreateOptionsMenu. While it is null, the clip updates that need it do nothing.
     */
    var clipButton: ClipToggleButton? = null
    private lateinit var calendarViewModel: StatusViewModel

    lateinit var calendarPager: ViewPager2
    private lateinit var calendarPagerLine: View
    lateinit var ralneZoPager: ViewPager2
    private lateinit var networkErrorView: View

    /**
     * Calendar pages: each entry is a List of seven CalendarItem, Sunday first, filled in
     * onSuccess.
     */
    lateinit var itemList: MutableList<Any>

    /**
     * The dates that have fairs, in ascending order. Index i here is page i of ralneZoPager. Only
     * assigned in onSuccess.
     */
    private lateinit var dateList: MutableList<Any>
    lateinit var footerLayout: FrameLayout
    private lateinit var activityRef: ClientRalneZoActivity
    private lateinit var settingsStore: SlidingPanel
    private lateinit var appBarLayout: AppBarLayout

    @JvmField var tabsReady = false

    @JvmField var networkErrorShown = false
    private var calendarDtoList: ArrayList<CalendarDto>? = null

    var startDate: Date? = null

    var endDate: Date? = null

    // 選択された日付の保持
    @JvmField var selectedCalendarItem: CalendarItem? = null
    @JvmField var selectedPosition = 0

    // 一覧の選択位置保持
    @JvmField var selectedDateIndex = -1
    @JvmField var hasPendingLoad = false

    @JvmField var isFirstVisit = true

    private var trackingParam: String? = null

    //PropLog用パラメータ
    private var propLogParam: String? = null

    //eVerLog用パラメータ
    private var eVerLogParam: String? = null

    // カレンダーのページ変更時に選択位置を保持
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedPosition = position
        }
    }

    private val ralneZoListener = RalneZoPageChangeListener(this)

    override fun onResult(baseView: ZexyBaseView?) {

        baseView?.userView?.visibility = View.VISIBLE
        setHeaderElevated(true)

        selectCurrentTab()
    }

    override fun reloadContent() {
        // A present trackingParam is sent once and then cleared, so later reloads use the shorter
        // BridalFairDetailLink form. The prop and eVer parameters are cleared after every send, so
        // they go only with the first tracking call.
        if (trackingParam != null) {
            TrackingHelper.track(
                application,
                BridalFairDetailLink(
                    AppUtils.getHanName(clientDto.hanCd),
                    TrackingHelper.getParametersSemicolon(true, *arrayOf(clientDto.clientCd)),
                    trackingParam,
                    propLogParam,
                    eVerLogParam
                )
            )
            trackingParam = null
        } else {
            TrackingHelper.track(
                application,
                BridalFairDetailLink(
                    AppUtils.getHanName(clientDto.hanCd),
                    TrackingHelper.getParametersSemicolon(true, *arrayOf(clientDto.clientCd)),
                    propLogParam,
                    eVerLogParam
                )
            )
        }
        propLogParam = null
        eVerLogParam = null
        // Records a page view with the client, business type, han code and cluster code, plus the
        // fixed value 331.
        DalnoFenManager.recordDalnoFen(
            application,
            PvLogTransmittedDataDto(
                clientDto.clientCd,
                clientDto.gyoshuCd,
                DalnoFenManager.getHanCd(applicationContext),
                ClusterManager.getClusterCd(true),
                331
            )
        )
    }

    //フェア一覧 読み込み
    fun loadRalneZo() {

            // ApiClient parameters are added as (value, name), as shown by "5" under "count".
            val requestParams = ApiClient.newParams().apply { add("-1", "offset"); add("5", "count") }
            val gyoshuCd: String = clientDto.gyoshuCd
            val clientCd: String = clientDto.clientCd

            requestParams.apply {

            add("fair", "facetType")
            add(gyoshuCd, "gyoshuCd")
            add(clientCd, "clientCd")

            // Only business type "01" adds lightpackFlg=1. Other codes send the request without
            // it.
            when (gyoshuCd) {
                "01" -> add("1", "lightpackFlg")
            }
        }
        // The activity is passed as the callback, so the answer is handled by this class's result
        // methods.
        requestData(
            this,
            RequestFactory(18, applicationContext, requestParams.items),
            true,
            false
        )
    }

    /**
     * 押下されたエリアに応じたトラッキング項目を付けてフェア画面を開く
     */
    fun trackAreaClick(tokutenSc: String?, id: String?) {
        // Maps the tapped area to its inrlead tracking value. Any other id sends null.
        val inrled: String? = when (id) {
            "areaA" -> "clfair_represent_image"
            "areaB" -> "clfair_represent_fair"
            "areaC" -> "clfair_represent_tokuten"
            else -> null
        }
        ClientFairLauncher(this, clientDto!!.clientCd, clientDto!!.gyoshuCd, tokutenSc).run {
            inrlead = inrled
            build().start()
        }
    }

    /**
     * フェア単位でのクリップ状態更新
     */
    fun updateClipState(
        action: HallClipAction,
        clipButton: ClipToggleButton,
        fair: ClientRalneZoDto
    ) {
        // ヘッダーアイコン更新 :個社クリップ
        val clipButtonNormal = this.clipButton
        // The header button is touched only for PRODUCT_REGIST, which turns it on, and
        // PRODUCT_REGIST_ERROR, which restores the client's real bookmark state. Other actions
        // leave it as it is.
        if (clipButtonNormal != null) {
            if (action == HallClipAction.PRODUCT_REGIST) {
                clipButtonNormal.setImageState(true)
            } else if (action == HallClipAction.PRODUCT_REGIST_ERROR) {
                // エラーの場合は元に戻す
                val clientCd = clientDto.clientCd
                val result = BookmarkUtil.hasClientBookmark(clientCd)
                clipButtonNormal.setImageState(result)
            }
        }
        // フェアアイテム更新
        fair.isClipped = (action == HallClipAction.PRODUCT_REGIST)
        // The fair and its own button are on only for PRODUCT_REGIST. Any other action, such as
        // PRODUCT_REMOVE, sets them off.
        clipButton.setImageState(action == HallClipAction.PRODUCT_REGIST)
    }

    /**
     * 個社レベルでのクリップ状態更新
     */
    override fun updateClipState(action: HallClipAction) {
        // Every branch, including the fair-level setClipped calls, is skipped until the options
        // menu has created the header clip button.
        if (clipButton != null) {
            when (action) {
                HallClipAction.CLIENT_REGIST -> {
                    // 個社クリップ時
                    clipButton!!.setImageState(true)
                }
                HallClipAction.CLIENT_REMOVE -> {
                    // 個社クリップ解除時
                    clipButton!!.setImageState(false)
                    // Also pushes false to calendarViewModel.message, as updateClipButton does
                    // with the real bookmark state.
                    calendarViewModel.message.value = false
                }
                HallClipAction.CLIENT_REMOVE_ERROR -> {
                    //個社クリップ失敗時
                    updateClipButton()
                }
                HallClipAction.PRODUCT_REGIST -> {
                    // フェアクリップ時
                    clipButton!!.setImageState(true)
                    setClipped(true)
                }
                HallClipAction.PRODUCT_REGIST_ERROR -> {
                    // フェアクリップ失敗時
                    setClipped(false)
                }
                HallClipAction.PRODUCT_REMOVE -> {
                    // フェアクリップ解除時
                    val clientCd = clientDto.clientCd
                    // After a fair is unclipped, the header still shows on while the client itself
                    // stays bookmarked.
                    val result = BookmarkUtil.hasClientBookmark(clientCd)
                    clipButton!!.setImageState(result)
                    setClipped(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * フェア掲載の有無を確認して一覧を読み込む
     */
    fun checkFairProduct(userView: ZexyBaseView?) {

        /*
         　ユーザービューを表示
         　ProductTypeListからFairのタイプを検索し、Availableの場合は
         　フェア一覧を読み込む
         */
        if (userView == null || userView.userView == null) {
            return
        }
        userView.userView!!.visibility = View.VISIBLE

        // client!! throws if the client has not been loaded. The loop stops at the first available
        // "fair" type, so at most one request is sent.
        for ( productType in client!!.availableProducts.productTypeList.productType) {
            if ("fair" == productType.typeName && productType.available) {
                loadRalneZo()
                break

            }
        }
    }
    fun setHeaderElevated(elevate: Boolean) {
        // One flag drives both the visibility of networkErrorView and an app bar elevation of 1dp
        // or 0dp.
        if (elevate) {
            networkErrorView.visibility = View.VISIBLE
            appBarLayout.elevation = CommonUtil.dpToPixels(this, 1).toFloat()
        } else {
            networkErrorView.visibility = View.GONE
            appBarLayout.elevation = CommonUtil.dpToPixels(this, 0).toFloat()
        }
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val extras = intent.extras
        if (extras != null) {
            trackingParam = extras.getString("inrleadParam")
            calendarDtoList = extras.getParcelableArrayList<CalendarDto>(
                CalendarDto::class.java.canonicalName
            )

            //PropLog用パラメータを取得
            propLogParam = extras.getString("keyProp24SCLog")

            //eVerLog用パラメータを取得
            eVerLogParam = extras.getString("keyEVer52SCLog")
        }

        // 個社情報を取得
        loadClient(HallDetailCallback(this, 3))
        // setupActionBar below reads clientDto.clientName, so clientDto must already be set when
        // this point is reached.
        createBaseView(R.layout.hall_clientfairlist)  // レイアウト読み込み
        val tabLayoutView =
            setupActionBar(clientDto.clientName)
        val tabLayout = tabLayoutView.findViewById<View>(R.id.hall_client_header_tab_layout)
        setHallClientHeaderTab(tabLayout)  // タブ読み込み
        appBarLayout = findViewById(R.id.hall_client_appbar)

        val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayoutBehavior()
        // The layout params are assigned back so the new behavior is applied.
        appBarLayout!!.layoutParams = params

        // TabBarを選択状態にする
        selectTab(3)

        // カレンダービューモデル
        calendarViewModel = ViewModelProvider(this)[StatusViewModel::class.java]
        calendarPager = findViewById(R.id.hall_clientfairlist_calendar_viewpager)
        calendarPagerLine = findViewById(R.id.hall_clientfairlist_calendar_viewpager_line)
        ralneZoPager = findViewById(R.id.view_pager)

        itemList = ArrayList()
        networkErrorView = findViewById(R.id.hall_clientfairlist_network_error)
        val retryBtn = findViewById<View>(R.id.hall_client_retry_button)
        retryBtn.setOnClickListener { v: View? ->
            setHeaderElevated(false)
            // Hides the error view and elevation, then sends the fair request again.
            loadRalneZo()
        }
        ralneZoActivity = this
        pageAdapter = this
        activityRef = this

        footerLayout = findViewById(R.id.zexybaseview_footer_layout)
        // Posted so the footer is measured first. During onCreate its height is still 0.
        footerLayout.post { fixFooterHeight() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var optionsMenu = menu
        val commonHeader = commonHeader
        if (commonHeader != null && commonHeader.toolbar != null) {
            commonHeader.setHeaderHasOptionMenu(actionMenuEnabled)
            val toolbar = commonHeader.toolbar
            // The menu is inflated into the header toolbar, not the passed menu. Items 0 and 1 are
            // taken as share and clip by their order in menu_client_basic.
            toolbar.inflateMenu(R.menu.menu_client_basic)
            optionsMenu = toolbar.menu
            val shareMenu = optionsMenu.getItem(0)
            val clipMenu = optionsMenu.getItem(1)
            val shareMenuView = shareMenu.actionView
            val clipMenuView = clipMenu.actionView

            shareMenu.isVisible = actionMenuEnabled
            clipMenu.isVisible = actionMenuEnabled
            val shareButton = shareMenuView!!.findViewById<ImageView>(R.id.item_image_view)
            // The first point where clipButton is set. updateClipButton right after it shows the
            // current bookmark state.
            clipButton = clipMenuView!!.findViewById(R.id.clip_animation_normal)
            updateClipButton()  // お気に入りボタン
            shareButton.setImageDrawable(
                applicationContext.getDrawable(
                    R.drawable.button_share_hall_detail
                )
            )

            // 共有ボタン押下時リスナー登録
            shareMenuView.setOnClickListener {
                shareClient()
            }
            // クリップボタン押下時リスナー登録
            clipMenuView.setOnClickListener { v: View? ->
                toggleClientClip()
            }
        }
        return super.onCreateOptionsMenu(optionsMenu)
    }

    override fun onResume() {
        super.onResume()
        // Sends this Repro event on every resume, including returns from other screens.
        Repro.track("ハコ_個社代表フェア")

        //付箋ボタン状態チェック
        updateClipButton()
    }

    /**
     * clipBookMarkView must be an ImageView tagged with a ClientRalneZoDto before each call. It
     * is cleared afterwards, so every call needs a newly set view.
     */
    private fun setClipped(isClipped: Boolean) {

        // クリップ描画
        val clipAction = clipBookMarkView as ImageView

        // The drawable and the tagged fair's isClipped flag always follow the same value.
        val buttonState = if (isClipped) R.drawable.hall_clientfairlist_item_clip_on
        else R.drawable.hall_clientfairlist_item_clip_off
        val clipImage = applicationContext.getDrawable(buttonState)
        clipAction.setImageDrawable(clipImage)
        // クリップ状態のフラグを更新：フェアリスト
        val fair = clipAction.tag as ClientRalneZoDto
        fair.isClipped = isClipped
        clipBookMarkView = null
    }

    /** カレンダーで選ばれた日付を、その週のページと合わせて選択する */
    override fun onCalendarDayClicked(item: CalendarItem) =
        selectCalendarItem(item, itemList.indexOfFirst { (it as List<*>).contains(item) })

    fun selectCalendarItem(calendarItem: CalendarItem, clickPos: Int) {
        // 選択された日付を保持
        selectedCalendarItem = calendarItem
        setUserViewVisible(true)
        // Pending requests are cancelled between the two user-view toggles, before the new date's
        // fairs load.
        cancelRequests(false)
        setUserViewVisible(false)
        appBarLayout!!.setExpanded(true)

        showProgress()

        // Needs onSuccess to have set dateList. Example: choosing the second date that has fairs
        // gives index 1, and the fair pager jumps there without animation.
        val index = dateList.indexOf(calendarItem.holdDate)

        //選択されたDateにScroll
        selectedDateIndex = index
        ralneZoPager!!.setCurrentItem(index, false)

        //カレンダーViewPagerをスクロール
        selectedPosition = clickPos
        calendarPager!!.currentItem = clickPos

        //日付表示更新
        calendarViewModel.status.value = calendarItem.holdDate
    }

    /**
     * 付箋状態を更新し変更情報を通知
     */
    fun updateClipButton() {
        if (clipButton == null) {
            return
        }
        // BookmarkUtil is the source of truth. The same value also goes to
        // calendarViewModel.message.
        val isClipped = BookmarkUtil.hasClientBookmark(clientDto.clientCd)
        clipButton?.setImageState(isClipped)
        calendarViewModel!!.message.value = isClipped
    }

    override fun onStart2() {
    }

    /**
     * フェア一覧の結果から、今日から2か月先までの週ごとのカレンダー（日曜始まり、1週7日）と、フェアのある
     * 日付ごとの一覧ページを作り、最初の開催日を選ぶ
     */
    override fun onSuccess(result: Any?) {
        val results = result as ClientFairResults?
        if (results == null || results.error != null) {
            // A null answer and an answer with an error field are both handled as onError(0).
            onError(0)
            return
        }
        // Counts fairs per day. Hold dates that fail to parse are dropped, not counted.
        val counts = results.ralneZo?.fair.orEmpty()
            .mapNotNull { runCatching { AppUtils.parseDateYmd(it.holdDate) }.getOrNull() }
            .groupingBy { it }.eachCount()
        // Uses the server's currentDate. If it is missing or cannot be parsed, it uses today's
        // date formatted as yyyy-MM-dd and parsed the same way.
        val start = runCatching { AppUtils.parseDateYmd(results.currentDate) }.getOrNull()
            ?: AppUtils.parseDateYmd(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.JAPAN).format(Date()))
        val calendar = Calendar.getInstance().apply { time = start; add(Calendar.MONTH, 2) }
        val end = calendar.time
        startDate = start
        endDate = end
        val holidays = calendarDtoList.orEmpty().filter { it.holidayFlg }.mapNotNull { it.calendarDate }
        calendar.time = start
        // Moves back to that week's Sunday. Example: for a Wednesday, DAY_OF_WEEK is 4 and SUNDAY
        // is 1, so it steps back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK))
        itemList.clear()
        while (!calendar.time.after(end)) {
            val week = ArrayList<CalendarItem>()
            for (dayOfWeek in 0..6) {
                val date = calendar.time
                // Days before start or after end show 0 even if fairs exist then. Example: the
                // three days before a Wednesday start on the first page get 0.
                val count = if (date.before(start) || date.after(end)) 0 else counts[date] ?: 0
                week.add(CalendarItem(date, count, calendar.get(Calendar.DAY_OF_MONTH), holidays.contains(date), dayOfWeek))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            itemList.add(week)
        }
        // Uses the same range as the calendar, so each fair page matches a day with a count above
        // 0.
        val fairDates = counts.keys.filter { !it.before(start) && !it.after(end) }.sorted()
        dateList = fairDates.toMutableList<Any>()
        val first = itemList.flatMap { it as List<*> }.firstOrNull { (it as CalendarItem).fairCount > 0 } as CalendarItem?
        if (first == null) {
            showClientFairNotFound()
            return
        }
        calendarPager.adapter = HistoryPagerAdapter(this, itemList, start, end)
        calendarPager.registerOnPageChangeCallback(pageChangeCallback)
        ralneZoPager.adapter = ClientFairPagerAdapter(this, clientDto, fairDates)
        ralneZoPager.registerOnPageChangeCallback(ralneZoListener)
        // The first date is chosen once this answer's request has closed its dialog; the date's own dialog closes
        // when its fairs answer.
        calendarPager.post { selectCalendarItem(first, itemList.indexOfFirst { (it as List<*>).contains(first) }) }
    }

    /** フッターの高さ分、フェア一覧の下端を空ける */
    fun fixFooterHeight() {
        // Bottom padding equal to the footer's height keeps the last fairs from sitting under it.
        ralneZoPager.setPadding(0, 0, 0, footerLayout.height)
    }

    /** 個社クリップの切り替え（ヘッダーのクリップボタン） */
    fun toggleClientClip() {
        val button = clipButton ?: return
        // Returns without doing anything while there is no header button or no loaded client.
        toggleClip(button, 1, client ?: return, null)
    }

    /** 選択中の日付のフェア一覧を読み直す */
    fun refreshFairs() {
        // Posts the selected date again to status. With no selection it posts null.
        calendarViewModel.status.value = selectedCalendarItem?.holdDate
    }

    /** フェアのクリップ登録（true）・解除（false）を送る */
    fun trackClipEvent(position: Int, productCd: String?, added: Boolean) {
        // The added flag is passed through, true for a clip and false for its removal, together
        // with the fair's product code.
        TrackingHelper.track(application, HallDetailClipRegistrationTrack(AppUtils.toRegionSlug(clientDto.hanCd),
            clientDto.clientCd, getPageName(this), TrackingHelper.getParametersSemicolon(true, clientDto.clientCd, productCd), added))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
