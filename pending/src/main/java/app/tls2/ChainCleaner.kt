/*
 * Wraps a trust manager's extensions to validate a server chain for a hostname and return the
 * chain the platform built. Validation failures become SSLPeerUnverifiedException. Equality and
 * hashing follow the identity of the wrapped trust manager instance.
 */
package app.tls2

import android.net.http.X509TrustManagerExtensions
import com.google.android.gms.internal.measurement.i4_2
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class ChainCleaner(
    @JvmField val trustManager: X509TrustManager,
    @JvmField val extensions: X509TrustManagerExtensions,
) : i4_2() {

    override fun equals(other: Any?): Boolean {
        return other is ChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    override fun z(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        val certificates = chain.toTypedArray<X509Certificate>()
        try {
            // The auth type passed is always "RSA". The returned list is the chain the extensions
            // built, which may differ from the input.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e2: CertificateException) {
            val sSLPeerUnverifiedException = SSLPeerUnverifiedException(e2.message)
            sSLPeerUnverifiedException.initCause(e2)
            throw sSLPeerUnverifiedException
        }
    }
}
