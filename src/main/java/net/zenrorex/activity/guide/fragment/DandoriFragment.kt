/*
 * Shows a preparation guide screen with three parts: a row of phase tabs in the list header, four
 * phase cards in the list footer, and an article list between them that is filtered by the
 * selected tab. onViewCreated builds the header and footer once. Every onResume calls
 * setupContent, which resets the shared collections, reads the phases from a content provider,
 * sizes and fills the cards, and starts an article request, plus a token request when the user is
 * logged in. refreshPhaseData waits until requestSucc equals requestNum, then counts categories
 * per phase and builds per-phase article lists through queryBasicArticles. For logged-in users it
 * also posts the task codes in one more request. updateTitle rebuilds the adapter's backing list
 * from those lists through addArticleGroup, and onPause cancels any request still open.
 */
package net.Zenrorex.activity.guide.fragment

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.tabs.TabLayout
import io.repro.android.Repro
import app.action.TabSelectionHandler
import app.api.ApiClient
import app.api.ApiRequests
import app.api.WeddingUtils
import app.callbacks.SwitchValueSupplier
import app.callbacks2.DeferredTaskFunction
import app.guide3.GuideCategoryApi
import app.feed.MultiViewFeedAdapter
import app.feed.callback.HistoryResultCallback
import app.guide2.GuidePhaseTabHolder
import app.search2.ArticleSearchUpdater
import app.interceptor.HttpRequest
import app.launch2.ClientScreenLauncher
import app.launch2.GuideArticleLauncher
import app.mirerio.ResultParser
import app.solver.AuthResultCode
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.ListItemType
import app.util3.AppUtils2
import clicks.ClickUtils
import app.viewmodel.ViewModelLazyFactory
import web.WebPageListener as DandoriParentListener
import app.web.DandoriResponseCallback
import app.web.PhaseClickListener
import app.lanbero.LanbeRoHelper
import guide.FairClipCallback as ActivityCallback
import net.Zenrorex.R
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.guide.GuideCategoryDto
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPeriodDto
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPhaseDto
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleListDto
import net.Zenrorex.dto.guide.GuidePhaseDto
import net.Zenrorex.dto.guide.GuideTaskDto
import net.Zenrorex.dto.ws.guide.GuidePhaseBasicArticle
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.guide.MyPageDandoriGuide
import net.Zenrorex.ui.NetworkErrorView
import viewmodel.InrLeadViewModel

class DandoriFragment : BaseFragment() {

    // コード中のみで利用する変数、リスト達
    var tabIndex: Int = 0
    /**
     * Category counts for the phases at positions 0 to 3 of mGuidePhaseDtoList. refreshPhaseData
     * sets them, they serve as the denominators of the footer progress labels, and totalTaskNum
     * below is their sum.
     */
    var phase1TaskNum: Int = 0
    var phase2TaskNum: Int = 0
    var phase3TaskNum: Int = 0
    var phase4TaskNum: Int = 0
    var totalTaskNum: Int = 0
    /**
     * Views are bound in onViewCreated and the collections are recreated in each setupContent.
     * Calling updateTitle, updateProgressText or queryBasicArticles before both have run throws
     * UninitializedPropertyAccessException on these lateinit fields.
     */
    lateinit var mBasicArticleListView: ListView
    lateinit var loadingAnimationImageView: ImageView
    lateinit var dandoriNetworkErrorView: NetworkErrorView
    lateinit var dandoriCheckButton: LinearLayout
    lateinit var guidePhaseProgress: TextView
    lateinit var mGuidePhaseBasicArticleAdapter: MultiViewFeedAdapter
    /**
     * Source articles that queryBasicArticles matches to categories by categoryCd. Each
     * setupContent replaces it with an empty list.
     */
    lateinit var mBasicArticleJsonList: ArrayList<GuidePhaseBasicArticle>
    /**
     * The list the adapter is built over. It mixes phase headings, period headings, break lines
     * and articles, hence the element type Any. updateTitle changes it in place and then notifies
     * the adapter.
     */
    lateinit var mBasicArticleDtoList: ArrayList<Any>
    /**
     * Keyed by phaseCd. updateTitle looks up the literal keys "p1" to "p4", so a phase's articles
     * only appear under a tab when its code is one of those strings.
     */
    lateinit var mBasicArticleFilterList: HashMap<String, ArrayList<GuidePhaseBasicArticleDto>>
    lateinit var mGuidePhaseDtoList: ArrayList<GuidePhaseDto>
    /**
     * Task codes that updateProgressText counts as done. It is emptied on every setupContent.
     */
    lateinit var mTaskComplete: HashSet<String?>
    /**
     * Filled only on the logged-in path: phaseCd maps to one findCompletedTask result per category
     * of that phase, and every task code in it is posted by refreshPhaseData.
     */
    lateinit var mKeyTaskList: HashMap<String, List<GuideTaskDto>>
    /**
     * Width divided by height of the first phase image. It stays 0 until a bitmap decodes, and
     * keeps its last value when a later decode returns null.
     */
    var imageRatio: Float = 0f
    /**
     * Cleared after the first setupContent sizes the four footer images and never set back, so
     * later resumes keep the first size.
     */
    var needsImageSizing = true
    lateinit var mPhase1Img: ImageView
    lateinit var mPhase2Img: ImageView
    lateinit var mPhase3Img: ImageView
    lateinit var mPhase4Img: ImageView
    lateinit var mFlGuidePhase1: LinearLayout
    lateinit var mFlGuidePhase2: LinearLayout
    lateinit var mFlGuidePhase3: LinearLayout
    lateinit var mFlGuidePhase4: LinearLayout
    lateinit var guidePhaseChapter1Text: TextView
    lateinit var guidePhaseChapter2Text: TextView
    lateinit var guidePhaseChapter3Text: TextView
    lateinit var guidePhaseChapter4Text: TextView
    lateinit var guidePhaseChapter1TitleText: TextView
    lateinit var guidePhaseChapter2TitleText: TextView
    lateinit var guidePhaseChapter3TitleText: TextView
    lateinit var guidePhaseChapter4TitleText: TextView
    lateinit var period1Text: TextView
    lateinit var period2Text: TextView
    lateinit var period3Text: TextView
    lateinit var period4Text: TextView
    lateinit var guidePhaseChapter1ProgressText: TextView
    lateinit var guidePhaseChapter2ProgressText: TextView
    lateinit var guidePhaseChapter3ProgressText: TextView
    lateinit var guidePhaseChapter4ProgressText: TextView
    lateinit var mTabLayout: TabLayout
    /**
     * Handles for the article JSON request, the token request and the task post. They are kept so
     * setupContent and onPause can cancel them.
     */
    var httpRequest: HttpRequest? = null
    var httpRequest2: HttpRequest? = null
    var httpRequest3: HttpRequest? = null
    /**
     * requestNum counts the requests setupContent started, and refreshPhaseData does its work only
     * once requestSucc has been raised to the same value.
     */
    var requestNum: Int = 0
    var requestSucc: Int = 0

