/*
 * Request outcome that carries the exception that stopped it.
 */
package http;

public final class HttpError implements AuthResponse {
    public final Exception exception;

    public HttpError(Exception exception) {
        this.exception = exception;
    }
}
