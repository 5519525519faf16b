/*
 * A suspend lambda object that works through kind. Kind 0 collects activity.viewModel.scope with
 * an EventCollector, and any other kind runs a kind 0 instance inside repeatOnLifecycle(STARTED).
 * So collection starts whenever the activity reaches STARTED and is cancelled when it drops below
 * it. The scope parameter is unused.
 */
package net.Zenrorex.activity.hall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import counter.EventCollector
import kotlinx.coroutines.CoroutineScope

class WeddingClientTopCoroutine(private val activity: WeddingClientTopActivity,
                                private val kind: Int)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(kind) {
            0 -> {
                activity.viewModel.scope.collect(EventCollector(1, activity))
            }
            else -> {
                //ライフサイクルに合わせてkind=0の収集を行う
                activity.lifecycle.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    WeddingClientTopCoroutine(activity, 0)
                )
            }
        }
    }
}
