/*
 * Serves two separate uses. Built with parameters, createRequest builds a GET request for the
 * popular feeling word list and adds those parameters and the API's default ones. The search
 * screens instead call loadImages or request; each call starts one client search and appends it to
 * requests, and clear cancels every one of them at once.
 */
package app.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.search4.CallbackWrapper;
import app.search4.RequestCreator;
import app.api.ApiClient;
import app.mirerio.ResultParser;
import app.search2.ArticleSearchUpdater;
import com.google.protobuf.RequestHelpers;
import net.Zenrorex.dto.history.HistoryListDto;
import app.util6.QueryParam;

/**
 * The hall searches of the clip, history and booking screens, kept so they can be cancelled
 * together. Built with parameters, it is the request of the popular feeling word list.
 */
public final class ClipRequestQueue implements RequestCreator {
    public final Context context;
    /**
     * Read only by createRequest; the one-argument constructor leaves it empty.
     */
    public final List<QueryParam> params;
    /**
     * Grows by one per request call; entries are removed only by clear, even after their searches
     * finish.
     */
    public final ArrayList<HttpRequest> requests = new ArrayList<>();

    public ClipRequestQueue(Context context) {
        this(context, new ArrayList<>());
    }

    public ClipRequestQueue(Context context, List<QueryParam> params) {
        this.context = context.getApplicationContext();
        this.params = params;
    }

    @Override
    public HttpRequest createRequest(CallbackWrapper callbackWrapper) {
        String path = RequestHelpers.buildPath("wapi/", "master/popularFeeling/v1/", RequestHelpers.uriBuilder("https", "api.bridal-portal.example"), "path(...)", "toString(...)");
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        cfg.headers = ApiClient.newParams().items;
        // Headers and query parameters come from two separate newParams lists.
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.method = "GET";
        cfg.callback = callbackWrapper;
        cfg.parser = new ResultParser(28);
        // base is the same list object as cfg.params, so the parameters added after the assignment
        // still reach the request.
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, ApiRequests.defaultParams);
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /** Searches the halls of one gyoshu of the given history entries, at most [count]. */
    public void loadImages(List<HistoryListDto> histories, String gyoshuCd, int count, RequestCallback callback) {
        // Only the client codes of the history entries are sent.
        ArrayList<String> clientCds = new ArrayList<>();
        for (HistoryListDto history : histories) {
            clientCds.add(history.clientCd);
        }
        // Searches started from here always run with silent set to true.
        request(true, clientCds, gyoshuCd, count, callback);
    }

    /** Searches the given halls of one gyoshu, at most [count]. */
    public void request(boolean silent, List<String> clientCds, String gyoshuCd, int count, RequestCallback callback) {
        // For halls A and B, gyoshu "01" and count 10, the query is clientCd=A, clientCd=B,
        // gyoshuCd=01, start=1, count=10, allowNoResult=1, so it always asks for the first page.
        ArrayList<QueryParam> query = new ArrayList<>();
        for (String clientCd : clientCds) {
            query.add(new QueryParam("clientCd", clientCd));
        }
        query.add(new QueryParam("gyoshuCd", gyoshuCd));
        query.add(new QueryParam("start", "1"));
        query.add(new QueryParam("count", String.valueOf(count)));
        query.add(new QueryParam("allowNoResult", "1"));
        requests.add(ApiRequests.searchClient(context, callback, query, silent));
    }

    /** Cancels every search still running. */
    public void clear() {
        for (HttpRequest request : requests) {
            // Entries can be null, and those are skipped.
            if (request != null) {
                request.cancel();
            }
        }
        // Emptied after cancelling, so a second clear does not cancel the same requests again.
        requests.clear();
    }
}
