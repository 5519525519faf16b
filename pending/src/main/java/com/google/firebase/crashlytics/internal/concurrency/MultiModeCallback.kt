/*
 * Bundles many unrelated callback behaviours into one class that holds three untyped slots
 * (primary, secondary, tertiary) and an integer kind. Each interface method casts the slots to the
 * types it needs, and methods that serve several cases switch on kind. The event-store paths work
 * together: execute hands a kind-8 instance to the store's inTransaction, the kind-8 branch of
 * apply writes the event, its payload chunks and its metadata, and kind 7 reads such rows back and
 * reassembles chunked payloads. The rules download path also chains: the fallback onResponse
 * branch builds a RulesDownloadResult and passes it to another instance's call, whose kind-14
 * branch applies or skips the rules. Slot contents must match the kind, because each cast throws
 * at run time on a mismatch.
 */
package com.google.firebase.crashlytics.internal.concurrency

import app.home.ui.TabPagerAdapter
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.lifecycle.DelayedSearchTask
import androidx.lifecycle.ScreenLoadTask
import caching.CacheStore
import com.google.common.collect.ImmutableList
import collect.RegularImmutableList
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import common.HitCompletion
import common.TrackEvents
import configuration.ConfigurationDownloader
import coroutine.ExecutionContext
import eventstore.EventStore
import core.wrapper.StoreConfig
import eventstore.StoreFunction
import eventstore.TransportRecord
import executors.DirectExecutor
import functions.BinaryFunction
import hits.IdentityHit
import httputil.HttpCodes
import identity.IdentityHitProcessor
import jobs.Coroutines
import jobs.JobKey
import jobs.LaunchMode
import jobs.WorkJob
import launch.ConfigDownloadHandler
import launch.RulesEngineLoader
import media.TrackGroup
import mediasource.MediaEventDispatcher
import mediasource.MediaLoadData
import mediasource.MediaPeriodId
import mediasource.MediaSourceListener
import mediautil.Consumer
import metrics.ClientMetrics
import metrics.DropReason
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import model.TabItem
import net.Zenrorex.R
import net.Zenrorex.activity.guide.MyDandoriActivity
import network.HttpConnectionWrapper
import org.json.JSONException
import org.json.JSONObject
import rules.RulesDownloader
import rulesdownload.DownloadReason
import rulesdownload.RulesDownloadResult
import runtime.EncodedPayload
import runtime.EventRecord
import app.area.EventRecordBuilder
import app.area.TransportContext
import scheduler.EventScheduler
import scheduling.PriorityMapping
import services.AdobeLog
import services.NetworkCallback
import services.ServiceLocator
import statemodel.StateListener
import statemodel.StateSnapshot
import statestore.StateUpdater
import support.SupportUtils
import suspending.SuspendBlock
import synchronization.GuardedSection
import tabs.TabConfigurator
import tabs.TabEntry
import tasks.CancellationSource
import tasks.CompletionSource
import tasks.SuccessListener
import tasks.TaskContinuation
import text.StringHelper
import timeutil.DateUtils
import trackselection.LanguageTrackInfo
import trackselection.TrackInfoFactory
import trackselection.TrackSelectionParams
import transport.Encoding
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One callback object serving many interfaces; [kind] selects the behaviour where
 * a single interface method covers several cases.
 */
