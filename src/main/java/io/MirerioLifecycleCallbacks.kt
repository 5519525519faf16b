package io

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import calvizo.mirerio.rs.AppInfo
import mirerio.core.client.MirerioRsClient
import net.Zenrorex.ZexyApplication

/**
 * Kind 0: when the app was started in the background, the launch time is recorded, and the app
 * info sent, once an activity comes to the foreground. Kind 1: leaving a screen sends the
 * page-view logs that wait, unless the send worker is running.
 */
class MirerioLifecycleCallbacks(private val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (kind != 0) return
        val prefs = activity.applicationContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("need_refresh_launch_at", false)) {
            prefs.edit().putBoolean("need_refresh_launch_at", false).commit()
            val client = MirerioRsClient(activity)
            val appInfo = AppInfo.AppInfoFactory.load(activity)
            appInfo.getDiagnostics()?.lastLaunchAt = client.elapsedSince()
            client.h(appInfo)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (kind != 1) return
        val manager = ZexyApplication.getWorkManager(activity.application)
        if (manager.isPendingFlush && manager.retryCount != 3) {
            manager.enqueueSendWorker(ExistingWorkPolicy.KEEP)
        }
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
