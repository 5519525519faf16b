package androidx.lifecycle;

import android.content.Context;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.mirerio.ApiResponseParser;
import app.search2.ArticleSearchUpdater;
import app.util6.QueryParam;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;

/**
 * The delayed tasks of the hall search screens, posted on a handler and dropped when the input
 * changes again. Kind 26 sends the free-word screen's suggestion request for the typed word (the
 * free-word endpoint, read as suggestions); any other kind runs the condition modal's count search.
 */
public final class DelayedSearchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedSearchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 26) {
            ((SearchClientConditionModal) target).requestSearch();
            return;
        }
        SearchClientFreeWordActivity activity = (SearchClientFreeWordActivity) target;
        // Only the newest suggestion request may fill the list.
        if (activity.suggestRequest != null) {
            activity.suggestRequest.cancel();
        }
        String url = com.google.protobuf.RequestHelpers.buildPath("wapi/", "search/clientFreeword/v1/",
                com.google.protobuf.RequestHelpers.uriBuilder("https", "api.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(15, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater config = new ArticleSearchUpdater();
        config.headers = ApiClient.newParams().items;
        ArrayList params = ApiClient.newParams().items;
        config.params = params;
        params.add(new QueryParam("gyoshuCd", "01"));
        params.add(new QueryParam("gyoshuCd", "02"));
        params.add(new QueryParam("freeword", activity.searchWord));
        params.addAll(ApiRequests.defaultParams);
        config.useCache = false;
        config.method = "GET";
        config.silent = true;
        config.callback = activity.suggestCallback;
        config.parser = parser;
        Context context = activity.getApplicationContext();
        activity.suggestRequest = com.google.protobuf.RequestHelpers.sendRequest(context, config, url, url);
    }
}
