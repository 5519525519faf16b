package androidx.lifecycle

import accesslog.AccessLogRepository
import accesslogclient.AccessLogClient
import accesslogsender.AccessLogSender
import adservices.BackgroundTask
import adservices.MeasurementFutures
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.text.format.DateFormat
import android.view.InputEvent
import androidx.work.Worker
import callbacks.CancelHandler
import callbacks.ResponseHandler
import closing.CloseAction
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.protobuf.y_2
import constraintctl.ConstraintController
import contexts.ContinuationHandle
import device.DeviceInfo
import executors.MainThreadExecutor
import app.article2.ExpensesSimulatorArticle
import expensesbanner.ArticleTask
import expensesbanner.BannerDisplayTask
import feedadapter.FeedListAdapter
import feeditems.FeedItemBuilder
import filewatch.ChangeSender
import flowfilters.StateFilter
import flowops.FlowStep
import foreground.ForegroundUpdater
import functions.BinaryFunction
import handlers.PairedCallback
import holders.ValueHolder
import app.util6.QueryParam
import httprequest.RequestSpec
import interception.Interception
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import jobs.Builders
import jobs.CancellableWaiter
import jobs.CompletableValue
import jobs.DeferredValue
import jobs.Dispatcher
import jobs.FailedCompletion
import jobs.JobScope
import jobs.JobState
import jobs.LaunchedJob
import jobs.StartMode
import kotlin.jvm.internal.v_2
import kotlinx.coroutines.channels.ClosedSendChannelException
import lambdas.SuspendingLambda
import listutil.Iterables
import listutil.Lists
import loaders.SuspendLoader
import mainloader.MainLoader
import markers.SuspendMarker
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.hall.HallRepeatBlock
import net.Zenrorex.activity.hall.ModalCloseListener
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.FeedStrideResults
import net.Zenrorex.dto.ws.feed.Feed
import net.Zenrorex.exception.ZexyApiException
import netcallbacks.UnregisterAction
import netconstraints.CombinedStream
import netconstraints.ConstraintsCollector
import netconstraints.ConstraintsListener
import netconstraints.ConstraintsMet
import netconstraints.ConstraintsNotMet
import netconstraints.NetworkTracker
import netconstraints.SharedNetworkCallback
import outcomes.Done
import outcomes.Failure
import outcomes.Outcomes
import pipes.BufferedPipe
import pipes.Closed
import pipes.EmitterJob
import pipes.EmitterScope
import pipes.FailedSend
import pipes.SendOutcome
import pipes.SendTarget
import pools.IoPool
import producers.Producers
import requestoptions.RequestOptions
import roomsync.TableChange
import roomsync.TableStates
import roomsync.TransactionMode
import roomsync.TransactionRunner
import roomsync.TriggerSync
import roomsync.TriggerUpdate
import searchapi.ClientQuery
import searchstate.SearchClientState
import slots.FutureSetup
import storage.FileStore
import storage.FileWatcher
import storage.FinalState
import storage.ReadFailure
import storage.StoreCompletion
import storage.StoreData
import storage.StoreState
import storage.StoreTask
import storage.Uninitialized
import storage.UpdateMessage
import streams.AbortCollector
import streams.ChannelStream
import streams.GuardedStream
import streams.StateStream
import streams.Stream
import streams.StreamCollector
import streams.Streams
import support.FutureAdapters
import support.ParamLists
import trackers.ConstraintTracker
import urls.UrlBuilder
import workcore.WorkConstraints
import workcore.WorkLogger
import workcore.WorkStarter
import workrunner.FutureAwaiter
import workrunner.WorkRunner
import workspec.WorkSpecEntry

/**
 * Suspend lambda shared by several call sites; [a] selects which body runs,
 * [c], [d] and [x] hold the captured values and [b] is the resume label.
 */
class q0_2 : SuspendingLambda, BinaryFunction {
    /**
     * Resume label. 0 means the first entry. Each branch sets it before a call that may suspend,
     * so the resume continues after that call. An unknown value throws.
     */
    @JvmField
    var b: Int = 0

    /**
     * Kind, fixed at construction. It selects the branch in create, invoke and invokeSuspend.
     * Slots c, d and x must hold the types that branch casts to, or a ClassCastException follows.
     */
    @JvmField
    val a: Int

    /**
     * Besides captured values, c and d also carry locals across a suspension in some branches.
     */
    @JvmField
    var d: Any? = null

    @JvmField
    val x: Any?

    @JvmField
    var c: Any? = null

    constructor(lifecycle: p_2, block: HallRepeatBlock, completion: ContinuationHandle?) : super(2, completion) {
        a = 0
        d = lifecycle
        x = block
    }

