package app.network

import androidx.lifecycle.DataHolder
import app.solver.AuthResultCode
import connection.RequestExecutor
import http.ApiCallback
import http.Call
import http.Client
import http.ClientConfig
import http.FairClipCallback
import http.TagListTypeToken
import json.ClientBuilder

object NetworkRequests {
    private var cachedClient: Client? = null

    /**
     * A null call returns null; all other calls share one Client.
     */
    fun send(call: ApiCallback?): Call? {
        if (call == null) return null

        // Initialize client lazily if needed
        val networkClient =
            synchronized(this) {
                // Checked under the lock, so concurrent first calls create only one Client.
                var instance = cachedClient
                if (instance == null) {
                    val config =
                        ClientConfig().apply {
                            val builder =
                                ClientBuilder().apply {
                                    maxRequests = 8
                                }
                            clientBuilder = builder
                            isEnabled = true
                        }
                    instance =
                        Client(config).also {
                            cachedClient = it
                        }
                }
                instance
            }

        val executor = RequestExecutor(networkClient, call)
        return executor.call()
    }

    fun buildRequest(
        baseUrl: String,
        destPath: String,
        params: Map<String, Any>?,
        method: Int,
        body: TagListTypeToken? = null,
    ): ApiCallback? {
        // This check sits outside the try, so method 0 throws instead of returning null.
        require(method != 0) { "method" }
        return try {
            val endpoint =
                try {
                    // An unparsable baseUrl gives a null endpoint, not an exception.
                    FairClipCallback(0).apply { parse(null, baseUrl) }.build()
                } catch (e: IllegalArgumentException) {
                    null
                }

            val targetUrl =
                endpoint?.newBuilder()?.apply {
                    // A leading, trailing or doubled slash yields empty strings here.
                    val segments = destPath.split("/")
                    for (seg in segments) {
                        addSegment(seg, 0, seg.length, false, false)
                    }
                    if (params != null) {
                        for ((paramName, paramValue) in params) {
                            addQueryParameter(paramName, paramValue.toString())
                        }
                    }
                }?.build()

            // A null targetUrl becomes the string "null" rather than throwing.
            val urlString = targetUrl.toString()

            val reqType = AuthResultCode.toCategory(method)
            val requestBuilder = DataHolder(5)
            requestBuilder.setUrl(urlString)
            when (reqType) {
                0 -> requestBuilder.setMethodWithBody("GET", null)
                // PUT, POST and PATCH need a body. DELETE accepts null.
                1 -> requestBuilder.setMethodWithBody("PUT", body!!)
                2 -> requestBuilder.setMethodWithBody("POST", body!!)
                3 -> requestBuilder.setMethodWithBody("DELETE", body)
                4 -> requestBuilder.setMethodWithBody("PATCH", body!!)
                else -> throw NoWhenBranchMatchedException()
            }

            ApiCallback(requestBuilder)
        } catch (e: Exception) {
            null
        }
    }
}
