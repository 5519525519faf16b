/*
 * Shows one client's FAQ as tabs and swipeable pages, one per FAQ category, with a fair footer
 * below. onCreate binds the views and stores the client from the intent in the shared
 * HallViewModel. It then sets the FAQ state to loading and starts loadHallFaq before it subscribes
 * to the view model's LiveData. Answers come back through two observers: faqLiveData switches
 * between the loading, error, empty and content views, and fairLiveData rebuilds the tabs, pages
 * and footer. The tabs and pager follow each other through a page callback and a tab listener.
 * onResume posts one-shot events that run the tracking calls, but only once the FAQ has reached
 * the ready or idle state.
 */
package net.Zenrorex.activity.hall

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui2.ZexyBaseView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import event.Event
import event.EventObserver
import app.launch2.ClientIntentRequest
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.ConditionMarker
import net.Zenrorex.ui.LoadingAnimationView
import net.Zenrorex.ui.header.CommonHeader
import app.util2.AppUtils
import app.hall.clienttop.HallViewModel
import app.hall.clienttop.loadHallFaq
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientFAQDto
import app.listener.ViewEventDispatcher
import app.util2.SlidingPanel

/**
 * 個社FAQ画面
 */
class ClientFAQActivity : HallDetailTabBaseActivity(), ConditionMarker {

    var initialized = true

    /** The tab the FAQ screen was opened on, from the FAQ answer (set by WeddingClientTopHandler). */
    var initialTab: String? = null

    /**
     * Holds the base view returned by createBaseView; onStateChanged makes its user view visible
     * on every state change.
     */
    lateinit var contentView: ZexyBaseView

    // AppBar
    lateinit var appBarLayout: AppBarLayout

    // TabBar
    lateinit var tabLayout: TabLayout

    // ViewPager
    lateinit var viewPager: ViewPager2

    // フッター
    lateinit var footerActionboxLayout: LinearLayout
    lateinit var zexyBaseFooterView: View

    // メッセージ
    lateinit var emptyLayout: Group
    lateinit var errorLayout: Group
    lateinit var loadingLayout: LoadingAnimationView

    // コンテンツ
    lateinit var faqClientLayout: CoordinatorLayout

    /**
     * Created lazily on the first FAQ answer, then kept; later answers only swap its categories
     * list.
     */
    private val pagerAdapter by lazy { ClientFAQPagerAdapter(this) }

