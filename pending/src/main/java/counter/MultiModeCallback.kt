package counter

import android.content.Intent
import android.net.Uri
import android.view.animation.PathInterpolator

import androidx.window.layout.g_2

import clienttop.ClientTopAction
import clienttop.OpenClientPageAction
import clienttop.OpenDialogAction
import clienttop.OpenVosAction
import clienttop.ShowClientAction
import clienttop.ShowClientDetailAction

import common.BoundsTransition
import common.TransitionRunner
import common.TransitionSpec

import event.Event

import flow.ValueCollector

import folding.FoldingObserver

import java.util.LinkedHashSet

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import navigation.ClientNavigator

import net.Zenrorex.R
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.OtherFeedbackSentTrack

import netrequest.NetworkRequestHolder

import opinion.OpinionFailed
import opinion.OpinionResult
import opinion.OpinionSubmitted

import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.internal.data.workers.OpinionWorker

import scheduler.WorkScheduler

import sdk.SdkInitializer

import store.DataState
import store.FinalState
import store.ReadErrorState
import store.StoreImpl
import store.StoreState
import store.UninitializedState

import app.feed4.UiHelper

import work.NetworkMode
import work.UniquePolicy
import work.WorkConstraints
import work.WorkRequestBuilder

/**
 * Each kind expects a different target type: 0 MelrozaTagViewModel, 1 WeddingClientTopActivity, 2
 * FoldingObserver, 3 OpinionActivity, 4 ValueCollector, any other StoreImpl. A mismatched target
 * fails with a cast exception on the first emit, not at construction.
 */
