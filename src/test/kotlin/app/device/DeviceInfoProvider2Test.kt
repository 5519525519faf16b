/*
 * Builds a NetworkCapabilities object for the active network through Robolectric shadows and
 * checks which NetworkType DeviceInfoProvider2.checkNetwork reports. Every case carries the
 * internet capability; only the validated flag and the transports change between calls.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The network kind sent with tracking: only a validated internet link counts, and Wi-Fi wins over cellular. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoProvider2Test {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call replaces the capabilities the shadow ConnectivityManager holds for
     * cm.activeNetwork, so earlier calls leave nothing behind. The validated parameter must be
     * named at the call because it follows the vararg transports.
     */
    private fun reportFor(vararg transports: Int, validated: Boolean): DeviceInfoProvider2.NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        return DeviceInfoProvider2(context).checkNetwork()
    }

    @Test
    fun reportsTheValidatedTransport() {
        // Wi-Fi plus cellular, validated, gives WIFI. Cellular alone gives MOBILE. Ethernet, which
        // is neither of those, still gives ONLINE. Wi-Fi without validation gives OFFLINE, even
        // though it has the internet capability.
        assertEquals(DeviceInfoProvider2.NetworkType.WIFI,
            reportFor(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, validated = true))
        assertEquals(DeviceInfoProvider2.NetworkType.MOBILE, reportFor(NetworkCapabilities.TRANSPORT_CELLULAR, validated = true))
        assertEquals(DeviceInfoProvider2.NetworkType.ONLINE, reportFor(NetworkCapabilities.TRANSPORT_ETHERNET, validated = true))
        assertEquals(DeviceInfoProvider2.NetworkType.OFFLINE, reportFor(NetworkCapabilities.TRANSPORT_WIFI, validated = false))
    }
}
