/*
 * Runs the top tab of the feed screen, whose feed kind is "01". loadFeeds sends a banner request
 * answered through pageReloadListener and a feed request answered through a DeepLinkCallback;
 * appendFeeds then numbers article rows for impression tracking, and refreshClipStates and
 * checkClipUpdates keep clip flags and preference-hidden banner rows in step with the adapter.
 * prepareFeeds parks a FeedState on feedController, then either feeds it straight to the view
 * model or lets the nested IdToken request more data. adapterFlag, headerCounted and hearingPhase
 * carry state between these calls, and the receiver registered in onActivityCreated is released in
 * onDestroy.
 */
package net.Zenrorex.activity.feed.fragment

import android.content.Context
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import analytics.page.ClipButtonTapLink
import app.api.ApiClient
import app.api.ApiRequests
import app.feed3.FeedBuilder
import app.feed.callback.BannerImageSetter
import app.feed.callback.BannerResultCallback
import app.feed.callback.FeedReceiver
import app.feed.callback.FeedTopCallback
import app.feed.callback.MemberOnlyCallback
import app.display.ClipController
import collection.CollectionUtils
import app.util2.AppUtils
import app.util2.DeepLinkCallback
import config.ApiConfig
import app.home2.UserAgentConstants
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import app.feed.FeedTopAdapter
import feedback.IdToken
import o1.ParamUtils
import app.dispatch.MultiTypeHolder
import app.imageconfig.ImageDisplayOptions
import app.launch2.WebViewLauncher
import app.common.MiscUtils
import app.interceptor.HttpRequest
import observer.LiveDataObserverAdapter
import request.RequestParams
import app.search2.ArticleSearchUpdater
import app.mirerio.ResultParser
import scale.ArticleHolder
import checks.SizeChecks
import scale.FixedWidthScaler
import scale.ImageScaler
import scale.OriginalScaler
import feed2.FeedState
import app.zalnotia.checkZalnoTia
import kotlinx.coroutines.launch
import app.zalnotia.ZalnoTiaViewModel

import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.ClientPageHelpers
import com.google.protobuf.RequestHelpers

import java.util.ArrayList

import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.dto.clip.ArticleClipperDto
import net.Zenrorex.dto.feed.ArticleFeedDto
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.IncludeBannerResults
import net.Zenrorex.dto.ws.article.Article
import net.Zenrorex.dto.ws.feed.ArticleFeed
import net.Zenrorex.dto.ws.feed.FairFeed
import net.Zenrorex.dto.ws.feed.Feed
import net.Zenrorex.dto.ws.feed.TieUpFeedList
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.FenbeVioPreference
import net.Zenrorex.sc.TrackingHelper

/**
 * Fills in the hooks of AbstractFeedFragment for the top tab and also acts as the click listener
 * for its rows and footers.
 */
class FeedTopFragment : AbstractFeedFragment() {

    /**
     * Last value given to setPickupVisible, kept so that an adapter built later by setupAdapter
     * starts with the same rankingBannerPending value.
     */
    var adapterFlag: Boolean = false
    /**
     * Wraps an AppPreferences store; checkClipUpdates reads the diagnostic banner flag from it,
     * and onCreate passes it into feedController.
     */
    var prefs: ApiConfig? = null

    /**
     * Banner data used by loadBannerImage; when it is null or has an empty image, loadBannerImage
     * asks for it again instead of drawing.
     */
    @JvmField
    var bannerResults: IncludeBannerResults? = null
    var bannerTitle: String? = null

    /** The image the pickup banner is loaded into. */
    @JvmField
    var bannerView: ImageView? = null

    /** The ranking banner's image and link URLs, from the client ranking of the user's region. */
    @JvmField
    var rankingBannerImageUrl: String? = null
    @JvmField
    var rankingBannerUrl: String? = null
    var bannerUrl: String? = null

