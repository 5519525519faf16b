package app.core.api;

import android.content.Context;

import java.util.List;

import app.api.ApiRequests;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

/**
 * The guide's web API requests of the guide top.
 */
public final class GuideApi {
    private GuideApi() {
    }

    /** Asks for the member's state of the guide tasks in the parameters (token, memberInfo, taskCd...). */
    public static HttpRequest requestTaskResults(Context context, RequestCallback callback, List params) {
        return ApiRequests.dandoriGuideTask(context, callback, params);
    }
}
