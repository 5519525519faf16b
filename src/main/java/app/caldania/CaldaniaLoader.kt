package app.caldania

import android.content.Context
import app.api.ApiClient
import app.callback.ThreeArgCallback
import app.home2.UserAgentConstants
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import o1.ParamUtils
import app.mirerio.ApiResponseParser
import app.search2.ArticleSearchUpdater
import com.google.protobuf.RequestHelpers

/**
 * Builds and sends a GET for the caldania JSON and returns the request after it has been sent.
 */
class CaldaniaLoader : ThreeArgCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): HttpRequest {
        val context = p1 as Context
        val callback = p2 as RequestCallback
        val url = RequestHelpers.buildUrl("https","wedding-portal.example",
            "sd_app_api/include/home_slider/json/caldania.json")

        val parser = ApiResponseParser(22, 0.toByte())

        val ralneZo = ArticleSearchUpdater()
        val client = ApiClient.newParams()
        val headers = client.items
        ralneZo.headers = headers
        ralneZo.params = ApiClient.newParams().items

        ralneZo.silent = false
        ralneZo.useCache = false
        ralneZo.method = "GET"
        ralneZo.callback = callback
        ralneZo.parser = parser

        // The User-Agent is added to the same headers object already assigned to headerList.
        ParamUtils.addHeader("User-Agent", UserAgentConstants.userAgent, headers)

        ralneZo.method = "GET"
        // This overrides the false set above, so the request is sent with silent true.
        ralneZo.silent = true

        val request =  HttpRequest(context,ralneZo)
        request.send(url)
        return request
    }
}

/** The loader the caldania landing-page fetch hands to the API service. */
val CaldaniaZexyLoader = CaldaniaLoader()
