package app.helpers

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import clientlist.ClientItem
import clientlist.ClientItemListener
import clientlist.SliderClickListener
import clientlist.SliderListener
import clientlist.SliderState
import clip.ClipListener
import clip.ClipResultView
import content.PlatformContentInfo
import dependency.Dependency
import history.HistoryListener
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementComponent
import measurement.MeasurementRuntime
import measurement.SessionManager
import navigation.ClientDetailNavigator
import navigation.SearchNavigator
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.other.FenbeVioActivity
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.preference.PreferenceStore
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ClientSelectEvent
import net.Zenrorex.sc.dto.def.hall.HallSearchEvent
import operation.OperationListener
import presenter.ClipPresenter
import request.RequestListener
import response.ClipResponse
import results.ResultsHandler
import scanner.DecoderWorker
import search.SearchCategory
import shape.Corner
import shape.InsetCorner
import shape.RelativeCorner
import shape.StrokedShape
import store.AppDataStore
import threads.WorkerThreadFactory
import zexy.domain.clip.ClipErrorException

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and
 * [target] holds the object it works on.
 */
class TaggedHandler : ContentInfoBuilder, SliderListener, HistoryListener, ClientItemListener, ClipListener,
    RequestListener, OperationListener {
    /**
     * Each method casts target to the one type it expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(dependency: Dependency) {
        this.kind = 5
        com.google.android.gms.common.internal.x_2.g(dependency)
        this.target = dependency
    }

    constructor(component: MeasurementComponent, runtime: MeasurementRuntime) {
        this.kind = 24
        this.target = runtime
    }

    constructor(enumMap: EnumMap<ConsentType, ConsentSource>) {
        this.kind = 22
        // Copied so later changes to the caller's map do not reach this handler.
        val copy: EnumMap<ConsentType, ConsentSource> = EnumMap(ConsentType::class.java)
        copy.putAll(enumMap)
        this.target = copy
    }

    constructor(context: Context) {
        this.kind = 18
        this.target = PreferenceStore(context.applicationContext, 1)
    }

    constructor(application: ZexyApplication) {
        this.kind = 3
        this.target = AppDataStore(application, 16)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 22 starts with an empty consent map; every other kind gets an empty
        // CopyOnWriteArrayList.
        this.target = if (kind == 22) EnumMap<ConsentType, ConsentSource>(ConsentType::class.java) else CopyOnWriteArrayList<Any?>()
    }

    constructor(threadFactory: WorkerThreadFactory) {
        this.kind = 6
        // No core threads and a SynchronousQueue: each task reuses an idle thread or starts a new
        // one, with no cap, and idle threads end after 60 seconds.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(clipData: ClipData, source: Int) {
        this.kind = 0
        this.target = ContentInfo.Builder(clipData, source)
    }

    override fun onRefresh() {
        when (this.kind) {
            11 -> {
                // Kind 11 puts the slider into its error state and wires its retry button; any
                // other kind closes the phase.
                val view = ((this.target as androidx.lifecycle.g1_2).b as SearchClientTopActivity).clientSlider
                view.setState(SliderState.ERROR)
                view.retryButton.setOnClickListener(SliderClickListener(view, 1))
            }
            else -> FenbeVioActivity.closePhase(this.target as FenbeVioActivity)
        }
    }

    override fun onFinish() {
    }

    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(PlatformContentInfo((this.target as ContentInfo.Builder).build()))
    }

    override fun finish() {
        FenbeVioActivity.closePhase(this.target as FenbeVioActivity)
    }

    override fun onItemsLoaded(result: List<HistoryDto>) {
        val helper = this.target as androidx.lifecycle.g1_2
        // An empty history hides the slider rather than showing an empty list.
        if (result.isEmpty()) {
            (helper.b as SearchClientTopActivity).clientSlider.visibility = View.GONE
            return
        }
        val activity = helper.b as SearchClientTopActivity
        // Only history entries with a complete client identity are shown
        val items = result
            .filter { it.clientCd != null && it.clientGyoshuCd != null && it.clientNm != null }
            .map {
                ClientItem(
                    it.clientCd, it.clientGyoshuCd, it.clientNm, it.clientImageUrl, it.clientAccessStation,
                    it.clientAreaNm, it.clientOnFlag, it.isFairAvailable, it.reportPlusFlg, -1
                )
            }
            .toMutableList()
        activity.clientSlider.setItems(items)
    }

    override fun onDismiss() {
    }

    override fun onItemLongClick(item: ClientItem) {
        (this.target as SearchClientTopActivity).actionHelper.r(item, "search_top_clip")
    }

    override fun onLoadMore() {
        (this.target as SearchClientTopActivity).reloadHistory()
    }

    override fun setUri(uri: Uri?) {
        (this.target as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun onFailure(e: Exception) {
        // Any exception other than ClipErrorException fails here with ClassCastException.
        val error = e as ClipErrorException
        val view = (this.target as ClipPresenter).view as ClipResultView?
        if (view != null) {
            view.showError(error)
        }
    }

    override fun setStyle(flags: Int) {
        (this.target as ContentInfo.Builder).setFlags(flags)
    }

    fun insetCorner(corner: Corner): Corner {
        // Relative corners are returned unchanged; any other corner is pulled inward by the stroke
        // inset.
        if (corner is RelativeCorner) {
            return corner
        }
        return InsetCorner(-(this.target as StrokedShape).strokeInset(), corner)
    }

    override fun onReload() {
        val activity = this.target as SearchClientTopActivity
        TrackingHelper.track(activity.application, HallSearchEvent())
        val host = activity.actionHelper.b as SearchClientTopActivity
        val navigator = SearchNavigator(host)
        navigator.category = SearchCategory.HALL
        navigator.prepare().start()
    }

    fun notifyPreviewFailed() {
        // The running check and the send share the worker's lock, so no message is sent once the
        // worker has stopped.
        synchronized((this.target as DecoderWorker).lock) {
            val worker = this.target as DecoderWorker
            if (worker.running) {
                worker.handler.obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    fun checkForegroundSession() {
        val manager = this.target as SessionManager
        manager.checkOnWorkerThread()
        val runtime = manager.runtime as MeasurementRuntime
        val prefs = runtime.prefs
        MeasurementRuntime.requirePrefs(prefs)
        // Compares against wall-clock time, not elapsed realtime.
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            val currentPrefs = runtime.prefs
            MeasurementRuntime.requirePrefs(currentPrefs)
            // The pending flag is set even when not in the foreground, so the next updateSession
            // starts the session.
            currentPrefs.sessionStartPending.update(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = runtime.logger
                MeasurementRuntime.requireLogger(logger)
                logger.verbose.write("Detected application was in foreground")
                // startSession clears the pending flag again.
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun isDebugLoggable(): Boolean {
        val logger = (this.target as MeasurementRuntime).logger
        MeasurementRuntime.requireLogger(logger)
        return Log.isLoggable(logger.logTag(), Log.DEBUG)
    }

    override fun onCancel() {
    }

    override fun onError(code: Int) {
    }

    override fun onSuccess(response: ClipResponse) {
        val view = (this.target as ClipPresenter).view as ClipResultView?
        if (view != null) {
            view.showSuccess()
        }
    }

    override fun onResults(list: ArrayList<*>, i: Int) {
        ResultsHandler.handleResults(this.target as ResultsHandler, list)
    }

    override fun onItemClick(item: ClientItem) {
        val activity = this.target as SearchClientTopActivity
        TrackingHelper.track(activity.application, ClientSelectEvent())
        val helper = activity.actionHelper
        val host = helper.b as SearchClientTopActivity
        val clientCd = item.clientCd
        val clientGyoshuCd = item.clientGyoshuCd
        val clientNm = item.clientNm
        val navigator = ClientDetailNavigator(host, clientGyoshuCd, clientCd)
        navigator.setClientName(clientNm)
        navigator.prepare().start()
    }

    fun updateSession(timestamp: Long) {
        val manager = this.target as SessionManager
        manager.checkOnWorkerThread()
        // The timeout is cancelled before the check, so a stale timeout cannot fire during this
        // update.
        manager.cancelTimeout()
        val runtime = manager.runtime as MeasurementRuntime
        val prefs = runtime.prefs
        MeasurementRuntime.requirePrefs(prefs)
        // A timed-out session is marked pending and engagement is reset before the new time is
        // stored.
        if (prefs.isSessionTimedOut(timestamp)) {
            MeasurementRuntime.requirePrefs(prefs)
            prefs.sessionStartPending.update(true)
            runtime.engagementTracker().reset()
        }
        MeasurementRuntime.requirePrefs(prefs)
        // The engagement time is stored on every update, whether or not a session starts.
        prefs.lastEngagementTime.store(timestamp)
        if (prefs.sessionStartPending.isSet()) {
            startSession(timestamp)
        }
    }

    // Maps a numeric priority code to the source the consent setting came from
    fun setConsentSource(type: ConsentType, code: Int) {
        // -20 and 0 both map to API; any unlisted code becomes UNSET.
        val source = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        @Suppress("UNCHECKED_CAST")
        (this.target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    override fun setExtras(bundle: Bundle?) {
        (this.target as ContentInfo.Builder).setExtras(bundle)
    }

    fun startSession(timestamp: Long) {
        val manager = this.target as SessionManager
        manager.checkOnWorkerThread()
        val runtime = manager.runtime as MeasurementRuntime
        // When disabled nothing is stored and the pending flag stays set, so a later call retries.
        if (runtime.isEnabled()) {
            val prefs = runtime.prefs
            MeasurementRuntime.requirePrefs(prefs)
            prefs.lastEngagementTime.store(timestamp)
            // The elapsed time is only logged; the wall-clock timestamp drives the session id.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = runtime.logger
            MeasurementRuntime.requireLogger(logger)
            logger.verbose.writeValue(elapsedRealtime, "Session started, time")
            // Session id is the timestamp in whole seconds, e.g. 5250 ms gives 5.
            val sessionId = timestamp / 1000L
            val eventLogger = runtime.eventLogger
            MeasurementRuntime.requireEventLogger(eventLogger)
            eventLogger.setUserProperty(timestamp, sessionId, "auto", "_sid")
            MeasurementRuntime.requirePrefs(prefs)
            prefs.sessionId.store(sessionId)
            prefs.sessionStartPending.update(false)
            val params = Bundle()
            params.putLong("_sid", sessionId)
            MeasurementRuntime.requireEventLogger(eventLogger)
            eventLogger.logEvent("auto", "_s", params, timestamp)
            val referrer = prefs.sessionReferrer.load()
            // TextUtils.isEmpty treats null as empty, so no referrer event is logged without a
            // stored referrer.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", referrer)
                MeasurementRuntime.requireEventLogger(eventLogger)
                eventLogger.logEvent("auto", "_ssr", referrerParams, timestamp)
            }
        }
    }

    override fun toString(): String {
        when (this.kind) {
            22 -> {
                // Output is "1" followed by one source code per ConsentType in enum order; absent
                // types contribute the UNSET code.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (this.target as EnumMap<*, *>)[type] as ConsentSource?
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    fun putConsentSource(type: ConsentType, source: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (this.target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }
}
