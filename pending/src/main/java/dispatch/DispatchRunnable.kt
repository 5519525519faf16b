/*
 * Wraps seventeen unrelated jobs in one Runnable: three untyped arguments plus an integer
 * selector, with run() casting the arguments to whatever the chosen job expects. The jobs include
 * forwarding telemetry and crash data, completing futures guarded by a cancel flag, starting and
 * tracking work items under a registry lock, registering extensions, recording event hashes in
 * SQLite, clamping layout heights, releasing audio tracks and joining a view's surface to a sync
 * group. Task 10 builds another instance with selector 9 and attaches it as a listener on the
 * future it launches, so task 9 runs once that work finishes. Callers must pass arguments in the
 * exact order and types each branch casts, or run() throws a cast failure.
 */
package dispatch

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.AudioTrack
import android.os.Handler
import android.view.AttachedSurfaceControl
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.window.SurfaceSyncGroup

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.n_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.y0_2
import androidx.work.impl.WorkDatabase

import collect.g0_2

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.Event
import com.google.android.gms.internal.measurement.ClipAndCellHolder
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.ClientPageHelpers
import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import net.Zenrorex.activity.hall.PlayerHandle
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal

import analytics.EventCollector
import audio.AudioTrackReleaser
import common.PeriodInfo
import common.StringHelper
import compat.SyncGroupFactory
import config.ParameterCallback
import app.core.AppController
import coroutines.JobFactory
import coroutines.StartMode
import coroutines.TaskDispatcher
import app.system.ContextHelper
import executor.OrderedExecutor
import extension.ExtensionContainer
import extension.ExtensionManager
import font.FontConfigFactory
import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import future.FutureUtils
import app.support.TaggedHolder
import app.launch2.ScreenLauncher
import logging.Logger2
import model.JobSpec
import operations.Action
import operations.CancelUtils
import player.PlayerImpl
import player.PlayerListenerBridge
import queue.PeriodQueueTracker
import registration.ExtensionRegistration
import runner.ActionRunnable
import source.PeriodId
import statement.StatementCallback
import storage.FileUtils
import surface.SurfaceSyncHelper
import app.task.TaskRunnable
import tracing.WorkLogger
import app.util3.AppUtils
import util.ContextUtils
import work.CompletionListener
import work.LaunchBlock
import work.ListenerRegistry
import work.TaskWrapper
import work.WorkRuntime
import work.WorkToken

/**
 * The meaning of primary, secondary and tertiary depends entirely on taskType. Only task 11 casts
 * tertiary to a nullable type. Every other branch casts it to a non-null type, so passing null
 * there fails at run time.
 */