    /**
     * Page opened by onResume when reopenPending is set and the user is logged in, so it must be
     * non-null whenever that flag is raised.
     */
    var pageUrl: String? = null
    /**
     * Makes appendFeeds apply the recommendation-slot offset only once per load; loadFeeds clears
     * it.
     */
    var headerCounted: Boolean = false
    var headerImage: ImageView? = null
    /**
     * One-shot flag consumed by the next onResume.
     */
    var reopenPending: Boolean = false
    /**
     * Outer controller whose source is a second IdToken; prepareFeeds stores a pending callback on
     * it, and onDestroy clears the callback on both.
     */
    var feedController: IdToken? = null
    /**
     * Created in onCreate; onResume and the shortcut in prepareFeeds dereference it with !!, so
     * they must run after onCreate.
     */
    var viewModel: ZalnoTiaViewModel? = null
    /**
     * Login state last seen by this fragment, first set in onActivityCreated; checkClipUpdates
     * compares it with the current state.
     */
    var hearingPhase: Boolean = false
    /**
     * Its target is an AppPreferences store; buildFeedList and checkClipUpdates read the guide
     * banner flag through it.
     */
    var preferenceStore: ResponseHandler? = null

    /**
     * Shared by loadFeeds and by the fallback request in loadBannerImage, so both answers arrive
     * at the same callback.
     */
    val pageReloadListener = BannerResultCallback(this, 1)
    /**
     * Registered for "action_change_hearing_phase" in onActivityCreated and unregistered in
     * onDestroy.
     */
    val hearingReceiver = FeedReceiver(0, this)

    /**
     * The guide banner is requested unless the "shouldInvisibleGuideArticleBanner" preference is
     * true, which is why the flag is passed negated.
     */
    override fun buildFeedList(feed: Feed?): List<*>? {
        val hideGuideBanner = (preferenceStore!!.target as AppPreferences).prefs
            .getBoolean("shouldInvisibleGuideArticleBanner", false)
        return FeedBuilder.buildFeedsWithTieUps(FeedBuilder.pageOneTypes, feed, null, null, null, null, !hideGuideBanner, null)
    }

    override fun createHeaderView(): View? {
        return null
    }

    override fun getTitleRes(): Int {
        return R.string.feed_tab_top
    }

    override fun getFeedKind(): String? {
        return "01"
    }

    override fun getTopicCd(): String? {
        return null
    }

    /**
     * Walks the rows from last to first and returns the index of the first article it meets. A
     * single-article row wins directly; a row with a list gives its last non-null entry. For rows
     * [A at 3, list of 4 and 5], the list row is seen first and 5 is returned. Returns 0 when no
     * row holds an article.
     */
    override fun getLastImpressionIndex(): Int {
        var feedAdapterDto: FeedAdapterDto?
        var articleFeedDto: ArticleFeedDto?
        var feedAdapterDtoList: List<ArticleFeedDto?>?
        for (i in feedAdapter!!.count - 1 downTo 0) {
            // Assumes that every adapter item is a FeedAdapterDto; any other item type fails the
            // cast.
            feedAdapterDto = feedAdapter!!.getItem(i) as FeedAdapterDto
            articleFeedDto = feedAdapterDto.articleFeedDto
            if (articleFeedDto != null) {
                return articleFeedDto.impressionIndex
            }
            feedAdapterDtoList = feedAdapterDto.articleFeedDtoList
            if (feedAdapterDtoList != null && !feedAdapterDtoList.isEmpty()) {
                for (j in feedAdapterDto.articleFeedDtoList.size - 1 downTo 0) {
                    articleFeedDto = feedAdapterDto.articleFeedDtoList[j]
                    if (articleFeedDto != null) {
                        return articleFeedDto.impressionIndex
                    }
                }
            }
        }
        return 0
    }

    /**
     * Re-reports the fragment's own list with the current exhausted state and scrollEnd set to
     * false.
     */
    override fun refreshTracking() {
        impressionTracker?.onListScrolled(listView, exhausted, false)
    }

    override fun updateTracking(view: AbsListView?, exhausted: Boolean, scrollEnd: Boolean) {
        impressionTracker?.onListScrolled(view, exhausted, scrollEnd)
    }

    /**
     * Builds a new FeedTopAdapter each time and copies adapterFlag into it, so a setPickupVisible
     * call made before the adapter existed still takes effect.
     */
    override fun setupAdapter(displayFeeds: List<*>?) {
        val pickupView = ResponseHandler(this)
        feedAdapter = FeedTopAdapter(
            activity, displayFeeds as List<FeedAdapterDto>,
            this, pickupView, userVisible, this, this, activity, TaskRouter(11, this)
        )
        (feedAdapter as FeedTopAdapter).rankingBannerPending = adapterFlag
        (feedAdapter as FeedTopAdapter).topFragment = this
        listView!!.isNestedScrollingEnabled = true
    }

