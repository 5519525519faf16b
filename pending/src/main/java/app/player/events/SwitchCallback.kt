package app.player.events

import app.callbacks.ActionFunction
import adapter.BannerFilter
import app.playback.Dispatcher
import analytics.EventListenerSet
import app.playback.MediaPeriodInfo
import analytics.PlayerSnapshot
import analytics.SessionEntry
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.fragment.app.c_2
import androidx.media3.common.DrmInitData
import androidx.media3.common.ParserException
import androidx.media3.common.b_2
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink.InitializationException
import androidx.media3.exoplayer.audio.AudioSink.WriteException
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager.MissingSchemeDataException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException

import banner.DrawableCallbackHolder
import cancel.CancelListener
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import app.util2.BooleanCallback
import app.util2.CommonUtil
import config.AppConfig
import connection.ResponseResult
import data.DataBuilder
import app.dispatch2.DispatchRunnable
import drawable.DrawableImageSource
import errors.ErrorInfo
import foreground.Runnable2
import functional.ValueConsumer
import app.callback.ZeroArgCallback
import holder.LeftFrameLocationListener
import app.home.wedding.HomeWeddingEventListener

import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.media.LoadCallback
import app.media.LoadError

import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import lifecycle.EventHandler
import app.common.MiscUtils
import media.Events
import media.PlayerController
import media.TrackGroupInfo
import media.UuidConstants
import metrics.DropReason
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ApiClient
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.activity.hall.ClientExperienceListActivity
import net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.activity.history.HistoryActivity
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.home.HomeDto
import net.Zenrorex.ui.ZexyTextView
import network.HttpCodes
import playback.PlayerImpl
import priority.Priority
import feedback.IdToken

import calvizo.mirerio.rs.internal.data.workers.NotifyObserverWorker

import request.ResultMarker2
import app.area.TransportContext
import scheduler.WorkScheduler
import signal.Attempt
import signal.Logger2
import signal.ResponseCallback
import signal.RetryScheduler
import signal.RetryTask
import signal.StorageHolder
import source.Extras
import source.PairHolder
import source.ResultSink
import registration.TaskHandler
import store.EventMetadata
import core.wrapper.SQLiteEventStore
import store.StoreConfigHolder
import store.StoreFunction
import store.StoredEvent
import sync.CriticalWork
import tabs.TabConfigurator
import tabs.TabItem
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import app.text.AppCommonUtils
import tuples.KeyValue
import uploader.SearchFairConditionPresenter
import app.display.AspectMath
import app.display.Consumer2
import util.ListenerEvent
import util.NetworkMonitor
import util.PlayerEventsListener
import work.DirectExecutor
import work.Listener
import work.NamedTimer

/**
 * Every method casts target and argument to the types its branch expects. A kind paired with the
 * wrong objects fails with ClassCastException.
 */
class SwitchCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : ValueConsumer, TabConfigurator, TaskContinuation, ResponseCallback, Consumer2, CriticalWork, l_2,
    StoreFunction, TaskCompleteListener, BooleanCallback, LoadCallback, CancelListener, PlayerEventsListener,
    ListenerEvent, AdobeCallback<Boolean> {

    /**
     * On success the head attempt is dropped, busy is reset and the next attempt is processed, in
     * that order. On failure the head stays queued and busy stays set. The attempt is saved, and
     * RetryTask runs after 30 seconds.
     */
    fun finishOrRetry(success: Boolean) {
        val b1 = target as RetryScheduler
        val c2 = argument as Attempt
        if (success) {
            b1.queue.dropHead()
            b1.busy.set(false)
            b1.processNext()
            return
        }
        b1.store.save(c2)
        b1.executor.schedule(RetryTask(b1, 1), 30, TimeUnit.SECONDS)
    }

    override fun onEvents(player: Any?, events: Events) {
        val b1 = target as Dispatcher
        val c2 = argument as PlayerController
        val b = player as PlayerSnapshot
        // Each flag's key must have a MediaPeriodInfo in periodInfos, or the cast throws. Later
        // steps read period info only from this array.
        val x2 = b1.periodInfos
        val array = SparseArray<MediaPeriodInfo>(events.flags.size())
        for (i in 0 until events.flags.size()) {
            val flags = events.flags
            i4_2.r(i, flags.size())
            val keyAt = flags.keyAt(i)
            val castNonNull = x2[keyAt] as MediaPeriodInfo
            array.append(keyAt, castNonNull)
        }
        val listeners = b as EventListenerSet
        if (events.flags.size() != 0) {
            for (i in 0 until events.flags.size()) {
                val flags = events.flags
                i4_2.r(i, flags.size())
                val keyAt = flags.keyAt(i)
                val castNonNull3 = array[keyAt]!!
                // Key 0 swaps in the new timeline. It then drops every session that is invalid for
                // the old→new pair or already finished at this period. The current session is
                // released before finished listeners fire, and the current session is recomputed
                // last.
                if (keyAt == 0) {
                    val session = listeners.sessionManager
                    synchronized(session) {
                        Objects.requireNonNull(session.listener)
                        val e1 = session.currentTimeline
                        session.currentTimeline = castNonNull3.timeline
                        val eventsEntries = session.sessions.values.iterator()
                        while (eventsEntries.hasNext()) {
                            val eventsEntry: SessionEntry = eventsEntries.next()
                            if (eventsEntry.isValidFor(e1, session.currentTimeline) && !eventsEntry.isFinishedAt(castNonNull3)) {
                                continue
                            }
                            eventsEntries.remove()
                            if (eventsEntry.id == session.currentSessionId) {
                                session.releaseCurrent(eventsEntry)
                            }
                            if (eventsEntry.started) {
                                session.listener!!.onSessionFinished(castNonNull3, eventsEntry.id)
                            }
                        }
                        session.updateCurrent(castNonNull3)
                    }
                } else if (keyAt == 11) {
                    val session = listeners.sessionManager
                    val l1: Int = listeners.discontinuityReason
                    synchronized(session) {
                        Objects.requireNonNull(session.listener)
                        val eventsEntries = session.sessions.values.iterator()
                        while (eventsEntries.hasNext()) {
                            val eventsEntry: SessionEntry = eventsEntries.next()
                            if (eventsEntry.isFinishedAt(castNonNull3)) {
                                eventsEntries.remove()
                                val equals = eventsEntry.id == session.currentSessionId
                                if (equals) {
                                    session.releaseCurrent(eventsEntry)
                                }
                                if (eventsEntry.started) {
                                    if (l1 == 0 && equals) {
                                        eventsEntry.autoTransitioned
                                    }
                                    session.listener!!.onSessionFinished(castNonNull3, eventsEntry.id)
                                }
                            }
                        }
                        session.updateCurrent(castNonNull3)
                    }
                } else {
                    val session = listeners.sessionManager
                    session.updateSessions(castNonNull3)
                }
            }
            // One timestamp is taken per batch, so every event sent below shares it. Times are
            // reported relative to startTimeMs.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (events.flags.get(0)) {
                val castNonNull2 = array[0]!!
                if (listeners.metricsBuilder != null) {
                    listeners.updateTimeline(castNonNull2.timeline, castNonNull2.periodKey)
                }
            }
            // The first selected track format with DrmInitData decides. The labeled break stops
            // both loops there.
            if (events.flags.get(2) && listeners.metricsBuilder != null) {
                val groups = (c2 as PlayerImpl).currentTracks().groups.listIterator(0)
                var data: DrmInitData? = null
                search@ while (groups.hasNext()) {
                    val s0 = groups.next() as TrackGroupInfo
                    for (i2 in 0 until s0.length) {
                        if (s0.selected[i2]) {
                            data = s0.trackGroup.formats[i2].r
                            if (data != null) {
                                break@search
                            }
                        }
                    }
                }
                if (data != null) {
                    val k1 = listeners.metricsBuilder as PlaybackMetrics.Builder
                    // The first scheme entry matching a known UUID sets the type, in the order the
                    // entries appear. If none match, 1 is kept.
                    var i3 = 1
                    for (y in 0 until data.d) {
                        val data2 = data.a[y]
                        if (data2.b.equals(UuidConstants.WIDEVINE_UUID)) {
                            i3 = 3
                            break
                        }
                        if (data2.b.equals(UuidConstants.PLAYREADY_UUID)) {
                            i3 = 2
                            break
                        }
                        if (data2.b.equals(UuidConstants.CLEARKEY_UUID)) {
                            i3 = 6
                            break
                        }
                    }
                    k1.setDrmType(i3)
                }
            }
            if (events.flags.get(1011)) {
                listeners.audioUnderrunCount++
            }
            // A pending error is reported at most once. It is classified into an ErrorInfo of
            // error code, sub-error code and a third value, sent off the calling thread, and then
            // cleared. The error must carry a non-null cause, or the `!!` below throws.
            val o3 = listeners.pendingError
            if (o3 != null) {
                val a1 = o3.a
                val a2 = listeners.context
                val z0 = listeners.ioErrorType == 4
                // Checks run in a fixed order, so the first match wins. Code 1001 beats every
                // cause check. Code 1002 is only looked at for an IOException that is not HTTP or
                // UDP. The renderer checks (i1/i3) are reached only when the cause is not an
                // IOException.
                val d: ErrorInfo = if (a1 == 1001) {
                    ErrorInfo(20, 0, 7)
                } else {
                    var i1 = false
                    var i3 = 0
                    if (o3 is ExoPlaybackException) {
                        val exoPlaybackException = o3
                        i3 = exoPlaybackException.z
                        i1 = exoPlaybackException.c == 1
                    }
                    val cause = o3.cause!!
                    if (cause is IOException) {
                        val ioException = cause
                        if (ioException is InvalidResponseCodeException) {
                            ErrorInfo(5, ioException.d, 7)
                        } else if (ioException is InvalidContentTypeException || ioException is ParserException) {
                            ErrorInfo(if (z0) 10 else 11, 0, 7)
                        } else {
                            val z1 = ioException is HttpDataSourceException
                            // For HTTP or UDP failures, a networkType() of 1 forces code 3
                            // whatever the nested cause. Host lookup and timeout causes are
                            // checked only after that.
                            if (z1 || ioException is UdpDataSourceException) {
                                val v: Int = NetworkMonitor.instance(a2).networkType()
                                if (v == 1) {
                                    ErrorInfo(3, 0, 7)
                                } else {
                                    if (ioException.cause is UnknownHostException) {
                                        ErrorInfo(6, 0, 7)
                                    } else if (ioException.cause is SocketTimeoutException) {
                                        ErrorInfo(7, 0, 7)
                                    } else if (z1 && (ioException as HttpDataSourceException).c == 1) {
                                        ErrorInfo(4, 0, 7)
                                    } else {
                                        ErrorInfo(8, 0, 7)
                                    }
                                }
                            } else if (a1 == 1002) {
                                ErrorInfo(21, 0, 7)
                            } else if (ioException is DrmSessionException) {
                                val cause2 = ioException.cause!!
                                if (cause2 is MediaDrm.MediaDrmStateException) {
                                    val v: Int = AspectMath.diagnosticErrorCode(cause2.diagnosticInfo)
                                    // This DRM code table is repeated for
                                    // MediaCodec.CryptoException below, and the two must stay in
                                    // step. For example, a code that maps to 6004 gives
                                    // ErrorInfo(25, v, 7), and an unlisted code gives 27.
                                    val i7 = when (AspectMath.drmErrorCode(v)) {
                                        6002 -> 24
                                        6003 -> 28
                                        6004 -> 25
                                        6005 -> 26
                                        else -> 27
                                    }
                                    ErrorInfo(i7, v, 7)
                                } else if (cause2 is MediaDrmResetException) {
                                    ErrorInfo(27, 0, 7)
                                } else if (cause2 is NotProvisionedException) {
                                    ErrorInfo(24, 0, 7)
                                } else if (cause2 is DeniedByServerException) {
                                    ErrorInfo(29, 0, 7)
                                } else if (cause2 is UnsupportedDrmException) {
                                    ErrorInfo(23, 0, 7)
                                } else if (cause2 is MissingSchemeDataException) {
                                    ErrorInfo(28, 0, 7)
                                } else {
                                    ErrorInfo(30, 0, 7)
                                }
                            } else if (ioException is FileDataSourceException) {
                                // Code 32 is used only when the chain is FileNotFoundException →
                                // ErrnoException with EACCES. Any other file failure falls back to
                                // 31 or 9.
                                if (ioException.cause is FileNotFoundException) {
                                    val cause2 = ioException.cause!!
                                    val cause3 = cause2.cause
                                    if (cause3 is ErrnoException) {
                                        if (cause3.errno == OsConstants.EACCES) {
                                            ErrorInfo(32, 0, 7)
                                        } else {
                                            ErrorInfo(31, 0, 7)
                                        }
                                    } else {
                                        ErrorInfo(31, 0, 7)
                                    }
                                } else {
                                    ErrorInfo(9, 0, 7)
                                }
                            } else {
                                ErrorInfo(9, 0, 7)
                            }
                        }
                    } else if (i1 && (i3 == 0 || i3 == 1)) {
                        ErrorInfo(35, 0, 7)
                    } else if (i1 && i3 == 3) {
                        ErrorInfo(15, 0, 7)
                    } else if (i1 && i3 == 2) {
                        ErrorInfo(23, 0, 7)
                    } else if (cause is DecoderInitializationException) {
                        val v: Int = AspectMath.diagnosticErrorCode(cause.d)
                        ErrorInfo(13, v, 7)
                    } else if (cause is MediaCodecDecoderException) {
                        ErrorInfo(14, cause.a, 7)
                    } else if (cause is OutOfMemoryError) {
                        ErrorInfo(14, 0, 7)
                    } else if (cause is InitializationException) {
                        ErrorInfo(17, 0, 7)
                    } else if (cause is WriteException) {
                        ErrorInfo(18, cause.a, 7)
                    } else if (cause is MediaCodec.CryptoException) {
                        // The raw CryptoException code is kept as the sub-error code, and only its
                        // mapped form picks the error code.
                        val errorCode = cause.errorCode
                        val i7 = when (AspectMath.drmErrorCode(errorCode)) {
                            6002 -> 24
                            6003 -> 28
                            6004 -> 25
                            6005 -> 26
                            else -> 27
                        }
                        ErrorInfo(i7, errorCode, 7)
                    } else {
                        ErrorInfo(22, 0, 7)
                    }
                }
                val event: PlaybackErrorEvent = PlaybackErrorEvent.Builder()
                    .setTimeSinceCreatedMillis(elapsedRealtime - listeners.startTimeMs).setErrorCode(d.errorCode)
                    .setSubErrorCode(d.subErrorCode).setException(o3).build()
                listeners.executor.execute(TaskDispatchRunnable(22, listeners, event))
                listeners.metricsChanged = true
                listeners.pendingError = null
            }
            if (events.flags.get(2)) {
                val t = (c2 as PlayerImpl).currentTracks()
                val a1 = t.containsType(2)
                val a2 = t.containsType(1)
                val a3 = t.containsType(3)
                // Formats are cleared only when at least one of the three track types is present.
                // An empty track set leaves them unchanged.
                if (a1 || a2 || a3) {
                    // Inside this branch the stored format is non-null, so the reason passed is
                    // always 0.
                    if (!a1 && !Objects.equals(listeners.videoFormat, null)) {
                        val i4 = if (listeners.videoFormat == null) 1 else 0
                        listeners.videoFormat = null
                        listeners.reportTrackChange(1, elapsedRealtime, null, i4)
                    }
                    if (!a2 && !Objects.equals(listeners.audioFormat, null)) {
                        val i4 = if (listeners.audioFormat == null) 1 else 0
                        listeners.audioFormat = null
                        listeners.reportTrackChange(0, elapsedRealtime, null, i4)
                    }
                    if (!a3 && !Objects.equals(listeners.textFormat, null)) {
                        val i4 = if (listeners.textFormat == null) 1 else 0
                        listeners.textFormat = null
                        listeners.reportTrackChange(2, elapsedRealtime, null, i4)
                    }
                }
            }
            if (listeners.canReport(listeners.pendingVideoFormat)) {
                val p1 = listeners.pendingVideoFormat!!
                val c4 = p1.value as b_2
                // A video format whose v is -1 stays pending for a later batch. Audio and text
                // pending formats are always consumed once reportable.
                if (c4.v != -1) {
                    val b2 = p1.reason
                    if (!Objects.equals(listeners.videoFormat, c4)) {
                        // The first format reported with reason 0 is sent as reason 1, and any
                        // other reason passes through. For example, null then reason 0 gives 1,
                        // and null then reason 3 gives 3.
                        val i5 = if (listeners.videoFormat == null && b2 == 0) 1 else b2
                        listeners.videoFormat = c4
                        listeners.reportTrackChange(1, elapsedRealtime, c4, i5)
                    }
                    listeners.pendingVideoFormat = null
                }
            }
            if (listeners.canReport(listeners.pendingAudioFormat)) {
                val q1 = listeners.pendingAudioFormat!!
                val c3 = q1.value as b_2
                val b2 = q1.reason
                if (!Objects.equals(listeners.audioFormat, c3)) {
                    val i6 = if (listeners.audioFormat == null && b2 == 0) 1 else b2
                    listeners.audioFormat = c3
                    listeners.reportTrackChange(0, elapsedRealtime, c3, i6)
                }
                listeners.pendingAudioFormat = null
            }
            if (listeners.canReport(listeners.pendingTextFormat)) {
                val r2 = listeners.pendingTextFormat!!
                val c3 = r2.value as b_2
                val b2 = r2.reason
                if (!Objects.equals(listeners.textFormat, c3)) {
                    val i7 = if (listeners.textFormat == null && b2 == 0) 1 else b2
                    listeners.textFormat = c3
                    listeners.reportTrackChange(2, elapsedRealtime, c3, i7)
                }
                listeners.pendingTextFormat = null
            }
            // Maps the connectivity type to the network type reported in NetworkEvent.
            val i8: Int = when (NetworkMonitor.instance(listeners.context).networkType()) {
                0 -> 0
                1 -> 9
                2 -> 2
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 3
                9 -> 8
                10 -> 7
                else -> 1
            }
            // A network event is sent only when the mapped type differs from the last one sent.
            if (i8 != listeners.networkType) {
                listeners.networkType = i8
                val event: NetworkEvent = NetworkEvent.Builder().setNetworkType(i8)
                    .setTimeSinceCreatedMillis(elapsedRealtime - listeners.startTimeMs).build()
                listeners.executor.execute(TaskDispatchRunnable(21, listeners, event))
            }
            // isSeeking is cleared as soon as the player leaves state 2. playerErrored is set only
            // in a batch carrying flag 10 while playbackInfo holds an error, and is cleared once
            // the error is gone.
            val u_ = c2 as PlayerImpl
            if (u_.playbackState() != 2) {
                listeners.isSeeking = false
            }
            // Thread verification runs before playbackInfo is read below.
            u_.verifyThread()
            if (u_.playbackInfo.playbackError == null) {
                listeners.playerErrored = false
            } else if (events.flags.get(10)) {
                listeners.playerErrored = true
            }
            // State precedence: seeking, then errored, then player state 4, 2, 3, then 1. Any
            // other state keeps the last reported value. An event is sent only when the derived
            // value changes.
            val i9: Int = u_.playbackState()
            val i10: Int = if (listeners.isSeeking) {
                5
            } else if (listeners.playerErrored) {
                13
            } else if (i9 == 4) {
                11
            } else if (i9 == 2) {
                val m1: Int = listeners.playbackState
                // A buffering state that follows 0, 2 or 12 stays 2. This way, initial buffering
                // and buffering after an idle state are not reported as a stall.
                if (m1 == 0 || m1 == 2 || m1 == 12) {
                    2
                } else if (u_.playWhenReady()) {
                    if (u_.suppressionReason() != 0) {
                        10
                    } else {
                        6
                    }
                } else {
                    7
                }
            } else if (i9 == 3) {
                if (u_.playWhenReady()) {
                    if (u_.suppressionReason() != 0) {
                        9
                    } else {
                        3
                    }
                } else {
                    4
                }
            } else {
                // State 1 becomes 12 only once something has been reported. Before that, the value
                // stays 0.
                if (i9 != 1 || listeners.playbackState == 0) {
                    listeners.playbackState
                } else {
                    12
                }
            }
            if (listeners.playbackState != i10) {
                listeners.playbackState = i10
                listeners.metricsChanged = true
                val event: PlaybackStateEvent = PlaybackStateEvent.Builder().setState(listeners.playbackState)
                    .setTimeSinceCreatedMillis(elapsedRealtime - listeners.startTimeMs).build()
                listeners.executor.execute(TaskDispatchRunnable(24, listeners, event))
            }
            // Key 1028 releases the current session and then drops every session. Unlike keys 0
            // and 11, a missing listener is tolerated here.
            if (events.flags.get(1028)) {
                val c3 = listeners.sessionManager
                val castNonNull4 = array[1028]!!
                synchronized(c3) {
                    val f2: String? = c3.currentSessionId
                    if (f2 != null) {
                        val eventsEntry: SessionEntry = c3.sessions[f2]!!
                        c3.releaseCurrent(eventsEntry)
                    }
                    val eventsEntries = c3.sessions.values.iterator()
                    while (eventsEntries.hasNext()) {
                        val eventsEntry: SessionEntry = eventsEntries.next()
                        eventsEntries.remove()
                        if (eventsEntry.started) {
                            val d2 = c3.listener
                            d2?.onSessionFinished(castNonNull4, eventsEntry.id)
                        }
                    }
                }
            }
        }
    }

    override fun accept(value: Any?) {
        val b1 = target as PairHolder
        val c2 = argument as Extras
        val resultSink = value as ResultSink
        resultSink.onFormatChanged(b1.windowIndex, b1.periodKey, c2)
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            // The given statement runs first. Rows with 16 or more attempts are then counted per
            // transport and recorded as dropped before they are deleted. Counting after the delete
            // would record nothing.
            12 -> {
                val b1 = target as SQLiteEventStore
                val c2 = argument as String
                val database = value as SQLiteDatabase
                val compileStatement = database.compileStatement(c2)
                compileStatement.execute()
                val cursor: Cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) b1.recordLogEventDropped(
                        cursor.getInt(0).toLong(),
                        DropReason.MAX_RETRIES_REACHED,
                        cursor.getString(1)
                    )
                } finally {
                    // The cursor closes even if recording a drop throws. In that case the delete
                    // below does not run.
                    cursor.close()
                }
                // This threshold must match the 16 in the count query above, or the recorded drops
                // and the deleted rows will disagree.
                val compileStatement2 = database.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                compileStatement2.execute()
                return null
            }
        }
        val b1 = target as SQLiteEventStore
        val c2 = argument as TransportContext
        val database = value as SQLiteDatabase
        val stopwatch = b1.config
        // Events for the context's own priority are loaded first. Other priorities top up the
        // batch in Priority.values() order until batchSize is reached. For example, with batchSize
        // 100 and 70 loaded, the next priority is asked for 30.
        val listLoadWork =
            b1.loadEvents(database, c2, stopwatch.batchSize)
        for (priority in Priority.values()) {
            if (priority != c2.priority) {
                val i1 = stopwatch.batchSize - listLoadWork.size
                if (i1 <= 0) {
                    break
                }
                listLoadWork.addAll(
                    b1.loadEvents(
                        database,
                        c2.withPriority(priority),
                        i1
                    )
                )
            }
        }
        val map = HashMap<Long, MutableSet<EventMetadata>>()
        // This builds "event_id IN (id1,id2,...)" from the loaded ids, with commas only between
        // entries.
        val builder = StringBuilder("event_id IN (")
        for (i12 in listLoadWork.indices) {
            builder.append((listLoadWork[i12] as StoredEvent).id)
            if (i12 < listLoadWork.size - 1) {
                builder.append(',')
            }
        }
        val builder3 = builder.append(')')
        val query: Cursor = database.query(
            "event_metadata",
            arrayOf(
                "event_id",
                "name",
                "value"
            ),
            builder3.toString(),
            null,
            null,
            null,
            null
        )
        try {
            while (query.moveToNext()) {
                val l: Long = query.getLong(0)
                var set = map[l]
                if (set == null) {
                    set = HashSet()
                    map[l] = set
                }
                set.add(
                    EventMetadata(
                        query.getString(1),
                        query.getString(2)
                    )
                )
            }
        } finally {
            query.close()
        }
        // Events that have metadata are replaced in place by rebuilt copies, so the list order is
        // kept. Events without metadata are left untouched.
        val listIterator = listLoadWork.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as StoredEvent
            val a1 = event.id
            if (map.containsKey(a1)) {
                val builder4 = event.event.toBuilder()
                for (eventMetadata in map[a1]!!) {
                    builder4.addMetadata(eventMetadata.name, eventMetadata.value)
                }
                listIterator.set(
                    StoredEvent(
                        a1, event.transportContext, builder4
                            .build()
                    )
                )
            }
        }
        return listLoadWork
    }

    override fun configureTab(tab: TabItem, index: Int) {
        val b1 = target
        val c2 = argument
        when (kind) {
            1 -> {
                val layout = b1 as AreaMainPhotoLayout
                val list = c2 as List<*>
                val d1 = layout.sliderThumbnailView
                val dto = list[index] as PhotoDto
                // With a single photo, index 0 equals i3, and the first-item branch wins.
                val i3 = list.size - 1
                val dimensionPixelSize =
                    layout.context.resources.getDimensionPixelSize(R.dimen.stretch_20)
                val d2 = CommonUtil.displaySize(layout.context).x.toDouble()
                // Both sizes scale with display width. At 1080 px, 0.03 × 1080 = 32.4 for spacing
                // and 0.15 × 1080 = 162.0 for thumbnail height, before AppConfig.round.
                val i6 = AppConfig.round(0.03 * d2)
                val i7 = AppConfig.round(d2 * 0.15)
                val density = layout.context.resources.displayMetrics.density
                val layoutParams: LinearLayout.LayoutParams =
                    d1.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = i7
                d1.layoutParams = layoutParams
                val c_ = ActionFunction(i7, 0)
                val view = LayoutInflater.from(layout.context)
                    .inflate(R.layout.slider_thumbnail_item, d1, false)
                val view1 = view.findViewById<View>(R.id.highlight_view)
                // The first thumbnail gets stretch_20 at the start plus the normal spacing, and
                // starts highlighted. The last gets stretch_20 at the end. Others get only
                // trailing spacing.
                if (index == 0) {
                    view.setPaddingRelative(dimensionPixelSize, 0, i6, 0)
                    AreaMainPhotoLayout.setHighlighted(
                        view.findViewById<MaterialCardView>(R.id.slider_thumbnail_item_root),
                        true
                    )
                    view1.visibility = 0
                } else if (index == i3) {
                    view.setPaddingRelative(0, 0, dimensionPixelSize, 0)
                } else {
                    view.setPaddingRelative(0, 0, i6, 0)
                }
                val view2 = view.findViewById<ImageView>(R.id.slider_thumbnail_item_image)
                val view3: View = view.findViewById<ImageView>(R.id.slider_thumbnail_item_blur_text)
                c_.invoke(view2)
                c_.invoke(view1)
                // 0 and 8 are View.VISIBLE and View.GONE. The blur label is sized only when shown.
                view3.visibility = if (dto.isBlurred()) 0 else 8
                if (view3.visibility == 0) {
                    c_.invoke(view3)
                }
                val s1 = dto.imageUrl()
                val integer: Int = R.color.base_bg
                MiscUtils.prepare(ImageTransform.DEFAULT)
                val list2 = listOf<ImageSize>(ImageSize.SIZE_218_218)
                val b2 = dto.isBlurred()
                MiscUtils.loadImage(
                    s1,
                    view2,
                    ImageLoadOptions(integer, integer, integer, list2, b2, emptyList(), null, null, null)
                )
                tab.setCustomView(view)
            }
            else -> {
                val activity = b1 as HistoryActivity
                val layout = c2 as TabLayout
                val historyViewModel = activity.historyViewModel!!
                val view = LayoutInflater.from(activity).inflate(R.layout.tab_history_item, layout, false)
                val view1 = view.findViewById<View>(R.id.item_tab_history_text1)
                val view2 = view1 as TextView
                val tabs = historyViewModel.tabs
                view2.text = activity.getString(tabs[index].titleRes)
                // Only the tab whose ordinal is 0 uses the client background, and every other tab
                // uses the article one.
                if (tabs[index].ordinal == 0) {
                    view2.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.history_tab_background_client_selected
                    )
                } else {
                    view2.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.history_tab_background_article_selected
                    )
                }
                tab.setCustomView(view)
            }
        }
    }

    override fun onResult(z: Boolean) {
        val b1 = target as ClientBasicActivity
        val c2 = argument as View
        // A false result leaves the wording shown and the link hidden. A true result swaps them
        // and sets 14 dp top and bottom margins.
        if (z) {
            val view =
                c2.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_wording)
            val view2 =
                c2.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_link)
            val linearLayout: LinearLayout =
                c2.findViewById(R.id.hall_clientbasic_weddingdata_cancelation_fee_area)
            val layoutParams: LinearLayout.LayoutParams =
                linearLayout.layoutParams as LinearLayout.LayoutParams
            view2.visibility = 0
            view.visibility = 8
            view2.setOnClickListener(b1)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                CommonUtil.dpToPx(b1, 14),
                layoutParams.rightMargin,
                CommonUtil.dpToPx(b1, 14)
            )
            linearLayout.layoutParams = layoutParams
        }
    }

    override fun d(k: k_2): Any? {
        when (kind) {
            10 -> {
                val b1 = target as Executor
                val c2 = argument as Runnable2
                // The listener and the runnable share one AtomicBoolean. The listener is attached
                // before the runnable is handed to the executor. When k.c is null, no listener is
                // attached.
                val ab = AtomicBoolean(false)
                val m = Listener(ab, 0)
                val c_ = DirectExecutor.INSTANCE
                val c3 = k.c
                c3?.addListener(m, c_)
                b1.execute(DispatchRunnable(ab, k, c2, 7))
                return "setForegroundAsync"
            }
            else -> {
                val b1 = target as Executor
                val c2 = argument as ZeroArgCallback
                val ab2 = AtomicBoolean(false)
                val m2 = Listener(ab2, 1)
                val i = DirectExecutor.INSTANCE
                val c3 = k.c
                c3?.addListener(m2, i)
                b1.execute(DispatchRunnable(ab2, k, c2, 8))
                return Unit
            }
        }
    }

    /**
     * The target is another SwitchCallback whose own target and argument must be a RetryScheduler
     * and an Attempt.
     */
    override fun onResponse(a: ResponseResult?) {
        val b1 = target as SwitchCallback
        val c2 = (argument as ResultMarker2).payload as String
        // A null result means no connection, so the request is retried. close() is reached only
        // for a non-null result.
        if (a == null) {
            Logger2.debug("Network request returned null connection. Will retry request later.")
            b1.finishOrRetry(false)
            return
        }
        val f2 = a.responseCode()
        if (f2 in HttpCodes.successCodes) {
            Logger2.debug(AppCommonUtils.concat("Signal request (", c2, ") successfully sent."))
            b1.finishOrRetry(true)
        } else if (f2 in HttpCodes.recoverableCodes) {
            Logger2.debug("Signal request failed with recoverable error (" + f2 + ").Will retry sending the request (" + c2 + ") later.")
            b1.finishOrRetry(false)
        } else {
            Logger2.warning("Signal request (" + c2 + ") failed with unrecoverable error (" + f2 + ").")
            b1.finishOrRetry(true)
        }
        a.close()
    }

    override fun execute(): Any? {
        when (kind) {
            8 -> {
                val b1 = target as SearchFairConditionPresenter
                val c2 = argument as Iterable<*>
                val c3 = b1.eventStore as SQLiteEventStore
                // The delete is skipped for an empty id list, so no statement is built without
                // ids.
                if (c2.iterator().hasNext()) {
                    val s = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(c2)
                    val compileStatement = c3.database().compileStatement(s)
                    compileStatement.execute()
                }
                return null
            }
            else -> {
                // Each map value must be an Int count and each key a String. A key is recorded
                // once per entry as an invalid-payload drop.
                val b1 = target as SearchFairConditionPresenter
                val hmap = argument as HashMap<*, *>
                for (entry2 in hmap.entries) {
                    val i1 = b1.metricsStore as StoreConfigHolder
                    val l1 = (entry2.value as Int).toLong()
                    val key = entry2.key as String
                    (i1 as SQLiteEventStore).recordLogEventDropped(
                        l1,
                        DropReason.INVALID_PAYLOD,
                        key
                    )
                }
                return null
            }
        }
    }

    override fun g(value: Boolean?) {
        val b1 = this.target as EventHandler
        val c2 = this.argument as Event
        val b2 = value as Boolean
        val a1 = b1.state
        // Nothing is written or dispatched unless the value is true.
        if (!b2) {
            return
        }
        val f1 = c2.f
        val c3 = a1.store as StorageHolder?
        if (c3 != null) {
            val taskHandler = c3 as TaskHandler
            taskHandler.putLong(f1, "v2AppPauseTimestampMillis")
        }
        val c4 = b1.sessionHelper
        val c5 = a1.store as StorageHolder?
        val l = if (c5 != null) {
            ((c5 as TaskHandler).prefs as SharedPreferences).getLong("v2AppStartTimestampMillis", 0L)
        } else {
            0L
        }
        Objects.requireNonNull(c4)
        b1.dispatch(ApiClient.sessionEvent(l, f1, f1, false), c2)
    }

    /**
     * Each kind routes to a fixed static handler, and any kind other than 2 or 3 goes to the
     * realtime client.
     */
    override fun continueWith(task: Task<*>): Any? {
        return when (kind) {
            2 -> ConfigFetchHandler.c(
                target as ConfigFetchHandler,
                argument as Date,
                task
            )
            3 -> ConfigFetchHandler.d(
                target as ConfigFetchHandler,
                argument as HashMap<*, *>,
                task
            )
            else -> ConfigRealtimeHttpClient.a(
                target as ConfigRealtimeHttpClient,
                argument as Task<*>,
                task
            )
        }
    }

    /**
     * Periods without a periodKey are ignored. Track type 0 shares the video slot with 2, and
     * types other than 0–3 are dropped. A newer format replaces one still pending in its slot.
     */
    override fun invoke(value: Any?) {
        val b1 = target as MediaPeriodInfo
        val c2 = argument as Extras
        val i_ = value as EventListenerSet
        val d1 = b1.periodKey
        if (d1 != null) {
            val c4 = c2.format!!
            val d2 = c2.selectionReason
            val c7 = i_.sessionManager
            val b2 = b1.timeline
            val s1 = c7.sessionIdFor(b2, d1)
            val s = LeftFrameLocationListener(c4, d2, s1, 15)
            val b3 = c2.trackType
            if (b3 == 0 || b3 == 2) {
                i_.pendingVideoFormat = s
            } else if (b3 == 1) {
                i_.pendingAudioFormat = s
            } else if (b3 == 3) {
                i_.pendingTextFormat = s
            }
        }
    }

    override fun deliver(error: LoadError) {
        val targetClassName = kind
        val c1 = argument
        val b1 = target
        when (targetClassName) {
            16 -> {
                val context = b1 as ClientExperienceListActivity
                val view = c1 as View
                view.background = context.getDrawable(R.drawable.hall_clientexperience_background_image_base_bg)
            }
            17 -> {
                val context = b1 as ClientKuchikomiDetailActivity
                val view = c1 as CardView
                view.setCardBackgroundColor(context.getColor(R.color.base_bg))
            }
            else -> {
                // A null listener means nothing happens. A source that is not a
                // DrawableImageSource throws before the list is touched.
                val d_ = b1 as HomeWeddingEventListener?
                val b_ = c1 as DrawableCallbackHolder
                val b2 = b_.source
                if (d_ != null) {
                    val b3 = d_.fragment
                    val r0 = b3.viewModel
                    Objects.requireNonNull(r0)
                    if (b2 !is DrawableImageSource) {
                        val s1 = b2.javaClass.simpleName
                        throw IllegalArgumentException(
                            "$s1\u306fDrawable\u306e\u305f\u3081\u5bfe\u8c61\u5916\u3067\u3059".toString()
                        )
                    }
                    val h1 = r0.bannerItems
                    val iterable = h1.d() as List<*>?
                    if (iterable != null) {
                        // Drops the first occurrence of the delivered item from the banner list.
                        val arrayList = ArrayList<Any?>(iterable.size)
                        var i1 = false
                        // Only the first element equal to the delivered holder is removed, and
                        // later duplicates stay.
                        for (o2 in iterable) {
                            var i2 = 1
                            if (!i1 && o2 == b_) {
                                i1 = true
                                i2 = 0
                            }
                            if (i2 != 0) {
                                arrayList.add(o2)
                            }
                        }
                        h1.k(arrayList)
                    }
                    // The throw above guarantees this holds whenever it is reached.
                    if (b2 is DrawableImageSource) {
                        val d1 = b3.adapter
                        val list = b3.viewModel.bannerItems.d() as List<*>?
                        val homeDto = d1.items.stream()
                            .filter(BannerFilter(0))
                            .findFirst()
                            .orElse(null) as HomeDto?
                        if (homeDto != null && homeDto.bunchedBannerSliderList != list) {
                            homeDto.bunchedBannerSliderList = list
                            d1.bannerPosition = 0
                            d1.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * The cancellable is cancelled before the follow-up runs.
     */
    override fun onCancel() {
        val b1 = this.target as Cancellable
        val c2 = this.argument as c_2
        b1.cancel()
        c2.run()
    }

    override fun onComplete(task: Task<*>) {
        val b1 = target as IdToken
        val c2 = argument as ZeroArgCallback?
        if (task.k()) {
            val s1 = task.i() as String
            val b2 = b1.context as Context
            val c3 = l5_2.c
            val c4 = AppConfig.registrationPrefs
            // The registration preferences are created on first use and then reused.
            if (c4 == null) AppConfig.registrationPrefs =
                b2.getSharedPreferences("mirerio_rs_registration_id", 0)
            val c5 = AppConfig.registrationPrefs as SharedPreferences
            val edit: SharedPreferences.Editor = c5.edit()
            edit.putString(c3, s1)
            // commit() writes synchronously, so the token is persisted before the worker is
            // enqueued.
            edit.commit()
            val s = NamedTimer(NotifyObserverWorker::class.java)
            // The worker input holds exactly three pairs: event, sender_id and token.
            val g_s = arrayOfNulls<KeyValue>(3)
            g_s[0] = KeyValue("event", "refreshed_token")
            g_s[1] = KeyValue("sender_id", l5_2.c)
            g_s[2] = KeyValue("token", s1)
            val q_ = DataBuilder()
            for (i1 in 0..2) {
                val g_ = g_s[i1]!!
                val a1 = g_.key as String
                q_.put(g_.value, a1)
            }
            val f_ = q_.build()
            val c7 = s.spec
            c7.input = f_
            val t_ = s.build()
            val c6 = b1.scheduler as WorkScheduler
            c6.enqueue(t_)
            c2?.invoke()
        }
    }
}
