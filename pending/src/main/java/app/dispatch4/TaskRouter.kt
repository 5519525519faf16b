package app.dispatch4

import app.api.ApiRequests
import ta.AppInfo
import com.google.protobuf.y_2
import abcontext.ContextHolder
import abstore.AbTestStore
import abtest.AbTestDefinition
import abtest.AbTestPattern
import abtestcache.PatternCache
import accessibility.ViewCommand
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import apistate.CommonParams
import appcore.AppUtils
import binding.PendingBinding
import callbacks.CallbackAdapter
import com.google.android.material.behavior.SwipeDismissBehavior
import consumer.ResponseConsumer
import app.clip.TaggedDelegate
import diagnosis.DiagnosisItem
import events.FeedCloseTapEvent
import events.FeedTapEvent
import app.feed.FeedAdapterCallback
import feedrule.DisplayRuleListener
import account.AccountAuthTask
import imagerequest.RequestDisposable
import imagetarget.ViewTargets
import inject.ValueProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import app.launch2.MemberRegisterLauncher
import app.launch2.WebViewLauncher
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.dto.feed.DiagnosticSummaryArticle
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult
import net.Zenrorex.dto.ws.MemberOnlyContent
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.MemberPickupFeedSliderLink
import org.json.JSONObject
import app.player.events.MultiRoleHolder
import pager.ResultCallback
import photo.PhotoTouchListener
import provide.ContextProvider
import app.util6.QueryParam
import calvizo.sds.model.AbTestResponse
import recycler.BaseListAdapter
import recycler.ItemUpdateCallback
import app.search2.ArticleSearchUpdater
import requestutil.RequestUtils
import rules.DiagnosisLoader
import search.SearchContextHolder
import sheet.EdgeToEdgeCallback
import sheet.ModalBottomSheetDialog
import signal.DataEntity
import signal.EntitySender
import signal.HttpMethod
import signal.ServiceHolder
import signal.SignalLog
import signalnet.NetworkService
import signalrequest.SignalRequest
import tasks.SuccessListener
import tracking.TrackTarget
import app.helpers.WindowInsetsListener
import viewcompat.WindowInsetsWrapper

/**
 * Each instance serves one role, chosen by kind and by the object in target. Every method casts
 * target to the type it needs, so calling a method that does not match the stored target throws
 * ClassCastException.
 */
