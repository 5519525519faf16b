package app.request

import android.content.Context
import app.callback.ThreeArgCallback
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import net.Zenrorex.ZexyApplication
import net.Zenrorex.exception.ZexyApiException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs one web API request as a suspending call. The request is one of the request objects
 * (called with the context, a result callback and the parameters); a failure throws
 * [ZexyApiException.ZexyApiErrorException] with its code, a cancelled request
 * [ZexyApiException.ZexyApiCancelledException].
 */
open class ZexyRequestService(source: Any? = null) {

    val context: Context = (source as? Context)?.applicationContext ?: ZexyApplication.getInstance()

    /** The service itself, under the names its callers read it by. */
    val api: ZexyRequestService
        get() = this
    val caller: ZexyRequestService
        get() = this
    val service: ZexyRequestService
        get() = this

    suspend fun <T> awaitLaunch(params: List<*>, request: ThreeArgCallback): T = fetch(params, request)

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetch(params: List<*>, request: ThreeArgCallback): T =
        suspendCancellableCoroutine { continuation ->
            val callback = object : RequestCallback {
                override fun onStart2() {}

                override fun onError(code: Int) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(ZexyApiException.ZexyApiErrorException(code))
                    }
                }

                override fun onSuccess(result: Any?) {
                    if (continuation.isActive) {
                        continuation.resume(result as T)
                    }
                }
            }
            val httpRequest = request.invoke(context, callback, params) as? HttpRequest
            continuation.invokeOnCancellation { httpRequest?.cancel() }
        }

    suspend fun <T> call(params: List<*>, request: ThreeArgCallback): T = fetch(params, request)
}
