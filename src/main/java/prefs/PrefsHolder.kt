package prefs

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.pm.PackageInfoCompat
import app.AppUtils
import app.identity.InstallationIdProvider
import config.AppConfig
import device.DeviceInfo

/**
 * The push SDK's settings file (mirerio_rs), and the app facts the in-app SDKs send.
 */
object PrefsHolder {
    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Opens the settings file once and reads the app id, version name and code (the push SDK reports
     * the code) and device id.
     */
    @JvmStatic
    fun initialize(context: Context) {
        val appContext = context.applicationContext
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        AppUtils.id = appContext.packageName
        AppUtils.versionName = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        AppUtils.versionCode = PackageInfoCompat.getLongVersionCode(appContext.packageManager.getPackageInfo(appContext.packageName, 0))
        AppConfig.Settings.appVersion = AppUtils.versionCode!!.toInt()
        DeviceInfo.id = InstallationIdProvider.getInstallationId(appContext) ?: ""
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