    /**
     * Turns each Article into an article row and gives it the next type from catalogSliderTypes,
     * wrapping around at the end. With three types and five articles the rows get types 0, 1, 2,
     * 0, 1. The articles list must not be null.
     */
    override fun toFeedAdapterDtos(articles: List<*>?): ArrayList<*>? {
        val body = ArrayList<Any?>()
        var slotIndex = 0
        for (article in articles!!) {
            val feedItem = FeedBuilder.toArticleFeed(article as Article)
            val catalogTypes = FeedBuilder.catalogSliderTypes
            body.add(FeedBuilder.createArticleDto(feedItem, catalogTypes[slotIndex++]))
            // the slider types repeat in turn over all articles
            if (slotIndex == catalogTypes.size) {
                slotIndex = 0
            }
        }
        return body
    }

    /**
     * Clears the header state so the next appendFeeds recounts the recommendation slots. It then
     * sends the banner request and the feed request; the feed request carries the device id and
     * feed kind "01", matching getFeedKind. apiCallback must be non-null.
     */
    override fun loadFeeds(apiCallback: TaskRouter?, clear: Boolean) {
        headerCounted = false
        headerImage = null
        // Requires the fragment to be attached, because getContext() is dereferenced with !!.
        val context: Context? = getContext()!!.applicationContext
        val params = ApiClient.newParams().items
        ApiRequests.showSearchClientTop(context, pageReloadListener, params, false, null)

        val requestParams: RequestParams = ApiClient.newParams()
        // add takes the value first and the key second.
        requestParams.add(AppUtils.getOrCreateUuid(activity), "deviceId")
        requestParams.add("01", "feedKbn")
        val feedParams = requestParams.items
        val listener = DeepLinkCallback(this, apiCallback!!, clear, 1)
        ApiRequests.showFeed(activity, listener, feedParams, clear)
    }

    /**
     * Gives consecutive impression indexes, starting at startIndex, to rows in the ARTICLE
     * category; other rows are skipped and use no index. A single-article row takes one index, and
     * a list row takes one index per entry. On the first H row since loadFeeds, the index is first
     * moved past the unfilled recommendation slots.
     */
    override fun appendFeeds(startIndex: Int, displayFeeds: List<*>?) {
        var impressionIndex = startIndex
        for (current in displayFeeds as List<FeedAdapterDto>) {
            val type = current.type
            if (FeedAdapterDto.FEED_TYPE_CATEGORY.ARTICLE != type.category) {
                continue
            }

            val articleFeedDto = current.articleFeedDto
            if (articleFeedDto != null) {
                if (FeedAdapterDto.FEED_TYPE.H == type && !headerCounted) {
                    // Counts filled recommendation slots over the whole displayFeeds list, not
                    // just the rows seen so far: RECOMMEND_TOP rows plus RECOMMEND entries inside
                    // list rows.
                    var selectedBanners = 0
                    for (pickupFeed in displayFeeds as List<FeedAdapterDto?>) {
                        if (pickupFeed == null) {
                            continue
                        }
                        if (FeedAdapterDto.FEED_TYPE.RECOMMEND_TOP == pickupFeed.type) {
                            ++selectedBanners
                        }

                        if (!CollectionUtils.isNullOrEmpty(pickupFeed.articleFeedDtoList)) {
                            for (articleFeed in pickupFeed.articleFeedDtoList) {
                                if (articleFeed != null && FeedAdapterDto.FEED_TYPE.RECOMMEND == articleFeed.type) {
                                    ++selectedBanners
                                }
                            }
                        }
                    }
                    // skip the indexes of the five recommendation slots that are not filled
                    impressionIndex += 5 - selectedBanners
                    headerCounted = true
                }
                articleFeedDto.impressionIndex = impressionIndex
                impressionIndex++
                continue
            }
            val articleFeedDtoList = current.articleFeedDtoList
            if (articleFeedDtoList != null) {
                for (currentItem in articleFeedDtoList) {
                    currentItem.impressionIndex = impressionIndex
                    impressionIndex++
                }
            }
        }
    }

