/*
 * Acts as a flow collector whose behaviour for each emitted value is chosen by kind. Kind 1 turns
 * hall top navigation events into screen launches, a dialog or a browser intent on a
 * WeddingClientTopActivity. Kind 3 reacts to an opinion submission result on an OpinionActivity.
 * On success it inserts the opinion text into the local database inside one transaction, queues a
 * unique network-bound OpinionWorker, records a tracking event and shows a success dialog; on
 * failure it shows the error message. emit does nothing for any other kind, and neither handler
 * suspends.
 */
package counter

import android.content.Intent
import android.net.Uri


import app.couple.ui.ZexyHelpers
import app.hall.clienttop.NavigationEvent
import app.hall.clienttop.PickupArticleHolder
import app.hall.clienttop.TransitToAccessScreen
import app.hall.clienttop.TransitToBookingScreen
import app.hall.clienttop.TransitToExternalBrowser
import app.hall.clienttop.TransitToRalneZoScreen



import kotlinx.coroutines.flow.FlowCollector as ValueCollector


import java.util.LinkedHashSet



import net.Zenrorex.R
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.OtherFeedbackSentTrack


import app.result.ErrorState as OpinionFailed
import app.result.Result as OpinionResult
import app.result.Success as OpinionSubmitted

import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.internal.data.persistence.SdsDatabase_Impl
import feedback.FeedbackSql
import calvizo.sds.internal.data.workers.OpinionWorker

import androidx.work.WorkManager as WorkScheduler

import prefs.PrefsHolder as SdkInitializer


import app.util2.AppUtils
import net.Zenrorex.util.ZexyDialogUtil

import androidx.work.NetworkType as NetworkMode
import androidx.work.ExistingWorkPolicy as UniquePolicy
import androidx.work.Constraints as WorkConstraints
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder

/**
 * Each kind expects a different target type: 0 MelrozaTagViewModel, 1 WeddingClientTopActivity, 2
 * FoldingObserver, 3 OpinionActivity, 4 ValueCollector, any other StoreImpl. A mismatched target
 * fails with a cast exception on the first emit, not at construction.
 */
class MultiModeCallback(
    val kind: Int,
    val target: Any
) : ValueCollector<Any?> {

    /**
     * Values are handled one at a time in the collecting coroutine. A value of the wrong type for
     * the kind fails at the cast in its handler.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> handle1(value)
            3 -> handle3(value)
        }
    }

    private fun handle1(value: Any?): Any? {
        val action = value as NavigationEvent
        val activity = target as WeddingClientTopActivity

        // Each NavigationEvent subtype maps to one screen action, and any other subtype throws
        // NoWhenBranchMatchedException.
        when (action) {
            is TransitToAccessScreen -> {
                val clientDto = action.clientDto
                val tran = action.clientAccessTranDto
                activity.launchClientTop(clientDto, tran)
            }
            is TransitToBookingScreen -> {
                val dto = action.clientDto
                ZexyHelpers.openReservationPage(
                    activity,
                    dto.gyoshuCd,
                    dto.clientCd,
                    dto.hanCd
                )
            }
            is TransitToRalneZoScreen -> {
                activity.launchRalneZo(action.clientDto)
            }
            is TransitToExternalBrowser -> {
                // The event's url is passed as a code to buildVosUri together with the
                // action_vos_code string resource, and the resulting Uri is opened with
                // ACTION_VIEW. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                val vosCode = action.url
                val uri: Uri = AppUtils.buildVosUri(
                    activity,
                    vosCode,
                    R.string.action_vos_code
                )
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            is PickupArticleHolder -> {
                AppUtils.showDialog(activity, activity.supportFragmentManager, 5)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    private fun handle3(value: Any?): Any? {
        val opinionState = value as OpinionResult
        val activity = target as OpinionActivity

        when (opinionState) {
            is OpinionSubmitted -> {
                // With no application context, the database insert and the work request are
                // skipped, but tracking and the success dialog below still happen.
                activity.application?.applicationContext?.let {
                    // initialize runs before WorkManager and the database are fetched from the
                    // same context.
                    SdkInitializer.initialize(it)

                    val workManager = WorkScheduler.getInstance(it)
                    val opinionDao = SdsDatabase.Companion.getInstance(it) as SdsDatabase_Impl
                    val database = opinionDao
                    // assertNotMainThread throws when called on the main thread unless the
                    // database allows main-thread queries, so this path needs emit to run on a
                    // background thread.
                    database.assertNotMainThread()
                    // setTransactionSuccessful is only reached if the insert completes, so a throw
                    // inside it leaves endTransaction to roll the insert back.
                    database.beginTransaction()
                    try {
                        val insert = FeedbackSql(null, opinionDao)
                        database.assertNotSuspendingTransaction()
                        // Reuse the shared statement unless another caller holds it
                        val statement = insert.acquire()
                        try {
                            statement.bindString(1, opinionState.inputText)
                            statement.bindNull(2)
                            // Gson serializes a null reference as the text null, so column 3
                            // receives that string.
                            val json = com.google.gson.Gson().toJson(null as Any?)
                            if (json == null) {
                                statement.bindNull(3)
                            } else {
                                statement.bindString(3, json)
                            }
                            statement.bindLong(4, 0)
                            statement.executeInsert()
                        } finally {
                            insert.release(statement)
                        }
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }

                    val builder = WorkRequestBuilder(OpinionWorker::class.java)
                    // Only a connected network is required; the false flags, the -1 delays and the
                    // empty trigger set add no charging, idle, battery, storage or content
                    // requirement.
                    val constraints = WorkConstraints(
                        NetworkMode.CONNECTED,
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        LinkedHashSet<WorkConstraints.ContentUriTrigger>().toSet()
                    )
                    builder.setConstraints(constraints)
                    val opinionRequest = builder.build()

                    // REPLACE cancels any work already queued or running under the name opinion
                    // and enqueues this request in its place, so repeated submissions leave one
                    // pending worker.
                    workManager.beginUniqueWork(
                        "opinion",
                        UniquePolicy.REPLACE,
                        opinionRequest
                    ).enqueue()
                }

                TrackingHelper.track(
                    activity.application,
                    OtherFeedbackSentTrack()
                )

                activity.run {
                    ZexyDialogUtil.showMessageDialog(
                        this,
                        supportFragmentManager,
                        getString(R.string.other_opinion_success),
                        1
                    )
                }
            }
            is OpinionFailed -> {
                // The failure dialog's text comes from the result's messageId resource.
                ZexyDialogUtil.showMessageDialog(
                    activity,
                    activity.supportFragmentManager,
                    activity.getString(opinionState.messageId),
                    2
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

}

/** The hall top screen's action collector (kind 1) and the feedback screen's (kind 3). */
typealias EventCollector = MultiModeCallback

/**
 * A second name for the same class; the kind passed at construction still decides what it handles.
 */
typealias ActivityEventCollector = MultiModeCallback
