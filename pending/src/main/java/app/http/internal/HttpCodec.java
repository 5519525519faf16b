/*
 * Covers one HTTP exchange: writing request headers, creating, opening, flushing and finishing the
 * request body, and reading response headers, the reported content length and the response body.
 * It also exposes the connection it runs on, whether that connection can be reused, and
 * cancellation.
 */
package app.http.internal;

import java.io.IOException;

import app.http.HttpResponse;
import app.http.OutgoingRequest;
import app.http.ResponseBuilder;
import app.io.BufferedSourceLike;
import app.io.SourceHolder;
import app.io.SourceView;

public interface HttpCodec {
    void cancel();

    SourceHolder createRequestBody();

    void finishRequest();

    void flushRequest();

    ConnectionCallback getConnection();

    boolean isReusable();

    BufferedSourceLike openRequestBody(OutgoingRequest request, long contentLength);

    SourceView openResponseBody(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean flag) throws IOException;

    long reportedContentLength(HttpResponse response);

    void writeRequestHeaders(OutgoingRequest request) throws IOException;
}
