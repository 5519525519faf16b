/*
 * Uploads the device info saved in PusnaPrefs as a WorkManager job and turns the upload outcome
 * into a WorkManager result. doWork passes appInfoForSend to uploadInfo, which builds and sends
 * one request through NetworkRequests using apiClient's base value.
 */
package calvizo.mirerio.rs.internal.data.workers

import app.analytics.ApiRequest
import app.network.NetworkRequests
import app.result.RequestResult
import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import prefs.PusnaPrefs

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters




internal class SendWorker(private val context: Context,
                          workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    fun getContext(): Context {
        return context
    }

    private val apiClient = ApiRequest(6, UrlAndHallHelpers.PUSH_SERVICE_URL, false)

    /**
     * Read once at construction. WorkManager counts runs from 0, so runs 0 and 1 return retry and
     * run 2 fails, for at most three runs.
     */
    private val runAttemptCount = workerParameters.runAttemptCount

    override fun doWork(): Result {
        var result: Result = Result.failure()
        val appInfo = PusnaPrefs(context).appInfoForSend
        // Without saved info, the job ends as failure and nothing is sent.
        if (appInfo != null) {
            result = when (uploadInfo(appInfo)) {

                RequestResult.SUCCESS -> {
                    // Reset only on success, so a retried or failed run keeps the payload for a
                    // later attempt.
                    PusnaPrefs(context).appInfoJsonForSend = ""
                    Result.success()
                }
                RequestResult.FAILED -> {
                    if (this.runAttemptCount < 2) Result.retry() else Result.failure()
                }
                RequestResult.SERVER_ERROR -> {
                    if (this.runAttemptCount < 2) Result.retry() else Result.failure()
                }
                else -> Result.failure()
            }
        }

        return result
    }

    /**
     * Sends the stored app info as an update (PUT) of the device.
     */
    private fun uploadInfo(json: String): RequestResult {
        // A null request, a null response and an IOException all become FAILED, which doWork
        // retries. Other non-2xx responses get their result from mapResponseError.
        val request = NetworkRequests.buildRequest(apiClient.value, "/device", null, 2,
            json.toRequestBody("application/json".toMediaTypeOrNull())) ?: return RequestResult.FAILED
        return try {
            val response = NetworkRequests.send(request) ?: return RequestResult.FAILED
            if (response.isSuccessful) RequestResult.SUCCESS else ApiRequest.mapResponseError(response)
        } catch (e: java.io.IOException) {
            RequestResult.FAILED
        }
    }
}
