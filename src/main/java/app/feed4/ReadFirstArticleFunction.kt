/*
 * Implements a three-argument function reference that sends a GET request for the
 * read-first-article slider JSON. invoke casts its first two arguments to Context and
 * RequestCallback and builds the https URL. It then configures an ArticleSearchUpdater with
 * headers, parameters, callback and parser, and hands it to an HttpRequest, which it sends and
 * returns. The third argument is not read.
 */
package app.feed4

import android.content.Context
import app.api.ApiClient
import app.api.ApiRequests
import com.google.protobuf.RequestHelpers
import app.home2.UserAgentConstants
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import params.ParamUtils
import app.mirerio.ApiResponseParser
import app.search2.ArticleSearchUpdater

/**
 * Function reference to the web API's readFirstArticleJson(context, callback, list).
 */
class ReadFirstArticleFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        context: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        // A caller that passes other types gets a ClassCastException here rather than a failed
        // request.
        val ctxt = context as Context
        val callback = p1 as RequestCallback

        val url = RequestHelpers.buildUrl(
            "https",
            "portal.example",
            "s/contents/app_feed/read_first_article_slider.json"
        )

        val parser = ApiResponseParser(21, 0.toByte())

        // The same headers object is assigned to the request and later passed to addHeader, while
        // params gets its own fresh list.
        val headers = ApiClient.newParams().items
        val req = ArticleSearchUpdater().apply {
            this.headers = headers
            params = ApiClient.newParams().items
            silent = false
            useCache = false

            method = "GET"
            this.callback = callback
            this.parser = parser
            ParamUtils.addHeader("User-Agent", UserAgentConstants.userAgent, headers)
            method = "GET"
            // silent is set to true only after the callback, parser and User-Agent header are in
            // place.
            silent = true
        }

        val httpRequest = HttpRequest(ctxt, req)
        httpRequest.send(url)

        return httpRequest
    }

    companion object {
        /**
         * Arity 3 matches Function3. The owner, name and JVM signature describe the referenced
         * target.
         */
        @JvmField
        val INSTANCE = ReadFirstArticleFunction(
            3,
            ApiRequests::class.java,
            "readFirstArticleJson",
            "readFirstArticleJson(Landroid/content/Context;Lnet/Zenrorex/ws/common/WebApiTask\$TaskCallback;Ljava/util/List;)Lnet/Zenrorex/ws/common/WebApiTask;",
            0
        )
    }
}
