/*
 * Background job that reads an "event" input and reports success for the "updated_state" and
 * "refreshed_token" events and failure for any other or missing event.
 */
package calvizo.mirerio.rs.internal.data.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import calvizo.mirerio.rs.MirerioRsState

internal class NotifyObserverWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val input = this.inputData
        val output = this.inputData
        val event = input.getString("event")
        when (event) {
            "updated_state" -> {
                // A missing or non-Int state falls back to index 0; an index outside
                // MirerioRsState's constants throws.
                val state = output.keyValueMap["state"] as? Int ?: 0;
                MirerioRsState.values()[state].name;
                return Result.success();
            }
            "refreshed_token" -> {
                val token = output.getString("token");
                if(token != null) {
                    "[observer] refreshed token: $token";
                }
                return Result.success();
            }
        }
        return Result.failure();
    }

}
