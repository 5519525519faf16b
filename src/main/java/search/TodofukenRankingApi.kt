package search

import android.content.Context
import app.api.ApiClient
import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.mirerio.ApiResponseParser
import app.search2.ArticleSearchUpdater
import com.google.protobuf.RequestHelpers

/**
 * The home screen's prefecture ranking (params tdfkn or han, count, lightpackFlg) as
 * SearchTodofukenRankingResults; a GET in the same shape as the other web API requests.
 */
object TodofukenRankingApi : ThreeArgCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): HttpRequest {
        val path = RequestHelpers.buildPath("wapi/", "search/todofukenRanking/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)")
        val cfg = ArticleSearchUpdater()
        cfg.headers = ApiClient.newParams().items
        val base = ApiClient.newParams().items
        base.addAll(p3 as List<*>)
        cfg.params = base
        cfg.useCache = false
        cfg.callback = p2 as RequestCallback
        cfg.parser = ApiResponseParser(20, 0.toByte())
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, ApiRequests.defaultParams)
        cfg.method = "GET"
        cfg.silent = false
        return RequestHelpers.sendRequest(p1 as Context, cfg, path, path)
    }
}
