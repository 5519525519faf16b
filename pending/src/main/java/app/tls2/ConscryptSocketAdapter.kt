/*
 * Handles ALPN and session tickets for Conscrypt sockets through the static Conscrypt API. It acts
 * only on sockets that Conscrypt recognizes and leaves all others untouched. Availability combines
 * a class-presence check with Conscrypt's own runtime checks.
 */
package app.tls2

import app.adapters.CacheDirProvider
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return Companion.isAvailable
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // A socket that Conscrypt does not recognize yields null rather than an exception.
        return if (isSupportedSocket(sslSocket)) Conscrypt.getApplicationProtocol(
            sslSocket
        ) else null
    }

    override fun configureProtocols(sslSocket: SSLSocket, str: String?, list: List<*>) {
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                CacheDirProvider.toProtocolNames(list).toTypedArray<String>()
            )
        }
    }

    companion object {
        val helper: ConscryptHelper = ConscryptHelper()

        // Evaluated once when the class is loaded
        val isAvailable: Boolean = try {
            // Loading the Version class without initializing it tests for presence first. If
            // Conscrypt is absent, NoClassDefFoundError or ClassNotFoundException lands in the
            // catches below and the result is false.
            Class.forName(
                "org.conscrypt.Conscrypt\$Version",
                false,
                ConscryptSupport::class.java.getClassLoader()
            )
            Conscrypt.isAvailable() && ConscryptSupport.isSupported()
        } catch (e: NoClassDefFoundError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
