/*
 * Hands work to an adapter that the factory creates for the first matching socket, and reuses that
 * single delegate afterwards.
 */
package app.tls2

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(val socketAdapterFactory: SocketAdapterFactory) :
    SocketAdapter {
    var delegate: SocketAdapter? = null

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        return selectDelegate(sslSocket)?.getApplicationProtocol(sslSocket)
    }

    override fun configureProtocols(sslSocket: SSLSocket, str: String?, list: List<*>) {
        selectDelegate(sslSocket)?.configureProtocols(sslSocket, str, list)
    }

    @Synchronized
    fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }
}