    // リスナー
    var callbackS: DandoriParentListener? = null
    /**
     * Both come from the host activity through as?, so each is null when the host does not
     * implement that interface. onDetach nulls them so no reference to the detached activity
     * remains.
     */
    var listenerS: ActivityCallback? = null

    /**
     * Created lazily through the factory. onResume reads the view model on every resume to take
     * its pending inrLead bundle.
     */
    val viewModel: ViewModelLazy<InrLeadViewModel> = ViewModelLazyFactory.create(
        this,
        InrLeadViewModel::class,
        DeferredTaskFunction(3, this),
        SwitchValueSupplier(20)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbackS = context as? DandoriParentListener
        listenerS = context as? ActivityCallback
    }

    override fun onDetach() {
        super.onDetach()
        callbackS = null
        listenerS = null
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dandoriView = inflater.inflate(R.layout.fragment_dandori, container, false)
        return dandoriView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity the method returns before any view field is bound.
        val activity = activity ?: return

        mBasicArticleListView = view.findViewById(R.id.guide_phase_basic_article_list_view)
        loadingAnimationImageView = view.findViewById(R.id.dandori_animation_loading)
        dandoriNetworkErrorView = view.findViewById(R.id.dandori_error_view)

        // リスト部分
        val header = View.inflate(activity, R.layout.my_dandori_list_header, null)
        dandoriCheckButton = header.findViewById<LinearLayout>(R.id.dandori_check_button)
        guidePhaseProgress = header.findViewById<TextView>(R.id.guide_phase_progress)
        mTabLayout = header.findViewById<TabLayout>(R.id.guide_phase_basic_article_tab_layout)
        val displayMetrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        // Each tab is about 24.4% of the screen width and half as tall, so roughly 264 by 132 px
        // on a 1080 px wide screen. The tab layout height is set to the same value.
        val imageWidth = (displayMetrics.widthPixels * 0.24444444f).toInt()
        val imageHeight = imageWidth / 2
        val params = mTabLayout.getLayoutParams() as FrameLayout.LayoutParams
        params.height = imageHeight

        // Each kind from this list, 1 to 5, selects a title and a background. The order of the
        // list is the order of the tabs, and therefore what tabIndex refers to.
        val mListType = AuthResultCode.tabKindsOf(5)
        val tabHolder = ArrayList<GuidePhaseTabHolder>()
        var tabLeftPading: Int
        var tabRightPading: Int
        for (i in mListType.indices) {
            val tabType = mListType[i]
            val titleRes = when (tabType) {
                1 -> R.string.guide_phase_tab_all
                2 -> R.string.guide_phase_tab_p1
                3 -> R.string.guide_phase_tab_p2
                4 -> R.string.guide_phase_tab_p3
                5 -> R.string.guide_phase_tab_p4
                else -> throw NullPointerException()
            }
            val backgroundRes = when (tabType) {
                1 -> R.drawable.guide_phase_tab_all
                2 -> R.drawable.guide_phase_tab_p1
                3 -> R.drawable.guide_phase_tab_p2
                4 -> R.drawable.guide_phase_tab_p3
                5 -> R.drawable.guide_phase_tab_p4
                else -> throw NullPointerException()
            }
            val holder = GuidePhaseTabHolder(activity, mTabLayout, titleRes, backgroundRes)
            // The first tab gets 12dp on its left and the others 8dp. Only the last tab gets 12dp
            // on its right, and the rest get none, so the row has equal outer margins.
            tabLeftPading = AppUtils2.dpToPx(
                activity.getApplicationContext(),
                if (i == 0)
                    12
                else
                    8
            )
            tabRightPading = AppUtils2.dpToPx(
                activity.getApplicationContext(),
                if (i == mListType.size - 1)
                    12
                else
                    0
            )
            val tabItemView = holder.tabItemView
            val title = tabItemView.findViewById<TextView>(R.id.guide_phase_tab_item_title)
            title.setText(holder.label)
            title.setBackground(activity.getDrawable(holder.index))
            val linearLayout: View = tabItemView.findViewById<View>(R.id.guide_phase_tab_item_layout)
            val lp = linearLayout.getLayoutParams() as FrameLayout.LayoutParams
            lp.setMargins(tabLeftPading, 0, tabRightPading, 0)
            // Width and height are set on the item layout, not on the tab, so every custom tab
            // view has the computed size.
            lp.width = imageWidth
            lp.height = imageHeight
            linearLayout.setLayoutParams(lp)
            tabHolder.add(holder)
        }

        // Existing tabs are removed first, so the layout holds only the tabs built above, in list
        // order.
        mTabLayout.removeAllTabs()
        for (t in tabHolder) {
            val testTab = mTabLayout.newTab()
            testTab.setCustomView(t.tabItemView)
            mTabLayout.addTab(testTab)
        }
        // The header and footer are added here, before setupContent in onResume sets the adapter,
        // so they stay as the first and last rows of the list.
        mBasicArticleListView.addHeaderView(header)

        // リスト部分フッター
        val footer = View.inflate(activity, R.layout.guide_phase_list_footer, null)
        // The footer cards 1 to 4 are filled by setupContent from positions 0 to 3 of
        // mGuidePhaseDtoList, and updateProgressText updates them by the same positions.
        mFlGuidePhase1 = footer.findViewById<LinearLayout>(R.id.guide_phase_1_container)
        mFlGuidePhase2 = footer.findViewById<LinearLayout>(R.id.guide_phase_2_container)
        mFlGuidePhase3 = footer.findViewById<LinearLayout>(R.id.guide_phase_3_container)
        mFlGuidePhase4 = footer.findViewById<LinearLayout>(R.id.guide_phase_4_container)
        mPhase1Img = footer.findViewById<ImageView>(R.id.guide_phase_1)
        mPhase2Img = footer.findViewById<ImageView>(R.id.guide_phase_2)
        mPhase3Img = footer.findViewById<ImageView>(R.id.guide_phase_3)
        mPhase4Img = footer.findViewById<ImageView>(R.id.guide_phase_4)
        guidePhaseChapter1Text = footer.findViewById<TextView>(R.id.guide_phase_1_chapter)
        guidePhaseChapter2Text = footer.findViewById<TextView>(R.id.guide_phase_2_chapter)
        guidePhaseChapter3Text = footer.findViewById<TextView>(R.id.guide_phase_3_chapter)
        guidePhaseChapter4Text = footer.findViewById<TextView>(R.id.guide_phase_4_chapter)
        guidePhaseChapter1TitleText = footer.findViewById<TextView>(R.id.guide_phase_1_title)
        guidePhaseChapter2TitleText = footer.findViewById<TextView>(R.id.guide_phase_2_title)
        guidePhaseChapter3TitleText = footer.findViewById<TextView>(R.id.guide_phase_3_title)
        guidePhaseChapter4TitleText = footer.findViewById<TextView>(R.id.guide_phase_4_title)
        period1Text = footer.findViewById<TextView>(R.id.guide_phase_1_period)
        period2Text = footer.findViewById<TextView>(R.id.guide_phase_2_period)
        period3Text = footer.findViewById<TextView>(R.id.guide_phase_3_period)
        period4Text = footer.findViewById<TextView>(R.id.guide_phase_4_period)
        guidePhaseChapter1ProgressText = footer.findViewById<TextView>(R.id.guide_phase_1_categories)
        guidePhaseChapter2ProgressText = footer.findViewById<TextView>(R.id.guide_phase_2_categories)
        guidePhaseChapter3ProgressText = footer.findViewById<TextView>(R.id.guide_phase_3_categories)
        guidePhaseChapter4ProgressText = footer.findViewById<TextView>(R.id.guide_phase_4_categories)
        mBasicArticleListView.addFooterView(footer)
        // The list itself is kept from taking focus.
        mBasicArticleListView.setFocusable(false)

        // クリックリスナー適応
        ClickUtils.setWrappedClickListener(mFlGuidePhase1, PhaseClickListener(this, 4))
        // Each card and the check button get their own PhaseClickListener with a different
        // integer. The pairing is not in card order: card 1 gets 4 and card 2 gets 0. Keep it as
        // it is when editing.
        ClickUtils.setWrappedClickListener(mFlGuidePhase2, PhaseClickListener(this, 0))
        ClickUtils.setWrappedClickListener(mFlGuidePhase3, PhaseClickListener(this, 3))
        ClickUtils.setWrappedClickListener(mFlGuidePhase4, PhaseClickListener(this, 1))
        ClickUtils.setWrappedClickListener(dandoriCheckButton, PhaseClickListener(this, 2))

        // Tab changes go to a TabSelectionHandler built with 1 and this fragment.
        mTabLayout.addOnTabSelectedListener(
            TabSelectionHandler(
                1,
                this@DandoriFragment
            )
        )
    }

