/*
 * Base TLS platform. It indexes a trust manager's accepted issuers into a CaCertificateMap and
 * creates plain "TLS" SSL contexts. Its companion object copies default platform properties and
 * then creates the shared AndroidPlatform instance the first time the companion is used.
 */
package app.tls

import app.cert.CaCertificateMap
import app.tls2.PlatformProperties
import http.HttpLogger
import java.util.logging.Logger
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

abstract class Platform {
    open fun buildTrustRootIndex(trustManager: X509TrustManager): CaCertificateMap {
        val acceptedIssuers = trustManager.acceptedIssuers
        // The spread operator passes the issuer array as separate vararg arguments.
        return CaCertificateMap(*acceptedIssuers)
    }

    open fun newSSLContext(): SSLContext = SSLContext.getInstance("TLS")

    /**
     * Returns the runtime class name, for example "AndroidPlatform" for the shared instance.
     */
    final override fun toString(): String = javaClass.simpleName

    companion object {
        /**
         * Volatile makes a replaced instance visible to other threads without extra locking.
         */
        @Volatile
        @JvmField
        var instance: AndroidPlatform

        init {
            // A failure here only prints a warning and a stack trace, so instance is still
            // assigned afterwards.
            try {
                PlatformProperties.defaults.forEach { (key, value) ->
                    PlatformProperties[key] = value
                }
            } catch (e: RuntimeException) {
                System.err.println(
                        "Possibly running android unit test without robolectric")
                e.printStackTrace()
            } catch (e: UnsatisfiedLinkError) {
                System.err.println(
                        "Possibly running android unit test without robolectric")
                e.printStackTrace()
            }

            instance = AndroidPlatform()
            Logger.getLogger(HttpLogger::class.java.name)
        }
    }
}
