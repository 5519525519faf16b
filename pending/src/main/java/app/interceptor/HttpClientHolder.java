package app.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class HttpClientHolder {
    /**
     * Set lazily under the class lock by HttpRequest; null until the first request.
     */
    public static OkHttpClient client;
    public static final ApiInterceptor defaultInterceptor = new ApiInterceptor(0);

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
