package app.interceptor;

import android.content.Context;

import java.io.File;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class HttpClientHolder {
    /**
     * Set lazily under the class lock by get; null until the first request.
     */
    public static OkHttpClient client;
    public static final ApiInterceptor defaultInterceptor = new ApiInterceptor(0);

    /**
     * The HTTP client and its cache are created once and shared by all requests.
     */
    public static OkHttpClient get(Context context) {
        // Checked under the class lock so concurrent callers never build two clients or two
        // caches on one directory.
        synchronized (HttpClientHolder.class) {
            if (client == null) {
                File cacheDir = new File(context.getCacheDir(), "net.Zenrorex.httpclient.cache");
                // The cache size comes from a string resource parsed as a long; a non-numeric
                // value throws NumberFormatException here.
                Cache cache = new Cache(cacheDir,
                        Long.parseLong(ZexyApplication.getInstance().getString(R.string.http_cache_size_5m)));
                client = new OkHttpClient.Builder()
                        .addInterceptor(new ApiInterceptor(1))
                        .addInterceptor(new ApiInterceptor(2))
                        .addInterceptor(apiServer)
                        .addNetworkInterceptor(defaultInterceptor)
                        .cache(cache)
                        .build();
            }
            return client;
        }
    }

    /**
     * When the system property zexy.api.server names a server (e.g. http://127.0.0.1:18080),
     * requests for the API and static hosts (*.example) go to it with their path and query, and
     * the original host in X-Original-Host; without the property nothing changes.
     */
    public static final Interceptor apiServer = chain -> {
        Request request = chain.request();
        String server = System.getProperty("zexy.api.server");
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        String host = request.url().host();
        if (target == null || !host.endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", host).build());
    };
}
