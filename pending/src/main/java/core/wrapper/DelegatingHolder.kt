package core.wrapper

import app.delegate.MultiTypeDelegate
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import androidx.work.impl.WorkDatabase
import app.account.ResultCallback
import app.home.loader.HistoryLoader
import app.preference.PreferenceSaver
import app.util2.AppUtils
import auth.LoginCallback
import bytes.ParsableBuffer
import captions.CueTimeline
import checks.Casts
import clientslider.ClientItemListener
import app.ui2.ClientSliderItem
import clientslider.RefreshListener
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.LoggingMode
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import connection.ConnectionFinder
import connection.ConnectionPlanner
import connection.IdleConnectionPool
import connection.PooledConnection
import container.AudioHeaderUtil
import container.StreamInput
import contentinfo.ContentInfoSource
import datastore.DataQueueManager
import dispatch.WorkHandler
import enums.IntEnums
import eventhub.EventRouter
import eventhub.HistoryResultCallback
import headers.HeaderListBuilder
import helpers.MapReader
import historyui.HistoryListener
import id3.FramePredicate
import id3.TagDecoder
import inject.Factory
import java.io.EOFException
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import logging.Logger2
import mapcore.MapHandle
import mapui.UiSettingsProxy
import media.TagMetadata
import member.MemberCallback
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.guide.fragment.DandoriFragment
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.activity.hall.HallDetailTabBaseActivity
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DandoriPreference
import parcels.ParcelCodecs
import parsing.ConsentCodes
import parsing.ConsentStatus
import parsing.TokenFinder
import prefs.AppSettingsSource
import providers.ValueProvider
import app.dispatch2.DispatchRunnable
import scheduling.TaskScheduler

/**
 * Multi-purpose holder: [kind] selects which behaviour applies to the wrapped [delegate].
 */
