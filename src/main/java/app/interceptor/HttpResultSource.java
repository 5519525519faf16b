/*
 * Parses a response body with lookup, then reports a status code where zero means success.
 */
package app.interceptor;

public interface HttpResultSource {
    int getCode();

    Object lookup(String key);
}