    /**
     * Ignored while the fragment has no activity, so userVisible keeps its old value.
     */
    override fun setUserVisible(visibleToUser: Boolean) {
        if (activity == null) {
            return
        }
        userVisible = visibleToUser
    }

    /**
     * Re-reads each article's saved-clip state into its row. On the first page it marks only the
     * first H_SMALL row with isGoneHeaderViewItemHSmall, and it marks only the first G row as the
     * first trend item. Finally it stores the clip timestamp in clipVersion so that
     * checkClipUpdates can tell when clips changed later.
     */
    override fun refreshClipStates(displayFeeds: List<*>?) {
        var ItemCounter = 0
        var trendCount = 0

        for (current in displayFeeds as List<FeedAdapterDto>) {
            val articleFeedDto = current.articleFeedDto
            if (articleFeedDto != null) {
                articleFeedDto.isClip = AppUtils.isClipArticleSaved(
                    activity,
                    articleFeedDto.articleFeed.articleCd
                )
            } else {
                val articleFeedDtoList = current.articleFeedDtoList
                if (articleFeedDtoList != null) {
                    for (currentItem in articleFeedDtoList) {
                        currentItem.isClip = AppUtils.isClipArticleSaved(
                            activity,
                            currentItem.articleFeed.articleCd
                        )
                    }
                }
            }

            // When pageIndex is 1 or more, the H_SMALL flags are left as they were.
            if (current.type == FeedAdapterDto.FEED_TYPE.H_SMALL && pageIndex < 1) {
                val isFirstHSmall: Boolean = ItemCounter == 0
                current.isGoneHeaderViewItemHSmall = isFirstHSmall
                ++ItemCounter
            }

            if (current.type == FeedAdapterDto.FEED_TYPE.G) {
                if (trendCount == 0) {
                    current.isFirstItemTrend = true
                } else {
                    current.isFirstItemTrend = false
                }
                ++trendCount
            }
        }
        clipVersion = AppUtils.getPrefTimeD(activity)
    }

    /**
     * If the login state has changed, only hearingPhase is updated and the clip flags are not
     * re-read in this call; otherwise the clip flags are re-read when the stored clip timestamp
     * differs. Each hidden-banner preference then removes one matching row. The adapter is
     * notified once, and only if something changed.
     */
    override fun checkClipUpdates() {
        var changed = false
        if (AppUtils.isLoggedIn(activity) != hearingPhase) {
            hearingPhase = AppUtils.isLoggedIn(activity)
            changed = true
        } else {
            val current: Long = AppUtils.getPrefTimeD(activity)
            if (current != clipVersion) {
                refreshClipStates(feedAdapter!!.items)
                changed = true
            }
        }

        if ((prefs!!.preferences as AppPreferences).prefs
                .getBoolean("shouldInvisibleDiagnosticArticleBanner", false)
        ) {
            // Kotlin's Boolean `or` evaluates both sides, so the removal runs even when changed is
            // already true.
            changed =
                changed or removeItemsOfType(FeedAdapterDto.FEED_TYPE.DIAGNOSTIC_ARTICLE_BANNER)
        }
        val guidePreferences = preferenceStore!!.target as AppPreferences
        if (guidePreferences.prefs.getBoolean("shouldInvisibleGuideArticleBanner", false)) {
            changed =
                changed or removeItemsOfType(FeedAdapterDto.FEED_TYPE.GUIDE_ARTICLE_BANNER)
        }
        if (changed) {
            feedAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Creates the preference wrappers and the controller pair, then fetches the view model. The
     * key is built in the same form that ViewModelProvider uses for its default key, so this
     * returns the same instance a plain get(Class) would. The two observers send slider and flag
     * updates to FeedTopCallback variants 0 and 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = ZexyApplication.getInstance()
        prefs = ApiConfig(AppPreferences(application, 1))
        preferenceStore = ResponseHandler().apply {
            target = AppPreferences(application, 1)
        }
        feedController = IdToken(
            IdToken(application, 15),
            prefs
        )

        val provider = ViewModelProvider(
            viewModelStore, ZalnoTiaViewModel.FACTORY, defaultViewModelCreationExtras
        )
        val viewModelClass = ZalnoTiaViewModel::class
        // qualifiedName is null for local and anonymous classes, which cannot be keyed this way.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            viewModelClass.java
        )
        viewModel!!.sliderLiveData.observe(
            this, LiveDataObserverAdapter(
                0,
                FeedTopCallback(this, 0)
            )
        )
        viewModel!!.flagLiveData.observe(
            this, LiveDataObserverAdapter(
                0,
                FeedTopCallback(this, 1)
            )
        )
    }

