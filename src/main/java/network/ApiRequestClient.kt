package network

import android.content.Context
import app.api.ApiClient
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.mirerio.ResultParser
import app.search2.ArticleSearchUpdater
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sends one request at a time to a movie service and remembers it (call) so it can be cancelled.
 * The result is the parsed response, or null on an error (quiet requests ignore errors anyway).
 */
class ApiRequestClient(val context: Context, val quiet: Boolean) {
    var call: HttpRequest? = null

    /** POSTs params (name, value pairs as QueryParam) to url and parses the answer by parserKind. */
    suspend fun post(url: String, params: List<*>, parserKind: Int): Any? = suspendCancellableCoroutine { continuation ->
        val spec = ArticleSearchUpdater()
        spec.headers = ApiClient.newParams().items
        val formParams = ApiClient.newParams().items
        formParams.addAll(params)
        spec.params = formParams
        spec.useCache = false
        spec.silent = true
        spec.method = "POST"
        spec.parser = ResultParser(parserKind).also { it.errorCode = 0 }
        spec.callback = object : RequestCallback {
            override fun onStart2() {}

            override fun onError(code: Int) {
                call = null
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(result: Any?) {
                call = null
                if (continuation.isActive) continuation.resume(result)
            }
        }
        val request = HttpRequest(context.applicationContext, spec)
        call = request
        continuation.invokeOnCancellation { request.cancel() }
        request.send(url)
    }
}
