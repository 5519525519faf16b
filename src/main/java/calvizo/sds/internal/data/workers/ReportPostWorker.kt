/*
 * Uploads the error report file named by the "path" input and reports whether the server accepted
 * it. A thrown send error is retried until attempt 3. An OK reply succeeds and passes the input
 * data on as output, and any other reply fails.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import json.JsonCodec
import calvizo.sds.model.ReportRequest
import calvizo.sds.model.ReportResponse
import calvizo.sds.model.isOK
import remote.ReportSender
import java.io.File

/**
 * エラーレポートを送信します。
 */
@Keep
internal class ReportPostWorker(
    context: Context,
    val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        val path = inputData.getString("path")
        // A missing path, or a file that no longer exists, falls through to success, so nothing is
        // retried.
        path?.let {
            val file = File(path)
            if (file.exists()) {
                val result = runCatching {
                    ReportSender.send(ReportSender(10), ReportRequest.from(file).toFormMap())
                }

                result.getOrElse {
                    return if (workerParameters.runAttemptCount < 3) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }.let { response ->
                    JsonCodec.fromJson<ReportResponse>(response?.body?.string())?.let { parsedResponse ->
                        if(parsedResponse.results.status.isOK()) {
                            return Result.success(inputData)
                        } else {
                            return Result.failure()
                        }
                    }
                    // Reached when the response body is missing or does not parse as JSON.
                    return Result.failure()
                }
            }
        }

        return Result.success()
    }
}
