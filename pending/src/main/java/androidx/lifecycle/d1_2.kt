package androidx.lifecycle

import app.callback.OneArgCallback
import channels.RemoteConfigListenerImpl
import com.google.android.gms.internal.measurement.l5_2
import database.ConnectionUtils
import dispatch.ClipCallback2
import events.ConnectionEvent
import functions.UnitValue
import app.wedding.hall.ConditionChangeModalCloseTapLink
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallListSearchHistoryModalCloseTap
import serialization.DataSerializer
import sheets.ModalBottomSheetDialog
import sql.Connection
import storage.Edge
import storage.EdgeDao
import storage.IdInfo
import storage.IdInfoDao
import storage.NameDao
import storage.NameEntry
import storage.Setting
import storage.SettingDao
import storage.TagDao
import storage.TagEntry
import storage.WorkSpecConstants
import storage.WorkSpecDao
import tasks.NaviViewHolder
import work.Data
import work.WorkState

/**
 * One-argument callback whose action is selected by [a], working on the captured [b] and [c].
 */
class d1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : OneArgCallback {
    override fun invoke(p1: Any?): Any {
        // Every branch except 7 yields UnitValue.INSTANCE. Branch 7 returns the changed-row count
        // from ConnectionUtils.countChanges.
        val unusedResult = when (a) {
            0 -> {
                (b as f0).k((c as OneArgCallback).invoke(p1))
                UnitValue.INSTANCE
            }
            1 -> {
                (b as NaviViewHolder).cancel(null)
                (c as RemoteConfigListenerImpl).send(p1 as ConnectionEvent)
                UnitValue.INSTANCE
            }
            2 -> {
                val this_ = b as SearchHistoryModal
                val dialog = c as ModalBottomSheetDialog
                // With no host, the close tap goes untracked, but the dialog is still dismissed
                // below.
                this_.host?.let {
                    TrackingHelper.track((it as SearchClientListActivity).application, HallListSearchHistoryModalCloseTap())
                }
                dialog.dismiss()
                UnitValue.INSTANCE
            }
            3 -> {
                (b as EdgeDao).adapter.insert(p1 as Connection, c as Edge)
                UnitValue.INSTANCE
            }
            4 -> {
                (b as SettingDao).adapter.insert(p1 as Connection, c as Setting)
                UnitValue.INSTANCE
            }
            5 -> {
                (b as IdInfoDao).adapter.insert(p1 as Connection, c as IdInfo)
                UnitValue.INSTANCE
            }
            6 -> {
                (b as NameDao).adapter.insert(p1 as Connection, c as NameEntry)
                UnitValue.INSTANCE
            }
            7 -> {
                val state = b as WorkState
                val id = c as String
                val conn = p1 as Connection
                val sql = "UPDATE workspec SET state=? WHERE id=?"
                val stmt = conn.prepare(sql)
                // The statement is closed in finally, so it is released even when binding or
                // stepping throws.
                try {
                    // The state is stored as the integer from l5_2.F, not by name.
                    stmt.bindInt(1, l5_2.F(state))
                    stmt.bindText(2, id)
                    stmt.step()
                    ConnectionUtils.countChanges(conn)
                } finally {
                    stmt.close()
                }
            }
            8 -> {
                (b as WorkSpecDao).adapter.insert(p1 as Connection, c as WorkSpecConstants)
                UnitValue.INSTANCE
            }
            9 -> {
                val this_ = b as Data
                val id = c as String
                val conn = p1 as Connection
                val sql = "UPDATE workspec SET output=? WHERE id=?"
                val stmt = conn.prepare(sql)
                try {
                    // The Data is serialized to bytes and stored as a blob in the output column.
                    stmt.bindBlob(1, DataSerializer.toBytes(this_))
                    stmt.bindText(2, id)
                    stmt.step()
                    UnitValue.INSTANCE
                } finally {
                    stmt.close()
                }
            }
            10 -> {
                (b as TagDao).adapter.insert(p1 as Connection, c as TagEntry)
                UnitValue.INSTANCE
            }
            11 -> {
                (b as ClipCallback2).handler.removeCallbacks((c) as TaskDispatchRunnable)
                UnitValue.INSTANCE
            }
            else -> {
                val this_ = b as SearchFairConditionModal
                val dialog = c as ModalBottomSheetDialog
                val activity = this_.activity
                // Tracking is skipped when the fragment has no activity or application, but the
                // dialog is always dismissed.
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        TrackingHelper.track(application, ConditionChangeModalCloseTapLink())
                    }
                }
                dialog.dismiss()
                UnitValue.INSTANCE
            }
        }
        return unusedResult
    }
}
