/*
 * Result of a request whose normal input stream was read, holding the response body text and the
 * header map.
 */
package http;

import java.util.Map;

public final class HttpBody implements AuthResponse {
    public final String body;
    public final Map headers;

    public HttpBody(String body, Map headers) {
        this.body = body;
        this.headers = headers;
    }
}
