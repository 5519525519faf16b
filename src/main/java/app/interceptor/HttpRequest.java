/*
 * Sends one described request through the shared OkHttpClient asynchronously and reports the
 * outcome to the request's RequestCallback on the main thread. send builds and enqueues the call,
 * and OkHttp's callbacks route into onFailure and onResponse. These end in onSuccess, in onError
 * with a negative or parser code, or in onStart2 for a cancel.
 */
package app.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.search2.ArticleSearchUpdater;
import app.util6.QueryParam;

public final class HttpRequest {
    public final OkHttpClient client;
    /**
     * True from send until an outcome is posted; cancel does not clear it, but the failure it
     * causes does.
     */
    public boolean inFlight;
    public final ArticleSearchUpdater request;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel may run on a different thread from the OkHttp callback that reads
     * it.
     */
    public volatile boolean canceled;
    public Call call;

    public HttpRequest(Context context, ArticleSearchUpdater request) {
        this.client = HttpClientHolder.get(context);
        this.request = request;
        this.inFlight = false;
    }

    /**
     * inFlight is cleared before posting, so the error callback can call send again.
     */
    public final void notifyError(int code) {
        this.inFlight = false;
        this.mainHandler.post(() -> ((RequestCallback) request.callback).onError(code));
    }

    /**
     * A failure after cancel, or with the message "Canceled", is a silent cancel; otherwise -105
     * for a socket timeout, -101 for anything else.
     */
    public final void onFailure(IOException e) {
        if (this.canceled || "Canceled".equals(e.getMessage())) {
            this.inFlight = false;
            this.mainHandler.post(() -> ((RequestCallback) request.callback).onStart2());
        } else {
            notifyError(e instanceof SocketTimeoutException ? -105 : -101);
        }
    }

    /**
     * With no status checker only 2xx codes count as success; with one, it alone decides. The
     * parser's code after parsing decides between onSuccess and onError.
     */
    public final void onResponse(Response response) throws IOException {
        CancelCheck statusChecker = (CancelCheck) request.paramsHandler;
        int code = response.code();
        // A 304 with no checker fails here and becomes -101, or a silent cancel if canceled is
        // already set.
        if (statusChecker != null ? !statusChecker.isRetryable(code) : (code < 200 || code >= 300)) {
            response.close();
            onFailure(new IOException("Failed : not successful, status : " + code));
            return;
        }
        // Reads the whole body as text; an IOException here goes to the enqueue callback.
        String body = response.body().string();
        // A cancel that arrives while the body is being read is still reported as a cancel and is
        // not parsed.
        if (this.canceled) {
            onFailure(new IOException("Canceled"));
            return;
        }
        HttpResultSource parser = (HttpResultSource) request.parser;
        Object result = parser.lookup(body);
        if (parser.getCode() != 0) {
            notifyError(parser.getCode());
            return;
        }
        this.inFlight = false;
        this.mainHandler.post(() -> ((RequestCallback) request.callback).onSuccess(result));
    }

    public final void cancel() {
        this.canceled = true;
        Call call = this.call;
        // If OkHttp then reports a failure, the flag makes onFailure treat it as a cancel.
        if (call != null) {
            call.cancel();
        }
    }

    public final void send(String url) {
        // A second send while one is in flight is dropped without any callback.
        if (this.inFlight) {
            return;
        }
        this.inFlight = true;
        ArticleSearchUpdater request = this.request;
        // Reset on each send, so cancelling an earlier request does not silence this one.
        this.canceled = false;
        Request.Builder builder = new Request.Builder();
        ArrayList params = (ArrayList) request.params;
        try {
            // Only an exact, case-sensitive "POST" builds a form body; any other method, including
            // null, sends the params as the query.
            if (TextUtils.equals("POST", request.method)) {
                // form-encode each parameter as name=value, joined by '&'; a null name or value
                // throws NullPointerException
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Object item : params) {
                        QueryParam param = (QueryParam) item;
                        form.add(param.first.toString(), param.second.toString());
                    }
                }
                builder.url(url).post(form.build());
            } else {
                // A malformed URL throws IllegalArgumentException, here or in builder.url, and the
                // catch below turns it into -102.
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Object item : params) {
                        QueryParam param = (QueryParam) item;
                        // A null value adds the name without a value, and a null name becomes the
                        // text null.
                        urlBuilder.addQueryParameter(String.valueOf(param.first), param.second != null ? param.second.toString() : null);
                    }
                }
                builder.url(urlBuilder.build());
            }
            if (request.headers != null) {
                for (Object item : (ArrayList) request.headers) {
                    QueryParam header = (QueryParam) item;
                    builder.header(header.first.toString(), header.second.toString());
                }
            }
            if (!request.useCache) {
                // FORCE_NETWORK skips the shared cache for this call.
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
        } catch (RuntimeException e) {
            // A build failure reports -102 and clears inFlight.
            notifyError(-102);
            return;
        }
        Call call = client.newCall(builder.build());
        // Stored so that cancel can reach the running call.
        this.call = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpRequest.this.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    HttpRequest.this.onResponse(response);
                } catch (IOException e) {
                    // A read failure after cancel is a silent cancel; otherwise it reports -102.
                    if (canceled) {
                        HttpRequest.this.onFailure(e);
                    } else {
                        notifyError(-102);
                    }
                }
            }
        });
    }
}
