package io

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import calvizo.mirerio.rs.AppInfo
import mirerio.core.client.MirerioRsClient

/**
 * When the app was started in the background, the launch time is recorded, and the app info sent,
 * once an activity comes to the foreground.
 */
class MirerioLifecycleCallbacks(private val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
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
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
