/*
 * On each launch, this bumps two launch counters kept in shared preferences and copies them onto
 * the diagnostics object from launchStore. It then checks whether this app's process is in the
 * foreground. That check decides whether the last-launch time is recorded and how the client's
 * state is handled: register the launch, save and mark ERROR_REGISTER, or enqueue an unregister
 * worker. All preference reads and writes go through one SharedPreferences instance cached in
 * PrefsHolder.
 */
package app.startup

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import calvizo.mirerio.rs.AppInfo
import calvizo.mirerio.rs.MirerioRsState
import calvizo.mirerio.rs.internal.data.workers.UnregisterWorker
import mirerio.core.client.MirerioRsClient
import prefs.PrefsHolder

internal class LaunchRegistrationTask(
    private val launchContext: MirerioRsClient,
    private val launchStore: AppInfo,
    private val controller: MirerioRsClient
) {
    fun run() {
        val context = launchContext.context
        val statsFirst = launchStore.getDiagnostics()

        if (statsFirst != null) {
            // A missing key reads as 0, so the first launch stores 1, and commit = true writes
            // synchronously before the diagnostics field is set.
            val totalLaunchCount = context.prefs.getInt(TOTAL_LAUNCH_COUNT, 0) + 1
            context.prefs.edit(commit = true) { putInt(TOTAL_LAUNCH_COUNT, totalLaunchCount) }
            statsFirst.totalLaunchCount = totalLaunchCount
        }

        val statsSecond = launchStore.getDiagnostics()

        if (statsSecond != null) {
            // This is the same increment as the total, kept under its own key; for example, a
            // stored 4 becomes 5.
            val currentLaunchCount = context.prefs.getInt(CURRENT_LAUNCH_COUNT, 0) + 1
            context.prefs.edit(commit = true) { putInt(CURRENT_LAUNCH_COUNT, currentLaunchCount) }
            statsSecond.currentLaunchCount = currentLaunchCount
        }

        val packageName = context.packageName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        var isForegroundActivity = false

        // The app counts as foreground only if some running process named exactly like the package
        // has IMPORTANCE_FOREGROUND; a null manager or process list leaves the flag false.
        activityManager?.runningAppProcesses?.let {
            run {
                if (it.any { appProcess ->
                        appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            packageName == appProcess.processName
                    }
                ) {
                    isForegroundActivity = true
                }
            }
        }

        if (isForegroundActivity) {
            val statsThird = launchStore.getDiagnostics()

            if (statsThird != null) {
                val lastLaunchAt = launchContext.elapsedSince()
                statsThird.lastLaunchAt = lastLaunchAt
            }
        } else {
            // In the background no time is recorded and this flag is set instead; this class only
            // writes it and never reads it.
            context.prefs.edit(commit = true) { putBoolean("need_refresh_launch_at", true) }
        }

        // Ordinals 0, 1, 2 and 5 need (re-)registration, ordinal 6 needs unregistration
        when (controller.getState().ordinal) {
            0, 1, 2, 5 -> {
                if (isForegroundActivity) {
                    launchContext.registerLaunch(launchStore)
                } else {
                    // Registration is deferred: the app info is saved before the state changes to
                    // ERROR_REGISTER.
                    launchStore.save(context)
                    controller.setState(MirerioRsState.ERROR_REGISTER)

                    if (UrlAndHallHelpers.debuggable)
                        Log.d(
                            "R2MirerioRs",
                            "[init] interrupt registration until app is to foreground.",
                            null
                        )
                }
            }

            6 -> {
                if (isForegroundActivity) {
                    // REPLACE under the unique name "unregister" swaps out any pending unregister
                    // request instead of queuing a second one.
                    val request = OneTimeWorkRequest.Builder(UnregisterWorker::class.java)
                        .setConstraints(launchContext.constraints)
                        .build()
                    launchContext.workManager.enqueueUniqueWork("unregister", ExistingWorkPolicy.REPLACE, request)
                }
            }

            else -> Unit
        }
    }

    private companion object {
        private const val TOTAL_LAUNCH_COUNT = "total_launch_count"
        private const val CURRENT_LAUNCH_COUNT = "current_launch_count"
    }
}

// Shared preferences of the SDK, opened once and cached
private val Context.prefs: SharedPreferences
    get() {
        // The first caller opens "mirerio_rs" in private mode, and later calls reuse that instance
        // whatever Context they are made on.
        if (PrefsHolder.preferences == null) {
            PrefsHolder.preferences = getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        return PrefsHolder.preferences as SharedPreferences
    }
