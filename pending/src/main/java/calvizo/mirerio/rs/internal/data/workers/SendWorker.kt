package calvizo.mirerio.rs.internal.data.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import di.AppModule

import prefs.PusnaPrefs

import upload.Uploader

internal class SendWorker(private val context: Context,
                          workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    fun getContext(): Context {
        return context
    }

    private val uploader = Uploader(AppModule.localDatasource)

    private val runAttemptCount = workerParameters.runAttemptCount

    override fun doWork(): Result {
        // Stays failure when no app info is stored, so nothing is uploaded.
        var result: Result = Result.failure()
        val appInfo = PusnaPrefs(context).appInfoForSend
        if (appInfo != null) {
            result = when (uploader.uploadInfo(appInfo)) {

                ResponseStatus.SUCCESS -> {
                    // Clearing the stored JSON keeps a later run from sending the same info again.
                    PusnaPrefs(context).appInfoJsonForSend = ""
                    Result.success()
                }
                ResponseStatus.FAILURE -> {
                    // runAttemptCount is 0 on the first run, so this allows at most three runs
                    // before giving up.
                    if (this.runAttemptCount < 2) Result.retry() else Result.failure()
                }
                ResponseStatus.FAILURE_CONFIRM_REJECTED -> {
                    if (this.runAttemptCount < 2) Result.retry() else Result.failure()
                }
                else -> Result.failure()
            }
        }

        return result
    }
}
