package api;

import android.content.Context;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.mirerio.ResultParser;
import app.search2.ArticleSearchUpdater;

import com.google.protobuf.RequestHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the guide task edit (member/dandori/guide/task/edit) from any screen: a POST of the given
 * parameters and the common format parameters, parsed as the task results. The request is sent
 * before it is returned, so the caller only keeps it to cancel it.
 */
public final class RequestSender {
    private RequestSender() {
    }

    public static HttpRequest send(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/guide/task/edit/v1/",
                RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(3);
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        cfg.headers = ApiClient.newParams().items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.useCache = false;
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(ApiRequests.formatParams);
        cfg.method = "POST";
        cfg.silent = true;
        HttpRequest request = new HttpRequest(context, cfg);
        request.send(path);
        return request;
    }
}
