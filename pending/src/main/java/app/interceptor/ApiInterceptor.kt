package app.interceptor

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.home2.UserAgentConstants
import ho.b_2
import java.io.IOException
import java.util.Locale
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import pc.r_2
import pc.y_2

class ApiInterceptor(@JvmField val mode: Int) {
    // Rewrites the response so that it is served from the cache only.
    private fun forceCache(chain: r_2): y_2 {
        val response = chain.b(chain.c())
        val builder = response.d()
        // max-age comes from a resource holding milliseconds, divided down to seconds, so 60000
        // gives 60; max-stale is fixed at 0. A non-numeric resource throws NumberFormatException.
        builder.f.q(
            "Cache-Control",
            String.format(
                Locale.US,
                "max-age=%d, only-if-cached, max-stale=%d",
                ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong() / 1000,
                0
            )
        )
        return builder.a()
    }

    private fun addUserAgent(chain: r_2): y_2 {
        val request = chain.c()
        var request2 = request
        // This is a substring match, so any host containing "api.example" gets the header;
        // otherwise the request goes on unchanged.
        if (request?.a?.d?.let { it.contains("api.example") } == true) {
            val builder = request.a()
            (builder.d as b_2).q("User-Agent", UserAgentConstants.userAgent)
            request2 = builder.e()
        }
        return chain.b(request2)
    }

    private fun logRequest(chain: r_2): y_2 {
        val request = chain.c()
        // If the URL cannot be parsed, logging is skipped and the request is still forwarded.
        val uri = runCatching {
            Uri.parse(request.a.h)
        }.getOrNull() ?: return chain.b(request)

        // Only GET calls to that host are logged, and never those under the case-sensitive prefix
        // /wapi/app/APP_ID/.
        return if (uri.authority?.let { it.contains("api.example") } == true &&
            request.b == "GET" &&
            uri.path?.let {
                it.startsWith("/wapi/app/APP_ID/", false)
            } != true
        ) {
            // Log the URL without its "key" query parameter.
            val builder = Uri.parse(uri.toString())
                .buildUpon()
                .clearQuery()
            // Every value of a repeated parameter is kept.
            uri.queryParameterNames.filter { it != "key" }.forEach { name ->
                uri.getQueryParameters(name).forEach { value ->
                    builder.appendQueryParameter(name, value)
                }
            }
            val maskedUri = builder.build()
            FirebaseCrashlytics.getInstance().log("サンプルWebAPI：$maskedUri")
            chain.b(request)
        } else {
            chain.b(request)
        }
    }

    @Throws(IOException::class)
    fun intercept(chain: r_2): y_2 {
        // Any mode other than 0 or 1 falls back to logging.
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
