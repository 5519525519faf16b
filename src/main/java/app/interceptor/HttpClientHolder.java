package app.interceptor;

import android.content.Context;

import java.io.File;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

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

    /** Sends the API hosts to the stand-in server when the zexy.api.server setting is given. */
    public static final ApiServerRedirect apiServer = new ApiServerRedirect();
}
