/*
 * Reports device and app facts (OS release, device name, app version name and telephony operator
 * names) and classifies the active network. The TelephonyManager is fetched once in init, while
 * the ConnectivityManager is looked up on each check.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

class DeviceInfoProvider2 internal constructor(private val context: Context) : DeviceInfoProvider {
    private val telephonyManager: TelephonyManager

    override fun getOSVersion(): String = Build.VERSION.RELEASE

    override fun getDeviceName(): String = Build.DEVICE

    override fun getCurrentTime(): Long = System.currentTimeMillis()

    override fun getVersionName(): String {
        try {
            val pkgInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            val version = pkgInfo.versionName
            // A missing package and a null versionName both give an empty string.
            return version ?: ""
        } catch (ex: PackageManager.NameNotFoundException) {
            return ""
        }
    }

    override fun getNetworkOperatorName(): String = telephonyManager.networkOperatorName

    override fun getSimOperatorName(): String = telephonyManager.simOperatorName

    /**
     * Only a validated internet connection counts. Wi-Fi is tested before cellular, so a network
     * with both reports WIFI, and other transports report ONLINE. No active network gives null
     * capabilities and so OFFLINE.
     */
    override fun checkNetwork(): NetworkType {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //android6以降で使用可能
        val nw = cm.activeNetwork
        val actNw = cm.getNetworkCapabilities(nw)
        if (actNw != null) {
            if (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && actNw.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            ) {
                if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetworkType.WIFI
                } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return NetworkType.MOBILE
                } else {
                    return NetworkType.ONLINE
                }
            } else {
                return NetworkType.OFFLINE
            }
        } else {
            return NetworkType.OFFLINE
        }
    }

    enum class NetworkType {
        ONLINE, WIFI, MOBILE, OFFLINE
    }

    init {
        this.telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