    // ページ変更時にタブの選択を合わせる
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Selecting the tab calls onTabSelected, which asks the pager for the page it is
            // already showing, so a swipe and a tap end on the same index.
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }

    override fun reloadContent() {
    }

    override fun updateClipState(action: HallClipAction) {
    }

    val viewModel: HallViewModel by viewModels {
        // viewModels creates the view model on first access and keeps it in the activity's
        // ViewModelStore, so it survives configuration changes. The factory is built with selector
        // 0 and cast to ViewModelProvider.Factory.
        ClientFaqFactory(this, 0).invoke() as ViewModelProvider.Factory
    }

    /**
     * 画面情報を取得し、FAQを読み込む
     */
    fun loadClientData() {
        // 画面情報
        intent?.extras?.let {
            // If the extras exist but hold no ClientDto, checkNotNull throws
            // IllegalStateException. Without extras, clientDto keeps its earlier value, so a retry
            // reuses the client already loaded.
            viewModel.clientDto = checkNotNull(it.getParcelable<ClientDto>(ClientIntentRequest.CLIENT_DTO_KEY))
        }

        // Faq情報
        val hanCd = AppUtils.getUUID(application)

        // 画面初期表示：ローディング
        viewModel.faqLiveData.value = LoadingState.INSTANCE
        // The loading state is set synchronously before the launch, so the spinner shows before
        // any answer arrives. The load runs in viewModelScope and is cancelled when the view model
        // is cleared.
        viewModel.viewModelScope.launch { viewModel.loadHallFaq(hanCd) }
    }

    /**
     * Each of these setters switches only between VISIBLE and GONE, so hidden parts take no layout
     * space.
     */
    fun setFaqClientVisible(visible: Boolean) {
        faqClientLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEmptyVisible(visible: Boolean) {
        emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setErrorVisible(visible: Boolean) {
        errorLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the setters above, this takes a raw View visibility constant, so INVISIBLE is also
     * possible.
     */
    fun setFooterVisibility(visibility: Int) {
        footerActionboxLayout.visibility = visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // レイアウト初期値
        contentView = createBaseView(R.layout.hall_client_faq_activity)
        appBarLayout = findViewById(R.id.app_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        footerActionboxLayout = findViewById(R.id.hall_client_footer_actionbox_layout)
        zexyBaseFooterView = findViewById(R.id.zexybaseview_footer_layout)
        emptyLayout = findViewById(R.id.hall_client_faq_empty_layout)
        errorLayout = findViewById(R.id.hall_client_faq_error_layout)
        loadingLayout = findViewById(R.id.progress_bar)
        faqClientLayout = findViewById(R.id.hall_client_faq_layout)

        val appBarContainer = findViewById<LinearLayout>(R.id.app_bar_layout)

        // ページ変更リスナー登録
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // 共通ヘッダ初期値
        findViewById<CommonHeader>(R.id.common_header).apply {
            setHeaderTitle(getString(R.string.hall_client_faq_common_header))
            setHeaderHasOptionMenu(false)
            setHeaderSecondLayer(true)
            setSupportActionBar(toolbar)
        }

        // 個社情報
        loadClientData()

        // These observers are registered after loadClientData has already set LoadingState.
        // LiveData delivers its latest value once the activity is started, so onStateChanged still
        // receives the loading state.
        viewModel.faqLiveData.observe(this, ::onStateChanged)
        viewModel.fairLiveData.observe(this, ::onClientFaqViewChanged)
        // In this file these three event streams are posted only from onResume.
        viewModel.weddingInfoLiveData.observe(this, EventObserver { weddingClientInfo ->
            trackClientFaq(weddingClientInfo)
        })
        viewModel.movieLiveData.observe(this, EventObserver {
            sendPvLog()
        })
        viewModel.bannerLiveData.observe(this, EventObserver {
            trackRepro()
        })
        viewModel.errorLiveData.observe(this, ::onChildScrollingChanged)
        // 個社情報を再読込
        findViewById<MaterialButton>(R.id.hall_client_faq_retry_button).apply {
            setOnClickListener {
                // ローディング画面
                setLoadingVisible(true)
                setErrorVisible(false)
                // 個社情報を読み込み
                loadClientData()
            }
        }

        // タブの選択時処理
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Smooth scrolling is requested. The page callback then reselects this same tab.
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // AppBarのドラッグ制御
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
            val behavior = AppBarLayout.Behavior()
            // A fresh Behavior replaces the app bar's behavior, and its drag decisions go to
            // FAQAppBarListener, which is given this activity.
            behavior.setDragCallback(FAQAppBarListener(this@ClientFAQActivity))
            this.setBehavior(behavior)
        }

        // リスナー登録
        appBarLayout.addOnOffsetChangedListener(ClientFAQHolder(this@ClientFAQActivity))
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after onCreate sees LoadingState, so the tracking events start only
        // on a later resume, once the state is Ready or Idle. Every resume after that posts new
        // Event objects, so the tracking runs each time.
        val value = viewModel.faqLiveData.value
        // 表示対象の状態
        val targetList = listOf(ReadyState.INSTANCE, IdleState.INSTANCE)
        // 表示対象の場合
        if (value != null && value in targetList) {
            val weddingClientInfo = viewModel.weddingClientInfo
            viewModel.weddingInfoLiveData.value = Event(weddingClientInfo)
            viewModel.movieLiveData.value = Event(true)
            viewModel.bannerLiveData.value = Event(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the tab-sync callback from onCreate is unregistered here.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /** フッターのスライド表示 */
    val scrollPanelDelegate = lazy { ClientFaqFactory(this, 1).invoke() as SlidingPanel }

    /** 画面状態に合わせて表示を切り替える */
    fun onStateChanged(state: ScreenState) {
        contentView.setVisibilityUserView(View.VISIBLE) // each state's view lies in the screen's own layout
        // Example: for ErrorState only the error group is shown. A state that is none of the four
        // hides all four.
        setLoadingVisible(state is LoadingState)
        setErrorVisible(state is ErrorState)
        setEmptyVisible(state is IdleState)
        setFaqClientVisible(state is ReadyState)
    }

    /** カテゴリごとのタブとページ、フッターのフェア情報を表示する */
    fun onClientFaqViewChanged(dto: ClientFAQDto) {
        clientDto = viewModel.clientDto
        client = dto.client
        val categories = dto.mapCategory.values.toList()
        // Clearing first means a repeated answer replaces the tabs instead of adding to them.
        tabLayout.removeAllTabs()
        // Each tab takes its label from the first FAQ in its category. An empty category gives a
        // null label. The same list feeds the adapter, so tab index equals page index.
        categories.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.firstOrNull()?.faqCategoryName)) }
        pagerAdapter.categories = categories
        // The adapter is set again so the pager rebuilds its pages for the new categories.
        viewPager.adapter = pagerAdapter
        val pageDispatcher = ViewEventDispatcher(2, this)
        // Page selections are also forwarded to a ViewEventDispatcher built with 2 and this
        // activity.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = pageDispatcher.onPageSelected(position)
        })
        // The result decides through addFairFooterView what the fair footer shows. The footer is
        // then made visible in either case.
        val isFair = AppUtils.isProductAvailable(dto.client, "fair", null, false)
        addFairFooterView(footerActionboxLayout, isFair, dto.fair, ClientFaqClickListener(this, 1))
        footerActionboxLayout.visibility = View.VISIBLE
    }

    /**
     * The three trackers below each build a ClientFaqResultConsumer with selector 0, 1 or 2 and
     * pass it the payload.
     */
    fun trackClientFaq(weddingClientInfo: net.Zenrorex.sc.dto.param.option.WeddingClientInfo) =
        ClientFaqResultConsumer(this, 0).accept(weddingClientInfo)

    fun trackRepro() = ClientFaqResultConsumer(this, 1).accept(true)

    fun sendPvLog() = ClientFaqResultConsumer(this, 2).accept(true)

    /** 一覧のドラッグ中はAppBarをドラッグさせない */
    fun onChildScrollingChanged(scrolling: Boolean) {
        // Example: once the FAQ is loaded, scrolling=true turns dragging off and scrolling=false
        // turns it back on. Before the load it stays off whatever the scroll state is.
        viewModel.appBarDraggable = viewModel.isFaqLoaded && !scrolling
    }

    companion object {
        // 汎用
        const val DEFAULT_VALUE = 0
    }
}
