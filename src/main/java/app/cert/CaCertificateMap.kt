/*
 * Groups CA certificates by their subject principal in insertion order and compares instances only
 * by that grouping.
 */
package app.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CaCertificateMap(vararg caCerts: X509Certificate) {
    @JvmField
    val certificatesByIssuer =
            LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().also { map ->
                for (certificate in caCerts) {
                    // Certificates that share a subject go into one LinkedHashSet, so an equal
                    // certificate passed twice is stored once, and the keys are subjects rather
                    // than issuers.
                    map.getOrPut(certificate.subjectX500Principal) { LinkedHashSet() } += certificate
                }
            }

    override fun equals(other: Any?): Boolean =
            other === this
                    || (other is CaCertificateMap && other.certificatesByIssuer == certificatesByIssuer)

    override fun hashCode() = certificatesByIssuer.hashCode()
}
