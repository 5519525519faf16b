package app.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.g1_2;

import clicks.CallbackRunnable;

import com.google.android.material.datepicker.g_2;

import app.core.AppController;

import helper.InsertHelper;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;

import params.QueryParam;
import params.RequestParams;

import pc.o_2;
import pc.q_2;
import pc.s_2;
import pc.u_2;

import calvizo.core.exception.R2SystemException;

import app.core2.CsvSchemaSpec;

import app.search2.ArticleSearchUpdater;

import util.TaskRunnable;

import zn.i_2;

/**
 * Sends one request at a time; inFlight rejects a second send until an error or cancel path clears
 * it.
 */
public final class HttpRequest {
    public final AppController client;
    public boolean inFlight;
    public final ArticleSearchUpdater request;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpRequest(Context context, ArticleSearchUpdater request) {
        AppController client = new AppController(10, false);
        client.context = context;
        u_2 httpClient;
        // the HTTP client and its cache are created once and shared by all requests
        synchronized (HttpClientHolder.class) {
            // Checked under the class lock so concurrent constructors never build two clients or
            // two caches on one directory.
            if (HttpClientHolder.client == null) {
                File cacheDir = new File(context.getCacheDir(), "net.Zenrorex.httpclient.cache");
                // The cache size comes from a string resource parsed as a long; a non-numeric
                // value throws NumberFormatException here.
                InsertHelper cache = new InsertHelper(cacheDir,
                        Long.parseLong(ZexyApplication.getInstance().getString(R.string.http_cache_size_5m)));
                u_2 builder = new u_2();
                ArrayList interceptors = builder.d;
                interceptors.add(new ApiInterceptor(1));
                interceptors.add(new ApiInterceptor(2));
                // Published before configuration finishes; other threads read it only inside this
                // lock, so they never see it half-built.
                HttpClientHolder.client = builder;
                builder.B = cache;
                builder.A = null;
                builder.x.add(HttpClientHolder.defaultInterceptor);
                u_2 shared = HttpClientHolder.client;
                TimeUnit unit = TimeUnit.SECONDS;
                shared.b();
                HttpClientHolder.client.c();
            }
            httpClient = HttpClientHolder.client;
        }
        client.extra = httpClient;
        this.client = client;
        this.request = request;
        this.inFlight = false;
    }

    /**
     * Clears inFlight at once so a new send is accepted, then reports the code on the main thread.
     */
    public final void notifyError(int b) {
        this.inFlight = false;
        this.mainHandler.post(new g_2(b, 2, this));
    }

    /**
     * Runs the stored call directly when off the main thread; on the main thread it goes to the
     * client's executor so the UI never blocks.
     */
    public final void execute3() {
        ArticleSearchUpdater request = this.request;
        // Once set, a later onFailure takes the cancel path instead of reporting -101 or -105.
        request.isLoaded = true;
        CsvSchemaSpec call = (CsvSchemaSpec) request.resultHolder;
        AppController controller = this.client;
        u_2 httpClient = (u_2) controller.extra;
        ExecutorService executorService = httpClient.a.n();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            httpClient.a(call);
            return;
        }
        ((ThreadPoolExecutor) executorService).execute(new TaskRunnable(controller, call, 3, false));
    }

    /**
     * A failure after isLoaded is set, or with the message "Canceled", is a silent cancel;
     * otherwise -105 for a socket timeout, -101 for anything else.
     */
    public final void onFailure(IOException e) {
        if (this.request.isLoaded || "Canceled".equals(e.getMessage())) {
            this.inFlight = false;
            this.mainHandler.post(new CallbackRunnable(7, this));
        } else {
            notifyError(e instanceof SocketTimeoutException ? -105 : -101);
        }
    }

    public final void send(String url) {
        // A send while one is pending is dropped, not queued.
        if (this.inFlight) {
            return;
        }
        this.inFlight = true;
        ArticleSearchUpdater request = this.request;
        // Reset so failures of this send are reported as errors, not cancels.
        request.isLoaded = false;
        request.searchWord = url;
        String method = (String) request.fragmentView;
        AppController controller = this.client;
        // Only an exact, case-sensitive "POST" builds a form body; any other method, including
        // null, goes through buildRequest.
        if (TextUtils.equals("POST", method)) {
            CsvSchemaSpec csvSchemaSpec = new CsvSchemaSpec();
            o_2 formBuilder = new o_2();
            ArrayList postParams = (ArrayList) request.postParams;
            zn.f_2 buffer = formBuilder.a;
            if (postParams != null) {
                // form-encode each parameter as name=value, joined by '&'
                for (QueryParam param : (ArrayList<QueryParam>) postParams) {
                    Object key = param.key;
                    String name = key != null ? key.toString() : null;
                    Object value = param.value;
                    String valueText = value != null ? value.toString() : null;
                    // Writes '&' (38) only when the buffer already holds bytes, so the first pair
                    // has no leading separator.
                    if (buffer.b > 0L) {
                        buffer.A0(38);
                    }
                    // A null key or value throws NullPointerException at length(); 61 below is
                    // '='.
                    q_2.b(buffer, name, 0, name.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true, true);
                    buffer.A0(61);
                    q_2.b(buffer, valueText, 0, valueText.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true, true);
                }
            }
            s_2 btmp0 = o_2.b;
            i_2 reqBody = buffer.v0();
            InsertHelper body = new InsertHelper(24, btmp0, reqBody);
            // Headers are copied from dataHolder, which must be non-null even when postParams is
            // null.
            g1_2 sender = controller.applyCachePolicy(request.searchWord, csvSchemaSpec, request.isReady);
            for (QueryParam header : (ArrayList<QueryParam>) request.dataHolder) {
                Object key = header.key;
                String key2 = key != null ? key.toString() : null;
                Object value = header.value;
                ((RequestParams) sender.d).setParam(key2, value != null ? value.toString() : null);
            }
            sender.o("POST", body);
            controller.enqueueCall(sender.e(), this, (CancelCheck) request.searchResults);
            // execute3 later reads this as the call to run.
            request.resultHolder = csvSchemaSpec;
        } else {
            try {
                request.resultHolder = controller.buildRequest(request, this);
            } catch (R2SystemException e) {
                // A build failure reports -102 and clears inFlight; resultHolder keeps its
                // previous value.
                notifyError(-102);
            }
        }
    }
}
