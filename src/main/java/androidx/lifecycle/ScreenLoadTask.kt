/*
 * Implements one suspend-lambda state machine that serves as the body of several coroutines, with
 * the body picked by an integer kind. Callers build an instance with up to three captured values.
 * Kotlin's coroutine start path then calls create or invoke, which copy the captures into a fresh
 * instance and run invokeSuspend. resumeLabel records which suspension point a resume returns to.
 * Kind 5 runs kind 1 on the repository's dispatcher to post an access log, kind 13 loads clients
 * on the IO dispatcher, kinds 3 and 4 rebuild a feed list with an optional banner article, and any
 * other kind throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import accesslog.AccessLogRepository
import accesslogclient.AccessLogClient
import accesslogsender.AccessLogSender
import adservices.BackgroundTask
import android.text.format.DateFormat
import app.api.ApiClient
import app.article.ArticleUrlProvider
import app.article.SimulatorBannerFlags
import app.dispatch4.TaskRouter
import app.feed3.FeedBuilder
import app.article2.ExpensesSimulatorArticle
import app.callbacks3.ApiCallback
import app.callbacks3.ErrorHandler
import app.mirerio.ResultParser
import app.search2.ArticleSearchUpdater
import app.util6.QueryParam
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.QueryUrlBuilder
import com.google.protobuf.RequestHelpers
import device.DeviceInfo
import holders.ValueHolder
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.hall.ModalCloseListener
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.FeedStrideResults
import net.Zenrorex.dto.ws.feed.Feed
import net.Zenrorex.exception.ZexyApiException
import searchapi.ClientQuery
import searchstate.SearchClientState
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Runs a suspending call with this step as its continuation: its value, or COROUTINE_SUSPENDED. */
private fun Continuation<*>.call(block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs,
 * [c], [d] and [x] hold the captured values and [resumeLabel] is the resume label.
 */
class ScreenLoadTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Starts at 0, meaning the body has not run. A branch sets it to 1 or 2 just before a
    // suspending call, so the resume re-enters invokeSuspend and skips past that call. A label the
    // branch does not expect throws IllegalStateException.
    @JvmField
    var resumeLabel: Int = 0

    // Fixed at construction and copied unchanged by newTask, so every instance derived from one
    // lambda runs the same branch of invokeSuspend.
    @JvmField
    val kind: Int

    // Holds the second capture of the three-argument constructor or the first of the two-argument
    // one. It is mutable, but only newTask-created copies and the constructors write it.
    @JvmField
    var d: Any? = null

    // Always the last captured value, whichever constructor is used. It is read-only after
    // construction.
    @JvmField
    val x: Any?

    @JvmField
    var c: Any? = null

    // Fills c, d and x in argument order. newTask always uses this form and passes the current
    // values through, including nulls. The arity 2 given to SuspendLambda matches invoke's
    // receiver-plus-continuation shape.
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        c = first
        d = second
        x = third
    }

    // Leaves c null until newTask or a branch writes it. Kind 13 relies on that, because it stores
    // its state in c only after it starts.
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        d = first
        x = second
    }

    // Only x is captured here, so c and d start as null.
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        x = first
    }

    // Called by Kotlin's coroutine start path to get a fresh instance bound to completion. Because
    // it goes through newTask, the receiver is kept or dropped by the same rule as in invoke.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        newTask(value, completion) as Continuation<Unit>

    /**
     * Each call builds a new instance with resumeLabel at 0, so one lambda can be invoked many
     * times without sharing resume state. Only kinds 0, 6, 7, 10, 11, 14, 15, 16, 17 and 18 keep
     * value, in c. The other kinds drop it.
     */
    private fun newTask(value: Any?, completion: Continuation<*>): ScreenLoadTask {
        val task = ScreenLoadTask(c, d, x, completion, kind)
        when (kind) {
            // value is the lambda's receiver. When withContext runs this lambda, that receiver is
            // the CoroutineScope. None of the kinds handled in invokeSuspend are listed here, so
            // their c comes only from the captures.
            0, 6, 7, 10, 11, 14, 15, 16, 17, 18 -> task.c = value
        }
        return task
    }

    // p1 is the receiver and p2 the completion. The body starts at once with Result.success(Unit)
    // as a placeholder first result, so the label-0 paths see a successful step.
    override fun invoke(p1: Any?, p2: Any?): Any? =
        newTask(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))

    /**
     * Returns COROUTINE_SUSPENDED while waiting; otherwise it returns the branch's result.
     */
    override fun invokeSuspend(stepResult: Result<Any?>): Any? {
        // This is the raw stored value. For a failed step it is the standard library's internal
        // failure wrapper, not a usable value, which is why each path passes it to
        // DescriptorKind.throwOnFailure before using it.
        val result = stepResult.value
        // Only kinds 1, 3, 4, 5 and 13 have bodies here. Each reads its captures as fixed types,
        // so a mismatched capture fails with a ClassCastException at the cast.
        when (kind) {
            1 -> {
                // Posts an access log entry and waits for the response callback.
                var unit: Any? = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The resumed value is only checked and then discarded. Once the request
                    // callback has resumed the waiter, nothing further is done.
                    DescriptorKind.throwOnFailure(result)
                } else {
                    DescriptorKind.throwOnFailure(result)
                    // c must be an AccessLogRepository whose client is wrapped in a ValueHolder.
                    // The wrapped AccessLogClient is unwrapped two lines later.
                    val holder = (c as AccessLogRepository).client as ValueHolder
                    val message = d as String
                    val contentId = x as String
                    // Set before suspending, so that when the callback resumes this coroutine,
                    // control goes to the label-1 path instead of sending a second request.
                    resumeLabel = 1
                    val client = holder.value as AccessLogClient
                    val outcome = call {
                        // The waiter is handed to ApiCallback, which becomes spec.callback, so the
                        // coroutine stays suspended until that callback resumes it. Cancelling the
                        // waiter runs ErrorHandler(3, client).
                        suspendCancellableCoroutine<Any?> { waiter ->
                            waiter.invokeOnCancellation(ErrorHandler(3, client) as (Throwable?) -> Unit)
                            val context = client.context
                            val params = ApiClient.newParams().items
                            params.add(QueryParam("siteid", "analytics.example"))
                            params.add(QueryParam("contentid", contentId))
                            params.add(QueryParam("logtype", "1"))
                            params.add(QueryParam("ukey", "01"))
                            val browser = DeviceInfo.browser
                            params.add(QueryParam("browser", browser))
                            params.add(QueryParam("logmsg", message))
                            // Formatted at call time in the device's default time zone with a
                            // 24-hour clock, so two entries posted within the same second carry
                            // the same logtime.
                            val logTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()
                            params.add(QueryParam("logtime", logTime))
                            params.add(QueryParam("os", "android"))
                            params.add(QueryParam("devicetype", "0"))
                            params.add(QueryParam("keyword1", ""))
                            // accesskey receives the same string as logmsg. Both come from the d
                            // capture.
                            params.add(QueryParam("accesskey", message))
                            val handler = ApiCallback(waiter, 2)
                            // q carries the current epoch milliseconds, so only requests built in
                            // the same millisecond share a URL. The same string is passed to
                            // sendRequest twice.
                            val url = QueryUrlBuilder(
                                RequestHelpers.buildUrl("https", "analytics.example", "cmng/webapi/logs/detail/logs")
                            ).appendQueryParameter("q", Date().time.toString()).url.toString()
                            val options = ResultParser(25)
                            options.errorCode = 0
                            val spec = ArticleSearchUpdater()
                            spec.headers = ApiClient.newParams().items
                            val formParams = ApiClient.newParams().items
                            spec.params = formParams
                            spec.silent = false
                            spec.useCache = false
                            // The later assignments win: the request is finally sent as POST with
                            // silent true, and this GET and the silent false set above do not
                            // survive.
                            spec.method = "GET"
                            spec.callback = handler
                            spec.parser = options
                            // formParams is the same list object already stored in spec.params, so
                            // adding the query parameters after that assignment still puts them on
                            // the request.
                            formParams.addAll(params)
                            spec.method = "POST"
                            spec.silent = true
                            // The value returned by sendRequest is kept on the client. The
                            // coroutine itself waits on the callback, not on this value.
                            client.request = RequestHelpers.sendRequest(context, spec, url, url)
                        }
                    }
                    // Any result other than the suspend marker is replaced by Unit.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        unit = suspended
                    }
                }
                // Holds either Unit or COROUTINE_SUSPENDED, so the caller can tell whether the log
                // post is still waiting.
                return unit
            }
            // Wraps kind 1: the same repository, message and content id are handed over, and the
            // post runs on the repository's dispatcher.
            5 -> {
                var unit: Any? = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // An API exception is swallowed on resume as well as at start, so the caller
                    // sees Unit. Other exceptions propagate.
                    try {
                        // Applies on resume, after the kind-1 work has finished on the other
                        // dispatcher.
                        DescriptorKind.throwOnFailure(result)
                    } catch (ignored: ZexyApiException) {
                        // API failures are ignored.
                    }
                } else {
                    DescriptorKind.throwOnFailure(result)
                    try {
                        val repository = (c as AccessLogSender).repository
                        val message = d as String
                        val contentId = x as String
                        resumeLabel = 1
                        val outcome = call {
                            // The null completion is fine because withContext obtains its own
                            // instance through create. The scope receiver it supplies is dropped,
                            // since kind 1 is not in newTask's list.
                            withContext(
                                repository.dispatcher as CoroutineContext,
                                ScreenLoadTask(repository, message, contentId, null, 1) as suspend CoroutineScope.() -> Any?
                            )
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            unit = suspended
                        }
                    } catch (ignored: ZexyApiException) {
                        // API failures are ignored.
                    }
                }
                return unit
            }
            13 -> {
                // The state comes from d, and it is also the owner of the activity touched after
                // loading.
                val state = d as SearchClientState
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                val clients: Any?
                val target: SearchClientState
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = c as SearchClientState
                    DescriptorKind.throwOnFailure(result)
                    clients = result
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val query = x as ClientQuery
                    // Saved in c before suspending so the label-1 path can read the same state
                    // back, because locals do not survive the resume.
                    c = state
                    resumeLabel = 1
                    // BackgroundTask(query, null, 7) runs on Dispatchers.IO. Whatever it returns
                    // becomes the client list.
                    clients = call { withContext(Dispatchers.IO, BackgroundTask(query, null, 7) as suspend CoroutineScope.() -> Any?) }
                    if (clients === suspended) {
                        return suspended
                    }
                    target = state
                }
                // The cast allows null, so a null result clears the clients rather than failing.
                target.clients = clients as List<Any?>?
                val activity = state.owner as SearchClientListActivity
                // If the flag is true, the list is reloaded with true, the flag is cleared, and
                // the close listener is registered again on the fragment manager. If it is false,
                // loading only stores the clients.
                if (activity.pendingModalClose) {
                    activity.reloadList(true)
                    activity.pendingModalClose = false
                    activity.supportFragmentManager.setFragmentResultListener("CLOSE_MODAL_WEDDING_REQUEST_KEY", activity, ModalCloseListener(activity, 1))
                }
                return Unit
            }
            // Three entry points exist. Label 0 reads the banner flag. Label 1 resumes with that
            // flag. Label 2 resumes with the fetched article. A true flag skips the fetch and
            // leaves article null, while a false flag suspends once more at label 2.
            3 -> {
                val fragment = c as FeedMoneyCommonFragment
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                val article: ExpensesSimulatorArticle?
                if (label == 2) {
                    DescriptorKind.throwOnFailure(result)
                    article = result as ExpensesSimulatorArticle?
                } else {
                    val displayed: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        DescriptorKind.throwOnFailure(result)
                        displayed = result
                    } else {
                        DescriptorKind.throwOnFailure(result)
                        // The !! throws before any suspension if articleStore is null, so nothing
                        // later in this branch runs.
                        val displayRepository = SimulatorBannerFlags(fragment.articleStore!!)
                        resumeLabel = 1
                        displayed = call { displayRepository.getForMoneyCommon() }
                        if (displayed === suspended) {
                            return suspended
                        }
                    }
                    if (displayed as Boolean) {
                        article = null
                    } else {
                        val articleRepository = ArticleUrlProvider()
                        resumeLabel = 2
                        val fetched = call { articleRepository() }
                        if (fetched === suspended) {
                            return suspended
                        }
                        article = fetched as ExpensesSimulatorArticle?
                    }
                }
                val adapter = d as TaskRouter
                val results = x as FeedResults
                val articlePersonalizedFlag = results.feed.articlePersonalizedFlag
                fragment.setUserVisible(articlePersonalizedFlag)
                // The tab view is tracked only on a normal load, not while the fragment is
                // refreshing. The visibility flag is set either way.
                if (!fragment.refreshing) {
                    (fragment.activity as FeedTopActivity).trackTabView(articlePersonalizedFlag)
                }
                // With an article, the list is banner, top margin, then the built feeds. Without
                // one, it holds only the feeds. Both DTOs are also kept on the fragment.
                val list = ArrayList<Any?>()
                if (article != null) {
                    val content = article.articleUrl
                    val dto = FeedAdapterDto()
                    dto.type = FeedAdapterDto.FEED_TYPE.EXPENSES_SIMULATOR_ARTICLE_BANNER
                    dto.expensesSimulatorArticleUrl = content
                    fragment.moneyAdapterDto = dto
                    list.add(dto)
                    val marginDto = FeedAdapterDto()
                    marginDto.type = FeedAdapterDto.FEED_TYPE.ARTICLE_LIST_TOP_MARGIN
                    fragment.secondAdapterDto = marginDto
                    list.add(marginDto)
                }
                val feed: Feed = results.feed
                // The feeds are built from the same results.feed whose flag was read above, using
                // the slider types.
                list.addAll(FeedBuilder.buildSimpleFeeds(FeedBuilder.sliderTypes, feed, null))
                adapter.refreshFeedList(list)
                return Unit
            }
            // Follows the same label scheme as kind 3, but reads the banner flag from the ranking
            // side and uses the fragment's listAdapter, which must be non-null at label 0.
            4 -> {
                val fragment = c as FeedRankingFragment
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                var article: ExpensesSimulatorArticle? = null
                if (label == 2) {
                    DescriptorKind.throwOnFailure(result)
                    article = result as ExpensesSimulatorArticle?
                } else {
                    val displayed: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        DescriptorKind.throwOnFailure(result)
                        displayed = result
                    } else {
                        DescriptorKind.throwOnFailure(result)
                        val displayRepository = SimulatorBannerFlags(fragment.listAdapter!!)
                        resumeLabel = 1
                        displayed = call { displayRepository.getForRanking() }
                        if (displayed === suspended) {
                            return suspended
                        }
                    }
                    // A false flag fetches the article. A true flag leaves article null, so no
                    // banner row is added.
                    if (!(displayed as Boolean)) {
                        val articleRepository = ArticleUrlProvider()
                        resumeLabel = 2
                        val fetched = call { articleRepository() }
                        if (fetched === suspended) {
                            return suspended
                        }
                        article = fetched as ExpensesSimulatorArticle?
                    }
                }
                val adapter = d as TaskRouter
                val results = x as FeedStrideResults
                fragment.setUserVisible(results.articlePersonalizedFlag)
                if (!fragment.refreshing) {
                    (fragment.activity as FeedTopActivity).trackTabView(results.articlePersonalizedFlag)
                }
                val list = ArrayList<Any?>()
                if (article != null) {
                    val content = article.articleUrl
                    val dto = FeedAdapterDto()
                    dto.type = FeedAdapterDto.FEED_TYPE.EXPENSES_SIMULATOR_ARTICLE_BANNER
                    dto.expensesSimulatorArticleUrl = content
                    fragment.adapterDto = dto
                    list.add(dto)
                }
                // The ranking header is added on every load, right after the optional banner and
                // before the stride feeds, which are built with a count of 15.
                val header = FeedAdapterDto()
                header.type = FeedAdapterDto.FEED_TYPE.RANKING_HEADER
                list.add(header)
                list.addAll(FeedBuilder.buildStrideFeeds(results, 15))
                // The footer view is added before the adapter is refreshed, whenever both the
                // footer and the list view exist.
                val footer = fragment.allArticleFooter
                if (footer != null) {
                    val listView = fragment.listView
                    if (listView != null) {
                        listView.addFooterView(footer)
                    }
                }
                adapter.refreshFeedList(list)
                // Compares against the same 15 used above. With 12 results available, the loading
                // footer is removed. With 40, it stays, because more results exist than were
                // shown.
                if (results.resultsAvailable <= 15) {
                    val loadingFooter = fragment.loadingFooter
                    if (loadingFooter != null) {
                        val listView = fragment.listView
                        if (listView != null) {
                            listView.removeFooterView(loadingFooter)
                        }
                    }
                }
                return Unit
            }
            // Kinds 0, 2 and 6 to 12 and 14 to 18 were the bodies of the libraries' own suspend
            // lambdas (lifecycle's repeat-on-lifecycle, ads measurement, Room's trigger sync, the
            // future adapter, WorkManager's worker start and constraint tracking, async and
            // channel plumbing, DataStore's reads, writes and file watching); the served libraries
            // run their own. The first commit's bodies stand in q0_2FirstCommit.kt.txt.
            else -> throw UnsupportedOperationException("library kind $kind")
        }
    }
}
