package app.datastore

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.p_2
import androidx.lifecycle.q0_2
import app.callback.OneArgCallback
import app.channels.BufferedPort
import app.channels.ChannelFailure
import app.channels.QueueChannel
import app.channels.SendPort
import app.context.EmptyContext
import app.coroutines.CoroutineBuilders
import app.coroutines.DeferredValue
import app.coroutines.FailedState
import app.lang.UnitValue
import app.store.UpdateActor
import app.storeops.UpdateMessage
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import org.json.JSONArray

/**
 * kind picks the behaviour: 0 completes a future, 1 indexes a JSON array, 2 signals a matching
 * file name, and any other value tears down a DataStore update queue.
 */
class ResultCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), OneArgCallback {

    /**
     * The wrapped callback receives the array element at the index it is invoked with.
     */
    constructor(callback: OneArgCallback, array: JSONArray) : this(1, callback as Lambda<*>, array)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // 完了結果を future へ伝える
                val error = arg as Throwable?
                val completer = receiver as k_2
                if (error != null) {
                    // Cancellation cancels the future instead of failing it. The references are
                    // cleared only if that cancel succeeded.
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(error)
                    }
                } else {
                    completer.a((payload as DeferredValue<*>).completedValue())
                }
                UnitValue.INSTANCE
            }
            1 -> {
                val index = (arg as Number).toInt()
                val callback = receiver as Lambda<*>
                // An index outside the array makes JSONArray.get throw.
                val item = (payload as JSONArray).get(index)
                (callback as OneArgCallback).invoke(item)
            }
            2 -> {
                // A null name never matches, because File.name is not null.
                val matches = (arg as String?) == (receiver as File).name
                val unit = UnitValue.INSTANCE
                if (matches) {
                    val channel = payload as SendPort as BufferedPort
                    // trySend is tried first so the caller does not block. It blocks only when the
                    // buffer cannot take the signal.
                    val sendAttempt = channel.trySend(unit)
                    if (sendAttempt is ChannelFailure) {
                        // 即時送信できなければブロックして送信
                        CoroutineBuilders.runBlockingIn(EmptyContext.INSTANCE, q0_2(channel, unit, null, 14))
                    }
                }
                unit
            }
            else -> {
                val error = arg as Throwable?
                (receiver as p_2).invoke(error)
                val queue = (payload as UpdateActor).messages as QueueChannel
                // The channel is closed before draining, so no new update can slip in after the
                // loop ends.
                queue.closeOrCancel(error, false)
                val unit = UnitValue.INSTANCE
                var handled: UnitValue?
                // 残っている更新要求をすべて失敗させる
                do {
                    var next = queue.tryReceive()
                    handled = null
                    if (next is ChannelFailure) {
                        next = null
                    }
                    if (next != null) {
                        val ack = (next as UpdateMessage).ack
                        val cause = error
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        ack.completeWith(FailedState(cause, false))
                        handled = unit
                    }
                } while (handled != null)
                unit
            }
        }
    }
}
