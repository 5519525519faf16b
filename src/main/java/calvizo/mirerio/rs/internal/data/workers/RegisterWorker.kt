/*
 * Background job that sends this device's app info to the push service's /device endpoint and
 * records registration progress through MirerioRsClient states. It refreshes the stored push token
 * first and makes no network call when no token is available. Rejections and a missing token are
 * retried by WorkManager up to a limit, success also clears the cached app info JSON, and any
 * other outcome ends the work.
 */
package calvizo.mirerio.rs.internal.data.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.analytics.ApiRequest

import com.google.android.gms.internal.measurement.UrlAndHallHelpers


import calvizo.mirerio.rs.AppInfo

import java.io.IOException

import app.network.NetworkRequests

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import prefs.PrefsHolder

import calvizo.mirerio.rs.MirerioRsState

import app.result.RequestResult
import mirerio.core.client.MirerioRsClient

class RegisterWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    private val apiClient = ApiRequest(6, UrlAndHallHelpers.PUSH_SERVICE_URL, false);
    private val stateManager = MirerioRsClient(context);
    /**
     * Read once when the worker is built; WorkManager counts from 0 on the first attempt.
     */
    private val runAttemptCount: Int = workerParameters.runAttemptCount;

    override fun doWork(): Result {
        val launchStore = AppInfo.AppInfoFactory.load(context);
        launchStore.updatePushToken(context);
        var state: RequestResult;
        var result: Result;
        val token = launchStore.getPush()?.token
        if (token != null && token.isNotEmpty()) {
            // REGISTERING is stored before the request so the state reflects a call in flight.
            stateManager.setState(MirerioRsState.REGISTERING);
            val body = launchStore.toJson2().toRequestBody("application/json".toMediaTypeOrNull());
            "[api] request: ${launchStore.toJson2()}";
            val request = NetworkRequests.buildRequest(apiClient.value, "/device", null, 3, body);
            // FAILED stays in place when the request can't be built, no response arrives, or the
            // send throws an IOException.
            state = RequestResult.FAILED;
            if (request != null) {
                try {
                    val response = NetworkRequests.send(request);
                    if (response != null) {
                        state = if (response.isSuccessful) RequestResult.SUCCESS else ApiRequest.mapResponseError(response);
                    }
                } catch (e: IOException) {
                }
            }
            // 0: accepted; 1 and 3: rejected, retried a limited number of times; others: give up
            when (state.ordinal) {
                0 -> {
                    stateManager.setState(MirerioRsState.REGISTERED);
                    if (PrefsHolder.preferences == null) {
                        PrefsHolder.preferences = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
                    }
                    val prefs = PrefsHolder.preferences!!
                    // commit writes synchronously, so the cleared app_info_json is on disk before
                    // the work reports success.
                    prefs.edit().putString("app_info_json", "").commit()
                    result = Result.success();
                }

                1, 3 -> {
                    stateManager.setState(MirerioRsState.ERROR_REGISTER);
                    result = getRetryResult();
                }

                else -> {
                    stateManager.commitState();
                    result = Result.failure();
                }
            }
        } else {
            stateManager.setState(MirerioRsState.ERROR_REGISTER);
            result = getRetryResult()
        }
        return result
    }

    private fun getRetryResult(): Result {
        // Attempts 0 and 1 ask for a retry and attempt 2 fails, so this path runs at most three
        // times.
        return if (2 > runAttemptCount) {
            Result.retry();
        } else Result.failure()
    }
}