    constructor(block: BinaryFunction, completer: androidx.concurrent.futures.k_2, completion: ContinuationHandle?) : super(2, completion) {
        a = 7
        d = block as SuspendingLambda
        x = completer
    }

    /**
     * The kind passed here must match the slot types. For example, kind 1 needs an
     * AccessLogRepository in first and Strings in second and third.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        a = kind
        c = first
        d = second
        x = third
    }

    constructor(first: Any?, second: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        a = kind
        d = first
        x = second
    }

    constructor(first: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        a = kind
        x = first
    }

    constructor(deferred: DeferredValue, block: BinaryFunction, completion: ContinuationHandle?) : super(2, completion) {
        a = 10
        d = deferred
        x = block as SuspendingLambda
    }

    constructor(store: FileStore, block: BinaryFunction, completion: ContinuationHandle?) : super(2, completion) {
        a = 17
        d = store
        x = block as SuspendingLambda
    }

    /**
     * Each call builds a new instance with b at 0, so one lambda can be invoked many times without
     * sharing resume state. Only kinds 0, 6, 7, 10, 11, 14, 15, 16, 17 and 18 keep value, in c.
     * The other kinds drop it.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val captured = x
        when (a) {
            0 -> {
                val continuation = q0_2(d as p_2, captured as HallRepeatBlock, completion)
                continuation.c = value
                return continuation
            }
            1 -> return q0_2(c as AccessLogRepository, d as String, captured as String, completion, 1)
            2 -> return q0_2(c as MeasurementFutures, d as Uri, captured as InputEvent, completion, 2)
            3 -> return q0_2(c as FeedMoneyCommonFragment, d as FeedListAdapter, captured as FeedResults, completion, 3)
            4 -> return q0_2(c as FeedRankingFragment, d as FeedListAdapter, captured as FeedStrideResults, completion, 4)
            5 -> return q0_2(c as AccessLogSender, d as String, captured as String, completion, 5)
            6 -> {
                val continuation = q0_2(captured as TriggerSync, completion, 6)
                continuation.c = value
                return continuation
            }
            7 -> {
                val continuation = q0_2(d as BinaryFunction, captured as androidx.concurrent.futures.k_2, completion)
                continuation.c = value
                return continuation
            }
            8 -> return q0_2(c as WorkRunner, d as Worker, captured as ForegroundUpdater, completion, 8)
            9 -> return q0_2(d as v_2, captured as SuspendLoader, completion, 9)
            10 -> {
                val continuation = q0_2(d as DeferredValue, captured as BinaryFunction, completion)
                continuation.c = value
                return continuation
            }
            11 -> {
                val continuation = q0_2(d as WorkConstraints, captured as NetworkTracker, completion, 11)
                continuation.c = value
                return continuation
            }
            12 -> return q0_2(c as ConstraintController, d as WorkSpecEntry, captured as ConstraintsListener, completion, 12)
            13 -> return q0_2(d as SearchClientState, captured as ClientQuery, completion, 13)
            14 -> {
                val continuation = q0_2(d as SendTarget, captured, completion, 14)
                continuation.c = value
                return continuation
            }
            15 -> {
                val continuation = q0_2(d as StreamCollector, captured as ChannelStream, completion, 15)
                continuation.c = value
                return continuation
            }
            16 -> {
                val continuation = q0_2(captured as FileStore, completion, 16)
                continuation.c = value
                return continuation
            }
            17 -> {
                val continuation = q0_2(d as FileStore, captured as BinaryFunction, completion)
                continuation.c = value
                return continuation
            }
            else -> {
                val continuation = q0_2(captured as File, completion, 18)
                continuation.c = value
                return continuation
            }
        }
    }

    /**
     * The receiver type depends on the kind: a TransactionRunner for 6, an EmitterScope for 11 and
     * 18, a StreamCollector for 16, and a JobScope for the rest. Done.instance starts the branch
     * at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            6 -> return (create(p1 as TransactionRunner, p2 as ContinuationHandle) as q0_2).invokeSuspend(Done.instance)
            11 -> return (create(p1 as EmitterScope, p2 as ContinuationHandle) as q0_2).invokeSuspend(Done.instance)
            16 -> return (create(p1 as StreamCollector, p2 as ContinuationHandle) as q0_2).invokeSuspend(Done.instance)
            0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15, 17 ->
                return (create(p1 as JobScope, p2 as ContinuationHandle) as q0_2).invokeSuspend(Done.instance)
            else -> return (create(p1 as EmitterScope, p2 as ContinuationHandle) as q0_2).invokeSuspend(Done.instance)
        }
    }

    /**
     * Returns SuspendMarker.COROUTINE_SUSPENDED while waiting; otherwise it returns the branch's
     * result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (a) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val scope = c as JobScope
                    val dispatcher = MainLoader.dispatcher.immediate
                    val lifecycle = d as p_2
                    val block = x as HallRepeatBlock
                    val repeatBlock = p0_2(lifecycle, scope, block, null)
                    // Label 1 just finishes. Nothing from the repeat block's result is used.
                    b = 1
                    if (Builders.runWith(dispatcher, repeatBlock, this) === suspended) {
                        return suspended
                    }
                }
                return Done.instance
            }
            1 -> {
                // Posts an access log entry and waits for the response callback.
                var unit: Any? = Done.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val holder = (c as AccessLogRepository).client as ValueHolder
                    val message = d as String
                    val contentId = x as String
                    b = 1
                    val client = holder.value as AccessLogClient
                    // The waiter wraps this coroutine. The response handler resumes it, and if it
                    // is cancelled the handler built with the client runs.
                    val waiter = CancellableWaiter(1, Interception.intercepted(this))
                    waiter.initCancellability()
                    waiter.invokeOnCancel(CancelHandler(3, client))
                    val context = client.context
                    val params = ParamLists.newList().items
                    params.add(QueryParam("siteid", "analytics.example"))
                    params.add(QueryParam("contentid", contentId))
                    params.add(QueryParam("logtype", "1"))
                    params.add(QueryParam("ukey", "01"))
                    val browser = DeviceInfo.browser
                    params.add(QueryParam("browser", browser))
                    params.add(QueryParam("logmsg", message))
                    // Local device time, formatted as 19 characters, for example with the pattern
                    // yyyy-MM-dd HH:mm:ss.
                    val logTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()
                    params.add(QueryParam("logtime", logTime))
                    params.add(QueryParam("os", "android"))
                    params.add(QueryParam("devicetype", "0"))
                    params.add(QueryParam("keyword1", ""))
                    params.add(QueryParam("accesskey", message))
                    val handler = ResponseHandler(waiter, 2)
                    val url = UrlBuilder.withQuery(
                        y_2.h("https", "analytics.example", "cmng/webapi/logs/detail/logs"),
                        "q",
                        Date().time.toString()
                    )
                    val options = RequestOptions(25)
                    // A failed post is never retried.
                    options.retries = 0
                    val spec = RequestSpec()
                    spec.headers = ParamLists.newList().items
                    val formParams = ParamLists.newList().items
                    spec.params = formParams
                    spec.hasBody = false
                    spec.cacheable = false
                    spec.method = "GET"
                    spec.callback = handler
                    spec.options = options
                    // The collected query values are sent as the form body of a POST.
                    formParams.addAll(params)
                    spec.method = "POST"
                    spec.hasBody = true
                    client.request = y_2.f(context, spec, url, url)
                    val outcome = waiter.getResult()
                    // Any result other than the suspend marker is replaced by Done.instance.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val client = (c as MeasurementFutures).client
                    val uri = d as Uri
                    val event = x as InputEvent
                    b = 1
                    if (client.registerSource(uri, event, this) === suspended) {
                        return suspended
                    }
                }
                return Done.instance
            }
            3 -> {
                val fragment = c as FeedMoneyCommonFragment
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val article: ExpensesSimulatorArticle?
                if (label == 2) {
                    f4_2.s(result)
                    article = result as ExpensesSimulatorArticle?
                } else {
                    val displayed: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        f4_2.s(result)
                        displayed = result
                    } else {
                        f4_2.s(result)
                        val displayRepository = fragment.expensesSimulatorBannerDisplayRepository
                        b = 1
                        displayed = Builders.runWith(displayRepository.dispatcher, BannerDisplayTask(displayRepository, null, 0), this)
                        if (displayed === suspended) {
                            return suspended
                        }
                    }
                    // Once the banner has been shown, the article fetch is skipped, and the list
                    // gets no banner or top-margin rows.
                    if (displayed as Boolean) {
                        article = null
                    } else {
                        val articleRepository = fragment.expensesSimulatorArticleRepository
                        b = 2
                        val fetched = Builders.runWith(articleRepository.dispatcher as Dispatcher, ArticleTask(2, null, 0), this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        article = fetched as ExpensesSimulatorArticle?
                    }
                }
                val adapter = d as FeedListAdapter
                val results = x as FeedResults
                val articlePersonalizedFlag = results.feed.articlePersonalizedFlag
                fragment.setArticlePersonalized(articlePersonalizedFlag)
                // The host activity gets the flag only when the fragment is not embedded.
                if (!fragment.embedded) {
                    (fragment.hostActivity as FeedTopActivity).setArticlePersonalized(articlePersonalizedFlag)
                }
                val list = ArrayList<Any?>()
                if (article != null) {
                    val content = article.content
                    val dto = FeedAdapterDto()
                    dto.type = FeedAdapterDto.FEED_TYPE.EXPENSES_SIMULATOR_ARTICLE_BANNER
                    dto.setBannerContent(content)
                    fragment.bannerItem = dto
                    list.add(dto)
                    val marginDto = FeedAdapterDto()
                    marginDto.type = FeedAdapterDto.FEED_TYPE.ARTICLE_LIST_TOP_MARGIN
                    fragment.topMarginItem = marginDto
                    list.add(marginDto)
                }
                val feed: Feed = results.feed
                // The feed items always follow the optional banner and margin rows.
                list.addAll(FeedItemBuilder.fromFeed(FeedItemBuilder.instance, feed, null))
                adapter.setItems(list)
                return Done.instance
            }
            4 -> {
                val fragment = c as FeedRankingFragment
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                var article: ExpensesSimulatorArticle? = null
                if (label == 2) {
                    f4_2.s(result)
                    article = result as ExpensesSimulatorArticle?
                } else {
                    val displayed: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        f4_2.s(result)
                        displayed = result
                    } else {
                        f4_2.s(result)
                        val displayRepository = fragment.expensesSimulatorBannerDisplayRepository
                        b = 1
                        displayed = Builders.runWith(displayRepository.dispatcher, BannerDisplayTask(displayRepository, null, 1), this)
                        if (displayed === suspended) {
                            return suspended
                        }
                    }
                    // Same banner rule as kind 3, but here no top-margin row is added after the
                    // banner.
                    if (!(displayed as Boolean)) {
                        val articleRepository = fragment.expensesSimulatorArticleRepository
                        b = 2
                        val fetched = Builders.runWith(articleRepository.dispatcher as Dispatcher, ArticleTask(2, null, 0), this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        article = fetched as ExpensesSimulatorArticle?
                    }
                }
                val adapter = d as FeedListAdapter
                val results = x as FeedStrideResults
                fragment.setArticlePersonalized(results.articlePersonalizedFlag)
                if (!fragment.embedded) {
                    (fragment.hostActivity as FeedTopActivity).setArticlePersonalized(results.articlePersonalizedFlag)
                }
                val list = ArrayList<Any?>()
                if (article != null) {
                    val content = article.content
                    val dto = FeedAdapterDto()
                    dto.type = FeedAdapterDto.FEED_TYPE.EXPENSES_SIMULATOR_ARTICLE_BANNER
                    dto.setBannerContent(content)
                    fragment.bannerItem = dto
                    list.add(dto)
                }
                // The ranking header is always present, even without a banner.
                val header = FeedAdapterDto()
                header.type = FeedAdapterDto.FEED_TYPE.RANKING_HEADER
                list.add(header)
                // At most 15 ranking entries are shown.
                list.addAll(FeedItemBuilder.fromRanking(results, 15))
                val footer = fragment.rankingFooter
                // The ranking footer is added before setItems, and only when both it and the list
                // view exist.
                if (footer != null) {
                    val listView = fragment.listView
                    if (listView != null) {
                        listView.addFooterView(footer)
                    }
                }
                adapter.setItems(list)
                // With 15 or fewer results there is nothing more to load, so the loading footer is
                // removed. For example, 12 results remove it and 16 keep it.
                if (results.resultsAvailable <= 15) {
                    val loadingFooter = fragment.loadingFooter
                    if (loadingFooter != null) {
                        val listView = fragment.listView
                        if (listView != null) {
                            listView.removeFooterView(loadingFooter)
                        }
                    }
                }
                return Done.instance
            }
            5 -> {
                var unit: Any? = Done.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // An API exception is swallowed on resume as well as at start, so the caller
                    // sees Done. Other exceptions propagate.
                    try {
                        f4_2.s(result)
                    } catch (ignored: ZexyApiException) {
                        // API failures are ignored.
                    }
                } else {
                    f4_2.s(result)
                    try {
                        val repository = (c as AccessLogSender).repository
                        val message = d as String
                        val contentId = x as String
                        b = 1
                        // Runs kind 1 on the repository's dispatcher and waits for it.
                        val outcome = Builders.runWith(
                            repository.dispatcher as Dispatcher,
                            q0_2(repository, message, contentId, null, 1),
                            this
                        )
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            unit = suspended
                        }
                    } catch (ignored: ZexyApiException) {
                        // API failures are ignored.
                    }
                }
                return unit
            }
            6 -> {
                val unit = Done.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val tableStates: TableStates
                val lock: ReentrantLock
                // Label 2 resumes after the trigger transaction. tableStates and the still-held
                // lock come back from c and d, so the release below runs on this path too.
                if (label == 2) {
                    lock = d as ReentrantLock
                    tableStates = c as TableStates
                    try {
                        f4_2.s(result)
                    } catch (e: Throwable) {
                        try {
                            tableStates.syncing = false
                        } catch (t: Throwable) {
                            lock.unlock()
                            throw t
                        }
                        lock.unlock()
                        throw e
                    }
                } else {
                    val runner: TransactionRunner
                    val inTransaction: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        runner = c as TransactionRunner
                        f4_2.s(result)
                        inTransaction = result
                    } else {
                        f4_2.s(result)
                        runner = c as TransactionRunner
                        c = runner
                        b = 1
                        inTransaction = runner.inTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    }
                    // Inside an open transaction this returns at once, without taking syncLock or
                    // syncing triggers.
                    if (inTransaction as Boolean) {
                        return unit
                    }
                    val sync = x as TriggerSync
                    tableStates = sync.tableStates
                    lock = tableStates.syncLock
                    // This lock is held from before the per-table diff until the transaction below
                    // ends, and across its suspension. Every exit path clears syncing first and
                    // then unlocks, even when clearing throws.
                    lock.lock()
                    var changes: Array<TableChange?>? = null
                    try {
                        tableStates.syncing = true
                        val stateLock = tableStates.stateLock
                        stateLock.lock()
                        try {
                            if (tableStates.needsSync) {
                                // needsSync is cleared under stateLock before the diff is
                                // computed, so a mark made after this point asks for another pass.
                                tableStates.needsSync = false
                                val length = tableStates.observerCounts.size
                                val computed = arrayOfNulls<TableChange>(length)
                                var changed = false
                                // A table needs a change only when whether it is observed differs
                                // from its trigger state. For example, counts [2, 0] with states
                                // [false, true] give [ADD, REMOVE] and leave states [true, false].
                                for (i in 0 until length) {
                                    val observed = tableStates.observerCounts[i] > 0L
                                    val triggerStates = tableStates.triggerStates
                                    val change: TableChange
                                    if (observed != triggerStates[i]) {
                                        triggerStates[i] = observed
                                        change = if (observed) TableChange.ADD else TableChange.REMOVE
                                        changed = true
                                    } else {
                                        change = TableChange.NO_OP
                                    }
                                    computed[i] = change
                                }
                                // null means every table is NO_OP, and then no transaction is
                                // opened.
                                changes = if (changed) computed else null
                            } else {
                                changes = null
                            }
                        } finally {
                            stateLock.unlock()
                        }
                    } catch (t: Throwable) {
                        lock.unlock()
                        throw t
                    }
                    var outcome: Any? = null
                    try {
                        if (changes != null && changes.isNotEmpty()) {
                            val update = TriggerUpdate(changes, sync, runner, null)
                            c = tableStates
                            d = lock
                            b = 2
                            outcome = runner.runIn(TransactionMode.IMMEDIATE, update, this)
                        }
                    } catch (e: Throwable) {
                        try {
                            tableStates.syncing = false
                        } catch (t: Throwable) {
                            lock.unlock()
                            throw t
                        }
                        lock.unlock()
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                try {
                    tableStates.syncing = false
                } catch (t: Throwable) {
                    lock.unlock()
                    throw t
                }
                lock.unlock()
                return unit
            }
            7 -> {
                val completer = x as androidx.concurrent.futures.k_2
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                // scope stays null on resume, but it is read only on the first entry.
                var scope: JobScope? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f4_2.s(result)
                    scope = c as JobScope
                }
                // A CancellationException skips completer.b and takes the branch below instead.
                // Any other throwable goes to completer.b.
                var cancelled = false
                try {
                    val value: Any?
                    if (label != 0) {
                        f4_2.s(result)
                        value = result
                    } else {
                        val block = d as SuspendingLambda
                        b = 1
                        value = (block as BinaryFunction).invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    completer.a(value)
                } catch (e: CancellationException) {
                    cancelled = true
                } catch (e: Throwable) {
                    completer.b(e)
                }
                if (cancelled) {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                return Done.instance
            }
            8 -> {
                val worker = d as Worker
                val runner = c as WorkRunner
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    // Label 2 is the awaited future's result, and it is returned as is.
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        f4_2.s(result)
                        return result
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val appContext = runner.appContext
                    val workSpec = runner.workSpec
                    val updater = x as ForegroundUpdater
                    val executors = runner.executors
                    b = 1
                    var outcome: Any? = Done.instance
                    // Expedited work runs as foreground work before Android 12.
                    if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                        val mainExecutor = executors.third as MainThreadExecutor
                        val started = Builders.runWith(
                            Builders.dispatcherFrom(mainExecutor),
                            n0_2(worker, workSpec, updater, appContext, null, 4),
                            this
                        )
                        if (started === suspended) {
                            outcome = started
                        }
                    }
                    // When the foreground step finishes without suspending, the work is started
                    // right away.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                WorkLogger.get()
                val backgroundExecutor: ExecutorService = worker.b.d
                val starter = WorkStarter(worker, 0)
                val future = FutureAdapters.toFuture(FutureSetup(11, backgroundExecutor, starter))
                b = 2
                // Suspends until the future built from the background executor and starter yields
                // a value.
                val value = FutureAwaiter.await(future, worker, this)
                if (value !== suspended) {
                    return value
                }
                return suspended
            }
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val ref: v_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ref = c as v_2
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    ref = d as v_2
                    val loader = x as SuspendLoader
                    // ref is kept in c so the resumed call can store the loaded value.
                    c = ref
                    b = 1
                    value = loader.load(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                ref.a = value
                return Done.instance
            }
            10 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                val target: CompletableValue
                if (label == 0) {
                    f4_2.s(result)
                    val scope = c as JobScope
                    val deferred = d as DeferredValue
                    val block = x as SuspendingLambda
                    target = deferred
                    // A throw when starting the block is caught, as is a failed resume below. The
                    // deferred is always completed, either with the value or with a
                    // FailedCompletion.
                    try {
                        // The deferred is kept in c for the resumed call.
                        c = deferred
                        b = 1
                        value = (block as BinaryFunction).invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        value = f4_2.e(e)
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = c as CompletableValue
                    value = try {
                        f4_2.s(result)
                        result
                    } catch (e: Throwable) {
                        f4_2.e(e)
                    }
                }
                // A null failure means success, and the value goes in unchanged.
                val failure = Outcomes.failureOf(value)
                val job: JobState = target as DeferredValue
                if (failure == null) {
                    job.makeCompleting(value)
                } else {
                    job.makeCompleting(FailedCompletion(failure, false))
                }
                return Done.instance
            }
            11 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val scope = c as EmitterScope
                    val request: NetworkRequest? = (d as WorkConstraints).networkRequest()
                    // With no network request, the pipe is closed at once and no callback is ever
                    // registered.
                    if (request == null) {
                        val emitter = scope as EmitterJob
                        emitter.pipe.closeWith(null, false)
                        return Done.instance
                    }
                    val tracker = x as NetworkTracker
                    val job: LaunchedJob = Builders.launchJob(scope, null, null, m0_2(tracker, scope, null, 13), 3)
                    val onChange = d1_2(1, job, scope)
                    val callback = SharedNetworkCallback.instance
                    val connectivityManager = (x as NetworkTracker).connectivityManager
                    synchronized(SharedNetworkCallback.lock) {
                        val requests = SharedNetworkCallback.requests
                        // wasEmpty is read before the put. Only the request that fills an empty
                        // map registers the callback.
                        val wasEmpty = requests.isEmpty()
                        requests.put(onChange, request)
                        // The shared callback is registered once, for the first request.
                        if (wasEmpty) {
                            WorkLogger.get()
                            connectivityManager.registerDefaultNetworkCallback(callback)
                        }
                        WorkLogger.get()
                        val capabilities: NetworkCapabilities?
                        if (SharedNetworkCallback.capabilitiesKnown) {
                            capabilities = SharedNetworkCallback.capabilities
                        } else {
                            capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            SharedNetworkCallback.capabilities = capabilities
                            SharedNetworkCallback.capabilitiesKnown = true
                        }
                        // The first state is sent while the lock is still held. Capabilities are
                        // read from the active network only once and then reused from the shared
                        // cache by later requests.
                        onChange.invoke(if (request.canBeSatisfiedBy(capabilities)) ConstraintsMet.instance else ConstraintsNotMet(7))
                    }
                    val unregister = UnregisterAction(1, onChange, connectivityManager)
                    val closeBlock = y0_2(15, unregister)
                    b = 1
                    // Suspends until the scope closes, then runs the unregister action for this
                    // request.
                    if (Producers.awaitClosed(scope, closeBlock, this) === suspended) {
                        return suspended
                    }
                }
                return Done.instance
            }
            12 -> {
                val workSpec = d as WorkSpecEntry
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val controller = c as ConstraintController
                    // Only trackers that apply to this work spec get a stream.
                    val trackers = controller.trackers as ArrayList<*>
                    val applicable = ArrayList<Any?>()
                    for (tracker in trackers) {
                        if ((tracker as ConstraintTracker).appliesTo(workSpec)) {
                            applicable.add(tracker)
                        }
                    }
                    val size = Iterables.sizeOrDefault(applicable, 10)
                    val streams = ArrayList<Any?>(size)
                    for (tracker in applicable) {
                        streams.add((tracker as ConstraintTracker).track(workSpec.constraints))
                    }
                    @Suppress("UNCHECKED_CAST")
                    val streamArray = (Lists.copyOf(streams) as List<Stream>).toTypedArray()
                    // distinct passes a combined state to the collector only when it differs from
                    // the previous one.
                    val combined = Streams.distinct(CombinedStream(0, streamArray))
                    val listener = x as ConstraintsListener
                    val collector = ConstraintsCollector(0, listener, workSpec)
                    b = 1
                    if (combined.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Done.instance
            }
            13 -> {
                val state = d as SearchClientState
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val clients: Any?
                val target: SearchClientState
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = c as SearchClientState
                    f4_2.s(result)
                    clients = result
                } else {
                    f4_2.s(result)
                    val query = x as ClientQuery
                    c = state
                    b = 1
                    // The query runs on the shared IO pool, and the state is updated after it
                    // returns.
                    clients = Builders.runWith(IoPool.shared, BackgroundTask(query, null, 7), this)
                    if (clients === suspended) {
                        return suspended
                    }
                    target = state
                }
                target.clients = clients as List<Any?>?
                val activity = state.owner as SearchClientListActivity
                // A pending modal close reloads the list once. The flag is cleared so a later
                // update does not reload again.
                if (activity.pendingModalClose) {
                    activity.reloadList(true)
                    activity.pendingModalClose = false
                    activity.supportFragmentManager.a0("CLOSE_MODAL_WEDDING_REQUEST_KEY", activity, ModalCloseListener(activity, 1))
                }
                return Done.instance
            }
            14 -> {
                var unit: Any? = Done.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The failure from a resumed send is caught and kept as a value instead of
                    // being thrown.
                    outcome = try {
                        f4_2.s(result)
                        unit
                    } catch (e: Throwable) {
                        f4_2.e(e)
                    }
                } else {
                    f4_2.s(result)
                    val target = d as SendTarget
                    val element = x
                    outcome = try {
                        b = 1
                        if (target.send(element, this) === suspended) {
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        f4_2.e(e)
                    }
                }
                // A send failure is not thrown. It comes back as Closed(failure) inside the
                // SendOutcome, and success gives SendOutcome(Done).
                if (outcome is Failure) {
                    val failure = Outcomes.failureOf(outcome)
                    unit = Closed(failure)
                }
                return SendOutcome(unit)
            }
            15 -> {
                var unit: Any? = Done.instance
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val scope = c as JobScope
                    val collector = d as StreamCollector
                    val stream = x as ChannelStream
                    val context = stream.context
                    val capacity = stream.capacity
                    // -3 becomes -2, and any other capacity passes through unchanged.
                    val effectiveCapacity = if (capacity == -3) -2 else capacity
                    val overflow = stream.overflow
                    val startMode = StartMode.ATOMIC
                    val block = m0_2(stream, null, 17)
                    val pipe = l5_2.a(effectiveCapacity, overflow, 4)
                    val childContext = Builders.childContext(scope, context)
                    val emitter = EmitterJob(childContext, pipe)
                    // ATOMIC start: the emitter block is started even if the scope is cancelled at
                    // once.
                    emitter.begin(startMode, emitter, block)
                    b = 1
                    // Suspends while every value from the emitter goes to the collector.
                    val outcome = Streams.emitAllFrom(collector, emitter, true, this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            16 -> {
                var unit: Any? = Done.instance
                val store = x as FileStore
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val collector: StreamCollector
                val state: StoreState
                // Label 2 resumes after the first emit, with the collector and data state restored
                // from c and d. Label 3 resumes after the final collect and only returns.
                if (label == 2) {
                    state = d as StoreData
                    collector = c as StreamCollector
                    f4_2.s(result)
                } else {
                    val loaded: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            f4_2.s(result)
                            return unit
                        }
                        collector = c as StreamCollector
                        f4_2.s(result)
                        loaded = result
                    } else {
                        f4_2.s(result)
                        collector = c as StreamCollector
                        c = collector
                        b = 1
                        // The state is read in the store's scope context before anything is
                        // emitted.
                        loaded = Builders.runWith(store.scope.scopeContext(), StoreTask(store, null, 2), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    state = loaded as StoreState
                    // Data is emitted first, then later states follow from the state stream.
                    // Uninitialized and ReadFailure throw, and FinalState ends the flow without
                    // emitting.
                    if (state is StoreData) {
                        val value = state.value
                        c = collector
                        d = state
                        b = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is Uninitialized) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is ReadFailure) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return unit
                        }
                    }
                }
                val stateFlow = store.stateHolder.flow as StateStream
                val refresh = StoreTask(store, null, 0)
                val withRefresh = FlowStep(1, refresh, stateFlow)
                val filter = StateFilter(2, null)
                val filtered = FlowStep(5, withRefresh, filter)
                // The state already loaded above goes to the mapper step.
                val mapper = q_2(state, null, 5)
                val mapped = FlowStep(4, filtered, mapper)
                val combined = CombinedStream(2, mapped)
                val completion = StoreCompletion(store, null)
                val guarded = GuardedStream(combined, completion)
                // c and d are cleared before the long collect, so this instance holds neither the
                // collector nor the old state while it waits.
                c = null
                d = null
                b = 3
                // An AbortCollector makes this throw its cause instead of collecting.
                if (collector is AbortCollector) {
                    throw collector.cause
                }
                val outcome = guarded.collect(collector, this)
                if ((if (outcome !== suspended) unit else outcome) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }
            17 -> {
                val store = d as FileStore
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    outcome = result
                } else {
                    f4_2.s(result)
                    val scope = c as JobScope
                    val ack = Builders.newDeferred()
                    val current = store.stateHolder.current()
                    val transform = x as SuspendingLambda
                    val context = scope.scopeContext()
                    val message = UpdateMessage(transform as BinaryFunction, ack, current, context)
                    val writer = store.writer
                    // offer does not suspend. The outcome is checked right away.
                    val offered = (writer.second as BufferedPipe).offer(message)
                    // A closed pipe throws its cause, or ClosedSendChannelException when it was
                    // closed without one. The message is then never queued and the ack is never
                    // awaited.
                    if (offered is Closed) {
                        val cause = offered.cause
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (offered is FailedSend) {
                        throw IllegalStateException("Check failed.")
                    }
                    // Only the first queued message starts the writer.
                    if (((writer.third as ValueHolder).value as AtomicInteger).getAndIncrement() == 0) {
                        Builders.launchJob(writer.first as JobScope, null, null, m0_2(writer, null, 24), 3)
                    }
                    b = 1
                    // Suspends until the writer completes ack, and returns whatever the ack holds.
                    outcome = ack.awaitValue(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = b
                val scope: EmitterScope
                val closing: PairedCallback
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        f4_2.s(result)
                        return Done.instance
                    }
                    closing = d as PairedCallback
                    scope = c as EmitterScope
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    scope = c as EmitterScope
                    val file = x as File
                    val sender = ChangeSender(2, file, scope)
                    // A file without a parent directory fails here with a NullPointerException.
                    val parentFile = file.parentFile!!
                    val path = parentFile.canonicalFile.path
                    // One watcher per directory, shared by all its listeners.
                    synchronized(FileWatcher.lock) {
                        val watchers = FileWatcher.watchers
                        var watcher = watchers.get(path)
                        if (watcher == null) {
                            watcher = FileWatcher(path)
                            watchers.put(path, watcher)
                        }
                        val fileWatcher = watcher as FileWatcher
                        fileWatcher.listeners.add(sender)
                        // Watching starts only when the first listener is added.
                        if (fileWatcher.listeners.size == 1) {
                            fileWatcher.startWatching()
                        }
                    }
                    closing = PairedCallback(1, path, sender)
                    val unit = Done.instance
                    c = scope
                    d = closing
                    b = 1
                    // Sends one Done as soon as the watcher is set up, so collectors get a signal
                    // before any file change.
                    if ((scope as EmitterJob).pipe.sendValue(unit, this) === suspended) {
                        return suspended
                    }
                }
                val closeAction = CloseAction(5, closing)
                c = null
                d = null
                b = 2
                // Suspends until the producer is closed, and the close action gets the path and
                // sender registered above.
                if (Producers.awaitClosed(scope, closeAction, this) === suspended) {
                    return suspended
                }
                return Done.instance
            }
        }
    }
}
