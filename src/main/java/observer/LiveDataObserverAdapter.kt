package observer

import androidx.lifecycle.Observer
import event.ClipEvent
import result.ResultConsumer

/**
 * Observes a LiveData of one-time events. Kind 0 hands each event's content to the consumer once;
 * any other kind hands it on every change, handled or not.
 */
class LiveDataObserverAdapter<T>(
    val kind: Int,
    val consumer: ResultConsumer,
) : Observer<ClipEvent<T>?> {
    override fun onChanged(value: ClipEvent<T>?) {
        if (value == null) {
            return
        }
        val content = if (kind == 0) value.getContentIfNotHandled() else value.peekContent()
        if (content != null) {
            consumer.onResult(content)
        }
    }
}