class DelegatingHolder(val kind: Int, val delegate: Any?) :
    WorkHandler, MemberCallback, ContentInfoSource, RefreshListener, CueTimeline,
    ClientItemListener, HistoryListener, ConnectionFinder, LoginCallback, Factory {

    /**
     * Each kind pairs with one delegate type: 22 map handle, 8 NotificationManager, 28
     * WorkDatabase, 24 header array, 5 ContentInfo, 27 the h4_2 component, 29 ConsentStatus, 4
     * IdleConnectionPool, 21 ParsableBuffer. Methods cast the delegate, so calling one meant for
     * another kind throws ClassCastException.
     */
    constructor(mapHandle: MapHandle) : this(22, mapHandle.also { x_2.g(it) })

    /**
     * A missing notification service throws here, so a kind-8 holder never has a null delegate.
     */
    constructor(application: ZexyApplication) : this(
        8,
        application.getSystemService("notification") as NotificationManager?
            ?: throw IllegalStateException("not found NotificationManager")
    )

    constructor(workDatabase: WorkDatabase) : this(28, workDatabase)

    constructor(kind: Int) : this(kind, defaultDelegateFor(kind))

    /**
     * Names and values are copied into a new flat array: a name at each even index, its value at
     * the next odd index.
     */
    constructor(builder: HeaderListBuilder) : this(
        24,
        builder.namesAndValues.toArray(arrayOfNulls<String>(builder.namesAndValues.size))
    )

    constructor(source: ContentInfo) : this(5, source)

    /**
     * The returned builder gets its own copy of the pairs, so editing it leaves this holder
     * unchanged.
     */
    fun copyHeaders(): HeaderListBuilder {
        val builder = HeaderListBuilder(4)
        Collections.addAll(builder.namesAndValues, *(delegate as Array<String>))
        return builder
    }

    fun updateTabVisibility(position: Int, visible: Boolean, animate: Boolean) {
        val activity = delegate as HallDetailTabBaseActivity

        // A hidden tab is set to GONE rather than INVISIBLE, so it takes no space.
        if (visible) {
            HallDetailTabBaseActivity.applyTabFlags(activity, position, View.VISIBLE, animate)
        } else {
            HallDetailTabBaseActivity.applyTabFlags(activity, position, View.GONE, animate)
        }
    }

    /**
     * Peeks over leading ID3 tags, decoding the first one, and returns its metadata.
     * The input's peek position is left just after the tags.
     */
    fun parseStream(
        input: StreamInput,
        predicate: FramePredicate?,
        maxSkippedBytes: Int
    ): TagMetadata? {

        // This buffer is the kind-21 delegate, which starts with 10 bytes.
        val buffer = delegate as ParsableBuffer

        var metadata: TagMetadata? = null
        var tagBytes = 0
        while (true) {
            var skipped = 0
            while (true) {
                // A 10-byte window that slides one byte per retry.
                val start = skipped % 10
                val end = start + 10
                // Once skipped reaches a multiple of 10, bytes 10..18 are moved to 0..8 and the
                // window starts again at index 0. This keeps indices below 20.
                if (start == 0 && skipped != 0) {
                    val data = buffer.data
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first read fills the whole 10-byte window. Each later read adds only the one
                // new byte at the window's end. Example: skipped = 3 gives start 3 and end 13, and
                // one byte is read into index 12.
                val length = if (skipped == 0) 10 else 1
                try {
                    input.peekFully(buffer.data, end - length, length)
                } catch (e: EOFException) {
                    input.resetPeekPosition()
                    input.advancePeekPosition(tagBytes)
                    return metadata
                }
                buffer.setPosition(start)
                buffer.setLimit(end)
                if (buffer.bytesLeft() < 3) {
                    throw IndexOutOfBoundsException(
                        "position=" + buffer.position + ", limit=" + buffer.limit
                    )
                }
                val header = buffer.readUnsignedInt24()
                // The three bytes just read are rewound, so tagStart marks the first header byte
                // and readInt below rereads from there.
                buffer.position -= 3
                val tagStart = buffer.position
                if (header == 4801587) {
                    // "ID3": skip the header fields and read the synchsafe tag size.
                    buffer.skipBytes(6)
                    val size = buffer.readSynchSafeInt()
                    // The size field excludes the 10-byte header. Example: size 1000 gives
                    // tagLength 1010.
                    val tagLength = size + 10
                    // Only the first tag is decoded. Later tags are only skipped, and their 10
                    // header bytes are already peeked.
                    if (metadata == null) {
                        val tagData = ByteArray(tagLength)
                        System.arraycopy(buffer.data, tagStart, tagData, 0, 10)
                        input.peekFully(tagData, 10, size)
                        metadata = TagDecoder(predicate).decode(tagLength, tagData)
                    } else {
                        input.advancePeekPosition(size)
                    }
                    // tagBytes grows by every whole tag, so the final peek position lands after
                    // all of them. Skipped non-tag bytes are not counted.
                    tagBytes += tagLength
                    // Leaving the inner loop restarts it with skipped = 0 to look for a following
                    // tag.
                    break
                }
                // A valid audio frame header ends the search at once. Otherwise the window slides
                // one byte, at most maxSkippedBytes times.
                if (AudioHeaderUtil.getFrameSize(buffer.readInt()) == -1) {
                    if (skipped == 0) {
                        // From the first miss the window reaches indices up to 18, past the
                        // initial 10 bytes, so the buffer is reset to 20.
                        buffer.reset(20)
                    }
                    if (++skipped <= maxSkippedBytes) {
                        continue
                    }
                }
                input.resetPeekPosition()
                input.advancePeekPosition(tagBytes)
                return metadata
            }
        }
    }

    override fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * Success, error and cancel all end the same way: the dialog is dismissed and registration is
     * completed.
     */
    override fun onSuccess() {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    override fun find(): PooledConnection {
        var firstException: IOException? = null
        // Routes keep being tried until the call is cancelled or a result or final failure ends
        // the loop.
        while (!(delegate as ConnectionPlanner).call.canceled) {
            try {
                val plan = (delegate as ConnectionPlanner).plan()
                // A plan that is already ready skips both connect steps.
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    // The TLS step runs only when the TCP step neither failed nor produced a
                    // follow-up plan.
                    if (result.nextPlan == null && result.failure == null) {
                        result = plan.connectTlsEtc()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.failure
                    if (failure != null) {
                        throw failure
                    }
                    // A follow-up plan is queued first, and the loop continues without recording
                    // any failure.
                    if (nextPlan != null) {
                        (delegate as ConnectionPlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                // The first IOException is kept and later ones are attached to it as suppressed,
                // so the thrown exception carries every route failure.
                val first = firstException
                if (first == null) {
                    firstException = e
                } else {
                    first.addSuppressed(e)
                }
                if (!(delegate as ConnectionPlanner).hasMoreRoutes(null)) {
                    throw firstException ?: e
                }
            }
        }
        // Cancellation throws a fresh IOException, and any failures collected so far are not
        // attached to it.
        throw IOException("Canceled")
    }

    /**
     * The timeline has a single event at time 0. Negative times map to index 0, and other times to
     * -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    override fun onStarted() {
        val activity: BaseActivity = (delegate as MemberRegisterWebviewActivity)
        val state = MemberRegisterWebviewActivity.NO_STATE
        activity.showProgress()
    }

    override fun onItemClick(item: ClientSliderItem) {
        val value = ClientDto()
        value.gyoshuCd = item.gyoshuCd
        value.clientCd = item.clientCd
        value.clientName = item.clientName

        val activity = (delegate as ClientBasicActivity)
        val none = ClientBasicActivity.NONE_VALUE
        activity.openRecommendClient(value)
    }

    override fun onOpened() {}

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    override fun onClosed() {}

    override fun onProgress(progress: Int) {}

    override fun getEventTime(index: Int): Long {
        i4_2.n(index == 0)
        return 0
    }

    override fun getPlanner(): ConnectionPlanner {
        return delegate as ConnectionPlanner
    }

    override fun onReset() {}

    override fun onMessage(code: Int, message: String?) {}

    override fun getCues(timeUs: Long): List<*> {
        // The delegate's cues apply from time 0 onward, and none apply before it.
        return if (timeUs >= 0) delegate as List<*> else Collections.emptyList<Any?>()
    }

    override fun onMemberLoaded(member: Member?) {
        val activity = (delegate as HomeActivity)
        val badge = activity.coupleBadge
        val context = activity.applicationContext
        val preference = DandoriPreference(context.applicationContext)
        val connectState = IntEnums.values(3)[preference.coupleConnectionState]
        val concurrent = preference.coupleConnectKind == 1

        // Shown only to logged-in members without a couple note whose connection state matches the connect kind.
        if (!preference.isCoupleNoteCreated &&
            AppUtils.isLoggedIn(context)
            &&
            ((connectState == 2 && concurrent)
                    ||
                    (connectState == 3 && !concurrent))
        ) {
            badge.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the badge but keeps its layout space.
            badge.visibility = View.INVISIBLE
        }
    }

    override fun onError(error: Int) {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onItemShown(item: ClientSliderItem) {}

    override fun onCancel() {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    override fun onRefresh() {
        val fragment = (delegate as DandoriFragment)
        fragment.setupContent()
    }

    override fun doWork(item: Any?): Boolean {
        val event = item as Event
        // The holder lets TaskDispatchRunnable and HistoryResultCallback share the event as
        // rewritten by the rules.
        val eventAfterRules = Ref.ObjectRef<Event>()
        eventAfterRules.element = event
        val eventHub = delegate as EventRouter
        // Run the event through each rules preprocessor.
        for (preprocessor in eventHub.preprocessors) {
            val current = eventAfterRules.element
            val engine = preprocessor.engine
            val consequences = engine.consequenceHandler
            val extensionApi = engine.extensionApi
            val rulesEngine = engine.rulesEngine
            val matchedRules = rulesEngine.evaluate(TokenFinder(current, extensionApi))
            // Until a reset request naming this engine arrives, each event is cached. The reset
            // replays the cached events in order, clears the cache and marks the engine
            // initialized, so caching stops.
            if (!engine.initialized) {
                val cachedEvents = engine.cachedEvents as ArrayList<Event>
                if ("com.adobe.eventType.rulesEngine" == current.d && "com.adobe.eventSource.requestReset" == current.c
                    && engine.name == MapReader.optString(current.e, "name", "")
                ) {
                    // Replay the events cached before the rules were reset.
                    for (cachedEvent in cachedEvents) {
                        consequences.process(cachedEvent, rulesEngine.evaluate(TokenFinder(cachedEvent, extensionApi)))
                    }
                    cachedEvents.clear()
                    engine.initialized = true
                } else {
                    cachedEvents.add(current)
                }
            }
            // Each preprocessor receives the previous one's output, so their order changes the
            // final event.
            eventAfterRules.element = consequences.process(current, matchedRules)
        }

        // A response event notifies the queued response listeners.
        if (eventAfterRules.element.g != null) {
            val responseListeners = eventHub.responseListeners
            val matchedListeners = ArrayList<Any?>()
            val iterator = responseListeners.iterator()
            if (iterator.hasNext()) {
                Casts.check(iterator.next())
                throw NullPointerException()
            }
            eventHub.runCompletionHandler(
                TaskDispatchRunnable(9, matchedListeners, eventAfterRules)
            )
        }

        // Hand the event to every registered extension.
        for (extensionContainer in eventHub.registeredExtensions.values) {
            // Extensions receive the event only after every preprocessor has run.
            extensionContainer.dispatcher.offer(eventAfterRules.element)
        }
        // The message is built only when the logging mode is DEBUG or beyond. The event number is
        // looked up with the event as it was before the rules ran.
        if (Logger2.loggingMode.compareTo(
                LoggingMode.DEBUG
            ) >= 0
        ) {
            Logger2.debug("Dispatched Event #" + eventHub.getEventNumber(event) + " to extensions after processing rules - (" + eventAfterRules.element + ")")
        }

        // Events with a history mask are recorded in the event history.
        val finalEvent = eventAfterRules.element
        if (finalEvent.i != null) {
            val eventHistory = eventHub.eventHistory
            if (eventHistory != null) {
                val callback = HistoryResultCallback(eventAfterRules)
                // The executor is lazy, and reading value creates it on first use.
                val service = (eventHistory.executor as Lazy<*>).value as ExecutorService
                // The history write runs on that executor, and doWork returns true without waiting
                // for it.
                service.submit(DispatchRunnable(finalEvent, eventHistory, callback, 13))
            }
        }
        return true
    }

    fun loadHistory(): ArrayList<Any?> {
        val database = (delegate as app.db2.ZexyDatabaseHelper)

        val list = ArrayList<Any?>()
        // Rows come newest first by date. A null cursor yields an empty list, and use closes the
        // cursor.
        val cursor = database.resolver.query(
            ZexyContentProvider.hallSearchConditionUri,
            app.db2.ZexyDatabaseHelper.hallSearchConditionColumns,
            null, null, "date DESC"
        )
        cursor?.use {
            while (it.moveToNext()) {
                val condition = app.db2.ZexyDatabaseHelper.readHallSearchCondition(it)
                list.add(condition)
            }
        }
        return list
    }

    /**
     * Every call builds a new EventSchemaManager from the provider's current context.
     */
    override fun get(): Any {
        val context = (delegate as ValueProvider).get() as Context
        return EventSchemaManager(
            context,
            "com.google.android.datatransport.events",
            EventSchemaManager.SCHEMA_VERSION
        )
    }

    override fun toString(): String {
        return when (kind) {
            22 -> super.toString()
            5 -> "ContentInfoCompat{$delegate}"
            28 -> super.toString()
            8 -> super.toString()
            // Header holders print one "name: value" line for each pair.
            24 -> {
                val builder = StringBuilder()
                val pairCount = getPairCount()
                for (i in 0 until pairCount) {
                    builder.append(getNameAt(i))
                    builder.append(": ")
                    builder.append(getValueAt(i))
                    builder.append("\n")
                }
                builder.toString()
            }

            29 -> super.toString()
            else -> super.toString()
        }
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun onHistoryLoaded(history: ArrayList<*>?, count: Int) {
        HistoryLoader.setHistory(delegate as HistoryLoader, history)
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * The index counts pairs. Example: for ["A","1","B","2"], getNameAt(1) is "B" and
     * getValueAt(1) is "2". An out-of-range index yields null instead of throwing.
     */
    fun getNameAt(index: Int): String? {
        val nameIndex = index * 2
        return if (nameIndex < 0 || nameIndex >= (delegate as Array<String?>).size
        ) null else (delegate as Array<String?>)[nameIndex]
    }

    fun getPairCount(): Int {
        // With an odd array length, the trailing unpaired entry is not counted.
        return (delegate as Array<String?>).size / 2
    }

    fun getValueAt(index: Int): String? {
        val valueIndex = index * 2 + 1
        return if (valueIndex < 0 || valueIndex >= (delegate as Array<String?>).size
        ) null else (delegate as Array<String?>)[valueIndex]
    }

    fun getLastValue(name: String): String? {
        val delegate = delegate as Array<String?>
        // The scan runs from the last pair backwards, so a later value wins. Names are matched
        // ignoring case.
        for (i in delegate.size - 2 downTo 0 step 2) {
            if (name.equals(delegate[i], ignoreCase = true)) {
                return delegate[i + 1]
            }
        }
        return null
    }

    /**
     * Values are returned in pair order in an unmodifiable list, or an empty list when no name
     * matches.
     */
    fun getValues(name: String): List<String?> {
        val size = getPairCount()
        var valuesList: MutableList<String?>? = null
        for (i in 0 until size) {
            if (name.equals(getNameAt(i), ignoreCase = true)) {
                if (valuesList == null) {
                    valuesList = ArrayList(2)
                }
                valuesList.add(getValueAt(i))
            }
        }
        return if (valuesList != null) {
            Collections.unmodifiableList(
                valuesList
            )
        } else {
            Collections.emptyList<String?>()
        }
    }

    /**
     * The flag is written as 1 or 0. A RemoteException is rethrown as the unchecked
     * RuntimeRemoteException. The methods below differ only in transaction code.
     */
    fun transactBoolean3(confirmed: Boolean) {
        try {
            val proxy: com.google.android.gms.internal.measurement.x_2 = delegate as UiSettingsProxy
            val parcel = proxy.K()
            val marker: Int = ParcelCodecs.MARKER
            parcel.writeInt(if (confirmed) 1 else 0)
            proxy.L(3, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun transactBoolean2(confirmed: Boolean) {
        try {
            val proxy: com.google.android.gms.internal.measurement.x_2 = delegate as UiSettingsProxy
            val parcel = proxy.K()
            val marker: Int = ParcelCodecs.MARKER
            parcel.writeInt(if (confirmed) 1 else 0)
            proxy.L(2, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun transactBoolean1(confirmed: Boolean) {
        try {
            val proxy: com.google.android.gms.internal.measurement.x_2 = delegate as UiSettingsProxy
            val parcel = proxy.K()
            val marker: Int = ParcelCodecs.MARKER
            parcel.writeInt(if (confirmed) 1 else 0)
            proxy.L(1, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    companion object {
        @JvmStatic
        fun createApplicationComponent(): DelegatingHolder {
            val application = ZexyApplication.getInstance()
            return DelegatingHolder(
                27,
                h4_2(
                    DataQueueManager(application, 0), ResultCallback(application),
                    PreferenceSaver(application), MultiTypeDelegate(8, application),
                    MultiTypeDelegate(application),
                    PreferenceSaver(application), AppSettingsSource(application)
                )
            )
        }

        @JvmStatic
        fun fromConsentCode(code: String?): DelegatingHolder {
            // Only a code of exactly one character is looked up. Null, empty or longer codes give
            // UNINITIALIZED.
            val status = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentCodes.fromCode(code[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return DelegatingHolder(29, status)
        }

        /** The delegate created for a holder that is built from its [kind] alone. */
        private fun defaultDelegateFor(kind: Int): Any {
            // Kinds 4 and 21 get their own delegate. Every other kind gets an asynchronous Handler
            // on the main looper.
            return when (kind) {
                4 -> IdleConnectionPool(TaskScheduler.shared)
                21 -> ParsableBuffer(10)
                else -> Handler.createAsync(Looper.getMainLooper())
            }
        }
    }
}
