/*
 * Wraps each OkHttp call in one of three behaviours, chosen by the mode fixed at construction:
 * mode 0 rewrites the Cache-Control header of the network response, mode 1 adds a User-Agent for
 * matching hosts, and any other mode logs masked GET URLs to Crashlytics. Every path forwards the
 * request once through chain.proceed.
 */
package app.interceptor

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.home2.UserAgentConstants
import java.io.IOException
import java.util.Locale
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import okhttp3.Interceptor
import okhttp3.Response

class ApiInterceptor(@JvmField val mode: Int) : Interceptor {
    // Rewrites the response so that it is served from the cache only.
    private fun forceCache(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val builder = response.newBuilder()
        // This replaces any Cache-Control sent by the server. The resource value is divided by
        // 1000, so "60000" gives max-age=60, and max-stale is always 0.
        builder.header(
            "Cache-Control",
            String.format(
                Locale.US,
                "max-age=%d, only-if-cached, max-stale=%d",
                ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong() / 1000,
                0
            )
        )
        return builder.build()
    }

    private fun addUserAgent(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var request2 = request
        // This is a substring match, so any host containing this text gets the header, which
        // replaces an existing User-Agent.
        if (request.url.host.contains("api.example")) {
            request2 = request.newBuilder().header("User-Agent", UserAgentConstants.userAgent).build()
        }
        return chain.proceed(request2)
    }

    private fun logRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uri = runCatching {
            // If parsing throws, the request is sent without being logged.
            Uri.parse(request.url.toString())
        }.getOrNull() ?: return chain.proceed(request)

        return if (uri.authority?.let { it.contains("api.example") } == true &&
            request.method == "GET" &&
            uri.path?.let {
                // The prefix check is case-sensitive, and a null path counts as no match, so such
                // requests are still logged.
                it.startsWith("/wapi/app/APP_ID/", false)
            } != true
        ) {
            // Log the URL without its "key" query parameter.
            val builder = Uri.parse(uri.toString())
                .buildUpon()
                .clearQuery()
            // Every value of the remaining parameters is re-added, so repeated names survive. Only
            // the logged URL is masked; the request is sent unchanged.
            uri.queryParameterNames.filter { it != "key" }.forEach { name ->
                uri.getQueryParameters(name).forEach { value ->
                    builder.appendQueryParameter(name, value)
                }
            }
            val maskedUri = builder.build()
            FirebaseCrashlytics.getInstance().log("サンプルWebAPI：$maskedUri")
            chain.proceed(request)
        } else {
            chain.proceed(request)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 -> {
                forceCache(chain)
            }
            1 -> {
                addUserAgent(chain)
            }
            else -> {
                logRequest(chain)
            }
        }
    }
}
