/*
 * Shows one guide category: it reads the category record, its tasks and its tips from a content
 * provider, then fills the header, period label, tips list, transition link and completion area,
 * and finally requests the category's article index over HTTP. loadCategoryData runs on every
 * onResume, right after the EncryptionHallPreference field is created there. It must finish before
 * any scroll or click, because onScrollChanged, onClick and the dialog all dereference category.
 * Each request started here is stored in loadRequest, so onStop cancels only the latest one.
 * Scrolling swaps the large title for a compact header bar and shows or hides the shared footer.
 */
package net.Zenrorex.activity.guide

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import app.guide.GuideArticleAdapter
import app.guide.GuideListAdapter
import app.api.ApiClient
import app.clicks.ClickDispatcher
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.DialogClickListener

import com.google.protobuf.RequestHelpers

import app.guide3.GuideCategoryApi

import guide.CategoryTopClickListener
import guide.ExternalBrowserCallback
import guide.GuideCategoryTopCallback
import guide.GuideTaskCallback
import guide.ImageLayoutListener
import guide.LayoutSyncListener
import guide.TrackingDialogClickListener

import app.interceptor.HttpRequest

import app.launch2.ClientScreenLauncher
import app.launch2.GuideLoginLauncher
import app.launch2.HistoryTabLauncher
import app.launch2.WebViewLauncher

import net.Zenrorex.R
import net.Zenrorex.activity.guide.dialog.GuideCategoryCompleteDialog
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.guide.GuideCategoryDto
import net.Zenrorex.dto.guide.GuideTaskDto
import net.Zenrorex.dto.guide.GuideTipsDto
import net.Zenrorex.dto.ws.guide.GuideArticle
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.guide.GuideCategoryAbilitySearchLinkButton
import net.Zenrorex.sc.dto.def.guide.GuideCategoryCompleteButton
import net.Zenrorex.sc.dto.def.guide.GuideCategoryCompleteUnlockButton
import net.Zenrorex.sc.dto.def.guide.GuideCategoryFingerSearchLinkButton
import net.Zenrorex.sc.dto.def.guide.GuideCategoryPhaseSearchLinkButton
import net.Zenrorex.sc.dto.def.guide.GuideCategoryTopDressCatalogLink
import net.Zenrorex.sc.dto.def.guide.GuideCategoryTopPage
import net.Zenrorex.sc.dto.def.guide.GuideCategoryTopReviewPostLink
import net.Zenrorex.ui.ZexyDynamicHeightListView

import app.search2.ArticleSearchUpdater
import app.mirerio.ResultParser
import app.common.MiscUtils
import views.ViewUtils

/**
 * 結婚のガイド カテゴリTOP画面
 */
