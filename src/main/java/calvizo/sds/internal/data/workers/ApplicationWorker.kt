/*
 * Fetches application info and keeps two JSON entries in the "sds-application" preferences: the
 * server's versions that are newer than the installed app, and its notifications. doWork wipes the
 * store first and then sends the request. On an OK reply with an application object, it filters
 * the versions with a dotted numeric comparison built on splitVersion and saves both lists. A
 * thrown send error is retried until the fourth attempt, while a bad or non-OK reply fails at
 * once.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.SdsConfig
import app.AppUtils
import json.JsonCodec
import app.network.NetworkRequests
import calvizo.sds.model.ApplicationRequest
import calvizo.sds.model.ApplicationResponse
import calvizo.sds.model.isOK
import settings.ApplicationPreferences

internal class ApplicationWorker(
    val context: Context,
    val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        if (ApplicationPreferences.pref == null) {
            ApplicationPreferences.pref = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE)
        }
        // commit clears the store synchronously before the request, so stale versions and
        // notifications are gone even when this run fails.
        ApplicationPreferences.pref?.edit()?.clear()?.commit()
        val result = runCatching {
            NetworkRequests.send(
                NetworkRequests.buildRequest(SdsConfig.baseUrl, "application/", ApplicationRequest().toQueryMap(), 1)
            )
        }
        result.getOrElse {
            // runAttemptCount starts at 0, so attempts 0 to 2 retry and attempt 3 fails.
            return if(workerParameters.runAttemptCount < 3) { Result.retry() } else { Result.failure() }
        }.let { response ->
            JsonCodec.fromJson<ApplicationResponse?>(response?.body?.string())?.let { parsedResponse ->
                if(parsedResponse.results.status.isOK() && parsedResponse.results.application != null) {
                    val versions = parsedResponse.results.application?.version?.filter { version ->
                        val currentAppVersion = AppUtils.versionName
                        val sdsAppVersion = version.appVersion

                        // Null or identical version strings are dropped, so an entry equal to the
                        // installed version is never kept.
                        if (currentAppVersion != null && sdsAppVersion != null && currentAppVersion != sdsAppVersion) {
                            run {
                                val apps = splitVersion(currentAppVersion)
                                val sds = splitVersion(sdsAppVersion)
                                // Parts are compared from left to right and the first unequal pair
                                // decides. For example, app 1.2.3 against server 1.3 keeps the
                                // entry at the second part, because 2 < 3.
                                for ((appIndex, appNum) in apps.withIndex()) {
                                    if (appIndex >= sds.size) {
                                        break
                                    }
                                    // Non-digit characters are stripped, so "2b" gives 2. An
                                    // empty, unparsable or Int-overflowing part counts as 0.
                                    val appI = appNum.replace(Regex("[^0-9]"), "").toIntOrNull() ?: 0
                                    val sdsI = sds[appIndex].replace(Regex("[^0-9]"), "").toIntOrNull() ?: 0
                                    // バージョンが古くて破棄
                                    if (appI > sdsI) {
                                        return@filter false
                                    } else if (appI < sdsI) {
                                        // バージョンが新しいので残す
                                        return@filter true
                                    }
                                }
                                // When the shared prefix is equal, the server entry is kept only
                                // if it has more parts. App 1.2 against 1.2.1 keeps it, while app
                                // 1.2.0 against 1.2 drops it.
                                if (apps.size >= sds.size) {
                                    return@filter false
                                }
                            }
                            true
                        } else false
                    }
                    JsonCodec.toJson(versions)?.let { json ->
                        if (ApplicationPreferences.pref == null) {
                            ApplicationPreferences.pref = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE)
                        }
                        ApplicationPreferences.pref?.edit()?.putString("versions", json)?.apply()
                    }

                    JsonCodec.toJson(parsedResponse.results.application?.notification)?.let { json ->
                        if (ApplicationPreferences.pref == null) {
                            ApplicationPreferences.pref = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE)
                        }
                        ApplicationPreferences.pref?.edit()?.putString("notifications", json)?.apply()
                    }

                    return Result.success()
                } else {
                    return Result.failure()
                }
            }
        }

        // Reached when the response body is missing or does not parse.
        return Result.failure()
    }

    private fun splitVersion(v: String): Array<String> {
        // dropLastWhile removes trailing empty parts, so "1.2." splits into [1, 2].
        return v.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }
}