    public override fun onResume() {
        super.onResume()

        // Content is rebuilt and the requests are sent again on every resume, not only the first
        // one.
        setupContent()
        val activity = activity
        if (activity != null) {
            val inrLeadViewModel = viewModel.value
            val bundle = inrLeadViewModel.inrLead
            // The bundle is read and then cleared, so only the first resume after it is set
            // reports it. Later resumes track with null.
            inrLeadViewModel.inrLead = null
            TrackingHelper.track(activity.application, MyPageDandoriGuide(bundle))
        }
    }

    /**
     * All three requests are cancelled, and the loading view is hidden so a paused screen does not
     * keep it. setupContent shows it again on the next resume.
     */
    override fun onPause() {
        if (httpRequest != null) {
            httpRequest!!.cancel()
        }
        if (httpRequest2 != null) {
            httpRequest2!!.cancel()
        }
        if (httpRequest3 != null) {
            httpRequest3!!.cancel()
        }
        setLoadingVisible(false)
        super.onPause()
    }

    fun setupContent() {
        // The order matters: hiding the error view makes the list visible, and
        // setLoadingVisible(true) then hides the list again behind the loading view.
        setNetworkErrorVisible(false)
        setLoadingVisible(true)
        val context = activity
        if (context != null) {
            // Fresh collections drop everything from an earlier pass. The adapter is rebuilt
            // because the old one still refers to the old mBasicArticleDtoList.
            mKeyTaskList = HashMap<String, List<GuideTaskDto>>()
            mTaskComplete = HashSet<String?>()
            mBasicArticleJsonList = ArrayList<GuidePhaseBasicArticle>()
            mBasicArticleDtoList = ArrayList<Any>()
            mBasicArticleFilterList = HashMap<String, ArrayList<GuidePhaseBasicArticleDto>>()
            mGuidePhaseBasicArticleAdapter = MultiViewFeedAdapter(context, mBasicArticleDtoList, this)
            mBasicArticleListView.setAdapter(mGuidePhaseBasicArticleAdapter)

            val resolver = context.getContentResolver()
            var cursor: Cursor? = null
            val phaseList = ArrayList<GuidePhaseDto>()
            try {
                // Phases are read in disp_order, and that position decides which one is phase 1 to
                // 4 everywhere in this class.
                cursor = resolver.query(
                    ZexyContentProvider.guidePhaseUri,
                    GuideCategoryApi.guidePhaseColumns,
                    null,
                    null,
                    "disp_order ASC"
                )

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        phaseList.add(GuideCategoryApi.readPhase(cursor))
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is also released when readPhase throws.
                cursor?.close()
            }

            mGuidePhaseDtoList = phaseList

            // At least four phase rows are required, because fewer make get throw
            // IndexOutOfBoundsException. Rows after the fourth get no card, but refreshPhaseData
            // still loops over them.
            val guidePhase1Dto = phaseList.get(0)
            val guidePhase2Dto = mGuidePhaseDtoList.get(1)
            val guidePhase3Dto = mGuidePhaseDtoList.get(2)
            val guidePhase4Dto = mGuidePhaseDtoList.get(3)

            // 写真サイズ変更
            val findedDrawable =
                CommonUtil.getDrawableResId(context, guidePhase1Dto.phaseImage)
            // The ratio is taken from the phase 1 image only and applied to all four cards.
            val bitmap = BitmapFactory.decodeResource(getResources(), findedDrawable)
            if (bitmap != null) {
                imageRatio = bitmap.width.toFloat() / bitmap.height
            }
            if (needsImageSizing) {
                val displayMetrics = DisplayMetrics()
                context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                // Two cards per row share the width left after the stretch_24 margin. Example: a
                // 1080 px screen with a 48 px dimen gives 516 px, and a 400x300 image (ratio
                // 1.333) gives a height of 387 px.
                val imageWidth =
                    (displayMetrics.widthPixels - context.getResources()
                        .getDimensionPixelSize(R.dimen.stretch_24)) / 2
                val imageHeight: Int
                // A zero ratio gives height 0. Dividing by a zero float would yield Infinity,
                // which toInt turns into Int.MAX_VALUE.
                if (imageRatio.compareTo(0f) == 0) {
                    imageHeight = 0
                } else {
                    imageHeight = (imageWidth / imageRatio).toInt()
                }
                val phase1Params = mPhase1Img.getLayoutParams()
                phase1Params.width = imageWidth
                phase1Params.height = imageHeight
                mPhase1Img.setLayoutParams(phase1Params)
                val phase2Params = mPhase2Img.getLayoutParams()
                phase2Params.width = imageWidth
                phase2Params.height = imageHeight
                mPhase2Img.setLayoutParams(phase2Params)
                val phase3Params = mPhase3Img.getLayoutParams()
                phase3Params.width = imageWidth
                phase3Params.height = imageHeight
                mPhase3Img.setLayoutParams(phase3Params)
                val phase4Params = mPhase4Img.getLayoutParams()
                phase4Params.width = imageWidth
                phase4Params.height = imageHeight
                mPhase4Img.setLayoutParams(phase4Params)
                needsImageSizing = false
            }


            // 値セット
            mPhase1Img.setImageDrawable(CommonUtil.getDrawableByName(context, guidePhase1Dto.phaseImage))
            mPhase2Img.setImageDrawable(CommonUtil.getDrawableByName(context, guidePhase2Dto.phaseImage))
            mPhase3Img.setImageDrawable(CommonUtil.getDrawableByName(context, guidePhase3Dto.phaseImage))
            mPhase4Img.setImageDrawable(CommonUtil.getDrawableByName(context, guidePhase4Dto.phaseImage))
            guidePhaseChapter1Text.setText(guidePhase1Dto.phaseNo)
            guidePhaseChapter2Text.setText(guidePhase2Dto.phaseNo)
            guidePhaseChapter3Text.setText(guidePhase3Dto.phaseNo)
            guidePhaseChapter4Text.setText(guidePhase4Dto.phaseNo)
            // Phase 1's title comes from a string resource, while phases 2 to 4 use phaseNm from
            // the database. updateTitle follows the same rule for headings.
            guidePhaseChapter1TitleText.setText(getString(R.string.guide_phase_1_name))
            guidePhaseChapter2TitleText.setText(guidePhase2Dto.phaseNm)
            guidePhaseChapter3TitleText.setText(guidePhase3Dto.phaseNm)
            guidePhaseChapter4TitleText.setText(guidePhase4Dto.phaseNm)

            // 通信
            if (httpRequest != null) {
                // Earlier article and token requests are cancelled before new ones start.
                // httpRequest3 is only cancelled in onPause.
                httpRequest!!.cancel()
            }
            if (httpRequest2 != null) {
                httpRequest2!!.cancel()
            }
            // The counter is reset before either request is sent. requestNum becomes 2 below when
            // logged in, so refreshPhaseData then waits for both results.
            requestSucc = 0
            requestNum = 1
            val callback = DandoriResponseCallback(this, 0)
            // The request is configured and sent while holding the ApiClient class lock, and the
            // block's last expression hands the request back for cancelling later.
            val request = synchronized(ApiClient::class.java) {
                val jsonPath =
                    Uri.Builder().scheme("https").authority("wedding-guide.example")
                        .path("s/contents/app_guide/basic_article_list.json")
                        .build().toString()
                val parser = ResultParser(0)
                parser.errorCode = 0
                val config = ArticleSearchUpdater()
                config.params = ApiClient.newParams().items
                config.headers = ApiClient.newParams().items
                // It is a silent GET without cache, and params and headers each get the items of a
                // new params object.
                config.useCache = false
                config.callback = callback
                config.parser = parser
                config.method = "GET"
                config.silent = true
                val newRequest = HttpRequest(context, config)
                newRequest.send(jsonPath)
                newRequest
            }
            httpRequest = request

            // ログイン済みかどうか
            if (AppUtils.isLoggedIn(context)) {
                // A logged-in user adds the token request, which goes to the same callback class
                // with 1 instead of 0.
                requestNum++
                val url = WeddingUtils.requestWithToken(context, DandoriResponseCallback(this, 1))
                httpRequest2 = url
            }
        }
    }

