/*
 * Implements a one-argument callback whose behaviour is chosen by kind. Kind 0 completes a
 * CallbackToFutureAdapter completer from a Deferred, kind 1 forwards a JSONArray element to
 * another callback, and kind 2 signals a channel when a file name matches. Any other kind runs an
 * error handler, closes an UpdateActor's message queue and fails every pending message. receiver
 * and payload are cast in invoke to the types each kind expects, so they must be built to match
 * kind.
 */
package app.datastore

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callback.OneArgCallback
import app.store.UpdateActor
import app.storeops.UpdateMessage
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import org.json.JSONArray

class ResultCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), OneArgCallback {

    /**
     * This always builds kind 1, and the callback must be a Lambda subclass or the cast fails.
     */
    constructor(callback: OneArgCallback, array: JSONArray) : this(1, callback as Lambda<*>, array)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // 完了結果を future へ伝える
                val error = arg as Throwable?
                val completer = receiver as CallbackToFutureAdapter.Completer<Any?>
                if (error != null) {
                    // Cancellation cancels the future instead of failing it.
                    if (error is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // getCompleted needs the Deferred to be already complete, and it is read only
                    // when no error was passed.
                    completer.set((payload as Deferred<*>).getCompleted())
                }
                Unit
            }
            1 -> {
                // The argument is an index, so 2 forwards array.get(2); an index out of range
                // makes JSONArray.get throw JSONException.
                val index = (arg as Number).toInt()
                val callback = receiver as Lambda<*>
                val item = (payload as JSONArray).get(index)
                (callback as OneArgCallback).invoke(item)
            }
            2 -> {
                val matches = (arg as String?) == (receiver as File).name
                val unit = Unit
                if (matches) {
                    val channel = payload as SendChannel<Unit>
                    // trySend does not suspend and fails when the channel has no room or is
                    // closed.
                    val sendAttempt = channel.trySend(unit)
                    if (sendAttempt.isFailure) {
                        // 即時送信できなければブロックして送信
                        runBlocking(EmptyCoroutineContext) { channel.send(unit) }
                    }
                }
                unit
            }
            else -> {
                val error = arg as Throwable?
                (receiver as (Throwable?) -> Any?).invoke(error)
                val queue = (payload as UpdateActor).messages
                // Closing first stops new messages arriving, so the loop below only drains what is
                // already queued; a null error is replaced by a CancellationException.
                queue.close(error)
                val unit = Unit
                var handled: Unit?
                // 残っている更新要求をすべて失敗させる
                do {
                    // The loop ends at the first tryReceive that yields nothing.
                    val next = queue.tryReceive().getOrNull()
                    handled = null
                    if (next != null) {
                        val ack = (next as UpdateMessage).ack
                        val cause = error
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        ack.completeExceptionally(cause)
                        handled = unit
                    }
                } while (handled != null)
                unit
            }
        }
    }
}