class TaskRouter :
    ViewCommand,
    DisplayRuleListener,
    WindowInsetsListener,
    FeedAdapterCallback,
    EntitySender,
    RequestDisposable,
    PhotoTouchListener,
    ItemUpdateCallback,
    SuccessListener<Any?>,
    ValueProvider<Any> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * extra is accepted but not stored.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 13 gets an empty concurrent map. Every other kind takes the shared network service.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> target = ConcurrentHashMap<Any, Any>(16)
            else -> {
                val networkService = ServiceHolder.getInstance().networkService as NetworkService
                target = networkService
            }
        }
    }

    fun refreshFeedList(list: List<*>) {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(8)
        fragment.refreshClipStates(list)
        fragment.appendFeeds(1, list)
        fragment.setupAdapter(list)
        fragment.listView.addHeaderView(fragment.headerView)
        fragment.listView.setAdapter(fragment.feedAdapter)
        fragment.listView.addFooterView(fragment.footerView)
        fragment.pageIndex = 0
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.refreshing = false
        fragment.listView.setVisibility(0)
        val activity = fragment.activity
        // The shared header is reset only when the host is FeedTopActivity and this fragment's tab
        // is showing.
        if (activity is FeedTopActivity && activity.isCurrentTab(fragment.getFeedKind())) {
            val header = (fragment.activity as FeedTopActivity).header
            if (header != null) {
                header.setTranslationY(0.0f)
            }
        }
        // A resume that was postponed during loading restarts loader 1 now, but only while an
        // activity is attached.
        if (fragment.resumePending) {
            fragment.resumePending = false
            if (fragment.getActivity() != null) {
                // Restart loader 1 and load it right away.
                fragment.getActivity()!!.getSupportLoaderManager().destroyLoader(1)
                fragment.getActivity()!!.getSupportLoaderManager()
                    .initLoader(1, null, TaskHelper(this))
                    .forceLoad()
            }
        }
    }

    fun openMemberContent(content: MemberOnlyContent, index: Int) {
        val fragment = this.target as FeedTopFragment
        // Tracking happens before the login check, so both paths are recorded.
        TrackingHelper.track(
            fragment.parentActivity.getApplication(),
            MemberPickupFeedSliderLink(content.contentsTitle, index)
        )
        val contentsCd = content.contentsCd
        fragment.pageUrl =
            y_2.h("https", "wedding.example", "s/contents/memberContents_app/$contentsCd.html")
        if (AppUtils.isLoggedIn(fragment.parentActivity)) {
            WebViewLauncher(fragment.requireActivity(), fragment.pageUrl)
                .createIntent().launch()
            return
        }
        // The flag is set before registration is launched. pageUrl has already been stored.
        fragment.reopenPending = true
        MemberRegisterLauncher(fragment.requireActivity()).createIntent().launch()
    }

    override fun onError() {
        when (kind) {
            // Kind 9 hides loading (GONE), shows the error view (VISIBLE) and ends the refresh.
            9 -> {
                val fragment = this.target as AbstractFeedFragment
                fragment.loadingView.setVisibility(8)
                fragment.errorView.setVisibility(0)
                fragment.swipeRefreshLayout.setRefreshing(false)
                fragment.refreshing = false
                val activity = fragment.activity
                if (activity is FeedTopActivity && activity.isCurrentTab(fragment.getFeedKind())) {
                    val header = (fragment.activity as FeedTopActivity).header
                    if (header != null) {
                        header.setTranslationY(0.0f)
                    }
                }
            }
            else -> {
                // Outside kind 9, a failure still binds the pending diagnosis item, without a
                // summary article.
                val holder = (this.target as DiagnosisLoader).pendingBinding as PendingBinding?
                if (holder != null) {
                    (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
                }
            }
        }
    }

    override fun dispose() {
        val manager = ViewTargets.requestManager(this.target as View)
        // The check runs under the manager's lock. A disposable that belongs to an earlier request
        // no longer matches currentDisposable and does nothing.
        val isDisposed = synchronized(manager) {
            this !== manager.currentDisposable
        }
        if (isDisposed) {
            return
        }
        ViewTargets.requestManager(this.target as View).dispose()
    }

    override fun perform(view: View): Boolean {
        var handled = true
        val owner = this.target
        when (kind) {
            1 -> {
                val behavior = owner as SwipeDismissBehavior<*>
                if (behavior.canSwipeDismissView(view)) {
                    // A layoutDirection of 1 is right-to-left.
                    val isRtl = view.layoutDirection == 1
                    val direction = behavior.swipeDirection
                    // The view moves left for direction 0 in RTL or direction 1 in LTR, and right
                    // otherwise.
                    val offset =
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    view.offsetLeftAndRight(offset)
                    view.setAlpha(0.0f)
                    val listener = behavior.listener
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                } else {
                    // Returning false reports that the action was not handled.
                    handled = false
                }
                return handled
            }
            else -> {
                // The page is read from the view but changed on the holder's pager, and only while
                // user input is enabled. This branch always reports the action as handled.
                val pager = view as ViewPager2
                val holder = owner as MultiRoleHolder
                val item = pager.currentItem - 1
                val viewPager = holder.viewPager as ViewPager2
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItem(item, true)
                }
                return true
            }
        }
    }

    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        (this.target as BaseListAdapter).observable.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun get(): Any {
        val packageName = ((this.target as ContextProvider).get() as Context).packageName
        // This mirrors the non-null contract of a @Provides method.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun onInteractionStarted() {
        val listener = (this.target as AreaMainPhotoLayout).onTouchingChanged
        if (listener != null) {
            listener.invoke(true)
        }
    }

    /**
     * Only a non-empty summary URL attaches an article. In every other case, as in onError and
     * onCancel, the item is bound unchanged.
     */
    override fun onDisplayRuleLoaded(result: FeedDiagnosticArticleDisplayRuleListResult) {
        val loader = this.target as DiagnosisLoader
        val summaryArticleUrl = result.summaryArticleUrl
        if (summaryArticleUrl != null && !summaryArticleUrl.isEmpty()) {
            val article = DiagnosticSummaryArticle(result.summaryArticleUrl)
            val holder = loader.pendingBinding as PendingBinding?
            if (holder != null) {
                val item = holder.item as DiagnosisItem
                item.summaryArticle = article
                (holder.fragment as FeedTopFragment).diagnosisSlot.bind(item)
                return
            }
        } else {
            val holder = loader.pendingBinding as PendingBinding?
            if (holder != null) {
                (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
            }
        }
    }

    override fun onInteractionEnded() {
        val listener = (this.target as AreaMainPhotoLayout).onTouchingChanged
        if (listener != null) {
            listener.invoke(false)
        }
    }

    override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        (this.target as BaseListAdapter).observable.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        (this.target as BaseListAdapter).notifyItemMoved(fromPosition, toPosition)
    }

    override fun prepare() {
    }

    override fun persist(entity: DataEntity) {
    }

    override fun onReload() {
        val fragment = this.target as FeedRankingFragment
        // uptimeMillis is unaffected by changes to the wall clock. The last tap time is shared
        // with onItemSelected, so a tap on either one blocks both for 500 ms.
        val tapTime = SystemClock.uptimeMillis()
        // Ignore taps within 500 ms of the previous one.
        if (tapTime - ApiRequestsState.lastTap < 500L) {
            return
        }
        ApiRequestsState.lastTap = tapTime
        TrackingHelper.track(
            fragment.requireActivity().getApplication(),
            FeedCloseTapEvent(
                47016,
                "\u30e9\u30f3\u30ad\u30f3\u30b0\u30d5\u30a3\u30fc\u30c9_\u304a\u91d1\u8a3a\u65ad\u30d0\u30ca\u30fc\u9589\u3058\u308b\u30a2\u30a4\u30b3\u30f3\u62bc\u4e0b",
                target = TrackTarget.Standard
            )
        )
        // Saving runs in the view's lifecycle scope and is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.saveDiagnosisBannerClosed()
        }
        // adapterDto is cleared after removal, so a repeated close does not remove the entry
        // again.
        val adapterDto = fragment.adapterDto
        if (adapterDto != null) {
            val listAdapter = fragment.listAdapter
            if (listAdapter != null) {
                listAdapter.remove(adapterDto)
            }
            fragment.adapterDto = null
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = this.target as ModalBottomSheetDialog
        val helper = dialog.edgeToEdgeCallback
        // The previous inset callback is removed first, so callbacks do not pile up on the
        // behavior when insets are dispatched again.
        if (helper != null) {
            dialog.behavior.callbacks.remove(helper)
        }
        val callback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        dialog.behavior.addBottomSheetCallback(dialog.edgeToEdgeCallback)
        // The insets are returned unconsumed.
        return insets
    }

    override fun onCancel() {
        val holder = (this.target as DiagnosisLoader).pendingBinding as PendingBinding?
        if (holder != null) {
            (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
        }
    }

    override fun onFailure(e: Exception) {
        (this.target as AccountAuthTask).fail(6, "Can not create ID Token.")
    }

    override fun onSuccess(token: Any?) {
        val tokenStr = token as String?
        val task = this.target as AccountAuthTask
        // Once the task is finished, it ignores any token that arrives afterwards.
        if (task.isFinished()) {
            return
        }
        // A null or empty token fails the task with code 6.
        if (TextUtils.isEmpty(tokenStr)) {
            task.fail(6, "Can not create ID Token.")
            return
        }
        // These keys are the AccountManager result keys for account type, account name and auth
        // token.
        val bundle = Bundle()
        bundle.putString("accountType", "jp.co.recruit")
        bundle.putString("authAccount", task.accountName)
        bundle.putString("authtoken", tokenStr)
        task.result = TaggedDelegate(28, bundle)
        task.complete()
    }

    override fun send(entity: DataEntity, callback: ResultCallback) {
        val payload = entity.payload
        // A null payload becomes "", which the JSONObject constructor rejects. The empty object
        // that results then has no URL and the entity is dropped.
        val json = payload ?: ""
        val jsonObject = try {
            JSONObject(json)
        } catch (e: Exception) {
            JSONObject()
        }
        val url = jsonObject.optString("url")
        val body = jsonObject.optString("body")
        val contentType = jsonObject.optString("contentType")
        var timeout = jsonObject.optInt("timeout", 0)
        val request: SignalRequest?
        if (url.length == 0) {
            SignalLog.error("Failed to build Signal request (URL is null).")
            request = null
        } else {
            // A missing or non-positive timeout becomes 2. The same value is used for both
            // timeouts, for example {"timeout":5} gives 5 and 5.
            if (timeout <= 0) {
                timeout = 0
            }
            // Fall back to 2 when no timeout is given.
            val effectiveTimeout = if (timeout <= 0) 2 else timeout
            // An empty body means GET, and any body means POST. Content-Type is sent only when one
            // is given.
            val method = if (body.length == 0) HttpMethod.GET else HttpMethod.POST
            val headers: Map<String, String> =
                if (contentType.length == 0) emptyMap() else mapOf("Content-Type" to contentType)
            val bytes = body.toByteArray(Charsets.UTF_8)
            request = SignalRequest(url, method, bytes, headers, effectiveTimeout, effectiveTimeout)
        }
        if (request == null) {
            SignalLog.error("Drop this data entity as it's not able to convert it to a valid Signal request: $payload")
            // An entity that cannot become a request is finished with true rather than being sent.
            callback.finish(true)
            return
        }
        (this.target as NetworkService).send(request, ResultCallback(5, callback, request))
    }

    override fun onItemSelected(item: FeedAdapterDto) {
        val fragment = this.target as FeedRankingFragment
        val tapTime = SystemClock.uptimeMillis()
        // This uses the same 500 ms debounce and shared last-tap time as onReload.
        if (tapTime - ApiRequestsState.lastTap < 500L) {
            return
        }
        ApiRequestsState.lastTap = tapTime
        val application = fragment.requireActivity().getApplication()
        val trackTarget = TrackTarget.Standard
        TrackingHelper.track(
            application,
            FeedTapEvent(
                47010,
                "\u30e9\u30f3\u30ad\u30f3\u30b0\u30d5\u30a3\u30fc\u30c9_\u304a\u91d1\u8a3a\u65ad\u30d0\u30ca\u30fc\u62bc\u4e0b",
                target = trackTarget
            )
        )
        val activity = fragment.requireActivity()
        val url = item.getExpensesSimulatorArticleUrl()
        WebViewLauncher(activity, url)
            .createIntent().launch()
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (this.target as BaseListAdapter).observable.notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    fun resolvePattern(test: AbTestDefinition): AbTestPattern? {
        val cached = PatternCache.find(test)
        if (cached != null) {
            return cached
        }
        var selected: AbTestPattern? = null
        for (candidate in test.patterns()) {
            val pattern = candidate as AbTestPattern
            val patternId = pattern.getId()
            val context = (this.target as ContextHolder).context
            val testName = test.key()
            val tests = AbTestStore.tests
            // The store is loaded on first use, when it is still empty.
            if (tests.size == 0) {
                AbTestStore.load(context)
            }
            val abTest = tests.get(testName) as AbTestResponse.AbTest?
            var testcaseName: String? = null
            // An empty testcase name counts as no assignment.
            if (abTest != null && !TextUtils.isEmpty(abTest.testcaseName)) {
                testcaseName = abTest.testcaseName
            }
            if (patternId == testcaseName) {
                selected = pattern
                break
            }
        }
        var resolved = selected
        if (resolved == null) {
            resolved = test.defaultPattern()
        }
        // The default pattern is cached too, so a test with no matching assignment is not looked
        // up again.
        PatternCache.patterns.put(test.key(), resolved)
        return resolved
    }

    fun requestPopularSearch(consumer: ResponseConsumer) {
        val queryParams = RequestUtils.singleParam(QueryParam("count", "12"))
        val context = (this.target as SearchContextHolder).context
        val listener = CallbackAdapter(25, consumer)
        val url = y_2.g(
            "wapi/",
            "master/popularSearch/v1/",
            y_2.e("https", "webservice.wedding.example"),
            "path(...)",
            "toString(...)"
        )
        val options = AppInfo(29)
        // Retries are disabled for this request.
        options.retries = 0
        val config = ArticleSearchUpdater()
        config.headers = ApiClient.newParams().items
        // config.params is the same list, so the query and default parameters appended below reach
        // the config.
        val params = ApiClient.newParams().items
        config.params = params
        config.silent = false
        config.useCache = false
        config.method = "GET"
        config.callback = listener
        config.paramsHandler = options
        params.addAll(queryParams)
        params.addAll(CommonParams.defaults)
        config.method = "GET"
        // paramsReady is set only after all parameters have been added.
        config.silent = true
        val client = ApiClient(context, config)
        RequestUtils.checkUrl(url)
        client.execute(url)
    }

    /** The feed's loading view goes away when its request ends. */
    fun hideLoadingIndicator() {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(8)
    }

    /**
     * This is the same error display as onError kind 9, but without the header reset.
     */
    fun showLoadError() {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(8)
        fragment.errorView.setVisibility(0)
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.refreshing = false
    }
}