    /**
     * Replaces the base fragment's footers with top-tab layouts. allArticleFooter must already
     * exist after super.onCreateView; its button and the retry button send clicks to onClick,
     * where unmatched ids go to super.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        loadingFooter = inflater.inflate(R.layout.feed_top_pickup_list_footer, null)
        retryFooter = inflater.inflate(R.layout.feed_top_pickup_item_footer_retry, null)
        allArticleFooter!!.findViewById<View>(R.id.feed_top_item_footer_all_article_button)
            .setOnClickListener(this)
        retryFooter!!.findViewById<View>(R.id.feed_top_item_footer_retry_button).setOnClickListener(this)

        v!!.setBackgroundColor(resources.getColor(R.color.base_bright))

        extraFooter = inflater.inflate(R.layout.feed_pickup_item_footer_blank_4dp, null)

        return v
    }

    /**
     * Does nothing without a view or an adapter, or when the phase is outside 0 to 3. Otherwise it
     * hides the view, then either loads the banner image scaled to the display width with
     * BannerImageSetter showing it, or asks for banner data again when none is held. If no context
     * or window manager is available, the view stays hidden.
     */
    fun loadBannerImage(view: ImageView?) {
        if (view == null) {
            return
        }
        val adapter = feedAdapter ?: return

        val mladapter = FenbeVioPreference((adapter as FeedTopAdapter).context)
        val currentPhase = mladapter.phase

        if (currentPhase != 0 && currentPhase != 1 && currentPhase != 2 && currentPhase != 3) {
            return
        }
        // The view stays gone until the image setter shows it.
        view.visibility = View.GONE
        val results = bannerResults
        if (results != null && !TextUtils.isEmpty(results.image)) {
            val context = getContext()
            if (context != null) {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (wm != null) {
                    val display: Display = wm.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val width = size.x
                    val scaler: ImageScaler
                    // A positive display width gets a fixed-width scaler; a width of 0 or less
                    // falls back to the original size.
                    if (width > 0) {
                        SizeChecks.check(width)
                        scaler = FixedWidthScaler(width)
                    } else {
                        scaler = OriginalScaler
                    }
                    MiscUtils.loadImage(
                        view.context, bannerResults!!.image,
                        ImageDisplayOptions(
                            emptyList<Any>(),
                            ArticleHolder(scaler, OriginalScaler),
                            false,
                            UserAgentConstants.userAgent,
                            true,
                            BannerImageSetter(0, this, view),
                            FeedTopCallback(this, 2)
                        )
                    )
                    return
                }
            }
        } else {
            val context: Context? = getContext()!!.applicationContext
            val params = ApiClient.newParams().items
            ApiRequests.showSearchClientTop(
                context,
                pageReloadListener,
                params,
                false,
                null
            )
        }
    }

    /** The ranking banner image was checked: it shows only when its link answers. */
    fun setLinkAvailable(available: Boolean) = setPickupVisible(available)

    /**
     * No-op until setupAdapter has created the adapter.
     */
    fun setAdapterLoading(isLoading: Boolean) {
        val adapter = feedAdapter
        if (adapter != null) {
            (adapter as FeedTopAdapter).bannerShown = isLoading
        }
    }

    /**
     * Stores the flag for later adapters, updates any current adapter, and records the tab state
     * under key "01" on the host activity. The tab view is tracked only when no refresh is
     * running. The host activity must be a FeedTopActivity.
     */
    fun setPickupVisible(isVisible: Boolean) {
        adapterFlag = isVisible
        val adapter = feedAdapter
        if (adapter != null) {
            (adapter as FeedTopAdapter).rankingBannerPending = isVisible
        }

        val topActivity = activity as FeedTopActivity
        topActivity.tabStates.put("01", userVisible)
        topActivity.rankingBannerEnabled = isVisible
        if (!refreshing) {
            topActivity.trackTabView(userVisible)
        }
    }