class DispatchRunnable(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any?,
    val taskType: Int
) : Runnable {

    // Runs the task selected by taskType; any unlisted value runs the surface sync task.
    override fun run() {
        // Any value outside 0..16, including negatives, falls through to task 17.
        when (taskType) {
            0 -> executeTask_0()
            1 -> executeTask_1()
            2 -> executeTask_2()
            3 -> executeTask_3()
            4 -> executeTask_4()
            5 -> executeTask_5()
            6 -> executeTask_6()
            7 -> executeTask_7()
            8 -> executeTask_8()
            9 -> executeTask_9()
            10 -> executeTask_10()
            11 -> executeTask_11()
            12 -> executeTask_12()
            13 -> executeTask_13()
            14 -> executeTask_14()
            15 -> executeTask_15()
            16 -> executeTask_16()
            else -> executeTask_17()
        }
    }

    /**
     * Builds a font configuration from the context. Before calling load, it hands the caller's
     * executor to the loader under the loader's own lock, so code that synchronizes on that lock
     * sees the assignment.
     */
    private fun executeTask_0() {
        val contextHelper = primary as ContextHelper
        val controller = secondary as AppUtils
        val executor = tertiary as ThreadPoolExecutor
        try {
            val fontProvider = FontConfigFactory.create(contextHelper.context)
            if (fontProvider == null) {
                // This is thrown inside the try, so it ends up in the catch below rather than
                // escaping run().
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val databaseOpenHelper = fontProvider.loader as FontLoader
            synchronized(databaseOpenHelper.lock) { databaseOpenHelper.executor = executor }
            (fontProvider.loader as Provider2).load(NewFontCallback(controller, executor))
        } catch (e: Throwable) {
            // Any failure here, including one thrown by load, is reported to the controller and
            // shuts down the executor the caller supplied, so that pool takes no new tasks
            // afterwards.
            controller.onFailed(e)
            executor.shutdown()
        }
    }

    /**
     * Forwards the throwable and its attribute map to a static helper. The map cast is unchecked,
     * so wrong key or value types show up only where the map is read.
     */
    private fun executeTask_1() {
        val crashlyticsCore = primary as CrashlyticsCore
        val throwable = secondary as Throwable
        val attributes = tertiary as Map<String?, String?>
        CrashlyticsCore.i(crashlyticsCore, throwable, attributes)
    }

    /**
     * Forwards the context and session to a static helper on the session manager.
     */
    private fun executeTask_2() {
        val sessionManager = primary as SessionManager
        val context = secondary as Context
        val session = tertiary as PerfSession
        SessionManager.b(sessionManager, context, session)
    }

    /**
     * Tasks 3, 4 and 5 differ only in the metric type and the static transport helper called. Each
     * passes the process state along with the metric.
     */
    private fun executeTask_3() {
        val transportManager = primary as TransportManager
        val gauge = secondary as GaugeMetric
        val state = tertiary as ApplicationProcessState
        TransportManager.f(transportManager, gauge, state)
    }

    private fun executeTask_4() {
        val transportManager = primary as TransportManager
        val trace = secondary as TraceMetric
        val state = tertiary as ApplicationProcessState
        TransportManager.c(transportManager, trace, state)
    }

    private fun executeTask_5() {
        val transportManager = primary as TransportManager
        val metric = secondary as NetworkRequestMetric
        val state = tertiary as ApplicationProcessState
        TransportManager.d(transportManager, metric, state)
    }

    /**
     * Hands the key and config container to the parameter handler's static helper along with the
     * callback.
     */
    private fun executeTask_6() {
        val handler = primary as ParameterCallback
        val key = secondary as String
        val container = tertiary as ConfigContainer
        ConfigGetParameterHandler.a(handler, key, container)
    }

    /**
     * The kill flag is checked once, before the action starts. If it is already set, the resolver
     * is never touched. On success the resolver gets null, and any Throwable, including Errors,
     * goes to b instead.
     */
    private fun executeTask_7() {
        val kill = primary as AtomicBoolean
        val resolver = secondary as k_2<Any?>
        val task = tertiary as Action
        if (kill.get()) return
        try {
            task.invoke()
            resolver.a(null)
        } catch (e: Throwable) {
            resolver.b(e)
        }
    }

    /**
     * Same pattern as task 7, except the resolver receives the callback's return value instead of
     * null.
     */
    private fun executeTask_8() {
        val kill = primary as AtomicBoolean
        val resolver = secondary as k_2<Any?>
        val task = tertiary as ZeroArgCallback
        if (kill.get()) return
        try {
            resolver.a(task.invoke())
        } catch (e: Throwable) {
            resolver.b(e)
        }
    }

    /**
     * Runs after the future launched by task 10 completes. It reads that result as a Boolean and
     * notifies every registered listener.
     */
    private fun executeTask_9() {
        val listenerRegistry = primary as ListenerRegistry
        val future = secondary as n_2
        val holder = tertiary as TaskWrapper
        val b2 = future.b
        // Stays true when get is interrupted or the work failed, so in those cases listeners
        // receive true.
        var rl = true
        try {
            rl = b2.get() as Boolean
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        }
        synchronized(listenerRegistry.lock) {
            val request = UrlAndHallHelpers.w(holder.spec)
            val queryId = request.workId
            // The wrapper is removed only if the registry still maps this id to this exact holder.
            // A newer wrapper stored under the same id is left in place.
            if (listenerRegistry.findWrapper(queryId) === holder) {
                listenerRegistry.removeWrapper(queryId)
            }
            WorkLogger.get()
            val listeners = listenerRegistry.listeners as ArrayList<CompletionListener>
            for (l in listeners) {
                l.onExecuted(request, rl)
            }
        }
    }

    /**
     * Starts a work item unless one is already running for its id. It first looks up the spec in a
     * database transaction, with SpecLookup filling activeHolders along the way.
     */
    private fun executeTask_10() {
        val controller = primary as AppController
        val request = secondary as WorkToken
        val registry = controller.registry as ListenerRegistry
        val aVar = request.id
        val queryId = aVar.workId

        val activeHolders = ArrayList<Any>()
        val resolver = registry.database
        val cb = SpecLookup(registry, activeHolders, queryId)
        // When no spec is found, the request is handed to ActionRunnable(16) on the serial
        // executor and nothing is started.
        val airport = resolver.runTransaction(y0_2(5, cb)) as JobSpec?
        if (airport == null) {
            WorkLogger.get()
            aVar.toString()
            (registry.taskExecutor.serialExecutor as OrderedExecutor).execute(ActionRunnable(16, registry, aVar))
            return
        }
        synchronized(registry.lock) {
            // Re-entering a monitor the thread already holds is allowed on the JVM, so this nested
            // block does not deadlock.
            val hasActive = synchronized(registry.lock) {
                registry.findWrapper(queryId) != null
            }
            if (hasActive) {
                val posns = registry.tokens[queryId] as MutableSet<Any>
                // The set is never empty when a wrapper exists, because the wrapper and a
                // one-token set are stored together below under the same lock.
                val first = posns.iterator().next() as WorkToken
                // For example, if the running token is generation 2 and the request is generation
                // 3, the request goes to ActionRunnable(16). A generation-2 request instead joins
                // the running item's token set.
                if (first.id.generation != aVar.generation) {
                    (registry.taskExecutor.serialExecutor as OrderedExecutor).execute(ActionRunnable(16, registry, aVar))
                } else {
                    posns.add(request)
                    WorkLogger.get()
                    aVar.toString()
                }
                return
            }
            // A spec whose generation differs from the request's is not started.
            if (airport.generation != aVar.generation) {
                (registry.taskExecutor.serialExecutor as OrderedExecutor).execute(ActionRunnable(16, registry, aVar))
                return
            }
            val holder = ClipAndCellHolder(
                registry.context,
                registry.configuration,
                registry.taskExecutor,
                registry,
                registry.database,
                airport,
                activeHolders
            )

            val d2 = TaskWrapper(holder)
            val dispatchers = d2.settings.dispatcher as TaskDispatcher
            val context = JobFactory.create()
            val combined = ContextUtils.combine(dispatchers, context)
            val init = LaunchBlock(d2, null, 1)
            val start = StartMode.DEFAULT
            val future = FutureUtils.launch(
                com.google.firebase.crashlytics.internal.concurrency.a_2(combined, start, init)
            )
            // When the future completes, task 9 runs on the serial executor with this registry,
            // the future and the wrapper.
            future.addListener(
                DispatchRunnable(registry, future, d2, 9),
                (registry.taskExecutor.serialExecutor as OrderedExecutor)
            )

            // These entries are written before the lock is released. Task 9 takes the same lock,
            // so its identity check always finds d2 here.
            registry.wrappers[queryId] = d2
            val set = HashSet<Any>()
            set.add(request)
            registry.tokens[queryId] = set
        }
        WorkLogger.get()
        aVar.toString()
    }

    /**
     * Registers an extension under its class name. A duplicate registration does not replace the
     * existing entry. It only schedules the callback through TaskRunnable(3), and only when a
     * callback was given.
     */
    private fun executeTask_11() {
        val extensionType = primary as Class<*>
        val holder = secondary as ExtensionManager
        val task = tertiary as OneArgCallback?
        val extensionKey = extensionType.name
        val providers = holder.extensions

        if (providers.containsKey(extensionKey)) {
            if (task != null) {
                holder.execute(TaskRunnable(3, task))
            }
            return
        }

        // On first registration the callback is passed into the registration object and is not
        // invoked here.
        val initializer = ExtensionContainer(extensionType, ExtensionRegistration(holder, task, extensionType, 2))
        providers[extensionKey] = initializer
    }

    /**
     * Looks up ids through the database's query object using the given name, then cancels each one
     * through the runtime. An empty result cancels nothing.
     */
    private fun executeTask_12() {
        val database = primary as WorkDatabase
        val name = secondary as String
        val runtime = tertiary as WorkRuntime
        val queries = database.C()
        val ids = ClientPageHelpers.y(queries.database, true, false, StatementCallback(name, 10)) as List<String>
        for (id in ids) {
            CancelUtils.cancel(runtime, id)
        }
    }

    /**
     * Stores the event's hash in an Events table and reports the outcome to the callback. An event
     * without data gets hash 0, which means it is not recorded.
     */
    private fun executeTask_13() {
        val eventReceived = primary as Event
        val tagged = secondary as TaggedHolder
        val callback = tertiary as AdobeCallbackWithError<Boolean>
        val eventData = eventReceived.e
        val paramsHash = if (eventData != null) {
            FileUtils.computeHash(eventData, eventReceived.i)
        } else {
            0L
        }

        // The template's %s is filled with "Recording" or "Not Recording", matching the hash test
        // below.
        Logger2.debug(
            StringHelper.appendWithSuffix(
                StringBuilder("%s hash(").append(paramsHash).append(") for Event("),
                eventReceived.b,
                ')'
            ),
            if (paramsHash == 0L) "Not Recording" else "Recording"
        )

        var result = false
        if (paramsHash != 0L) {
            val player = tagged.store as PlayerHandle
            val timestamp = eventReceived.f

            // The database is reopened on every call under the player's lock and closed in
            // finally, so it is closed even when the insert throws.
            synchronized(player.lock) {
                try {
                    player.database = FileUtils.openDatabase(2, (player.file as File).path)
                    val values = ContentValues()
                    values.put("eventHash", paramsHash)
                    values.put("timestamp", timestamp)
                    val database = player.database as SQLiteDatabase?
                    val row = database?.insert("Events", null, values) ?: -1L
                    // Success requires a positive row id. When the database is null, row is -1 and
                    // result stays false.
                    if (row > 0L) {
                        result = true
                    }
                } catch (e2: Exception) {
                    Logger2.error(
                        "Failed to insert rows into the table (%s)",
                        if (e2.getLocalizedMessage() != null) e2.getLocalizedMessage() else e2.message
                    )
                } finally {
                    player.closeDatabase()
                }
            }
        }

        // The callback receives the result together with its negation.
        TaggedHolder.notifyCallback(callback, result, !result)
    }

    /**
     * Updates the period queue tracker from the list of ids in args.
     */
    private fun executeTask_14() {
        val manager = primary as PlayerListenerBridge
        val args = secondary as bb.d0_2
        val plugin = tertiary as PeriodId
        val engine: EventCollector = manager.collector

        val components = args.g()
        val callable = engine.queueTracker

        val settings = engine.source

        callable.periods = g0_2.n(components)

        // With an empty list, periods is replaced but playingId and readingId keep their previous
        // values.
        if (!components.isEmpty()) {
            callable.playingId = components.get(0) as PeriodId?
            callable.readingId = plugin
        }

        // The current id is recomputed only when it is unset. This uses the source, the period
        // list, the playing id and the stored period. An existing current id is kept.
        val channel = callable.currentId as PeriodId?
        if (channel == null) {
            val client = callable.period as PeriodInfo?
            val items = callable.periods as g0_2?

            val webChannel = PeriodQueueTracker.findCurrent(settings, items, callable.playingId as PeriodId?, client)
            callable.currentId = webChannel
        }

        // Timelines are refreshed from the player's current state on every run, whether or not the
        // ids changed.
        callable.updateTimelines((settings as PlayerImpl).currentState())
    }

    /**
     * Caps the view at the modal's maxHeight once it reaches it, and sets the scroll view's height
     * to 0. For example, height 900 with max 600 becomes 600 with the scroll view at 0. Height 500
     * changes nothing. Equality also triggers the cap.
     */
    private fun executeTask_15() {
        val loginView = primary as View
        val onboardingRegisterConfig = secondary as SearchFairConditionModal
        val typecast = tertiary as NestedScrollView

        if (loginView.height >= onboardingRegisterConfig.maxHeight) {
            loginView.layoutParams.height = onboardingRegisterConfig.maxHeight
            typecast.layoutParams.height = 0
        }
    }

    /**
     * Flushes and releases the track. The finally block runs even if release throws, so both the
     * follow-up post and the count update still happen.
     */
    private fun executeTask_16() {
        val audioTrack = primary as AudioTrack
        val mainHandler = secondary as Handler
        val task = tertiary as ScreenLauncher
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // The launcher is posted only while the handler's looper thread is alive, so nothing
            // is queued to a thread that has ended.
            if (mainHandler.getLooper().getThread().isAlive()) {
                mainHandler.post(TaskRunnable(18, task))
            }

            synchronized(AudioTrackReleaser.releaseLock) {
                // Tracks how many releases are still pending. For example, 2 becomes 1 and the
                // executor is kept, while 1 becomes 0 and the last release shuts the executor down
                // and clears it. The !! fails if the executor is already null at that point.
                val prevTrackCount = AudioTrackReleaser.pendingReleaseCount - 1
                AudioTrackReleaser.pendingReleaseCount = prevTrackCount
                if (prevTrackCount == 0) {
                    val executorService = AudioTrackReleaser.releaseExecutor
                    executorService!!.shutdown()
                    AudioTrackReleaser.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Joins the view's root surface to a new sync group, stores the group on the helper, then runs
     * the task. If the view has no root surface control, the method returns without creating a
     * group or running the task.
     */
    private fun executeTask_17() {
        val syncServer = primary as SurfaceSyncHelper
        val anchor = secondary as SurfaceView
        val task = tertiary as TaskRunnable

        val anchorSurfaceControl: AttachedSurfaceControl? = anchor.rootSurfaceControl
        if (anchorSurfaceControl == null) {
            return
        }

        val group: SurfaceSyncGroup = SyncGroupFactory.create()
        syncServer.syncGroup = group
        // checkState receives the boolean returned by add, so a surface that cannot be added fails
        // here before the task runs.
        StaticHelpers.checkState(
            group.add(
                anchorSurfaceControl,
                com.google.firebase.crashlytics.internal.concurrency.c_2(3)
            )
        )

        // The task runs synchronously on this thread, after the surface has been added to the
        // group.
        task.run()

        // A new, empty transaction is applied with the next frame the root surface draws.
        anchorSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
    }
}
