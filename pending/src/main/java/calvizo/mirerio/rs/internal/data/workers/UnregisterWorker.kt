package calvizo.mirerio.rs.internal.data.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.analytics.ApiRequest

import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.p4_2

import app.core.AppController

import java.io.IOException

import app.network.NetworkRequests

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import calvizo.mirerio.rs.MirerioRsState

import status.RequestOutcome

import io.LaunchStore

class UnregisterWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    private val apiClient = ApiRequest(6, p4_2.c, false);
    private val stateManager = AppController(context);
    private val runAttemptCount: Int = workerParameters.runAttemptCount;

    override fun doWork(): Result {
        // Built directly rather than through LaunchStoreFactory, with no refresh and no token
        // check. The request is sent whatever the token holds.
        val launchStore = LaunchStore(f4_2.h(context), f4_2.i(context));
        var result: Result;
        stateManager.setState(MirerioRsState.UNREGISTERING);
        val body = launchStore.getRequestJson().toRequestBody("application/json".toMediaTypeOrNull());
        "[api] request: ${launchStore.getRequestJson()}";
        // Same "/device" path as registration. Only the fourth argument differs.
        val request = NetworkRequests.build(apiClient.baseUrl, "/device", null, 4, body);
        // Stays FAILED if the request cannot be built, the response is null, or an IOException is
        // thrown.
        var state = RequestOutcome.FAILED;
        if (request != null) {
            try {
                val response = NetworkRequests.execute(request);
                if (response != null) {
                    state = if (response.isSuccessful) RequestOutcome.SUCCESS else ApiRequest.outcomeOf(response);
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
                // No new state is set, and UNREGISTERING is left to be committed as it is.
                stateManager.commitState();
                result = Result.failure();
            }
        }
        return result
    }

    private fun getRetryResult(): Result {
        // Attempts 0 and 1 retry and attempt 2 fails, so the work runs at most three times.
        return if (2 > runAttemptCount) {
            Result.retry();
        } else Result.failure()
    }
}
