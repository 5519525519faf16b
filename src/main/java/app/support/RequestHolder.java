package app.support;

import app.interceptor.HttpRequest;

/**
 * Something that keeps its one running request, so a cancelled wait can cancel it too.
 */
public class RequestHolder {
    public HttpRequest request;
}
