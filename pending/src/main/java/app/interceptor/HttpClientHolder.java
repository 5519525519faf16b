package app.interceptor;

import pc.u_2;

public abstract class HttpClientHolder {
    /**
     * Set lazily under the class lock by HttpRequest; null until the first request.
     */
    public static u_2 client;
    public static final ApiInterceptor defaultInterceptor = new ApiInterceptor(0);
}
