/*
 * Deletes the error report file named by the "path" input. A missing path or a thrown exception
 * ends in failure.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

/**
 * エラーレポートのファイルを削除します。
 */
@Keep
internal class ReportDeleteWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        return inputData.getString("path")?.let { path ->
            kotlin.runCatching {
                // The Boolean returned by delete is not inspected, so a file that is already gone
                // still yields success.
                File(path).delete()
            }.fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = {
                    Result.failure() as Result?
                }
            )
        }
            ?: Result.failure()
    }
}
