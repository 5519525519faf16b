/*
 * Builds OkHttp requests from a base URL, a path, a query map and a method code, and runs them
 * synchronously on one client created on first use. buildRequest returns null on any failure, and
 * send returns null for a null request, so callers see both kinds of failure as null.
 */
package app.network

import app.interceptor.ApiServerRedirect
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object NetworkRequests {
    /**
     * Set once, inside send's synchronized block, and reused by every later call.
     */
    private var cachedClient: OkHttpClient? = null

    /**
     * A null call returns null; all other calls share one client.
     */
    fun send(call: Request?): Response? {
        if (call == null) return null

        // Initialize client lazily if needed
        val networkClient =
            synchronized(this) {
                // Checked under the lock, so concurrent first calls create only one client.
                var instance = cachedClient
                if (instance == null) {
                    instance =
                        OkHttpClient.Builder()
                            .dispatcher(Dispatcher().apply { maxRequests = 8 })
                            .addInterceptor(ApiServerRedirect())
                            .build()
                            .also {
                                cachedClient = it
                            }
                }
                instance
            }

        // This blocks the calling thread, and the caller must close the returned Response.
        return networkClient.newCall(call).execute()
    }

    /**
     * Method codes: 1 GET, 2 PUT, 3 POST, 4 DELETE, 5 PATCH.
     */
    fun buildRequest(
        baseUrl: String,
        destPath: String,
        params: Map<String, Any>?,
        method: Int,
        body: RequestBody? = null,
    ): Request? {
        // This check runs before the try, so a zero code throws instead of returning null.
        require(method != 0) { "method" }
        return try {
            val endpoint = baseUrl.toHttpUrlOrNull()

            val targetUrl =
                endpoint?.newBuilder()?.apply {
                    // A trailing slash is kept, as the API's paths end in one ("abtest/").
                    addPathSegments(destPath.trimStart('/'))
                    if (params != null) {
                        for ((paramName, paramValue) in params) {
                            // Each value is sent as its toString text.
                            addQueryParameter(paramName, paramValue.toString())
                        }
                    }
                }?.build()

            // If baseUrl cannot be parsed, targetUrl is null and its text is "null". The url call
            // rejects that text, so the request ends in the catch and returns null.
            val urlString = targetUrl.toString()

            val requestBuilder = Request.Builder()
            requestBuilder.url(urlString)
            // A code of 3 gives 2, which selects POST. PUT, POST and PATCH with a null body fail
            // at !!, so they return null.
            when (method - 1) {
                0 -> requestBuilder.method("GET", null)
                1 -> requestBuilder.method("PUT", body!!)
                2 -> requestBuilder.method("POST", body!!)
                3 -> requestBuilder.method("DELETE", body)
                4 -> requestBuilder.method("PATCH", body!!)
                else -> throw NoWhenBranchMatchedException()
            }

            requestBuilder.build()
        } catch (e: Exception) {
            null
        }
    }
}
