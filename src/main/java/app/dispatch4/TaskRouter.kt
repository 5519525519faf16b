/*
 * Routes many unrelated callbacks through one object that holds a `kind` number and a `target`,
 * and every method casts `target` to the type it needs. Feed fragments get their list, error and
 * loading views updated, and the clip button's on/off state goes to a photo layout's listener.
 * Ranking-feed banner taps are tracked and debounced through the shared `lastTap`, ID-token
 * results complete or fail an `AccountAuthTask`, and pending diagnosis feed states reach the
 * slider. A/B test patterns are resolved and cached, and a popular-search request is sent. Callers
 * must pair each instance with the methods that match its target, since any other pairing fails at
 * the cast.
 */
package app.dispatch4

import android.view.View
import app.abtest.AbTestMapper
import app.abtest2.AbTestManager
import app.campaign.ExperimentEntry
import app.campaign.ExperimentGroup
import app.api.ApiClient
import app.area.AreaCodeLoader
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.mirerio.ResultParser
import app.search2.ArticleSearchUpdater
import app.util2.AppUtils
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.clip.TaggedDelegate
import events.FeedCloseTapEvent
import events.FeedTapEvent
import app.feed.FeedAdapterCallback
import account.AccountAuthTask
import com.google.protobuf.RequestHelpers
import app.system.ContextHelper
import feed2.FeedState
import feedback.IdToken
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.launch2.MemberRegisterLauncher
import app.launch2.WebViewLauncher
import app.dispatch.MultiTypeHolder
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
import tracking.TrackTarget
import widget.IClipCallBack

