/*
 * Builds a POST for the two planning task edits and sends it at once. post fills a request config
 * with the common headers, a body of the caller's parameters plus the shared format parameters, no
 * cache, and an XML parser for the endpoint's result type. Outcomes reach the listener through
 * ApiResponseHandler, and the sent HttpRequest is returned to the caller.
 */
package app.core.api;

import android.content.Context;

import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.core.api.client.ApiResponseHandler;
import app.interceptor.HttpRequest;
import app.interceptor.HttpResultSource;
import app.search2.ArticleSearchUpdater;
import net.Zenrorex.dto.ws.MemberDandoriEditResults;
import net.Zenrorex.dto.ws.MemberDandoriOperationDateEditResults;

/**
 * The member's planning task requests of the task detail: the done check and who takes the task
 * (dandori/edit), and its date (dandori/operationDate/edit). Both are POSTs with the caller's
 * parameters and the common ones.
 */
public final class DandoriApi {
    private static final String BASE = "https://webservice.bridal.example/wapi/app/YOUR_APP_ID/member/dandori/";

    private DandoriApi() {
    }

    public static HttpRequest updateDandori(Context context, ApiResponseHandler.Listener listener, List params) {
        return post(context, BASE + "edit/v1/", MemberDandoriEditResults.class, listener, params);
    }

    public static HttpRequest updateOperationDate(Context context, ApiResponseHandler.Listener listener, List params) {
        return post(context, BASE + "operationDate/edit/v1/", MemberDandoriOperationDateEditResults.class, listener, params);
    }

    private static HttpRequest post(Context context, String url, Class<?> type, ApiResponseHandler.Listener listener, List params) {
        ArticleSearchUpdater config = new ArticleSearchUpdater();
        config.headers = ApiClient.newParams().items;
        // The body starts from the common parameters; the caller's parameters and then the format
        // parameters are appended after them, in that order.
        ArrayList body = ApiClient.newParams().items;
        body.addAll(params);
        body.addAll(ApiRequests.formatParams);
        config.params = body;
        config.useCache = false;
        config.silent = false;
        config.method = "POST";
        config.callback = new ApiResponseHandler(listener);
        config.parser = new XmlResults(type);
        HttpRequest request = new HttpRequest(context, config);
        request.send(url);
        return request;
    }

    /** Reads the XML answer into the result type; a body it cannot read reports -104. */
    static final class XmlResults implements HttpResultSource {
        final Class<?> type;
        int code;

        XmlResults(Class<?> type) {
            this.type = type;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Object lookup(String body) {
            try {
                // Backslashes in the body are replaced by the yen sign before parsing. read's
                // false argument turns off strict mode, so elements the result type lacks are
                // skipped instead of failing.
                return new Persister().read(type, body.replaceAll("\\\\", "\u00a5"), false);
            } catch (Exception e) {
                // Any parse failure returns null as the result and sets the code to -104, which
                // getCode then reports; otherwise code stays 0.
                code = -104;
                return null;
            }
        }
    }
}
