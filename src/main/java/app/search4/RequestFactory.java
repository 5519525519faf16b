/*
 * Maps a numeric type to one search or master-data API call, passing the stored Context and query
 * items and routing the response to the supplied CallbackWrapper. Most types delegate to a
 * ready-made ApiRequests method. Types 7, 9, 10 and 11 assemble the request by hand: they build
 * the endpoint path and create a response parser. They fill an ArticleSearchUpdater with header
 * and parameter lists, the callback, the parser, method GET and a cache flag. They append the
 * query items and default params and send it with RequestHelpers.sendRequest.
 * createClientShopRequest follows the same pattern for a client shop endpoint, but reports to a
 * HistoryResultCallback.
 */
package app.search4;

import app.search2.ArticleSearchUpdater;
import app.mirerio.ResultParser;
import app.mirerio.ApiResponseParser;
import com.google.protobuf.RequestHelpers;
import android.content.Context;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.feed.callback.HistoryResultCallback;
import app.interceptor.HttpRequest;
import request.ArticleRequestBody;


import java.util.ArrayList;
import java.util.List;

public final class RequestFactory implements RequestCreator {
    /**
     * Selects the endpoint in createRequest. Both 16 and 17 call fetchClient, and any value
     * outside 0 to 17 falls to fetchClientFair.
     */
    public final int type;
    public final Context context;
    /**
     * Query parameters for every request. The hand-built requests copy them into their own
     * parameter list with addAll rather than using this list as the request's params.
     */
    public final List items;

    public RequestFactory(int i, Context context, List list) {
        this.type = i;
        this.context = context;
        this.items = list;
    }

