/*
 * Fetches A/B test settings and caches them in the "sds-abtest" shared preferences. doWork builds
 * a request from the input flags, sends it and parses the JSON reply. On an OK status it stores
 * the test list, but only when the write flag is ON, and it always stores a success timestamp. A
 * thrown send error, an unparsable body or a non-OK status all end in failure and are never
 * retried.
 */
package calvizo.sds.internal.data.workers

import abtest.AbTestSender
import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import json.JsonCodec
import preference.AbTestPreferences
import calvizo.sds.model.AbTestRequest
import calvizo.sds.model.AbTestResponse
import calvizo.sds.model.isOK

/**
 * AB情報を取得します。
 */
@Keep
internal class AbTestWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val result = runCatching {
            val request = getRequest()
            AbTestSender.send(request.toQueryMap(), request.toFormMap())
        }

        // A send exception becomes null here and falls through to the final failure.
        result.getOrNull()?.let { response ->
            JsonCodec.fromJson<AbTestResponse?>(response.body?.string())?.let { parsedResponse ->
                if (parsedResponse.results?.status.isOK()) {
                    parsedResponse.results?.writeFlg?.let { writeFlag ->
                        if (AbTestResponse.WriteFlag.ON == writeFlag) {
                            JsonCodec.toJson(parsedResponse.results?.abtests)?.let { json ->
                                if (AbTestPreferences.pref == null) {
                                    AbTestPreferences.pref =
                                        context.getSharedPreferences("sds-abtest", Context.MODE_PRIVATE)
                                }
                                AbTestPreferences.pref?.edit()?.putString("abtests", json)?.apply()
                            }
                        }
                    }

                    // The timestamp is written on every OK reply, even when the write flag leaves
                    // the stored abtests unchanged.
                    if (AbTestPreferences.pref == null) {
                        AbTestPreferences.pref =
                            context.getSharedPreferences("sds-abtest", Context.MODE_PRIVATE)
                    }
                    AbTestPreferences.pref?.edit()
                        ?.putLong("succeeded_timestamp", System.currentTimeMillis())?.apply()

                    return Result.success()
                } else {
                    return Result.failure()
                }
            }
        }

        return Result.failure()
    }

    private fun getRequest(): AbTestRequest {
        // Missing input keys default to false and 0.
        val modeFlag: Boolean = inputData.getBoolean("validOnly", false)
        val abtestInterval: Long = inputData.getLong("interval", 0L)
        return AbTestRequest.from(context, modeFlag, abtestInterval)
    }
}
