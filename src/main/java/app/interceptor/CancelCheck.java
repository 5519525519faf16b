/*
 * Decides per HTTP status whether HttpRequest.onResponse goes on to parse the response.
 */
package app.interceptor;

public interface CancelCheck {
    boolean isRetryable(int code);
}