    @Override // app.search4.RequestCreator
    public HttpRequest createRequest(CallbackWrapper callbackWrapper) {
        int i = this.type;
        List queryItems = this.items;
        Context context = this.context;
        switch (i) {
            case 0:
                return ApiRequests.fetchClientPlan(context, callbackWrapper, queryItems);
            case 1:
                return ApiRequests.fetchClientNewArrival(context, callbackWrapper, queryItems);
            case 2:
                return ApiRequests.fetchClientPhoto(context, callbackWrapper, queryItems);
            case 3:
                return ApiRequests.fetchClientExperience(context, callbackWrapper, queryItems);
            case 4:
                // Only this call passes an extra Boolean.TRUE. Type 13 passes false to
                // searchClient.
                return ApiRequests.fetchClientKuchikomi(context, callbackWrapper, queryItems, Boolean.TRUE);
            case 5:
                return ApiRequests.recommendHallClient(context, callbackWrapper, queryItems);
            case 6:
                return ApiRequests.masterCalendar(context, callbackWrapper, queryItems);
            case 7:
                // The endpoint path is assembled by RequestHelpers from the API scheme and host
                // builder plus the two path segments. The same string is passed twice to
                // sendRequest.
                String path = RequestHelpers.buildPath("wapi/", "search/feeling/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                // Parser that turns this endpoint's response into the result given to the
                // callback. Its status starts at 0.
                ApiResponseParser calendarListRequestBody = new ApiResponseParser(8, (byte) 0);
                calendarListRequestBody.status = 0;
                ArticleSearchUpdater requestSpec = new ArticleSearchUpdater();
                // Headers and params each come from their own ApiClient.newParams() call. Only
                // params receives entries below, so headers stays as newParams() returned it.
                requestSpec.headers = ApiClient.newParams().items;
                ArrayList params = ApiClient.newParams().items;
                requestSpec.params = params;
                requestSpec.useCache = false;
                requestSpec.useCache = false;
                requestSpec.method = "GET";
                requestSpec.callback = callbackWrapper;
                requestSpec.parser = calendarListRequestBody;
                // Query items go in before ApiRequests.defaultParams, so the caller's items come
                // first. For example, items [a] with defaults [d] give params [a, d].
                params.addAll(queryItems);
                params.addAll(ApiRequests.defaultParams);
                // method and useCache are set again just before sending. These last values, GET
                // and no cache, are the ones the request is sent with.
                requestSpec.method = "GET";
                requestSpec.useCache = false;
                return RequestHelpers.sendRequest(context, requestSpec, path, path);
            case 8:
                return ApiRequests.searchRecomFair(context, callbackWrapper, queryItems);
            case 9:
                String areaPath = RequestHelpers.buildPath("wapi/", "master/area/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                // Type 9 uses a ResultParser instead of the ApiResponseParser of type 7, and
                // resets errorCode rather than status.
                ResultParser areaParser = new ResultParser(5);
                areaParser.errorCode = 0;
                ArticleSearchUpdater areaRequest = new ArticleSearchUpdater();
                areaRequest.headers = ApiClient.newParams().items;
                ArrayList areaParams = ApiClient.newParams().items;
                areaRequest.params = areaParams;
                areaRequest.useCache = false;
                areaRequest.useCache = false;
                areaRequest.method = "GET";
                areaRequest.callback = callbackWrapper;
                areaRequest.parser = areaParser;
                areaParams.addAll(queryItems);
                // Unlike types 7 and 11, the default params are added through
                // addAllWithStatusCheck, and its return value is kept as the request's
                // paramsHandler.
                areaRequest.paramsHandler = RequestHelpers.addAllWithStatusCheck(areaParams, ApiRequests.defaultParams);
                areaRequest.method = "GET";
                areaRequest.useCache = false;
                return RequestHelpers.sendRequest(context, areaRequest, areaPath, areaPath);
            case 10:
                // Built the same way as type 9, only with the resort area endpoint and a different
                // ResultParser argument.
                String resortAreaPath = RequestHelpers.buildPath("wapi/", "master/resortArea/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                ResultParser resortAreaParser = new ResultParser(8);
                resortAreaParser.errorCode = 0;
                ArticleSearchUpdater resortAreaRequest = new ArticleSearchUpdater();
                resortAreaRequest.headers = ApiClient.newParams().items;
                ArrayList resortAreaParams = ApiClient.newParams().items;
                resortAreaRequest.params = resortAreaParams;
                resortAreaRequest.useCache = false;
                resortAreaRequest.useCache = false;
                resortAreaRequest.method = "GET";
                resortAreaRequest.callback = callbackWrapper;
                resortAreaRequest.parser = resortAreaParser;
                resortAreaParams.addAll(queryItems);
                resortAreaRequest.paramsHandler = RequestHelpers.addAllWithStatusCheck(resortAreaParams, ApiRequests.defaultParams);
                resortAreaRequest.method = "GET";
                resortAreaRequest.useCache = false;
                return RequestHelpers.sendRequest(context, resortAreaRequest, resortAreaPath, resortAreaPath);
            case 11:
                String photoRecomFairPath = RequestHelpers.buildPath("wapi/", "search/photoRecomFair/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                // Photo recommended-fair request, built like type 7 but with a ResultParser and
                // plain addAll for the default params.
                ResultParser photoRecomFairParser = new ResultParser(27);
                photoRecomFairParser.errorCode = 0;
                ArticleSearchUpdater photoRecomFairRequest = new ArticleSearchUpdater();
                photoRecomFairRequest.headers = ApiClient.newParams().items;
                ArrayList photoRecomFairParams = ApiClient.newParams().items;
                photoRecomFairRequest.params = photoRecomFairParams;
                photoRecomFairRequest.useCache = false;
                photoRecomFairRequest.useCache = false;
                photoRecomFairRequest.method = "GET";
                photoRecomFairRequest.callback = callbackWrapper;
                photoRecomFairRequest.parser = photoRecomFairParser;
                photoRecomFairParams.addAll(queryItems);
                photoRecomFairParams.addAll(ApiRequests.defaultParams);
                photoRecomFairRequest.method = "GET";
                // Type 11 is the only hand-built request whose final useCache is true. This
                // overrides the false set earlier in the same block.
                photoRecomFairRequest.useCache = true;
                return RequestHelpers.sendRequest(context, photoRecomFairRequest, photoRecomFairPath, photoRecomFairPath);
            case 12:
                return ApiRequests.bestKuchikomiType(context, callbackWrapper, queryItems);
            case 13:
                // Same query items as the other cases, but with the trailing flag false.
                return ApiRequests.searchClient(context, callbackWrapper, queryItems, false);
            case 14:
                return ApiRequests.searchClientFair(context, callbackWrapper, queryItems);
            case 15:
                return ApiRequests.searchShimidashiFair(context, callbackWrapper, queryItems);
            case 16:
                // Types 16 and 17 build an identical fetchClient request.
                return ApiRequests.fetchClient(context, callbackWrapper, queryItems);
            case 17:
                return ApiRequests.fetchClient(context, callbackWrapper, queryItems);
            default:
                // Any type not matched above, including negative values, produces a client fair
                // request.
                return ApiRequests.fetchClientFair(context, callbackWrapper, queryItems);
        }
    }

    /**
     * Builds a client shop request using this factory's context and items, independent of type. It
     * reports to a HistoryResultCallback instead of a CallbackWrapper.
     */
    public HttpRequest createClientShopRequest(HistoryResultCallback historyResultCallback) {
        String path = RequestHelpers.buildPath("wapi/", "map/clientShop/v1/",
                RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                "toString(...)");
        ArticleRequestBody articleRequestBody = new ArticleRequestBody(12, (byte) 0);
        articleRequestBody.status = 0;
        ArticleSearchUpdater requestSpec = new ArticleSearchUpdater();
        requestSpec.headers = ApiClient.newParams().items;
        ArrayList params = ApiClient.newParams().items;
        requestSpec.params = params;
        requestSpec.useCache = false;
        requestSpec.useCache = false;
        requestSpec.method = "GET";
        requestSpec.callback = historyResultCallback;
        requestSpec.parser = articleRequestBody;
        // The factory's items are copied into the params list ahead of the default params, in the
        // same order as the hand-built requests in createRequest.
        params.addAll(this.items);
        requestSpec.paramsHandler = RequestHelpers.addAllWithStatusCheck(params, ApiRequests.defaultParams);
        requestSpec.method = "GET";
        // The last assignment before sending leaves caching off for this request.
        requestSpec.useCache = false;
        return RequestHelpers.sendRequest(this.context, requestSpec, path, path);
    }
}
