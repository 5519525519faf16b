/*
 * Android variant of the TLS platform. It flags trust-root indexing and SSL context creation as
 * slow calls to StrictMode and then lets the base class do the work. It also keeps the socket
 * adapters that report themselves available, and drops log messages.
 */
package app.tls

import android.content.Context
import android.os.StrictMode
import app.cert.CaCertificateMap
import app.tls2.AndroidSocketAdapter
import app.tls2.BouncyCastleSocketAdapter
import app.tls2.ConscryptSocketAdapter
import app.tls2.DelegatingSocketAdapter
import app.tls2.SocketAdapter
import app.tls2.SocketAdapterFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Platform implementation for Android.
 */
class AndroidPlatform: Platform() {

    /**
     * Built once per instance; list order is kept, and filter removes adapters whose isAvailable
     * returns false.
     */
    private val providers = arrayListOf<SocketAdapter>(
            AndroidSocketAdapter(),
            DelegatingSocketAdapter(SocketAdapterFactory.standard),
            DelegatingSocketAdapter(ConscryptSocketAdapter.factory),
            DelegatingSocketAdapter(BouncyCastleSocketAdapter.Companion.factory))
            .filter { it.isAvailable() }

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun buildTrustRootIndex(trustManager: X509TrustManager): CaCertificateMap {
        // StrictMode uses this note only when slow-call detection is enabled in its thread policy.
        StrictMode.noteSlowCall("buildTrustRootIndex")
        return super.buildTrustRootIndex(trustManager)
    }

    override fun newSSLContext(): SSLContext {
        StrictMode.noteSlowCall("newSSLContext")
        return super.newSSLContext()
    }

    fun log(level: Int, message: String) {
        // Messages are discarded on this platform.
    }
}
