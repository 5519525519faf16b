package api;

import app.interceptor.HttpRequest;

/**
 * A web API request on its way, whose answer is a T; it can be cancelled.
 */
public final class ApiTask<T> {
    public final HttpRequest request;

    public ApiTask(HttpRequest request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }
}
