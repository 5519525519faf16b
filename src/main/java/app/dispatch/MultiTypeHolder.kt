package app.dispatch

import a2.MultiTypeHolderBase
import android.content.Context
import app.feed4.ReadFirstArticleFunction
import app.interceptor.RequestCallback
import app.callbacks3.ContextHolder
import app.result.FailureResult
import app.result.SuccessResult
import com.google.android.gms.internal.measurement.StaticHelpers
import kotlinx.coroutines.suspendCancellableCoroutine
import net.Zenrorex.data.datasource.remote.json.article.entity.ReadFirstZalnoTiaResults
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient
import kotlin.coroutines.resume

/**
 * The callers' name for the multi-role holder a2.MultiTypeHolderBase: the same constructors and
 * behaviours (device key store, action box, clip listener, pending states, ...), with its slots and
 * operations under readable names. primary is MultiTypeHolderBase's b, secondary its c.
 */
open class MultiTypeHolder : MultiTypeHolderBase {

    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) : super(kind)

    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) : super(secondary, primary, kind, flag)

    constructor(kind: Int, primary: Any?, secondary: Any?) : super(kind, primary, secondary)

    constructor(primary: Any?, secondary: Any?, tertiary: Any?) : super(0, primary, secondary) {
        this.tertiary = tertiary
    }

    constructor(client: WeddingClient, industryCode: String?) : super(client, industryCode)

    constructor(value: Any) : super(value)

    var primary: Any?
        get() = b
        set(value) {
            b = value
        }

    var secondary: Any?
        get() = c
        set(value) {
            c = value
        }

    val service: Any?
        get() = b

    // device key store (the sign-on key pair)

    @Throws(java.io.IOException::class, java.security.KeyStoreException::class, java.security.NoSuchAlgorithmException::class, java.security.cert.CertificateException::class)
    fun initKeyStore() = loadKeyStore()

    @Throws(java.security.KeyStoreException::class)
    fun hasKeyPair(): Boolean = containsKeyPair()

    @Throws(java.security.KeyStoreException::class)
    fun deleteKeyPair() = deleteKeyPairEntry()

    /**
     * The stored pair: primary is the public key, secondary the private key; null while none is
     * stored.
     */
    @Throws(java.security.KeyStoreException::class, java.security.NoSuchAlgorithmException::class, java.security.UnrecoverableKeyException::class)
    fun getKeyPair(): MultiTypeHolder? = loadKeyPair()?.let { MultiTypeHolder(25, it.b, it.c) }

    // action box of a hall

    fun getPrimaryAction() = buildPrimaryAction()

    fun hasFairProduct(): Boolean = isFairAvailable()


    /**
     * The "read first" article slider (a value holder around the application context): a
     * SuccessResult with the slider, or a FailureResult with the request's error code.
     */
    suspend fun fetchReadFirstZalnoTia(): Any {
        val context = (c as ContextHolder).target.primary as Context
        return suspendCancellableCoroutine { continuation ->
            ReadFirstArticleFunction.INSTANCE.invoke(context, object : RequestCallback {
                override fun onStart2() {}

                override fun onError(code: Int) {
                    continuation.resume(FailureResult(code))
                }

                override fun onSuccess(result: Any?) {
                    val slider = StaticHelpers.toReadFirstZalnoTia(result as ReadFirstZalnoTiaResults)
                    continuation.resume(if (slider != null) SuccessResult(slider) else FailureResult(-1))
                }
            }, null)
        }
    }
}
