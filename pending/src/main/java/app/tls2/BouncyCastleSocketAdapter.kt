/*
 * Reads and writes ALPN protocols on BouncyCastle JSSE sockets through BCSSLSocket and
 * BCSSLParameters. Availability is settled once, when the companion initializes, by whether the
 * provider class can be found. configureProtocols touches a socket only after isSupportedSocket
 * accepts it.
 */
package app.tls2

import app.adapters.CacheDirProvider
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import support.SupportUtils
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return Companion.isAvailable
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // The cast assumes a BCSSLSocket, so any other socket type throws ClassCastException here.
        // An empty result maps to null.
        val alpnResult = (sslSocket as BCSSLSocket).getApplicationProtocol()
        return if (alpnResult == null || alpnResult == "") null else alpnResult
    }

    override fun configureProtocols(sslSocket: SSLSocket, str: String?, list: List<*>) {
        if (isSupportedSocket(sslSocket)) {
            val bcSocket: BCSSLSocket = sslSocket as BCSSLSocket
            val parameters: BCSSLParameters = bcSocket.getParameters()
            parameters.setApplicationProtocols(
                CacheDirProvider.toProtocolNames(list).toTypedArray<String>()
            )
            bcSocket.setParameters(parameters)
        }
    }

    companion object {
        val helper: BouncyCastleHelper = BouncyCastleHelper()

        val isAvailable: Boolean = try {
            // Because initialize is false, this only checks that the class exists and does not run
            // its static setup. A missing class yields false.
            Class.forName(
                "org.bouncycastle.jsse.provider.BouncyCastleJsseProvider",
                false,
                SupportUtils::class.java.getClassLoader()
            )
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