class TaskRouter :
    IClipCallBack,
    FeedAdapterCallback,
    Provider<Any> {

    /**
     * Only `onError` reads this: 9 handles a feed fragment's failure, and any other value loads
     * the pending diagnosis slider.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to its own type, such as a fragment, a layout, an auth task or a
     * loader, so a mismatched call throws `ClassCastException`.
     */
    @JvmField
    val target: Any?

    /** The service a repository holds in this router (its target). */
    val service: Any?
        get() = target

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shows a freshly loaded first page: it hides the loader, syncs clip states, appends the list
     * as page 1, builds the adapter, then attaches the header before `setAdapter`, which older
     * `ListView` versions require for headers.
     */
    fun refreshFeedList(list: List<*>) {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(View.GONE)
        fragment.refreshClipStates(list)
        fragment.appendFeeds(1, list)
        fragment.setupAdapter(list)
        fragment.listView.addHeaderView(fragment.headerView)
        fragment.listView.setAdapter(fragment.feedAdapter)
        // Only a tab that made a footer adds one; resetFeeds removes it the same way.
        fragment.extraFooter?.let { fragment.listView.addFooterView(it) }
        // The page index restarts with this fresh list, and the refreshing flag is cleared only
        // after the swipe spinner is stopped.
        fragment.pageIndex = 0
        fragment.swipeRefresh.setRefreshing(false)
        fragment.refreshing = false
        fragment.listView.setVisibility(View.VISIBLE)
        val activity = fragment.activity
        // The header slides back fully into view (translation 0) only when this fragment's tab is
        // the current one, so a background tab's load leaves it alone.
        if (activity is FeedTopActivity && activity.isCurrentTab(fragment.getFeedKind())) {
            val header = (fragment.activity as FeedTopActivity).header
            if (header != null) {
                header.setTranslationY(0.0f)
            }
        }
        // A resume that was postponed during loading is done now, but only while an activity is
        // attached.
        if (fragment.resumePending) {
            fragment.resumePending = false
            if (fragment.getActivity() != null) {
                fragment.onResume()
            }
        }
    }

    /**
     * Tracks the slider tap with its position, then builds the member page URL from `contentsCd`.
     */
    fun openMemberContent(content: MemberOnlyContent, index: Int) {
        val fragment = this.target as FeedTopFragment
        TrackingHelper.track(
            fragment.requireActivity().getApplication(),
            MemberPickupFeedSliderLink(content.contentsTitle, index)
        )
        val contentsCd = content.contentsCd
        val pageUrl = RequestHelpers.buildUrl("https", "wedding.example", "s/contents/memberContents_app/$contentsCd.html")
        // The URL is stored before the login check, so it is on the fragment in both branches.
        fragment.pageUrl = pageUrl
        if (AppUtils.isLoggedIn(fragment.requireActivity())) {
            WebViewLauncher(fragment.requireActivity(), pageUrl)
                .build().start()
            return
        }
        // Users who are not logged in get the registration screen instead, and this flag records
        // that the page was not opened.
        fragment.reopenPending = true
        MemberRegisterLauncher(fragment.requireActivity()).build().start()
    }

    fun onError() {
        when (kind) {
            // A feed load failure shows the empty layout and ends any pull-to-refresh, resetting
            // the header like `refreshFeedList` does.
            9 -> {
                val fragment = this.target as AbstractFeedFragment
                fragment.loadingView.setVisibility(View.GONE)
                fragment.emptyLayout.setVisibility(View.VISIBLE)
                fragment.swipeRefresh.setRefreshing(false)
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
                // For other kinds an error still loads the slider, just without a summary article.
                bindPendingDiagnosis()
            }
        }
    }

    /** Kind 17: the held feed state goes to the slider once its display rules are known. */
    private fun bindPendingDiagnosis(): FeedState? {
        // The holder pairs the waiting `FeedState` (primary) with its `FeedTopFragment`
        // (secondary); when none is held, nothing loads and null is returned.
        val holder = (this.target as IdToken).pendingCallback as MultiTypeHolder?
        if (holder != null) {
            val item = holder.primary as FeedState
            (holder.secondary as FeedTopFragment).viewModel!!.loadSliderData(item)
            return item
        }
        return null
    }

    /** Kind 25: the application's package name. */
    override fun get(): Any {
        // Unwraps the target provider's `Context` and returns its package name.
        val packageName = ((this.target as Provider<*>).get() as Context).packageName
        // A null name throws instead of being returned, matching the non-null contract this
        // provider keeps.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /** Kind 2: the clip button's state change reaches the photo layout's listener. */
    override fun onTurnedOn() {
        // Forwards `true` to the layout's listener; when no listener is set the change is dropped.
        val listener = (this.target as AreaMainPhotoLayout).clipButtonListener
        if (listener != null) {
            listener.invoke(true)
        }
    }

    /**
     * A non-empty summary URL is attached to the pending feed state as a
     * `DiagnosticSummaryArticle` before the slider loads. A null or "" URL goes to the else branch
     * and loads the slider without it.
     */
    fun onDisplayRuleLoaded(result: FeedDiagnosticArticleDisplayRuleListResult) {
        val loader = this.target as IdToken
        val summaryArticleUrl = result.summaryArticleUrl
        if (summaryArticleUrl != null && !summaryArticleUrl.isEmpty()) {
            val article = DiagnosticSummaryArticle(result.summaryArticleUrl)
            val holder = loader.pendingCallback as MultiTypeHolder?
            if (holder != null) {
                val item = holder.primary as FeedState
                item.diagnosticSummary = article
                (holder.secondary as FeedTopFragment).viewModel!!.loadSliderData(item)
                return
            }
        } else {
            bindPendingDiagnosis()
        }
    }

    override fun onTurnedOff() {
        // Same as `onTurnedOn` but forwards `false`.
        val listener = (this.target as AreaMainPhotoLayout).clipButtonListener
        if (listener != null) {
            listener.invoke(false)
        }
    }

    /**
     * Handles the close icon on the ranking feed's diagnosis banner.
     */
    override fun onReload() {
        val fragment = this.target as FeedRankingFragment
        val tapTime = SystemClock.uptimeMillis()
        // Ignore taps within 500 ms of the previous one.
        if (tapTime - lastTap < 500L) {
            return
        }
        lastTap = tapTime
        TrackingHelper.track(
            fragment.requireActivity().getApplication(),
            FeedCloseTapEvent(
                47016,
                "\u30e9\u30f3\u30ad\u30f3\u30b0\u30d5\u30a3\u30fc\u30c9_\u304a\u91d1\u8a3a\u65ad\u30d0\u30ca\u30fc\u9589\u3058\u308b\u30a2\u30a4\u30b3\u30f3\u62bc\u4e0b",
                target = TrackTarget.Standard
            )
        )
        // The closed state is saved in the view's lifecycle scope, so the save is cancelled if the
        // view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.saveDiagnosisBannerClosed()
        }
        // Removes the banner row and clears the reference, so a second close finds null and skips
        // the removal.
        val adapterDto = fragment.adapterDto
        if (adapterDto != null) {
            val listAdapter = fragment.feedAdapter
            if (listAdapter != null) {
                listAdapter.remove(adapterDto)
            }
            fragment.adapterDto = null
        }
    }

    fun onCancel() {
        bindPendingDiagnosis()
    }

    /**
     * The exception is not read; every failure reports code 6 with the same message.
     */
    fun onFailure(e: Exception) {
        (this.target as AccountAuthTask).fail(6, "Can not create ID Token.")
    }

    fun onSuccess(token: Any?) {
        val tokenStr = token as String?
        val task = this.target as AccountAuthTask
        // A task that has already finished is left as it is, so a late token cannot complete it
        // twice.
        if (task.isFinished()) {
            return
        }
        // A null or empty token fails the task the same way as `onFailure`.
        if (TextUtils.isEmpty(tokenStr)) {
            task.fail(6, "Can not create ID Token.")
            return
        }
        // The keys are the string values of the `AccountManager` result keys for account type,
        // account name and auth token.
        val bundle = Bundle()
        bundle.putString("accountType", "jp.co.recruit")
        bundle.putString("authAccount", task.accountName)
        bundle.putString("authtoken", tokenStr)
        // The result is set before `complete()`, so it is already in place when the task finishes.
        task.result = TaggedDelegate(28, bundle)
        task.complete()
    }

    /**
     * Handles a tap on the diagnosis banner itself, using the same 500 ms debounce as the close
     * icon, then opens the banner item's expenses simulator URL in a web view.
     */
    override fun onItemSelected(item: FeedAdapterDto) {
        val fragment = this.target as FeedRankingFragment
        val tapTime = SystemClock.uptimeMillis()
        if (tapTime - lastTap < 500L) {
            return
        }
        lastTap = tapTime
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
            .build().start()
    }

    /** Kind 28: the stored A/B pattern of a test, or its default group when none matches. */
    fun resolvePattern(test: ExperimentEntry): ExperimentGroup? {
        // A group already found by `AbTestMapper` is returned without scanning the variants.
        val cached = AbTestMapper.findGroup(test)
        if (cached != null) {
            return cached
        }
        var selected: ExperimentGroup? = null
        // Each variant's id is compared with the stored `testcaseName` for `testKey`, and the
        // first match wins. With ids "A" and "B" and a stored name of "B", the result is B.
        for (candidate in test.variants) {
            val pattern = candidate as ExperimentGroup
            val patternId = pattern.id
            val context = (this.target as ContextHelper).context
            val testName = test.testKey
            val tests = AbTestManager.abTests
            // An empty test map triggers `loadAbTests` with the target's context before the
            // lookup.
            if (tests.size == 0) {
                AbTestManager.loadAbTests(context)
            }
            val abTest = tests.get(testName)
            var testcaseName: String? = null
            // A missing test or an empty name leaves `testcaseName` null.
            if (abTest != null && !TextUtils.isEmpty(abTest.testcaseName)) {
                testcaseName = abTest.testcaseName
            }
            if (patternId == testcaseName) {
                selected = pattern
                break
            }
        }
        var resolved = selected
        // When no variant matches, the test's default group is used.
        if (resolved == null) {
            resolved = test.group
        }
        // The result is stored under `testKey` whether it was matched or is the default.
        AbTestMapper.patterns.put(test.testKey, resolved)
        return resolved
    }

    /** Kind 29: the twelve most searched words, handed to the consumer as a parsed result. */
    fun requestPopularSearch(consumer: RequestCallback) {
        // Builds an uncached GET to the popular-search endpoint. The response goes to the consumer
        // after `ResultParser(29)` has read it.
        val context = (this.target as AreaCodeLoader).context as Context
        val url = RequestHelpers.buildPath(
            "wapi/",
            "master/popularSearch/v1/",
            RequestHelpers.uriBuilder("https", "webservice.wedding.example"),
            "path(...)",
            "toString(...)"
        )
        val config = ArticleSearchUpdater()
        config.headers = ApiClient.newParams().items
        // config.params is the same list, so the query parameter appended below reaches the
        // config.
        val params = ApiClient.newParams()
        // Sets the count of words requested to 12.
        params.add("12", "count")
        config.params = params.items
        config.silent = false
        config.useCache = false
        config.method = "GET"
        config.callback = consumer
        config.parser = ResultParser(29)
        config.silent = true
        HttpRequest(context, config).send(url)
    }

    /**
     * Another entry point that sends the same popular-search request.
     */
    fun enqueue(consumer: RequestCallback) = requestPopularSearch(consumer)

    /** The feed's loading view goes away when its request ends. */
    fun hideLoadingIndicator() {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(View.GONE)
    }

    /**
     * Like the kind 9 branch of `onError`, but the header's position is not reset.
     */
    fun showLoadError() {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(View.GONE)
        fragment.emptyLayout.setVisibility(View.VISIBLE)
        fragment.swipeRefresh.setRefreshing(false)
        fragment.refreshing = false
    }

    companion object {
        /** The last feed banner tap, shared by every instance for the 500 ms debounce. */
        @JvmStatic
        var lastTap = 0L
    }
}
