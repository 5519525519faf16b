package app.interceptor;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property zexy.api.server names a server (e.g. http://127.0.0.1:18080), requests
 * for the API and static hosts (*.example) go to it with their path and query, and the original
 * host in X-Original-Host; without the property nothing changes.
 */
public final class ApiServerRedirect implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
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
    }

    /** The same for a URL the app opens itself (the sign-on library's connections). */
    public static URL redirect(URL url) throws MalformedURLException {
        String server = System.getProperty("zexy.api.server");
        return server == null || server.isEmpty() || !url.getHost().endsWith(".example") ? url : new URL(server + url.getFile());
    }
}
