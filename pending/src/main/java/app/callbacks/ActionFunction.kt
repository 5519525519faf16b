package app.callbacks

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.l5_2
import convert.DataConverter
import dbutil.ColumnLookup
import measure.MeasuredValue
import model.WorkSpecRecord
import result.ResultWrapper
import sqlite.SqlConnection
import work.WorkConstraints

/**
 * mode 0 sizes a view to size by size, modes 1 to 3 share one computation with size as its second
 * argument, and any other mode reads work rows from a SqlConnection, using size as the slot total.
 */
class ActionFunction(val size:Int, val mode:Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when(this.mode){
            0->{
                val view = p1 as View
                // The view must sit in a FrameLayout, or this cast throws.
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.width = this.size
                params.height = this.size
                view.layoutParams = params
                Unit
            }
            1->{
                val x = i4_2.F((p1 as MeasuredValue).value, size)
                ResultWrapper.wrap(x)
            }
            2->{
                ResultWrapper.wrap(i4_2.F((p1 as MeasuredValue).value, size))
            }
            3->{
                ResultWrapper.wrap(i4_2.F((p1 as MeasuredValue).value, size))
            }
            else->{
                // Enqueued, not yet scheduled work, limited to the slots left beside the scheduled work
                val connection = p1 as SqlConnection
                // The LIMIT is size minus the count of scheduled rows that have no content URI
                // triggers and a state outside 2, 3 and 5, floored at 0. Example: size 20 with 15
                // such rows returns at most the 5 oldest by last_enqueue_time; with 25 such rows
                // it returns none.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                val limit = size.toLong()
                try {
                    // Index 1 is the only placeholder, the ? inside the LIMIT subquery.
                    statement.bindLong(1, limit)
                    // Each lookup throws if the column is missing, so a schema without any of
                    // these columns fails before a row is read, and the finally still closes the
                    // statement.
                    val idColumn = ColumnLookup.getColumnIndexOrThrow(statement, "id")
                    val stateColumn = ColumnLookup.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameColumn = ColumnLookup.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = ColumnLookup.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = ColumnLookup.getColumnIndexOrThrow(statement, "input")
                    val outputColumn = ColumnLookup.getColumnIndexOrThrow(statement, "output")
                    val initialDelayColumn = ColumnLookup.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = ColumnLookup.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = ColumnLookup.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = ColumnLookup.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = ColumnLookup.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = ColumnLookup.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = ColumnLookup.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = ColumnLookup.getColumnIndexOrThrow(statement, "period_count")
                    val generationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = ColumnLookup.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = ColumnLookup.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = ColumnLookup.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagColumn = ColumnLookup.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = ColumnLookup.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = ColumnLookup.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = ColumnLookup.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = ColumnLookup.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = ColumnLookup.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = ColumnLookup.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = ColumnLookup.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = ColumnLookup.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = ColumnLookup.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = ColumnLookup.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpecRecord>()
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        val state = l5_2.r(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        val input = DataConverter.fromBytes(statement.getBlob(inputColumn))
                        val output = DataConverter.fromBytes(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = l5_2.o(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Flags are stored as integers, and any nonzero value reads as true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = l5_2.q(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // Only trace_tag and backoff_on_system_interruptions are checked for NULL,
                        // and the other columns are read directly.
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        // This stays three-valued: NULL gives null, which is not the same as
                        // false.
                        val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue == null) null else backoffOnSystemInterruptionsValue != 0
                        val requiredNetworkType = l5_2.p(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = l5_2.G(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        val contentUriTriggers = l5_2.c(statement.getBlob(contentUriTriggersColumn))
                        val constraints = WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                                requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        list.add(WorkSpecRecord(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                                lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                                periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                                traceTag, backoffOnSystemInterruptions))
                    }
                    // The list is returned only after every row has been stepped through, and if
                    // nothing qualifies it is empty, not null.
                    list
                } finally {
                    // This runs on success and on any throw from lookup, step or conversion.
                    statement.close()
                }
            }
        }
    }
}
