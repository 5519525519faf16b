package app.caldania

import android.content.Context
import app.api.ApiClient
import app.callback.ThreeArgCallback
import app.home2.UserAgentConstants
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import o1.ParamUtils
import app.mirerio.ApiResponseParser
import app.task.BundleTask
import com.google.protobuf.y_2

/**
 * Builds and sends a GET for the caldania JSON and returns the request after it has been sent.
 */
class CaldaniaLoader : ThreeArgCallback {
    override fun invoke(context: Context,callback: RequestCallback,arg: List<Any>): HttpRequest {
        val url = y_2.h("https","wedding-portal.example",
            "sd_app_api/include/home_slider/json/caldania.json")

        val parser = ApiResponseParser(22, 0.toByte())

        val ralneZo = BundleTask()
        val client = ApiClient.newParams()
        val headers = client.items
        ralneZo.headerList = headers
        ralneZo.headersMap = ApiClient.newParams().items

        ralneZo.isAddAhc = false
        ralneZo.isAddAgent = false
        ralneZo.methodType = "GET"
        ralneZo.setmResponseListener(callback)
        ralneZo.setmJsonFormat(parser)

        // The User-Agent is added to the same headers object already assigned to headerList.
        ParamUtils.addHeader("User-Agent", UserAgentConstants.userAgent, headers)

        ralneZo.methodType = "GET"
        // This overrides the false set above, so the request is sent with isAddAhc true.
        ralneZo.isAddAhc = true

        val request =  HttpRequest(context,ralneZo)
        request.send(url)
        return request
    }
}
