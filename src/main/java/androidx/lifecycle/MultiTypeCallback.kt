/*
 * Runs one of several one-argument actions chosen by kind, with b and c as captured objects and p1
 * as the argument. Kind 0 stores a mapped value in a MediatorLiveData. Kind 1 cancels a Job and
 * then offers the value to a channel. Kind 2 and the else case log a close-tap event and dismiss a
 * dialog. Kinds 7 and 9 treat p1 as an SQLite connection and update the workspec row whose id is
 * c. The listed library kinds throw instead of running.
 */
package androidx.lifecycle

import android.app.Dialog
import app.callback.OneArgCallback
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters
import app.wedding.hall.ConditionChangeModalCloseTapLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallListSearchHistoryModalCloseTap

/**
 * One-argument callback whose action is selected by [kind], working on the captured [b] and [c].
 */
class MultiTypeCallback(
    @JvmField val kind: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : OneArgCallback, (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        // Every branch except 7 yields Unit. Branch 7 returns the changed-row count.
        return when (kind) {
            // The mapping function in c runs on every call, and its result is assigned to the
            // mediator each time.
            0 -> {
                (b as MediatorLiveData<Any?>).value = (c as (Any?) -> Any?).invoke(p1)
                Unit
            }
            1 -> {
                (b as Job).cancel(null)
                (c as SendChannel<Any?>).trySend(p1)
                Unit
            }
            2 -> {
                val this_ = b as SearchHistoryModal
                val dialog = c as Dialog
                // Tracking is skipped when the modal has no host, but the dialog is still
                // dismissed.
                this_.host?.let {
                    TrackingHelper.track((it as SearchClientListActivity).application, HallListSearchHistoryModalCloseTap())
                }
                dialog.dismiss()
                Unit
            }
            // Kinds 3 to 6, 8, 10 and 11 were the bodies of WorkManager's generated DAOs (inserts
            // through their private adapters) and of the coroutines' Android handler dispatcher;
            // the served work-runtime and kotlinx-coroutines-android run their own.
            3, 4, 5, 6, 8, 10, 11 -> throw UnsupportedOperationException("library kind $kind")
            7 -> {
                val state = b as WorkInfo.State
                val id = c as String
                val conn = p1 as SQLiteConnection
                val sql = "UPDATE workspec SET state=? WHERE id=?"
                val stmt = conn.prepare(sql)
                try {
                    // The state is stored as its integer, not by name.
                    stmt.bindInt(1, WorkTypeConverters.stateToInt(state))
                    stmt.bindText(2, id)
                    stmt.step()
                    getTotalChangedRows(conn)
                } finally {
                    // Closing in finally keeps the statement from staying open when a bind or step
                    // throws.
                    stmt.close()
                }
            }
            9 -> {
                val this_ = b as Data
                val id = c as String
                val conn = p1 as SQLiteConnection
                val sql = "UPDATE workspec SET output=? WHERE id=?"
                val stmt = conn.prepare(sql)
                try {
                    // The output column receives the Data's serialized byte form as one blob.
                    stmt.bindBlob(1, Data.toByteArrayInternalV1(this_))
                    stmt.bindText(2, id)
                    stmt.step()
                    Unit
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val this_ = b as SearchFairConditionModal
                val dialog = c as Dialog
                // A null activity or a null application skips only the tracking call; the dialog
                // is dismissed in every case.
                val activity = this_.activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        TrackingHelper.track(application, ConditionChangeModalCloseTapLink())
                    }
                }
                dialog.dismiss()
                Unit
            }
        }
    }
}