    /**
     * 初期化時に遅延処理として、返ってきたデータでUIの更新を行う
     */
    fun refreshPhaseData() {
        // Runs only when all started requests have reported. With requestNum 2 and requestSucc 1,
        // nothing here happens, not even the tab reselection at the end.
        if (requestNum == requestSucc) {
            val context = context
            if (context != null) {
                if (AppUtils.isLoggedIn(context)) {
                    // Stored style and period drive both the category query and the period labels.
                    val phaseDandoriData = DandoriPreference(context)

                    updatePeriodLabels(phaseDandoriData.period)

                    guidePhaseProgress.setText("0")

                    for (guidePhaseDto in mGuidePhaseDtoList) {
                        val phaseCd = guidePhaseDto.phaseCd
                        // Categories of this phase for the stored style. Their count becomes the
                        // phase's total on its card.
                        val phaseCategories = GuideCategoryApi(context, 0).findCategoriesByPhase(
                            phaseCd,
                            phaseDandoriData.style.toString()
                        )
                        // One findCompletedTask result per category, so each phase's list is as
                        // long as its category list. These lists are what the task post sends.
                        mKeyTaskList.put(
                            guidePhaseDto.phaseCd,
                            phaseCategories!!.map { GuideCategoryApi(context, 2).findCompletedTask(it.categoryCd) }
                        )
                        // The phase is matched by position in mGuidePhaseDtoList, so phase codes
                        // must be distinct.
                        if (phaseCd == mGuidePhaseDtoList.get(0).phaseCd) {
                            phase1TaskNum = phaseCategories.size
                        } else if (phaseCd == mGuidePhaseDtoList.get(1).phaseCd) {
                            phase2TaskNum = phaseCategories.size
                        } else if (phaseCd == mGuidePhaseDtoList.get(2).phaseCd) {
                            phase3TaskNum = phaseCategories.size
                        } else if (phaseCd == mGuidePhaseDtoList.get(3).phaseCd) {
                            phase4TaskNum = phaseCategories.size
                        }
                        // mTaskComplete was emptied in setupContent, so this pass shows 0/N unless
                        // codes have been added since.
                        updateProgressText(context, phaseCd)
                        mBasicArticleFilterList.put(
                            phaseCd,
                            queryBasicArticles(context, phaseCd, phaseDandoriData.style, phaseDandoriData.period)
                        )
                    }

                    // Sum of the four counts above. With counts 3, 5, 4 and 2 it is 14.
                    totalTaskNum = phase1TaskNum + phase2TaskNum + phase3TaskNum + phase4TaskNum

                    // The map is empty only when no phases were read. Then loading ends here;
                    // otherwise it stays until the task request's callback.
                    if (mKeyTaskList.isEmpty()) {
                        setLoadingVisible(false)
                        trackScreenView()
                    } else {
                        val map = mKeyTaskList
                        val response = HistoryResultCallback(this, context, 6, false)
                        val task = synchronized(ApiClient::class.java) {
                            val pref = EncryptionHallPreference(context, 0)
                            val post = ApiClient.newParams()
                            // add takes the value first and the key second. The token, memberInfo
                            // "0" and every taskCd are sent, and taskCd repeats once per task.
                            post.add(pref.token, "token")
                            post.add("0", "memberInfo")
                            for (entry in map.entries) {
                                for (task in entry.value) {
                                    post.add(task.taskCd, "taskCd")
                                }
                            }
                            ApiRequests.dandoriGuideTask(context, response, post.items)
                        }
                        httpRequest3 = task
                    }
                } else {
                    // Logged-out path: no task post, period labels hidden through -1, and
                    // categories queried with style "1".
                    guidePhaseProgress.setText("0")
                    updatePeriodLabels(-1)
                    for (guidePhaseDto in mGuidePhaseDtoList) {
                        val phaseCategories =
                            GuideCategoryApi(context, 0).findCategoriesByPhase(guidePhaseDto.phaseCd, "1")
                        if (guidePhaseDto.phaseCd == mGuidePhaseDtoList.get(0).phaseCd) {
                            phase1TaskNum = phaseCategories.size
                        } else if (guidePhaseDto.phaseCd == mGuidePhaseDtoList.get(1).phaseCd) {
                            phase2TaskNum = phaseCategories.size
                        } else if (guidePhaseDto.phaseCd == mGuidePhaseDtoList.get(2).phaseCd) {
                            phase3TaskNum = phaseCategories.size
                        } else if (guidePhaseDto.phaseCd == mGuidePhaseDtoList.get(3).phaseCd) {
                            phase4TaskNum = phaseCategories.size
                        }
                        updateProgressText(context, guidePhaseDto.phaseCd)
                        // Articles for logged-out users use style 1 and period 2, so their period
                        // headings show the medium term.
                        mBasicArticleFilterList.put(
                            guidePhaseDto.phaseCd,
                            queryBasicArticles(
                                context,
                                guidePhaseDto.phaseCd,
                                1,
                                2
                            )
                        )
                    }
                    setLoadingVisible(false)
                    trackScreenView()
                }
            }
            // Reselects the remembered tab. getTabAt returns null for an index outside the tabs,
            // and then nothing is selected.
            mTabLayout.getTabAt(tabIndex)?.select()
        }
    }


