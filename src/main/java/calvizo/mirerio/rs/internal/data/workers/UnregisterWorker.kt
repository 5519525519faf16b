/*
 * Background job that tells the push service's /device endpoint to drop this device and tracks the
 * outcome through MirerioRsClient states. Unlike registration it needs no push token: the body is
 * built only from the app and device ids. Rejections move to ERROR_UNREGISTER and are retried a
 * limited number of times, success stores UNREGISTERED, and any other outcome commits the current
 * state and fails.
 */
package calvizo.mirerio.rs.internal.data.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.analytics.ApiRequest

import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.UrlAndHallHelpers


import java.io.IOException

import app.network.NetworkRequests

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import calvizo.mirerio.rs.MirerioRsState

import app.result.RequestResult
import mirerio.core.client.MirerioRsClient

import calvizo.mirerio.rs.AppInfo

class UnregisterWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    private val apiClient = ApiRequest(6, UrlAndHallHelpers.PUSH_SERVICE_URL, false);
    private val stateManager = MirerioRsClient(context);
    private val runAttemptCount: Int = workerParameters.runAttemptCount;

    override fun doWork(): Result {
        val launchStore = AppInfo(DescriptorKind.getAppId(context), DescriptorKind.getDeviceId(context));
        var result: Result;
        stateManager.setState(MirerioRsState.UNREGISTERING);
        val body = launchStore.toJson2().toRequestBody("application/json".toMediaTypeOrNull());
        "[api] request: ${launchStore.toJson2()}";
        val request = NetworkRequests.buildRequest(apiClient.value, "/device", null, 4, body);
        // Left as FAILED when no request could be built, no response arrived, or sending threw an
        // IOException.
        var state = RequestResult.FAILED;
        if (request != null) {
            try {
                val response = NetworkRequests.send(request);
                if (response != null) {
                    // use closes the response once its status has been read, even if the error
                    // mapping throws.
                    response.use {
                        state = if (response.isSuccessful) RequestResult.SUCCESS else ApiRequest.mapResponseError(response);
                    }
                }
            } catch (e: IOException) {
            }
        }
        // 0: accepted; 1 and 3: rejected, retried a limited number of times; others: give up
        when (state.ordinal) {
            0 -> {
                stateManager.setState(MirerioRsState.UNREGISTERED);
                result = Result.success();
            }

            1, 3 -> {
                stateManager.setState(MirerioRsState.ERROR_UNREGISTER);
                result = getRetryResult();
            }

            else -> {
                stateManager.commitState();
                result = Result.failure();
            }
        }
        return result
    }

    private fun getRetryResult(): Result {
        // With runAttemptCount 0 or 1 the work is retried; from 2 on it fails, giving at most
        // three runs.
        return if (2 > runAttemptCount) {
            Result.retry();
        } else Result.failure()
    }
}