class MultiModeCallback(
    val kind: Int,
    val target: Any
) : ValueCollector {

    /**
     * Any kind other than 0 to 4 goes to handle5, so 5 and -1 behave alike. Only kinds 4 and 5 can
     * return COROUTINE_SUSPENDED; it is passed through so the calling flow suspends, and every
     * other path returns Unit.
     */
    override fun emit(value: Any?, continuation: Continuation<*>): Any? {
        return when (kind) {
            0 -> handle0(value)
            1 -> handle1(value)
            2 -> handle2(value)
            3 -> handle3(value)
            4 -> handle4(value, continuation)
            else -> handle5(continuation)
        }
    }

    private fun handle0(value: Any?): Any? {
        // The event fires only when the value is zero after toInt truncation, so 0.7 also counts
        // as zero. A null value fails the cast.
        if ((value as Number).toInt() == 0) {
            (target as MelrozaTagViewModel).countZeroEvent.k(Event(true))
        }
        return Unit
    }

    private fun handle1(value: Any?): Any? {
        val action = value as ClientTopAction
        val activity = target as WeddingClientTopActivity

        // An action subtype not listed here throws instead of being ignored.
        when (action) {
            is ShowClientAction -> {
                val clientDto = action.client
                val tran = action.accessTran
                activity.showClient(clientDto, tran)
            }
            is OpenClientPageAction -> {
                val dto = action.client
                ClientNavigator.openClient(
                    activity,
                    dto.gyoshuCd,
                    dto.clientCd,
                    dto.hanCd
                )
            }
            is ShowClientDetailAction -> {
                activity.showClientDetail(action.client)
            }
            is OpenVosAction -> {
                val vosCode = action.code
                val uri: Uri = UiHelper.buildActionUri(
                    activity,
                    vosCode,
                    R.string.action_vos_code
                )
                activity.launchIntent(Intent(Intent.ACTION_VIEW, uri))
            }
            is OpenDialogAction -> {
                UiHelper.showTypedDialog(activity, activity.supportFragmentManager, 5)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    private fun handle2(value: Any?): Any? {
        val windowLayoutInfo = value as g_2
        // Without a listener the layout info is dropped and nothing is animated.
        val ui = (target as FoldingObserver).listener ?: return Unit

        val pane = ui.value as androidx.slidingpanelayout.widget.b_2
        pane.O = windowLayoutInfo
        val params: TransitionSpec = BoundsTransition().apply {
            duration = 300L
            interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
        }
        // The transition is begun before requestLayout, so the bounds change from the new layout
        // info happens after the transition is set up.
        TransitionRunner.begin(pane, params)
        pane.requestLayout()
        return Unit
    }

    private fun handle3(value: Any?): Any? {
        val opinionState = value as OpinionResult
        val activity = target as OpinionActivity

        when (opinionState) {
            is OpinionSubmitted -> {
                // Without an application context, storing and scheduling are skipped, but tracking
                // and the success message below still run.
                activity.application?.applicationContext?.let {
                    SdkInitializer.initialize(it)

                    val workManager = WorkScheduler.getInstance(it)
                    val opinionDao = SdsDatabase.Companion.getInstance(it).opinionDao()
                    val database = opinionDao.database
                    // The insert runs inside a transaction off the main thread. If binding or the
                    // insert throws, setTransactionSuccessful is never reached and endTransaction
                    // rolls the write back.
                    database.assertNotMainThread()
                    database.beginTransaction()
                    try {
                        val insert = opinionDao.insertStatement
                        insert.database.assertNotSuspendingTransaction()
                        // Reuse the shared statement unless another caller holds it
                        val statement = if (insert.lock.compareAndSet(false, true)) {
                            insert.statement.value
                        } else {
                            insert.createStatement()
                        }
                        try {
                            // Bind indexes are 1-based. Column 2 is always NULL and column 4
                            // always 0.
                            statement.bindString(1, opinionState.opinionInfo)
                            statement.bindNull(2)
                            val json = com.google.gson.j_2().h(null)
                            // A null JSON result is stored as SQL NULL rather than as a string.
                            if (json == null) {
                                statement.bindNull(3)
                            } else {
                                statement.bindString(3, json)
                            }
                            statement.bindLong(4, 0)
                            statement.delegate.executeInsert()
                        } finally {
                            // Releasing in finally frees the shared statement for other callers
                            // even when the insert throws.
                            insert.release(statement)
                        }
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }

                    val builder = WorkRequestBuilder(OpinionWorker::class.java)
                    // The only active constraint is a connected network. All boolean flags are
                    // off.
                    val constraints = WorkConstraints(
                        NetworkRequestHolder(null),
                        NetworkMode.CONNECTED,
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        LinkedHashSet<Any?>().toSet()
                    )
                    builder.workSpec.constraints = constraints
                    val opinionRequest = builder.build()

                    // Work is unique under the name "opinion" with REPLACE, so a newer submission
                    // supersedes a still-pending upload instead of queuing beside it.
                    workManager.b(
                        "opinion",
                        UniquePolicy.REPLACE,
                        opinionRequest
                    ).l0()
                }

                TrackingHelper.track(
                    activity.application,
                    OtherFeedbackSentTrack()
                )

                activity.run {
                    UiHelper.showMessage(
                        this,
                        supportFragmentManager,
                        getString(R.string.other_opinion_success),
                        1
                    )
                }
            }
            is OpinionFailed -> {
                UiHelper.showMessage(
                    activity,
                    activity.supportFragmentManager,
                    activity.getString(opinionState.messageRes),
                    2
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    private fun handle4(value: Any?, continuation: Continuation<*>): Any? {
        val state = value as StoreState
        val collector = target as ValueCollector

        when (state) {
            is FinalState -> throw state.error
            is DataState -> {
                val result = collector.emit(state.value, continuation)
                // Any non-suspended downstream result is normalised to Unit.
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }
            is UninitializedState, is ReadErrorState -> {
                // An uninitialized or read-error state reaching this collector is treated as
                // unreachable.
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun handle5(continuation: Continuation<*>): Any? {
        (target as StoreImpl).run {
            // Refresh is skipped while the store is still uninitialized.
            if (state.current() !is UninitializedState) {
                val result = StoreImpl.refresh(this, true, continuation)
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
            }
        }
        return Unit
    }
}
