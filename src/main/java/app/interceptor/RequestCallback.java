/*
 * Receives a request's outcome on the main thread: a result, an error code, or a silent cancel.
 */
package app.interceptor;

public interface RequestCallback {
    void onError(int code);

    void onStart2();

    void onSuccess(Object result);
}
