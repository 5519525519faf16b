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

/**
 * Maps a numeric type to one API request built from the given items. Types 0 to 17 have fixed
 * endpoints; any other value, negative included, falls to fetchClientFair.
 */
public final class RequestFactory implements RequestCreator {
    public final int type;
    public final Context context;
    public final List items;

    public RequestFactory(int i, Context context, List list) {
        this.type = i;
        this.context = context;
        this.items = list;
    }

    @Override // app.search4.RequestCreator
    public HttpRequest createRequest(CallbackWrapper callbackWrapper) {
        int i = this.type;
        List list2 = this.items;
        Context context = this.context;
        switch (i) {
            case 0:
                return ApiRequests.fetchClientPlan(context, callbackWrapper, list2);
            case 1:
                return ApiRequests.fetchClientNewArrival(context, callbackWrapper, list2);
            case 2:
                return ApiRequests.fetchClientPhoto(context, callbackWrapper, list2);
            case 3:
                return ApiRequests.fetchClientExperience(context, callbackWrapper, list2);
            case 4:
                // Only this type passes the extra Boolean.TRUE argument to its request builder.
                return ApiRequests.fetchClientKuchikomi(context, callbackWrapper, list2, Boolean.TRUE);
            case 5:
                return ApiRequests.recommendHallClient(context, callbackWrapper, list2);
            case 6:
                return ApiRequests.masterCalendar(context, callbackWrapper, list2);
            case 7:
                ArrayList arrayList = ApiRequests.defaultParams;
                // Types 7, 9, 10 and 11 build their request inline rather than through
                // ApiRequests. Each combines the API host, the wapi/ prefix and its own endpoint
                // path.
                String path = RequestHelpers.buildPath("wapi/", "search/feeling/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                ApiResponseParser calendarListRequestBody = new ApiResponseParser(8, (byte) 0);
                calendarListRequestBody.status = 0;
                ArticleSearchUpdater requestSpec = new ArticleSearchUpdater();
                requestSpec.headers = ApiClient.newParams().items;
                ArrayList params = ApiClient.newParams().items;
                requestSpec.params = params;
                requestSpec.useCache = false;
                requestSpec.useCache = false;
                requestSpec.method = "GET";
                requestSpec.callback = callbackWrapper;
                requestSpec.parser = calendarListRequestBody;
                // Query items go in first, then the default parameters, both appended to the same
                // params list.
                params.addAll(list2);
                params.addAll(ApiRequests.defaultParams);
                // method and useCache are each assigned twice, and the later assignments are the
                // ones that take effect.
                requestSpec.method = "GET";
                requestSpec.useCache = false;
                return RequestHelpers.sendRequest(context, requestSpec, path, path);
            case 8:
                return ApiRequests.searchRecomFair(context, callbackWrapper, list2);
            case 9:
                ArrayList arrayList2 = ApiRequests.defaultParams;
                String path2 = RequestHelpers.buildPath("wapi/", "master/area/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                ResultParser productListRequestBody = new ResultParser(5);
                productListRequestBody.errorCode = 0;
                ArticleSearchUpdater requestSpec2 = new ArticleSearchUpdater();
                requestSpec2.headers = ApiClient.newParams().items;
                ArrayList params2 = ApiClient.newParams().items;
                requestSpec2.params = params2;
                requestSpec2.useCache = false;
                requestSpec2.useCache = false;
                requestSpec2.method = "GET";
                requestSpec2.callback = callbackWrapper;
                requestSpec2.parser = productListRequestBody;
                params2.addAll(list2);
                // Unlike types 7 and 11, the defaults here are joined into allParams instead of
                // being appended to params.
                requestSpec2.paramsHandler = RequestHelpers.addAllWithStatusCheck(params2, ApiRequests.defaultParams);
                requestSpec2.method = "GET";
                requestSpec2.useCache = false;
                return RequestHelpers.sendRequest(context, requestSpec2, path2, path2);
            case 10:
                ArrayList arrayList3 = ApiRequests.defaultParams;
                String path3 = RequestHelpers.buildPath("wapi/", "master/resortArea/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                ResultParser productListRequestBody2 = new ResultParser(8);
                productListRequestBody2.errorCode = 0;
                ArticleSearchUpdater requestSpec3 = new ArticleSearchUpdater();
                requestSpec3.headers = ApiClient.newParams().items;
                ArrayList params3 = ApiClient.newParams().items;
                requestSpec3.params = params3;
                requestSpec3.useCache = false;
                requestSpec3.useCache = false;
                requestSpec3.method = "GET";
                requestSpec3.callback = callbackWrapper;
                requestSpec3.parser = productListRequestBody2;
                params3.addAll(list2);
                requestSpec3.paramsHandler = RequestHelpers.addAllWithStatusCheck(params3, ApiRequests.defaultParams);
                requestSpec3.method = "GET";
                requestSpec3.useCache = false;
                return RequestHelpers.sendRequest(context, requestSpec3, path3, path3);
            case 11:
                ArrayList arrayList4 = ApiRequests.defaultParams;
                String path4 = RequestHelpers.buildPath("wapi/", "search/photoRecomFair/v1/",
                        RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)",
                        "toString(...)");
                ResultParser productListRequestBody3 = new ResultParser(27);
                productListRequestBody3.errorCode = 0;
                ArticleSearchUpdater requestSpec4 = new ArticleSearchUpdater();
                requestSpec4.headers = ApiClient.newParams().items;
                ArrayList params4 = ApiClient.newParams().items;
                requestSpec4.params = params4;
                requestSpec4.useCache = false;
                requestSpec4.useCache = false;
                requestSpec4.method = "GET";
                requestSpec4.callback = callbackWrapper;
                requestSpec4.parser = productListRequestBody3;
                params4.addAll(list2);
                params4.addAll(ApiRequests.defaultParams);
                requestSpec4.method = "GET";
                // This overrides the earlier false, so type 11 is the only inline-built request
                // here with caching on.
                requestSpec4.useCache = true;
                return RequestHelpers.sendRequest(context, requestSpec4, path4, path4);
            case 12:
                return ApiRequests.bestKuchikomiType(context, callbackWrapper, list2);
            case 13:
                return ApiRequests.searchClient(context, callbackWrapper, list2, false);
            case 14:
                return ApiRequests.searchClientFair(context, callbackWrapper, list2);
            case 15:
                return ApiRequests.searchShimidashiFair(context, callbackWrapper, list2);
            case 16:
                return ApiRequests.fetchClient(context, callbackWrapper, list2);
            // Types 16 and 17 build the same fetchClient request.
            case 17:
                return ApiRequests.fetchClient(context, callbackWrapper, list2);
            default:
                return ApiRequests.fetchClientFair(context, callbackWrapper, list2);
        }
    }

    /**
     * Builds the client shop map request outside the type switch. The history callback receives
     * the result, and the stored items come before the defaults in allParams.
     */
    public HttpRequest createClientShopRequest(HistoryResultCallback historyResultCallback) {
        ArrayList arrayList = ApiRequests.defaultParams;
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
        params.addAll(this.items);
        requestSpec.paramsHandler = RequestHelpers.addAllWithStatusCheck(params, ApiRequests.defaultParams);
        requestSpec.method = "GET";
        requestSpec.useCache = false;
        return RequestHelpers.sendRequest(this.context, requestSpec, path, path);
    }
}