    /**
     * 引数をもとにDBにアクセスして記事を取得します。
     */
    fun queryBasicArticles(
        activity: Context,
        phaseCd: String,
        style: Int,
        period: Int
    ): ArrayList<GuidePhaseBasicArticleDto> {
        activity.getContentResolver()
        val styleCd = style.toString()
        // A blank phaseCd or a period outside 1 to 3 gives null, which orEmpty below turns into an
        // empty result.
        val categoryList: ArrayList<GuideCategoryDto>? = if (phaseCd.isBlank()) {
            null
        } else if (period < 1 || period > 3) {
            null
        } else {
            val db = LanbeRoHelper.getInstance(activity)
            val results = ArrayList<GuideCategoryDto>()
            val qb = SQLiteQueryBuilder()
            qb.setTables("guide_category")

            // The style IN (?,?) clause pairs "0" with styleCd. With styleCd "2", categories of
            // style "0" or "2" match.
            val selectionArgs = arrayOf(phaseCd, "0", styleCd)

            var sortOrder = "disp_order ASC"

            // Only phase "p2" with period 2 sorts by medium_term descending first, and then by
            // disp_order.
            if ("p2" == phaseCd && 2 == period) {
                sortOrder = "medium_term DESC" + "," + sortOrder
            }

            // A null projection returns every column, which readCategory then reads.
            val cursor = qb.query(
                db.readableDatabase,  // db
                null,  // projection
                "phase_cd=? AND wedding_reception_style_kbn IN ( ?,? ) ", // selection
                selectionArgs,  // selectionArgs
                null,  // groupBy
                null,  // having
                sortOrder // sortOrder
            )
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        results.add(GuideCategoryApi.readCategory(cursor))
                    }
                } finally {
                    cursor.close()
                }
            }
            results
        }

        val guidePhaseBasicArticleDtoList = ArrayList<GuidePhaseBasicArticleDto>()

        // Output follows category order first, then the order of mBasicArticleJsonList. A JSON
        // article whose category did not match is dropped, and several articles of one category
        // are all kept.
        for (guideCategoryDto in categoryList.orEmpty()) {
            for (guideArticleJson in mBasicArticleJsonList) {
                if (TextUtils.equals(
                        guideArticleJson.categoryCd,
                        guideCategoryDto.categoryCd
                    )
                ) {
                    val guideArticleDto = GuidePhaseBasicArticleDto()
                    guideArticleDto.phaseCd = phaseCd
                    guideArticleDto.categoryCd = guideArticleJson.categoryCd
                    guideArticleDto.categoryTransitionKbn = guideCategoryDto.categoryTransitionKbn
                    guideArticleDto.categoryTransitionButtonText = guideCategoryDto.categoryTransitionButtonText
                    // The stored period picks which term of the category becomes the article's
                    // period heading: 1 short, 2 medium, 3 long.
                    when (period) {
                        1 -> guideArticleDto.categoryTerm = guideCategoryDto.shortTerm
                        2 -> guideArticleDto.categoryTerm = guideCategoryDto.mediumTerm
                        3 -> guideArticleDto.categoryTerm = guideCategoryDto.longTerm
                        else -> guideArticleDto.categoryTerm = ""
                    }
                    guideArticleDto.articleTitle = guideArticleJson.articleTitle
                    var articleImage = guideArticleJson.articleImage
                    // One leading slash is removed before buildUrl, so "/img/a.jpg" is passed as
                    // "img/a.jpg".
                    if (articleImage.startsWith("/")) {
                        articleImage = articleImage.substring(1)
                    }
                    guideArticleDto.articleImage =
                        com.google.protobuf.RequestHelpers.buildUrl("https", "wedding-guide.example", articleImage)
                    var articleThumbnailImage = guideArticleJson.articleThumbnailImage
                    if (articleThumbnailImage.startsWith("/")) {
                        articleThumbnailImage = articleThumbnailImage.substring(1)
                    }
                    guideArticleDto.articleThumbnailImage =
                        com.google.protobuf.RequestHelpers.buildUrl("https", "wedding-guide.example", articleThumbnailImage)
                    // The description comes from the category row, not from the JSON article.
                    guideArticleDto.articleDescription = guideCategoryDto.categoryDescription
                    guideArticleDto.type = ListItemType.ARTICLE
                    guidePhaseBasicArticleDtoList.add(guideArticleDto)
                }
            }
        }
        return guidePhaseBasicArticleDtoList
    }

    /**
     * @param guidePhaseCd 指定する[mKeyTaskList]のkey
     */
    fun updateProgressText(context: Context, guidePhaseCd: String) {
        // Counts tasks of this phase whose taskCd is in mTaskComplete.
        var doneCount = 0
        // A missing key, or an empty map as on the logged-out path, gives an empty list and a
        // count of 0.
        val taskList =
            if (!mKeyTaskList.isEmpty()) mKeyTaskList.get(guidePhaseCd) ?: kotlin.collections.emptyList() else kotlin.collections.emptyList()
        if (!taskList.isEmpty()) {
            for (guideTaskDto in taskList) {
                if (mTaskComplete.contains(guideTaskDto.taskCd)) {
                    doneCount++
                }
            }
        }

        // The label is done count, a slash, and the phase's category count, for example "2/5". A
        // phaseCd that matches none of the four positions sets no label.
        var progressText = doneCount.toString() + "/"
        if (guidePhaseCd == mGuidePhaseDtoList.get(0).phaseCd) {
            progressText += phase1TaskNum
            guidePhaseChapter1ProgressText.setText(progressText)
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(1).phaseCd) {
            progressText += phase2TaskNum
            guidePhaseChapter2ProgressText.setText(progressText)
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(2).phaseCd) {
            progressText += phase3TaskNum
            guidePhaseChapter3ProgressText.setText(progressText)
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(3).phaseCd) {
            progressText += phase4TaskNum
            guidePhaseChapter4ProgressText.setText(progressText)
        }
        // The finish image is shown only when at least one task exists and every task in the list
        // is done. 3 of 3 switches it, while 2 of 3 and 0 of 0 return here.
        if (doneCount <= 0 || doneCount != taskList.size) {
            return
        }
        if (guidePhaseCd == mGuidePhaseDtoList.get(0).phaseCd) {
            mPhase1Img.setImageDrawable(CommonUtil.getDrawableByName(context, mGuidePhaseDtoList.get(0).phaseFinishImage))
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(1).phaseCd) {
            mPhase2Img.setImageDrawable(CommonUtil.getDrawableByName(context, mGuidePhaseDtoList.get(1).phaseFinishImage))
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(2).phaseCd) {
            mPhase3Img.setImageDrawable(CommonUtil.getDrawableByName(context, mGuidePhaseDtoList.get(2).phaseFinishImage))
        } else if (guidePhaseCd == mGuidePhaseDtoList.get(3).phaseCd) {
            mPhase4Img.setImageDrawable(CommonUtil.getDrawableByName(context, mGuidePhaseDtoList.get(3).phaseFinishImage))
        }
    }

    /**
     * TabsからFilterを切り替える処理
     */
    fun updateTitle(tabValue: String) {
        // The list is cleared first, so an unrecognised tab value leaves it empty after the notify
        // below.
        mBasicArticleDtoList.clear()
        // Matching is case-insensitive, so "P2" and "p2" both select the second phase.
        when (tabValue.lowercase()) {
            "p1" -> {
                // p1のヘッダー追加
                val p1 = GuidePhaseBasicArticleHeadingPhaseDto()
                p1.headingPhase = getString(R.string.guide_phase_1_name)
                p1.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p1)

                // p1アイテム追加
                val p1items = mBasicArticleFilterList.get("p1")
                if (p1items != null) {
                    addArticleGroup(p1items)
                }
            }

            "p2" -> {
                // p2のヘッダー追加
                val p2 = GuidePhaseBasicArticleHeadingPhaseDto()
                p2.headingPhase = mGuidePhaseDtoList.get(1).phaseNm
                p2.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p2)

                // p2アイテム追加
                val p2items = mBasicArticleFilterList.get("p2")
                if (p2items != null) {
                    addArticleGroup(p2items)
                }
            }

            "p3" -> {
                // p3のヘッダー追加
                val p3 = GuidePhaseBasicArticleHeadingPhaseDto()
                p3.headingPhase = mGuidePhaseDtoList.get(2).phaseNm
                p3.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p3)
                // p3アイテム追加
                val p3items = mBasicArticleFilterList.get("p3")
                if (p3items != null) {
                    addArticleGroup(p3items)
                }
            }

            "p4" -> {
                // p4のヘッダー追加
                val p4 = GuidePhaseBasicArticleHeadingPhaseDto()
                p4.headingPhase = mGuidePhaseDtoList.get(3).phaseNm
                p4.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p4)

                // p4アイテム追加
                val p4items = mBasicArticleFilterList.get("p4")
                if (p4items != null) {
                    addArticleGroup(p4items)
                }
            }

            "all" -> {
                // p1のヘッダー追加
                val p1 = GuidePhaseBasicArticleHeadingPhaseDto()
                p1.headingPhase = getString(R.string.guide_phase_1_name)
                p1.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p1)

                // P1 アイテム追加
                val allP1items = mBasicArticleFilterList.get("p1")
                if (allP1items != null) {
                    addArticleGroup(allP1items)
                }

                // A single break line instance is added three times, once between each pair of
                // phase groups.
                val breakLineDto = GuidePhaseBasicArticleListDto()
                breakLineDto.type = ListItemType.BREAK_LINE
                mBasicArticleDtoList.add(breakLineDto)

                val p2 = GuidePhaseBasicArticleHeadingPhaseDto()
                p2.headingPhase = mGuidePhaseDtoList.get(1).phaseNm
                p2.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p2)
                // p2アイテム追加
                val allP2items = mBasicArticleFilterList.get("p2")
                if (allP2items != null) {
                    addArticleGroup(allP2items)
                }

                mBasicArticleDtoList.add(breakLineDto)

                // p3のヘッダー追加
                val p3 = GuidePhaseBasicArticleHeadingPhaseDto()
                p3.headingPhase = mGuidePhaseDtoList.get(2).phaseNm
                p3.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p3)
                // p3アイテム追加
                val allP3items = mBasicArticleFilterList.get("p3")
                if (allP3items != null) {
                    addArticleGroup(allP3items)
                }

                mBasicArticleDtoList.add(breakLineDto)

                // p4のヘッダー追加
                val p4 = GuidePhaseBasicArticleHeadingPhaseDto()
                p4.headingPhase = mGuidePhaseDtoList.get(3).phaseNm
                p4.type = ListItemType.HEADING_PHASE
                mBasicArticleDtoList.add(p4)
                // p4アイテム追加
                val allP4items = mBasicArticleFilterList.get("p4")
                if (allP4items != null) {
                    addArticleGroup(allP4items)
                }
            }
        }
        // The adapter reads mBasicArticleDtoList directly, so this notify is what redraws the
        // rebuilt rows.
        mGuidePhaseBasicArticleAdapter.notifyDataSetChanged()
    }

    /**
     * p1,p2,p3,p4でのアイテムを準備
     */
    fun addArticleGroup(items: List<GuidePhaseBasicArticleDto>) {
        // An empty items list adds nothing, because get(0) throws on an empty list. queryBasicArticles
        // returns an empty list for a blank phaseCd, a period outside 1..3, or no matching
        // articles.
        if (items.isEmpty()) return
        // The first item's term opens the group with a period heading.
        var categoryTerm = items.get(0).categoryTerm

        // px期ヘッダー
        val pxPeriodDto = GuidePhaseBasicArticleHeadingPeriodDto()
        pxPeriodDto.headingPeriod = categoryTerm
        pxPeriodDto.type = ListItemType.HEADING_PERIOD
        mBasicArticleDtoList.add(pxPeriodDto)

        for (articleDto in items) {
            // A new period heading with a break line before it is added whenever the term changes.
            // Terms A, A, B give heading A, a1, a2, break, heading B, b1. A term that comes back
            // after another term gets a second heading.
            if (articleDto.categoryTerm != categoryTerm) {
                categoryTerm = articleDto.categoryTerm

                val breakLineDto = GuidePhaseBasicArticleListDto()
                breakLineDto.type = ListItemType.BREAK_LINE
                mBasicArticleDtoList.add(breakLineDto)

                val pxPeriodDto = GuidePhaseBasicArticleHeadingPeriodDto()
                pxPeriodDto.headingPeriod = categoryTerm
                pxPeriodDto.type = ListItemType.HEADING_PERIOD
                mBasicArticleDtoList.add(pxPeriodDto)
            }
            mBasicArticleDtoList.add(articleDto)
        }
    }


    /**
     * 時期ラベルを切り替え
     */
    fun updatePeriodLabels(period: Int) {
        // All four labels are made visible before texts are chosen, which undoes an earlier hide.
        period1Text.setVisibility(View.VISIBLE)
        period2Text.setVisibility(View.VISIBLE)
        period3Text.setVisibility(View.VISIBLE)
        period4Text.setVisibility(View.VISIBLE)

        if (period == 1) {
            period1Text.setText(mGuidePhaseDtoList.get(0).shortTerm)
            period2Text.setText(mGuidePhaseDtoList.get(1).shortTerm)
            period3Text.setText(mGuidePhaseDtoList.get(2).shortTerm)
            period4Text.setText(mGuidePhaseDtoList.get(3).shortTerm)
        } else if (period == 2) {
            period1Text.setText(mGuidePhaseDtoList.get(0).mediumTerm)
            period2Text.setText(mGuidePhaseDtoList.get(1).mediumTerm)
            period3Text.setText(mGuidePhaseDtoList.get(2).mediumTerm)
            period4Text.setText(mGuidePhaseDtoList.get(3).mediumTerm)
        } else if (period == 3) {
            period1Text.setText(mGuidePhaseDtoList.get(0).longTerm)
            period2Text.setText(mGuidePhaseDtoList.get(1).longTerm)
            period3Text.setText(mGuidePhaseDtoList.get(2).longTerm)
            period4Text.setText(mGuidePhaseDtoList.get(3).longTerm)
        } else {
            // Any other period, such as -1 from the logged-out path, hides the labels with
            // INVISIBLE, so the cards keep their layout space.
            period1Text.setVisibility(View.INVISIBLE)
            period2Text.setVisibility(View.INVISIBLE)
            period3Text.setVisibility(View.INVISIBLE)
            period4Text.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * ローデングとガイドリストの表示切り替え
     */
    fun setLoadingVisible(visible: Boolean) {
        // The list and the loading image are always shown opposite each other.
        if (visible) {
            mBasicArticleListView.setVisibility(View.GONE)
            loadingAnimationImageView.setVisibility(View.VISIBLE)
        } else {
            mBasicArticleListView.setVisibility(View.VISIBLE)
            loadingAnimationImageView.setVisibility(View.GONE)
        }
    }

    /**
     * ネットワークエラー表示
     */
    fun setNetworkErrorVisible(visible: Boolean) {
        if (visible) {
            mBasicArticleListView.setVisibility(View.GONE)
            // The error view replaces the list, and a short toast is shown when a context exists.
            dandoriNetworkErrorView.setVisibility(View.VISIBLE)
            val context = getContext()
            if (context != null) {
                Toast.makeText(
                    context,
                    R.string.toast_network_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The cast requires the host to be MyDandoriActivity. The app bar is expanded so the
            // error view is in sight.
            if (listenerS != null) {
                (listenerS as MyDandoriActivity).mAppBarLayout.setExpanded(true)
            }
            // Tapping the error view runs setupContent again, which hides this view and resends
            // the requests.
            dandoriNetworkErrorView.setOnClickListener {
                setupContent()
            }
        } else {
            // Hiding keeps the click listener set earlier.
            mBasicArticleListView.setVisibility(View.VISIBLE)
            dandoriNetworkErrorView.setVisibility(View.GONE)
        }
    }

    fun trackScreenView() {
        val context = context
        if (context == null) return

        // The dimension is "true" or "false" from the login check, sent with a fixed event name.
        val dimension = HashMap<String?, Any?>()
        dimension.put(
            "isLoggedIn",
            AppUtils.isLoggedIn(context).toString()
        )
        Repro.track("準備ガイド - 全体像", dimension)
    }

    fun showUrlDialog(url: String) {
        // requireActivity throws when the fragment has no activity.
        val baseActivity = requireActivity()
        // Opens the given URL through ClientScreenLauncher with argument 3.
        val intent = ClientScreenLauncher(baseActivity, url, 3).build()
        intent.launch()
    }

    fun intentValToBundle(guidePhaseBasicArticleDto: GuidePhaseBasicArticleDto) {
        // Returns early when detached, so the requireActivity call below has an activity to
        // return.
        if (getActivity() == null) {
            return
        }
        val activity = requireActivity()
        val builder = GuideArticleLauncher(activity)
        // The launcher gets flag true and the tapped article's DTO before it is built and
        // launched.
        builder.flag = true
        builder.phaseArticle = guidePhaseBasicArticleDto
        builder.build().launch()
    }
}
