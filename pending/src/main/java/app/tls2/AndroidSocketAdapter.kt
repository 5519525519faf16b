/*
 * Bridges the platform's android.net.ssl.SSLSockets API to SocketAdapter. It decides support for
 * each socket and reads the negotiated ALPN protocol. It also enables session tickets before
 * writing protocol names into the socket's SSLParameters.
 */
package app.tls2

import app.adapters.CacheDirProvider
import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        return try {
            val alpnResult = sslSocket.applicationProtocol
            // An empty negotiated protocol is reported as null, the same as no negotiation, so
            // callers only have to test for null.
            return if (alpnResult == null || alpnResult == "") null else alpnResult
        } catch (ignored: UnsupportedOperationException) {
            null
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, str: String?, list: List<*>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.getSSLParameters()
            sslParameters.setApplicationProtocols(
                CacheDirProvider.toProtocolNames(list).toTypedArray<String>()
            )
            sslSocket.setSSLParameters(sslParameters)
        } catch (e: IllegalArgumentException) {
            // When the platform rejects the parameters, callers get a checked IOException with the
            // original exception kept as its cause.
            throw IOException("Android internal error", e)
        }
    }
}