    /**
     * Removes only the first row whose type matches and returns true. It returns false when there
     * is no adapter, no item list or no match. The adapter's list is changed in place and the
     * caller must notify; with two guide rows, one call leaves one behind.
     */
    fun removeItemsOfType(type: FeedAdapterDto.FEED_TYPE?): Boolean {
        val adapter = feedAdapter ?: return false
        val itemList = adapter.items ?: return false
        val iterator = itemList.iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as FeedAdapterDto).type == type) {
                iterator.remove()
                return true
            }
        }

        return false
    }

    /**
     * Registers the receiver as not exported, then records the login state as the baseline for
     * checkClipUpdates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val filter = IntentFilter("action_change_hearing_phase")
        activity!!.registerReceiver(hearingReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        hearingPhase = AppUtils.isLoggedIn(activity)
    }

    /**
     * Clearing both pending callbacks drops the holders that prepareFeeds created, which refer to
     * this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity!!.unregisterReceiver(hearingReceiver)
        val controller = feedController!!
        controller.pendingCallback = null
        (controller.source as IdToken).pendingCallback = null
    }

    /**
     * The pending page is reopened at most once, and only for a logged-in user. When the adapter
     * has items, the current item list is handed to checkZalnoTia in a coroutine on the view
     * model's scope.
     */
    override fun onResume() {
        super.onResume()
        if (reopenPending) {
            reopenPending = false
            if (AppUtils.isLoggedIn(activity)) {
                WebViewLauncher(requireActivity(), pageUrl!!).prepare().open()
            }
        }
        if (feedAdapter != null && feedAdapter!!.items != null) {

            val vm: ZalnoTiaViewModel = viewModel!!

            val items = feedAdapter!!.items as List<FeedAdapterDto>
            vm.viewModelScope.launch { checkZalnoTia(items, vm) }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clip toggle. The tracked value is the state after the tap, and the row is shown as
            // loading before the request. Type 2 is sent when the article is already clipped and 1
            // when it is not; the link is passed through stripQuery, and the result returns
            // through a MultiTypeHolder with code 29.
            R.id.feed_top_item_clip_imageview, R.id.feed_top_item_clip_layout -> {
                val feedTag = view.getTag() as ArticleFeedDto?
                if (feedTag == null || feedTag.articleFeed == null) {
                    return
                }

                val imageArticleFeed = feedTag.articleFeed

                TrackingHelper.track(
                    activity!!.application,
                    ClipButtonTapLink(
                        imageArticleFeed.articleCd,
                        imageArticleFeed.topicCd,
                        "フィード",
                        !feedTag.isClip
                    )
                )

                feedTag.isClipLoading = true
                feedAdapter!!.notifyDataSetChanged()

                val clipType: Int
                if (feedTag.isClip) {
                    clipType = 2
                } else {
                    clipType = 1
                }
                val dto = ArticleClipperDto()
                dto.articleCd = imageArticleFeed.articleCd
                dto.pageTitle = imageArticleFeed.pageTitle
                dto.topicCd = imageArticleFeed.topicCd
                dto.imgPath = imageArticleFeed.thumbImageUrl
                dto.linkUrl = StaticHelpers.stripQuery(imageArticleFeed.detailUrl)
                val clipController = ClipController(
                    activity, MultiTypeHolder(
                        this, feedTag, 29, false
                    ), dto, clipType
                )
                clipController.runClipAction()
            }

            // Opens the article page. A tap impression is queued only when the row has a
            // non-negative index and a type tag, and the tracker is flushed before the page opens.
            R.id.feed_top_item_image_layout, R.id.feed_top_item_info_layout -> {
                val feedTag = view.getTag(R.id.article_feed) as ArticleFeed?
                if (feedTag == null || feedTag.detailUrl == null) {
                    return
                }

                val impressionIndex = view.getTag(R.id.impression_index) as Int
                val type =
                    view.getTag(R.id.type) as FeedAdapterDto.FEED_TYPE?
                val tracker = impressionTracker!!
                if (impressionIndex >= 0 && type != null) {
                    val tapped = FeedAdapterDto()
                    tapped.articleFeed = feedTag
                    tapped.impressionIndex = impressionIndex
                    tapped.type = type
                    tracker.impressions.add(tapped)
                }
                impressionTracker!!.flush()
                val launcher = WebViewLauncher(
                    requireActivity(), feedTag.detailUrl
                )
                launcher.prepare().open()
            }

            // Needs a context, then opens a fixed article page built from an https URL.
            R.id.feed_top_item_navi_banner -> {
                if (getContext() == null) {
                    return
                }

                WebViewLauncher(
                    requireActivity(),
                    RequestHelpers.buildUrl(
                        "https",
                        "bridal.example",
                        ClientPageHelpers.articlePath("app310000001")
                    )
                ).prepare().open()
            }

            // All three fair areas hand their FairFeed tag, which may be null, to openFair.
            R.id.feed_top_item_shimidashi_fair_header_info_frame, R.id.feed_top_item_shimidashi_fair_image_layout, R.id.feed_top_item_shimidashi_fair_info_frame -> {
                val fair =
                    view.getTag() as FairFeed?
                openFair(fair)
            }

            else -> super.onClick(view)
        }
    }

    companion object {
        @JvmStatic
        fun swapFeeds(first: Int, second: Int, specialFeeds: MutableList<ArticleFeed?>) {
            val tmp = specialFeeds[first]
            specialFeeds[first] = specialFeeds[second]
            specialFeeds[second] = tmp
        }

        /**
         * Packs the feed results into a FeedState and parks it on feedController with code 28. If
         * the diagnostic banner preference hides the banner, the state goes straight to the view
         * model's loadSliderData. Otherwise the nested IdToken sends a request, and the parked
         * state stays until that request is answered or onDestroy clears it. feedController must
         * already be set by onCreate.
         */
        @JvmStatic
        fun prepareFeeds(
            siblingStore: FeedTopFragment, pos: FeedResults?,
            result: TieUpFeedList?,
            token: List<*>?,
            seq: TaskRouter,
            vis: Boolean
        ) {
            val feedState = FeedState()
            feedState.feedResults = pos
            feedState.tieUpFeedList = result
            feedState.articles = token
            feedState.diagnosticSummary = null
            feedState.handler = null
            feedState.state = seq
            feedState.ready = vis
            val idToken = siblingStore.feedController!!
            idToken.pendingCallback = MultiTypeHolder(siblingStore, feedState, 28, false)
            if (((idToken.config as ApiConfig).preferences as AppPreferences).prefs
                    .getBoolean("shouldInvisibleDiagnosticArticleBanner", false)
            ) {
                // diagnostic banner hidden: hand the feed straight to the slider view model
                val state = idToken.pendingCallback as MultiTypeHolder?
                if (state != null) {
                    (state.secondary as FeedTopFragment).viewModel!!
                        .loadSliderData(state.primary as FeedState)
                }
                return
            }
            (idToken.source as IdToken).request(TaskRouter(17, idToken))
        }

        /**
         * Sends a GET for the member-only contents list with caching off. MemberOnlyCallback holds
         * the caller's feed arguments so the answer can continue the feed flow, and
         * ResultParser(24) starts with error code 0.
         */
        @JvmStatic
        fun requestMemberOnlyContents(
            siblingStore: FeedTopFragment, pageable: FeedResults?,
            regularFeed: TieUpFeedList?,
            targetSlot: TaskRouter?,
            vis: Boolean
        ) {
            val activity = siblingStore.activity
            val dammyPickupView = MemberOnlyCallback(
                siblingStore, pageable, regularFeed,
                targetSlot, vis
            )
            val url = RequestHelpers.buildUrl(
                "https",
                "bridal.example",
                "sd_app_api/include/member_only/json/member_only_contents_list.json"
            )
            val errorHolder = ResultParser(24)
            errorHolder.errorCode = 0
            val request = ArticleSearchUpdater()
            val params = ApiClient.newParams().items
            request.headers = params
            request.params = ApiClient.newParams().items
            request.silent = false
            request.useCache = false
            request.method = "GET"
            request.callback = dammyPickupView
            request.parser = errorHolder
            // The User-Agent header goes into params, the object assigned to request.headers
            // above.
            ParamUtils.addParam("User-Agent", UserAgentConstants.userAgent, params)
            request.method = "GET"
            request.silent = false
            val httpRequest = HttpRequest(activity, request)
            // The URL is logged before the request is sent.
            MiscUtils.logUrl(url)
            httpRequest.send(url)
        }
    }
}
