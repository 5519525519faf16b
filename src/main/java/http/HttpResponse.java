/*
 * Outcome of an error status: the numeric code, the body read from the error stream and the
 * response headers.
 */
package http;

import java.util.Map;

public final class HttpResponse implements AuthResponse {
    public final int statusCode;
    public final String body;
    public final Map headers;

    public HttpResponse(int statusCode, String body, Map headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }
}
