/*
 * Uploads every feedback row stored in SdsDatabase and deletes each row that the server
 * acknowledges with an OK status. Each row is sent on its own, so one failed upload does not stop
 * the rest.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import json.JsonCodec
import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.model.OpinionRequest
import calvizo.sds.model.OpinionResponse
import calvizo.sds.model.isOK
import remote.OpinionSender

@Keep
internal class OpinionWorker(
    val context: Context,
    val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        val database: SdsDatabase = SdsDatabase.getInstance(context)
        database.feedbackDao().getFeedbacks().forEach { feedback ->
            val result = runCatching {
                OpinionSender.send(OpinionSender(10), OpinionRequest.from(feedback).toFormMap())
            }

            result.getOrNull()?.let { response ->
                JsonCodec.fromJson<OpinionResponse>(response.body?.string())?.let { parsedResponse ->
                    if(parsedResponse.results.status.isOK()) {
                        database.feedbackDao().deleteFeedback(feedback.id)
                    }
                }
            }
        }

        // The job succeeds only when no rows are left. Rows that were not acknowledged keep it
        // retrying until attempt 3 (runAttemptCount starts at 0), after which it fails.
        if(database.feedbackDao().selectCount() == 0) { return Result.success() }

        return if(workerParameters.runAttemptCount < 3) { Result.retry() } else { Result.failure() }
    }
}