class MultiModeCallback(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : TaskContinuation, SuccessListener, Consumer, GuardedSection, l_2,
    StoreFunction, TabConfigurator, TrackInfoFactory, NetworkCallback, AdobeCallback<Any?> {

    /**
     * Builds a kind-6 instance from a launch context, a start mode and a block; the block is
     * stored as a SuspendBlock, and d casts it back to BinaryFunction when it launches.
     */
    constructor(context: ExecutionContext, start: LaunchMode, block: BinaryFunction) :
        this(context, start, block as SuspendBlock, 6)

    /**
     * Forwards one media load event to the listener passed as the argument, combining the
     * dispatcher's window index with the stored period id and load data.
     */
    override fun accept(obj: Any?) {
        val dispatcher = primary as MediaEventDispatcher
        val periodId = secondary as MediaPeriodId
        val loadData = tertiary as MediaLoadData
        val listener = obj as MediaSourceListener
        listener.onMediaLoadData(dispatcher.windowIndex, periodId, loadData)
    }

    /**
     * Switches on kind: 7 reads event rows from a cursor into the caller's list, 8 inserts one
     * event and returns its new row id or -1, and any other kind turns drop-count rows into a
     * ClientMetrics snapshot. The primary slot is the EventStore in all three cases.
     */
    override fun apply(obj: Any?): Any? {
        val store = primary as EventStore
        when (kind) {
            7 -> {
                // Results are appended to this caller-owned list, and the branch itself returns
                // null.
                val list = secondary as ArrayList<TransportRecord>
                val ktx = tertiary as TransportContext
                val cursor = obj as Cursor
                // Column layout assumed by the reads below: 0 id, 1 transport name, 2 event
                // millis, 3 uptime millis, 4 encoding, 5 inline payload, 6 code, 7 inline flag, 8
                // product id, 9 pseudonymous id, and 10 and 11 the experiment id blobs.
                while (cursor.moveToNext()) {
                    val eventId: Long = cursor.getLong(0)
                    // Any non-zero value in column 7 counts as inline, which matches the boolean
                    // that the kind-8 branch writes.
                    val isInline: Boolean = cursor.getInt(7) != 0
                    val builder = EventRecordBuilder()
                    builder.metadata = HashMap<String, String>()
                    val transportName: String? = cursor.getString(1)
                    // A null transport name aborts the whole read with an exception rather than
                    // skipping the row.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        val encodingName: String? = cursor.getString(4)
                        // A null encoding column falls back to EventStore.DEFAULT_ENCODING, in the
                        // same way as in the chunked branch below.
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        val bytes: ByteArray = cursor.getBlob(5)
                        builder.payload = EncodedPayload(encoding, bytes)
                    } else {
                        val encodingName: String? = cursor.getString(4)
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        // Payloads that are not inline are stored in chunks ordered by sequence number
                        val chunkCursor =
                            store.getDatabase()
                                .query(
                                    "event_payloads",
                                    arrayOf("bytes"),
                                    "event_id = ?",
                                    arrayOf(
                                        java.lang.String.valueOf(
                                            eventId
                                        )
                                    ),
                                    null, null, "sequence_num"
                                )
                        val bytes: ByteArray
                        try {
                            // The chunks are reassembled in two passes: the first collects them
                            // and sums their sizes, and the second copies them back to back into
                            // one array. For example, chunks of 80, 80 and 40 bytes give a total
                            // of 200 and copy offsets 0, 80 and 160. If there are no chunk rows,
                            // the payload is empty.
                            val arrayList: ArrayList<ByteArray> = ArrayList()
                            var total = 0
                            while (chunkCursor.moveToNext()) {
                                val blob: ByteArray = chunkCursor.getBlob(0)
                                arrayList.add(blob)
                                total += blob.size
                            }
                            bytes = ByteArray(total)
                            var offset = 0
                            for (i in arrayList.indices) {
                                val chunk = arrayList.get(i)
                                System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                                offset += chunk.size
                            }
                        } finally {
                            // The chunk cursor is closed even if a read throws, while the outer
                            // cursor is left open here.
                            chunkCursor.close()
                        }
                        builder.payload = EncodedPayload(encoding, bytes)
                    }
                    // Optional columns are set on the builder only when they are non-null;
                    // otherwise the builder keeps its defaults.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }
                    val record = builder.build()
                    // Each record is paired with its row id and the shared transport context.
                    list.add(TransportRecord(eventId, ktx, record))
                }
                return null
            }
            8 -> {
                // For kind 8, secondary is the event, tertiary is its transport context, and the
                // argument is the open database used for the inserts.
                val event = secondary as EventRecord
                val payload = event.payload
                val transportName = event.transportName
                val ktx = tertiary as TransportContext
                val database = obj as SQLiteDatabase
                // The current size is page_size times page_count; for example, 4096-byte pages
                // times 250 pages gives 1,024,000 bytes. Reaching the configured maximum drops the
                // event.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val rowId: Long
                if (storageSize >= config.maxStorageSizeInBytes) {
                    // A full store records one dropped event with CACHE_FULL for this transport
                    // name, and the branch returns -1 instead of a row id.
                    store.recordLogEventDropped(1L, DropReason.CACHE_FULL, transportName)
                    rowId = -1L
                } else {
                    // An existing transport_contexts row for this context is reused when one is
                    // found; otherwise a new row is inserted with next_request_ms set to 0.
                    val existingId: Long? = EventStore.getTransportContextId(database, ktx)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", ktx.backendName)
                        contentValues.put(
                            "priority",
                            Integer.valueOf(PriorityMapping.toInt(ktx.priority))
                        )
                        contentValues.put("next_request_ms", 0)
                        val extras = ktx.extras
                        // Extras are stored Base64-encoded with flags 0, and the column is left
                        // out entirely when extras is null.
                        if (extras != null) {
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(extras, 0)
                            )
                        }
                        contextId = database.insert(
                            "transport_contexts",
                            null,
                            contentValues
                        )
                    }
                    val maxBlobSize: Int = config.maxBlobByteSizePerRow
                    val bytes: ByteArray = payload.bytes
                    // Payloads of up to maxBlobSize bytes go in the events row. Larger payloads
                    // leave an empty array there and are split into event_payloads rows.
                    val isInline: Boolean = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put(
                        "payload_encoding",
                        payload.encoding.name
                    )
                    values.put("code", event.code)
                    values.put("num_attempts", 0)
                    values.put("inline", isInline)
                    values.put("payload", if (isInline) bytes else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val insert: Long = database.insert(
                        "events",
                        null,
                        values
                    )
                    // The chunk count is the rounded-up quotient. With 200 bytes and a limit of
                    // 80, this gives 3 chunks covering bytes 0-80, 80-160 and 160-200, numbered 1
                    // to 3 so that the kind-7 reader can order them by sequence_num.
                    if (!isInline) {
                        val chunkCount = Math.ceil(
                            bytes.size.toDouble() / maxBlobSize
                        ).toInt()
                        var sequence: Int = 1
                        while (sequence <= chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes, (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            // Chunk rows and metadata rows point back to the event through the row
                            // id returned by the events insert.
                            chunkValues.put("event_id", insert)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert(
                                "event_payloads",
                                null, chunkValues
                            )
                            sequence++
                        }
                    }
                    // Each metadata entry becomes one event_metadata row, and both the key and the
                    // value are cast to String.
                    for (entry in Collections.unmodifiableMap(
                        event.metadata
                    ).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", insert)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = insert
                }
                return rowId
            }
            else -> {
                // In the fallback kind, secondary is a map that this branch fills per log source,
                // and tertiary is the TrackEvents object that collects the result fields.
                val map = secondary as HashMap<String, MutableList<LogEventDropped>>
                val trackEvents = tertiary as TrackEvents
                val sourceMetrics = trackEvents.logSourceMetrics as ArrayList<LogSourceMetrics>
                val cursor = obj as Cursor
                // Each row holds a log source, a reason code and a dropped count, and repeated
                // sources append to the same list. For example, rows (a, 2, 5) and (a, 1, 3) give
                // a -> [5 CACHE_FULL, 3 MESSAGE_TOO_OLD].
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode: Int = cursor.getInt(1)
                    var reason: DropReason = DropReason.REASON_UNKNOWN
                    // Code 0 and any code outside 1 to 6 map to REASON_UNKNOWN, and only the
                    // non-zero unknown codes are logged.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = DropReason.CACHE_FULL
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            SupportUtils.logDebug(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val events: Long = cursor.getLong(2)
                    if (!map.containsKey(logSource)) {
                        map.put(
                            logSource,
                            ArrayList()
                        )
                    }
                    map.get(logSource)!!.add(
                        LogEventDropped(
                            events,
                            reason
                        )
                    )
                }
                // Every map entry, including entries already in the map before this call, becomes
                // one LogSourceMetrics holding an unmodifiable view of its list.
                for (entry in map.entries) {
                    sourceMetrics.add(
                        LogSourceMetrics(
                            entry.key, Collections.unmodifiableList(entry.value)
                        )
                    )
                }
                // The time window runs from the stored last upload time to the clock's current
                // time, and the stored value is read inside a transaction.
                val now = store.clock.getTime()
                val database = store.getDatabase()
                database.beginTransaction()
                val timeWindow: TimeWindow
                try {
                    val rawQuery = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    try {
                        // Only the first row of global_log_event_state is read.
                        rawQuery.moveToNext()
                        val lastUpload = rawQuery.getLong(0)
                        timeWindow = TimeWindow(lastUpload, now)
                    } finally {
                        rawQuery.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                trackEvents.window = timeWindow
                // The storage metrics pair the current database size with the maximum taken from
                // StoreConfig.DEFAULT.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxSize = StoreConfig.DEFAULT.maxStorageSizeInBytes
                val storageMetrics = StorageMetrics(storageSize, maxSize)
                trackEvents.globalMetrics = GlobalMetrics(storageMetrics)
                trackEvents.appNamespace = store.packageName.get() as String
                // The returned ClientMetrics is built from the fields just set on TrackEvents, so
                // those assignments must come first.
                return ClientMetrics(
                    trackEvents.window as TimeWindow,
                    Collections.unmodifiableList(sourceMetrics),
                    trackEvents.globalMetrics as GlobalMetrics,
                    trackEvents.appNamespace as String
                )
            }
        }
    }

    /**
     * Builds the custom view for the tab at position. It inflates tab_item against the TabLayout
     * without attaching it, sets the icon from the adapter's tab at the same index, and hands the
     * view to the tab entry. Position must be within the adapter's tabs array.
     */
    override fun configureTab(tabItem: TabEntry, position: Int) {
        val activity = primary as MyDandoriActivity
        val tabListAdapter = secondary as TabPagerAdapter
        val parent = tertiary as TabLayout
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.tab_item,
            parent, false
        )
        val imageView: View = inflate.findViewById(R.id.item_tab_layout_image)
        (imageView as ImageView).setImageResource((tabListAdapter.tabs as Array<TabItem>)[position].iconRes)
        tabItem.setCustomView(inflate)
    }

    /**
     * Reads the WorkJob stored in the context under JobKey.INSTANCE. When futures.c is non-null,
     * it registers a DelayedSearchTask built with 11 and that job on it, using the direct
     * executor. It then launches the stored block in a scope of the context with the stored start
     * mode, wrapping the block and futures in a ScreenLoadTask.
     */
    override fun d(futures: k_2): Any? {
        val context = primary as ExecutionContext
        val start = secondary as LaunchMode
        val block = tertiary as SuspendBlock
        val job = context.getElement(JobKey.INSTANCE) as WorkJob?
        val cancelListener = DelayedSearchTask(11, job)
        val executor = DirectExecutor.INSTANCE
        val cancellation = futures.c
        if (cancellation != null) {
            cancellation.addListener(cancelListener, executor)
        }
        return Coroutines.launch(Coroutines.scopeOf(context), null, start, ScreenLoadTask(block as BinaryFunction, futures, null), 1)
    }

    /**
     * Handles an HTTP result by kind: 12 processes an identity hit, 13 a configuration download,
     * and any other kind a rules download. Each branch handles a null connection without reading a
     * response.
     */
    override fun onResponse(call: HttpConnectionWrapper?) {
        when (kind) {
            12 -> {
                val processor = primary as IdentityHitProcessor
                val completion = secondary as HitCompletion
                val event = (tertiary as IdentityHit).event as Event
                val identityExtension = processor.identityExtension as IdentityExtension
                // A null connection, a JSON failure and a recoverable error code all complete with
                // false. A parsed 200 response and an unrecoverable code both complete with true;
                // in the unrecoverable case, the extension is first given a null response and, as
                // the log states, the request is discarded.
                if (call == null) {
                    AdobeLog.debug("IdentityHitsDatabase.process : network connection is null. Will retry later.")
                    completion.complete(false)
                } else {
                    if (call.getResponseCode() == 200) {
                        try {
                            val bodyAsString: String =
                                SupportUtils.streamToString(call.getInputStream())
                            val response =
                                IdentityHitProcessor.parseResponse(
                                    JSONObject(bodyAsString)
                                )
                            AdobeLog.trace("IdentityHitsDatabase.process : ECID Service response data was parsed successfully.")
                            identityExtension.p(response, event)
                            completion.complete(true)
                        } catch (e2: JSONException) {
                            AdobeLog.debug(
                                "IdentityHitsDatabase.process : An unknown exception occurred while trying to process the response from the ECID Service: (%s).",
                                e2
                            )
                            completion.complete(false)
                        }
                    } else if (!HttpCodes.RECOVERABLE_ERROR_CODES.contains(call.getResponseCode())) {
                        AdobeLog.debug(
                            "IdentityHitsDatabase.process : Discarding ECID Service request because of an un-recoverable network error with response code %d occurred while processing it.",
                            call.getResponseCode()
                        )
                        identityExtension.p(null, event)
                        completion.complete(true)
                    } else {
                        AdobeLog.debug(
                            "IdentityHitsDatabase.process : A recoverable network error occurred with response code %d while processing ECID Service requests.  Will retry in 30 seconds.",
                            call.getResponseCode()
                        )
                        completion.complete(false)
                    }
                    // The connection is closed after every outcome for a non-null connection,
                    // including the JSON failure path.
                    call.close()
                }
            }
            13 -> {
                val url = secondary as String
                val handler = tertiary as ConfigDownloadHandler
                // map stays null for a null connection or for any status other than 200 and 304,
                // and the handler is then invoked with null.
                var map: Map<*, *>? = null
                if (call == null) {
                    AdobeLog.trace("Received a null response.")
                } else {
                    val connection = call.connection as HttpURLConnection
                    val responseCode = call.getResponseCode()
                    if (responseCode != 200) {
                        if (responseCode != 304) {
                            AdobeLog.debug("Download result :" + call.getResponseCode())
                        } else {
                            AdobeLog.debug(
                                StringHelper.concat(
                                    "Configuration from ",
                                    url,
                                    " has not been modified. Fetching from cache."
                                )
                            )
                            // On a 304, the cached config entry for this url supplies both the
                            // body stream and the metadata. If there is no entry, or the file
                            // cannot be opened, parseConfig gets a null stream.
                            val cacheEntry = (ServiceLocator.INSTANCE.cacheService as CacheStore).getEntry("config", url)
                            val stream: FileInputStream?
                            if (cacheEntry != null) {
                                stream = try {
                                    FileInputStream(cacheEntry.file as File)
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                stream = null
                            }
                            if (cacheEntry != null) {
                                map = cacheEntry.metadata as HashMap<*, *>?
                            }
                            map = ConfigurationDownloader.parseConfig(url, stream, map)
                        }
                    } else {
                        val headers: MutableMap<String, String> = LinkedHashMap()
                        val lastModified: String? = connection.getHeaderField("Last-Modified")
                        val timeZone = TimeZone.getTimeZone("GMT")
                        val date: Date? = DateUtils.parseHttpDate(lastModified, timeZone)
                        // Last-Modified is stored as epoch milliseconds in text form, and a date
                        // that parses to null becomes "0". A missing ETag is stored as an empty
                        // string.
                        headers.put("Last-Modified", (date ?: Date(0L)).time.toString())
                        val eTag: String? = connection.getHeaderField("ETag")
                        headers.put("ETag", eTag ?: "")
                        map = ConfigurationDownloader.parseConfig(url, call.getInputStream(), headers)
                    }
                }
                // The connection is closed before the handler runs, so the handler is given only
                // the parsed map.
                call?.close()
                handler.invoke(map)
            }
            else -> {
                val downloader = primary as RulesDownloader
                val url = secondary as String
                // tertiary is another MultiModeCallback, which is called with the result. Reason 6
                // marks a null or failed response and reason 5 a 304, which the kind-14 call
                // branch treats as unchanged rules.
                val resultCallback = tertiary as MultiModeCallback
                val result: RulesDownloadResult
                if (call == null) {
                    AdobeLog.trace("Received null response.")
                    result = RulesDownloadResult(null, 6)
                } else {
                    val connection = call.connection as HttpURLConnection
                    val responseCode = call.getResponseCode()
                    if (responseCode != 200) {
                        if (responseCode != 304) {
                            AdobeLog.trace(
                                "Received download response: %s",
                                call.getResponseCode()
                            )
                            result = RulesDownloadResult(null, 6)
                        } else {
                            result = RulesDownloadResult(null, 5)
                        }
                    } else {
                        val inputStream: InputStream = call.getInputStream()
                        // The headers are normalised in the same way as in the configuration
                        // branch, but they are held in a HashMap, so header order is not kept.
                        val headers: MutableMap<String, String> = HashMap()
                        val lastModified: String? = connection.getHeaderField("Last-Modified")
                        val timeZone = TimeZone.getTimeZone("GMT")
                        val date: Date? = DateUtils.parseHttpDate(lastModified, timeZone)
                        headers.put(
                            "Last-Modified",
                            if (date == null) Date(0L).time.toString() else date.time.toString()
                        )
                        val eTag: String? = connection.getHeaderField("ETag")
                        headers.put("ETag", eTag ?: "")
                        result = downloader.processDownload(
                            url, inputStream, headers
                        )
                    }
                }
                call?.close()
                resultCallback.call(result)
            }
        }
    }

    /**
     * Stores the event through the store's inTransaction using a kind-8 instance of this class,
     * then asks the work scheduler to schedule the context with 1 and false. The Long cast throws
     * if the transaction result is not a Long, and the row id or -1 is not used here.
     */
    override fun execute(): Any? {
        val scheduler = primary as EventScheduler
        val ktx = secondary as TransportContext
        val event = tertiary as EventRecord
        val store = scheduler.eventStore as EventStore
        val priority = ktx.priority
        if (Log.isLoggable("TRuntime." + "SQLiteEventStore", 3)) {
            StringBuilder("Storing event with priority=").append(priority)
        }
        store.inTransaction(MultiModeCallback(store, event, ktx, 8)) as Long
        scheduler.workScheduler.schedule(ktx, 1, false)
        return null
    }

    /**
     * Builds one LanguageTrackInfo per track in the group, in track order, passing i, the stored
     * parameters and strings, and that track's support value. support must have at least
     * group.length entries.
     */
    override fun create(i: Int, group: TrackGroup, support: IntArray): RegularImmutableList {
        val params = primary as TrackSelectionParams
        val firstString = secondary as String
        val secondString = tertiary as String
        val m = ImmutableList.builder()
        for (trackIndex in 0 until group.length) {
            m.add(
                LanguageTrackInfo(
                    i,
                    group,
                    trackIndex,
                    params,
                    support[trackIndex],
                    firstString,
                    secondString
                )
            )
        }
        return m.build()
    }

    /**
     * Kind 14 receives a rules download result; any other kind publishes a state snapshot.
     */
    override fun call(obj: Any?) {
        when (kind) {
            14 -> {
                val url = primary as String
                val rulesLoader = secondary as RulesEngineLoader
                val extensionApi = tertiary as ExtensionApi
                val downloadResult = obj as RulesDownloadResult
                val reason = downloadResult.reason
                AdobeLog.trace("Rule Download result: " + DownloadReason.describe(reason))
                // Reason 5 leaves the current rules in place. Every other reason, including a
                // failure with null data, passes the data to replaceRules.
                if (reason == 5) {
                    AdobeLog.debug(StringHelper.concat("Rules from ", url, " have not been modified. Will not apply rules."))
                } else {
                    AdobeLog.trace("Attempting to replace rules with downloaded rules.")
                    rulesLoader.replaceRules(downloadResult.data, extensionApi)
                }
            }
            else -> {
                val updater = primary as StateUpdater
                val snapshot = secondary as StateSnapshot
                val adobeCallback = tertiary as AdobeCallback<Any?>
                // All four steps run under the updater's lock, so the listener and the callback
                // run after the new state is set, and no other holder of the lock can change that
                // state in between. The pending callback is cleared only after it has been called
                // with TRUE.
                synchronized(updater.lock) {
                    updater.state = snapshot
                    (updater.listener as StateListener).onStateChanged()
                    adobeCallback.call(java.lang.Boolean.TRUE)
                    updater.pendingCallback = null
                }
            }
        }
    }

    /**
     * Forwards the three slots and the finished task to a static helper chosen by kind (0, 1, or
     * any other kind), and the helper's return value becomes the continuation's result.
     */
    override fun then(task: Task<*>): Any? {
        return when (kind) {
            0 -> {
                CrashlyticsTasks.a(
                    primary as CompletionSource,
                    secondary as AtomicBoolean,
                    tertiary as CancellationSource, task
                )
            }
            1 -> {
                FirebaseRemoteConfig.i(
                    primary as FirebaseRemoteConfig,
                    secondary as Task<*>,
                    tertiary as Task<*>,
                    task
                )
            }
            else -> {
                ConfigRealtimeHttpClient.b(
                    primary as ConfigRealtimeHttpClient,
                    secondary as Task<*>,
                    tertiary as Task<*>,
                    task
                )
            }
        }
    }

    /**
     * Passes the slots and the successful ConfigContainer to the handler's static helper.
     */
    override fun onSuccess(obj: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            primary as RolloutsStateSubscriptionsHandler,
            secondary as Task<*>,
            tertiary as RolloutsStateSubscriber,
            obj as ConfigContainer
        )
    }
}
