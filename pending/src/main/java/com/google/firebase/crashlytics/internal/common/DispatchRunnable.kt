/*
 * Runs one of three jobs chosen by kind, taking its inputs from the untyped primary, secondary and
 * tertiary fields and the flag. Kind 0 forwards all four to SessionReportingCoordinator.a. Kind 1
 * counts stored events in a SQLite table for each history request and hands the results array to a
 * callback through TaggedHolder.notifyCallback. Every other kind, including the 2 set by the
 * secondary constructor, creates a media metrics playback session and stores its id in a holder.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.EventHistoryRequest
import com.adobe.marketing.mobile.EventHistoryResult
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import app.support.TaggedHolder
import logging.Logger2
import media.MediaLog
import net.Zenrorex.activity.hall.ApiClient
import playback.PickupArticleHolder
import playback.PickupHeaderHolder
import playback.SessionIdUtil
import player.PlayerController
import utils.FileUtils
import java.io.File

/**
 * Runs one of several tasks, selected by [kind], on the given arguments.
 */
@Suppress("UNUSED")
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val flag: Boolean
) : Runnable {

    /**
     * Fixes kind at 2 and maps the arguments in order: context to primary, controller to
     * secondary, sessionHolder to tertiary, addListener to flag.
     */
    constructor(context: Context, addListener: Boolean, controller: PlayerController, sessionHolder: PickupArticleHolder) : this(
        2, context, controller, sessionHolder, addListener
    )

    override fun run() {
        when (kind) {
            0 -> SessionReportingCoordinator.a(
                primary as SessionReportingCoordinator?,
                secondary as CrashlyticsReport.Session.Event?,
                tertiary as EventMetadata?,
                flag
            )
            1 -> {
                // Kind 1 expects an array of requests, a holder whose primary is an ApiClient, an
                // optional callback, and flag as the order switch.
                val requests = primary as Array<EventHistoryRequest>
                val holder = secondary as TaggedHolder
                val callback = tertiary as AdobeCallbackWithError<Array<EventHistoryResult>>?
                val enforceOrder = flag
                val results = ArrayList<EventHistoryResult>()
                var encounteredError = false
                // Holds the value taken from the previous result when order is enforced; it is
                // null before the first request.
                var cursor: Long? = null
                // Loop over each request object
                requests.forEachIndexed { index, it ->
                    val hash = it.a?.let { eventData -> FileUtils.mapHash(eventData, null) } ?: 0L
                    // Start of the range; with enforced order it may not precede the previous result
                    val from = when (enforceOrder) {
                        // Example: if the previous result left cursor at 300 and this request
                        // starts at 50, from becomes 300; on the first request cursor is null, so
                        // from stays 50.
                        true -> cursor?.coerceAtLeast(minimumValue=it.b) ?: it.b
                        else -> it.b
                    }
                    // Retrieve the count for the event from between the from/to
                    // dates
                    val client = holder.primary as ApiClient
                    var to = it.c
                    // A zero end means counting up to the current time.
                    if (to == 0L) {
                        to = System.currentTimeMillis()
                    }
                    // Opening, querying and closing all happen under client.lock, because
                    // client.database is a shared field that each request reopens and the finally
                    // block closes.
                    val history = synchronized(client.lock) {
                        try {
                            client.database = FileUtils.openDatabase(2, (client.databaseFile as File).path)
                            val args = arrayOf(hash.toString(), from.toString(), to.toString())
                            // Both bounds are inclusive; the count and the min and max timestamps
                            // come back in columns 0, 1 and 2.
                            val queryCursor = (client.database as SQLiteDatabase?)?.rawQuery(
                                "SELECT COUNT(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
                                args
                            )
                            // A null cursor or any thrown exception yields a result built with -1,
                            // while a zero count yields one built with 0 and no timestamps.
                            if (queryCursor == null) {
                                EventHistoryResult(-1)
                            } else {
                                queryCursor.use {
                                    queryCursor.moveToFirst()
                                    val count = queryCursor.getInt(0)
                                    if (count != 0) {
                                        EventHistoryResult(count, queryCursor.getLong(1), queryCursor.getLong(2))
                                    } else {
                                        EventHistoryResult(0)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.warn("Failed to execute query (%s)", e.localizedMessage ?: e.message)
                            EventHistoryResult(-1)
                        } finally {
                            client.closeDatabase()
                        }
                    }
                    Logger2.debug(
                        "EventHistoryRequest[%d] - (%d of %d) for hash(%d) from " +
                            "%d to %d with enforceOrder (%s) returned %d events",
                        requests.hashCode(),
                        index + 1 /* one-based */,
                        requests.size,
                        hash,
                        from,
                        if (it.c == 0L) System.currentTimeMillis() else it.c,
                        if (enforceOrder) "true" else "false",
                        history.a
                    )
                    // Only with enforced order does a -1 result set the error flag and move the
                    // cursor; otherwise each request stands alone.
                    if (enforceOrder) {
                        if (history.a == -1) encounteredError = true
                        cursor = history.b
                    }
                    // Collect the result
                    results.add(history)
                }
                // Trigger the callback
                TaggedHolder.notifyCallback(callback, results.toTypedArray(), encounteredError)
            }
            else -> {
                val context = primary as Context
                val controller = secondary as PlayerController
                val sessionHolder = tertiary as PickupArticleHolder

                // Create the playback session wrapper
                val manager = context.getSystemService(Context.MEDIA_METRICS_SERVICE)
                    as MediaMetricsManager?
                val service = manager?.createPlaybackSession()?.let {
                    PickupHeaderHolder(context, it)
                }

                // Metrics service not available
                if (service == null) {
                    // A missing MediaMetricsManager or a null session from it ends the task here,
                    // before any listener is added or any id stored.
                    MediaLog.warn("MediaMetricsService unavailable.")
                    return
                }

                // Register the session as a listener
                if (flag) {
                    // With flag false, the session wrapper is created but not registered with the
                    // controller's analytics listeners.
                    controller.analytics.listeners.add(service)
                }

                // Replace the stored log session id
                val session = service.playbackSession.getSessionId()
                // Locking sessionHolder makes the check of the current id and its replacement one
                // step for any code that also locks the holder.
                synchronized(sessionHolder) {
                    val state = sessionHolder.sessionState
                    val current = state.value as LogSessionId?
                    val none = LogSessionId.LOG_SESSION_ID_NONE
                    // The current id goes through checkState with an isNone test before the new
                    // session id is written.
                    StaticHelpers.checkState(SessionIdUtil.isNone(current))
                    state.value = session
                }
            }
        }
    }
}