class GuideCategoryTopActivity : GuideBaseActivity(), View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Three list views of dynamic height sit inside one ScrollView. onCreate clears their
     * focusability so that focus changes cannot make the outer scroll view jump.
     */
    lateinit var applicationArticleListView: ZexyDynamicHeightListView
    lateinit var relatedArticleListView: ZexyDynamicHeightListView
    lateinit var taskListView: ZexyDynamicHeightListView
    lateinit var scrollView : ScrollView
    lateinit var headerLayout: RelativeLayout
    lateinit var headerBackground: ImageView
    lateinit var headerBarBackground: ImageView
    lateinit var headerTitle: TextView
    lateinit var periodText: TextView
    lateinit var titleText: TextView
    lateinit var contentContainer: LinearLayout
    lateinit var tipsArea: LinearLayout
    lateinit var tipsItems: LinearLayout
    lateinit var completionArea: FrameLayout
    lateinit var completionButton: FrameLayout
    lateinit var cancellationButton: FrameLayout
    lateinit var ribbonFinish: ImageView
    lateinit var completionAreaEmpty: FrameLayout
    lateinit var footerView: View
    /**
     * Records whether the compact header bar is showing. onScrollChanged uses it so the scaled
     * header bitmap is built once per switch rather than on every scroll event.
     */
    var headerTitleShown = false

    /**
     * Created in onResume before loadCategoryData runs. loadCategoryData reads it as
     * this.preference, because a local DandoriPreference named preference shadows it there.
     */
    lateinit var preference: EncryptionHallPreference
    @JvmField
    var categoryCode: String? = null
    @JvmField
    var phaseCode: String? = null
    @JvmField
    var guideTitle: String? = null
    @JvmField
    var category: GuideCategoryDto? = null
    @JvmField
    var tasks: ArrayList<GuideTaskDto> = ArrayList()
    lateinit var taskAdapter: GuideListAdapter
    @JvmField
    var applicationArticles = ArrayList<GuideArticle>()
    @JvmField
    var relatedArticles = ArrayList<GuideArticle>()
    /**
     * The first task whose categoryCompleteFlg is 1. If a later load finds no such task, the field
     * keeps the value from the earlier load. updateActionButtons dereferences it with !!.
     */
    var currentTask: GuideTaskDto? = null
    @JvmField
    var loadRequest: HttpRequest? = null
    @JvmField
    var scrollThreshold: Int = 0
    @JvmField
    var headerAspectRatio = 0f
    @JvmField
    var fromBasicArticle = false

    @JvmField
    var completionDialog: GuideCategoryCompleteDialog? = null

    /**
     * データのロードが終わったかチェック
     */
    fun loadTasksIfReady() {
        // A request is sent only when hasHanAndCampaign() is true and at least one task exists. It
        // is built from the current tasks list, so it needs loadCategoryData to have run first.
        if (preference.hasHanAndCampaign() && tasks.isNotEmpty()) {
            loadRequest =
                    ApiClient.requestGuideTasks(this, GuideCategoryTopCallback(this, 2), tasks)
        } else {
            // Pairs with the showLoading(true) at the start of loadCategoryData whenever no task
            // request is sent.
            showLoading(false)
        }
    }

    /**
     * 記事リストを画面にセット
     */
    fun bindArticles(articles: List<GuideArticle>?) {
        // When the list is null or empty, both the application list and the related area are
        // hidden. The outer article area is hidden only if the basic-article view is already GONE,
        // so it stays visible while it still has content.
        if (articles == null || articles.isEmpty()) {
            applicationArticleListView.visibility = View.GONE
            findViewById<View>(R.id.guide_category_top_related_article_area).visibility = View.GONE
            // コンテンツ非表示の場合
            if (findViewById<View>(R.id.guide_category_top_basic_article).visibility == View.GONE) {
                findViewById<View>(R.id.guide_category_top_article_area).visibility = View.GONE
            }
        } else {
            // Fresh lists on each call keep articles from an earlier load from piling up.
            applicationArticles = ArrayList()
            relatedArticles = ArrayList()
            for (article in articles) {
                // guideArticleKbn 1 goes to the application list and 2 to the related list; any
                // other value is dropped. For example, kinds [1, 2, 2, 3] give one application
                // article, two related ones, and one discarded.
                when (article.guideArticleKbn) {
                    1 -> {
                        applicationArticles.add(article)
                    }
                    2 -> {
                        relatedArticles.add(article)
                    }
                }
            }
            if (applicationArticles.isEmpty()) {
                applicationArticleListView.visibility = View.GONE
                // コンテンツ非表示の場合
                if (findViewById<View>(R.id.guide_category_top_basic_article).visibility == View.GONE) {
                    findViewById<View>(R.id.guide_category_top_article_area).visibility = View.GONE
                }
            } else {
                applicationArticleListView.visibility = View.VISIBLE
            }
            // The adapters are replaced even when a list is empty, so stale rows from an earlier
            // load are cleared.
            applicationArticleListView.adapter =
                    GuideArticleAdapter(this, applicationArticles, 1, this)
            if (relatedArticles.isEmpty()) {
                findViewById<View>(R.id.guide_category_top_related_article_area).visibility = View.GONE
            } else {
                findViewById<View>(R.id.guide_category_top_related_article_area).visibility = View.VISIBLE
            }
            relatedArticleListView.adapter = GuideArticleAdapter(this, relatedArticles, 2, this)
        }
    }

    override fun reloadContent() {
        // The error view is hidden before reloading; loadCategoryData then shows the loading
        // indicator again.
        showNetworkError(false)
        loadCategoryData()
    }

    override fun onClick(v: View) {
        // A false result from acquireThrottleA drops the click entirely. This applies to every
        // button handled here.
        if (!AppUtils.acquireThrottleA()) {
            return
        }

        when (v.id) {
            R.id.guide_category_top_transaction_area_btn -> {
                // The transition button acts on categoryTransitionKbn values "1" to "5". Any other
                // value does nothing. category must already be set by loadCategoryData.
                when (category!!.categoryTransitionKbn) {
                    // フェーズ別検索
                    "1" -> {
                        TrackingHelper.track(application, GuideCategoryPhaseSearchLinkButton(categoryCode))
                        HistoryTabLauncher(this, false).build().launch()
                    }
                    // 指輪の検索
                    "2" -> {
                        TrackingHelper.track(application, GuideCategoryFingerSearchLinkButton(categoryCode))
                        val url = RequestHelpers.buildUrl("https", "wedding-guide.example", "s/ring/")
                        WebViewLauncher(this, url).build().launch()
                    }
                    // エステの検索
                    "3" -> {
                        TrackingHelper.track(application, GuideCategoryAbilitySearchLinkButton(categoryCode))
                        val url = RequestHelpers.buildUrl("https", "wedding-guide.example", "s/esthe/")
                        WebViewLauncher(this, url).build().launch()
                    }
                    // ドレス・カタログ
                    "4" -> {
                        TrackingHelper.track(application, GuideCategoryTopDressCatalogLink(categoryCode))
                        ClientScreenLauncher(this, "06", 0).build().launch()
                    }
                    // レビューの投稿
                    "5" -> {
                        TrackingHelper.track(application, GuideCategoryTopReviewPostLink(categoryCode))
                        AppUtils.showExternalBrowserDialog(this, application, ExternalBrowserCallback(0, this))
                    }
                }
            }

            R.id.guide_category_top_completion_btn -> {
                TrackingHelper.track(application, GuideCategoryCompleteButton(categoryCode))
                if (preference.hasHanAndCampaign()) {
                    // isCompleteMode is passed as false; the positive button's listener receives
                    // both that flag and currentTask.
                    showCompletionDialog(currentTask, false)
                } else {
                    // prop52ForGuide is set on the launcher before build() so that the built
                    // launch carries it.
                    GuideLoginLauncher(this, 1).apply {
                        prop52ForGuide = "category_top_button"
                        build().launch()
                    }
                }
            }

            R.id.guide_category_top_cancellation_btn -> {
                TrackingHelper.track(application, GuideCategoryCompleteUnlockButton(categoryCode))
                // Passes index 0 and currentTask; cancelTask returns at once when currentTask is
                // null.
                cancelTask(currentTask, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // カテゴリコード・フェーズコード取得
        intent.getStringExtra("keyGuideCategoryCode").also {
            this.categoryCode = it
        }
        intent.getStringExtra("keyGuidePhaseCode").also {
            this.phaseCode = it
        }
        fromBasicArticle = intent.getBooleanExtra("keyIsFromGuideBasicArticle", false)

        setContentLayout(R.layout.guide_category_top)
        findViewById<View>(R.id.toolbar).visibility = View.GONE

        applicationArticleListView = findViewById(R.id.guide_category_top_application_article_list_view)
        relatedArticleListView = findViewById(R.id.guide_category_top_related_article_list_view)
        taskListView = findViewById(R.id.guide_category_top_task_list_view)

        scrollView = findViewById(R.id.guide_category_top_scroll_view)
        headerLayout = findViewById(R.id.guide_category_top_header)
        headerTitle = findViewById(R.id.guide_category_top_header_title)
        titleText = findViewById(R.id.guide_category_top_title)
        periodText = findViewById(R.id.guide_category_top_period)
        contentContainer = findViewById(R.id.guide_category_top_content_container)
        headerBackground = findViewById(R.id.guide_category_top_header_bg)
        headerBarBackground = findViewById(R.id.guide_category_top_header_bar_bg)
        tipsArea = findViewById(R.id.guide_category_top_tips_area)
        tipsItems = findViewById(R.id.guide_category_top_tips_items)
        completionAreaEmpty = findViewById(R.id.guide_category_top_completion_area_empty)
        completionArea = findViewById(R.id.guide_category_top_completion_area)
        completionButton = findViewById(R.id.guide_category_top_completion_btn)
        cancellationButton = findViewById(R.id.guide_category_top_cancellation_btn)
        ribbonFinish = findViewById(R.id.guide_category_top_ribbon_finish)

        // フッターを取得
        footerView = baseView.findViewById(R.id.zexybaseview_footer_layout)

        applicationArticleListView.isFocusable = false
        taskListView.isFocusable = false
        relatedArticleListView.isFocusable = false
        headerLayout.isClickable = true

        with(scrollView) {
            isSmoothScrollingEnabled = true
            // The listener stays registered for the activity's lifetime. onScrollChanged relies on
            // category, which onResume sets before the user can scroll.
            viewTreeObserver.addOnScrollChangedListener(this@GuideCategoryTopActivity)
        }

        completionArea.isClickable = true

        // イベントセット
        ViewUtils.setClickListenerSafe(findViewById(R.id.guide_category_top_header_back), CategoryTopClickListener(this, 0))
        ViewUtils.setClickListenerSafe(findViewById(R.id.guide_category_top_basic_article_read_more_btn),
                CategoryTopClickListener(this, 1))
        findViewById<View>(R.id.guide_category_top_transaction_area_btn).setOnClickListener(this)
        completionButton.setOnClickListener(this)
        cancellationButton.setOnClickListener(this)

        // フッターレイアウトのサイズを取得
        footerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutSyncListener(this, 0))
        headerBackground.viewTreeObserver.addOnGlobalLayoutListener(LayoutSyncListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // トラッキング
        if (completionDialog?.dialog == null || !completionDialog!!.dialog!!.isShowing) {
            TrackingHelper.track(application, GuideCategoryTopPage(categoryCode))
        }
        // Must be created before loadCategoryData, which calls
        // this.preference.hasHanAndCampaign().
        preference = EncryptionHallPreference(this, 0)
        loadCategoryData()
    }

    override fun onScrollChanged() {
        // top is the title's position relative to the visible scroll area; it shrinks as the user
        // scrolls down. applyScrollTitleScale returns whether the compact header should be shown.
        var top = titleText.y - scrollView.scrollY
        var scrolled = CommonUtil.applyScrollTitleScale(headerLayout, headerTitle, titleText, top)
        if (scrolled && !headerTitleShown) {
            titleText.visibility = View.INVISIBLE
            headerTitle.visibility = View.VISIBLE

            // タイトルの背景を表示する
            val drawableImage = CommonUtil.getDrawableResId(this, category!!.categoryHeaderImage)
            // The header image is scaled to screen width × bar height and pinned top-start, so
            // only its upper part fills the bar.
            val deviceWidth = getScreenWidth()
            val barHeight = headerBarBackground.layoutParams.height
            val bg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, drawableImage), deviceWidth, barHeight, true)

            val bd = BitmapDrawable(resources, bg).also {
                it.gravity = Gravity.TOP or Gravity.START
            }
            headerBarBackground.setImageDrawable(bd)
            headerBarBackground.visibility = View.VISIBLE
            headerTitleShown = true
        } else if (headerTitleShown && !scrolled) {
            headerTitle.visibility = View.INVISIBLE
            titleText.visibility = View.VISIBLE
            headerBarBackground.visibility = View.GONE
            headerTitleShown = false
        }

        // フッターを表示させる
        val view = scrollView.getChildAt(0)
        // diff is the distance still left to scroll to the bottom of the content.
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)
        val hidden = diff > 300
        // The footer shows near the top (scrollY ≤ 150) or near the bottom (diff ≤ 300). It hides
        // only when diff ≥ scrollThreshold + 300. With a threshold of 120 and scrollY 400, diff
        // 500 hides the footer, while diff 350 leaves it unchanged. That gap keeps the footer from
        // flickering.
        if (scrollView.scrollY <= 150 || !hidden) {
            if (footerView.visibility != View.VISIBLE) {
                footerView.visibility = View.VISIBLE
            }
        } else if (diff >= scrollThreshold + 300 && footerView.visibility != View.GONE) {
            // フッターを非表示にする
            footerView.visibility = View.GONE
        }
    }

    override fun onStop() {
        // Only the request currently in loadRequest is cancelled, before the base class stops.
        loadRequest?.cancel()
        super.onStop()
    }

    override fun showNetworkError(error: Boolean) {
        // On error the content and completion areas are replaced by a clickable reload cell. Its
        // button is wired to a ClickDispatcher, and a short toast is shown. Passing false restores
        // the content and hides the cell.
        if (error) {
            contentContainer.visibility = View.GONE
            completionArea.visibility = View.GONE
            findViewById<View>(R.id.guide_reload_cell).visibility = View.VISIBLE
            findViewById<View>(R.id.guide_reload_cell).isClickable = true
            findViewById<View>(R.id.guide_reload_btn).setOnClickListener(ClickDispatcher(6, this)
            )
            Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show()
        } else {
            contentContainer.visibility = View.VISIBLE
            completionArea.visibility = View.VISIBLE
            findViewById<View>(R.id.guide_reload_cell).visibility = View.GONE
        }
    }

    /**
     * カテゴリコードにあったカテゴリ情報を取得する
     */
    fun loadCategoryData() {
        showLoading(true)
        // A local DandoriPreference that supplies period. It is distinct from the
        // EncryptionHallPreference field used further down through this.preference.
        val preference = DandoriPreference(this)
        var dto: GuideCategoryDto? = null
        // A blank code leaves dto null. A non-blank code with no matching row leaves an empty
        // GuideCategoryDto. With several matching rows, the last row read wins.
        if (!MiscUtils.isBlank(categoryCode)) {
            dto = GuideCategoryDto()
            contentResolver.query(ZexyContentProvider.guideCategoryUri, GuideCategoryApi.guideCategoryColumns, "category_cd=?",
                    arrayOf(categoryCode), null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    dto = GuideCategoryApi.readCategory(cursor)
                }
            }
        }
        category = dto

        // 施策取得
        val guideCategoryApi = GuideCategoryApi(this, 2)
        // Tasks come from GuideCategoryApi, and the loop below keeps the first one flagged
        // complete.
        tasks = guideCategoryApi.findTasksByCategory(categoryCode)
        for (t in tasks) {
            if (t.categoryCompleteFlg == 1) {
                currentTask = t
                break
            }
        }

        // チップスを取得する
        var tips: ArrayList<GuideTipsDto>? = null
        // Tips are read in disp_order ascending order, so they appear on screen in that order. A
        // blank code leaves tips null.
        if (!MiscUtils.isBlank(categoryCode)) {
            val list = ArrayList<GuideTipsDto>()
            contentResolver.query(ZexyContentProvider.guideTipsUri, GuideCategoryApi.guideTipsColumns, "category_cd=?",
                    arrayOf(categoryCode), "disp_order ASC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val tip = GuideTipsDto()
                    tip.tipsCd = cursor.getString(cursor.getColumnIndex("tips_cd"))
                    tip.categoryCd = cursor.getString(cursor.getColumnIndex("category_cd"))
                    tip.tipsNm = cursor.getString(cursor.getColumnIndex("tips_nm"))
                    tip.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
                    list.add(tip)
                }
            }
            tips = list
        }

        // 下ごしらえを行う
        headerTitle.text = category!!.categoryNm
        titleText.text = category!!.categoryNm
        // Each "_kaigyo_" token in the stored description becomes a line break.
        findViewById<TextView>(R.id.guide_category_top_description).text = category!!.categoryDescription.replace("_kaigyo_", "\n")
        // period 1 to 3 picks the short, medium or long term text; any other value hides the
        // label. The assignment below then sets the final visibility.
        when (preference.period) {
            1 -> periodText.text = category!!.shortTerm
            2 -> periodText.text = category!!.mediumTerm
            3 -> periodText.text = category!!.longTerm
            else -> periodText.visibility = View.INVISIBLE
        }
        // This runs after the period switch. The label is shown only when signed in and a period
        // from 1 to 3 is set.
        periodText.visibility = if (this.preference.hasHanAndCampaign() && preference.period in 1..3) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        run {
            val drawableImage = CommonUtil.getDrawableResId(this, category!!.categoryHeaderImage)
            // decodeResource may return null; the ratio is then left unchanged.
            BitmapFactory.decodeResource(resources, drawableImage)?.run {
                headerAspectRatio = width.toFloat() / height.toFloat()
            }
        }
        val drawable = CommonUtil.getDrawableByName(this, category!!.categoryHeaderImage)
        headerBackground.setImageDrawable(drawable)
        taskAdapter = GuideListAdapter(this, tasks, this)
        taskListView.adapter = taskAdapter
        // Old tip rows are cleared, and tipsItems is detached while new rows are added, then
        // reattached. Each reload therefore replaces the list instead of appending to it.
        tipsItems.removeAllViews()
        tipsArea.removeView(tipsItems)
        for (tipsTextView in tips!!.map { it.tipsNm }) {

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Each tip row gets a top margin from the dimension resource, so rows are spaced
            // evenly.
            params.setMargins(0, resources.getDimension(R.dimen.guide_category_top_tips_item_padding).toInt(), 0, 0)

            val item = View.inflate(this, R.layout.guide_category_top_tips_item, null) as LinearLayout
            item.findViewById<TextView>(R.id.tvTip).text = tipsTextView
            item.layoutParams = params

            tipsItems.addView(item)
        }
        tipsArea.addView(tipsItems)

        // 連結エリア
        val transactionArea = findViewById<FrameLayout>(R.id.guide_category_top_transaction_area)
        // A blank transition kind hides the link area, and onClick's transition branch then has
        // nothing to act on.
        if (MiscUtils.isBlank(category!!.categoryTransitionKbn)) {
            // カテゴリ遷移区分が設定されていない場合エリアを非表示にする
            transactionArea.visibility = View.GONE
        } else {
            transactionArea.visibility = View.VISIBLE
            val transactionBackground = findViewById<ImageView>(R.id.guide_category_top_transaction_area_bg)
            val transactionId = CommonUtil.getDrawableResId(
                this,
                category!!.categoryTransitionImage
            )
            transactionBackground.setImageResource(transactionId)
            // The link image's aspect ratio goes to an ImageLayoutListener along with the area and
            // its background. If the image cannot be decoded, no listener is added.
            BitmapFactory.decodeResource(resources, transactionId)?.run {
                val aspectRatio = width.toFloat() / height.toFloat()
                transactionArea.viewTreeObserver.addOnGlobalLayoutListener(
                    ImageLayoutListener(
                        this@GuideCategoryTopActivity, transactionBackground, aspectRatio, transactionArea
                    )
                )
            }
            findViewById<TextView>(R.id.guide_category_top_transaction_area_wording).text = category!!.categoryTransitionText
            findViewById<TextView>(R.id.guide_category_top_transaction_area_text).text = category!!.categoryTransitionButtonText
        }

        // カテゴリ完了エリア
        if (tasks.isEmpty()) {
            completionArea.visibility = View.GONE
            completionAreaEmpty.visibility = View.GONE
        } else {
            completionArea.visibility = View.VISIBLE
            completionAreaEmpty.visibility = View.VISIBLE

            completionArea.viewTreeObserver.addOnGlobalLayoutListener(LayoutSyncListener(this, 2))

            updateActionButtons()
        }

        // 記事一覧
        val url = RequestHelpers.buildUrl("https", "wedding-guide.example",
                "s/contents/app_guide/basic_article_index_" + categoryCode + ".json")
        val callback = GuideCategoryTopCallback(this, 0)
        // The request is built and sent while holding the lock on ApiClient's class object. The
        // article index URL is built from the category code.
        synchronized(ApiClient::class.java) {
            val parser = ResultParser(1)
            // The cache is disabled, so the article index is fetched fresh on each resume.
            parser.errorCode = 0
            val config = ArticleSearchUpdater()
            config.silent = false
            config.callback = callback
            config.parser = parser
            config.paramsHandler = ta.AppInfo(29)
            config.method = "GET"
            config.useCache = false
            val request = HttpRequest(applicationContext, config)
            // This replaces any earlier request in loadRequest, so onStop will cancel this article
            // request.
            loadRequest = request
            MiscUtils.isBlank(url)
            request.send(url)
        }
    }

    fun cancelTask(task: GuideTaskDto?, diamondIndex: Int) {
        // A null task is ignored. Otherwise the animation shows first, then updateTaskCheck is
        // sent with the index as a string. GuideTaskCallback receives the same task and index.
        if (task == null) return
        setAnimationVisible(true)
        loadRequest = ApiClient.updateTaskCheck(this, task.taskCd, diamondIndex.toString(), GuideTaskCallback(this, task, diamondIndex))
    }

    /**
     * アニメーションの表示制御
     */
    fun setAnimationVisible(complete: Boolean) {
        // The container and the animation view inside it are always toggled together.
        if (complete) {
            findViewById<View>(R.id.guide_category_top_animation_container).visibility = View.VISIBLE
            findViewById<View>(R.id.guide_category_top_animation).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.guide_category_top_animation_container).visibility = View.GONE
            findViewById<View>(R.id.guide_category_top_animation).visibility = View.GONE
        }
    }

    /**
     * 確認ダイアログを表示
     */
    fun showCompletionDialog(task: GuideTaskDto?, isCompleteMode: Boolean) {
        // The title is formatted with the category name. The positive button gets a
        // TrackingDialogClickListener carrying isCompleteMode and task, and the negative button
        // gets DialogClickListener(2). Back or an outside tap also dismisses the dialog.
        AlertDialog.Builder(this).setTitle(getString(R.string.guide_category_top_completion_dialog_confirm_title, category!!.categoryNm))
                .setPositiveButton(getString(R.string.guide_category_top_completion_dialog_button_ok),
                        TrackingDialogClickListener(this, isCompleteMode, task)).setNegativeButton(
                        R.string.guide_category_top_completion_dialog_button_cancel, DialogClickListener(2)).setCancelable(true).show()
    }

    /**
     * 「カテゴリを完了する」と「カテゴリの完了を取り消す」の切り替え
     */
    fun updateActionButtons() {
        // When isDiamondActive is true, the completion button is visible and the cancellation
        // button and finish ribbon are hidden. When it is false, the reverse holds. Callers must
        // ensure currentTask is not null.
        val isComplete = currentTask!!.isDiamondActive
        completionButton.visibility = if (isComplete) View.VISIBLE else View.GONE
        cancellationButton.visibility = if (isComplete) View.GONE else View.VISIBLE
        ribbonFinish.visibility = if (isComplete) View.GONE else View.VISIBLE
    }

    companion object {
        const val NO_FLAG = 0
        /** The article page shown first. */
        const val INITIAL_INDEX = 0
    }
}
