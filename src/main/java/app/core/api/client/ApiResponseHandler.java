package app.core.api.client;

import app.interceptor.RequestCallback;

/**
 * Hands a planning request's outcome to its Listener: a cancel, a failure with its code, or the
 * parsed result.
 */
public final class ApiResponseHandler implements RequestCallback {

    /** Receives one planning request's outcome. */
    public interface Listener {
        void onCancel();

        void onFailure(int errorCode);

        void onSuccess(Object result);
    }

    public final Listener listener;

    public ApiResponseHandler(Listener listener) {
        this.listener = listener;
    }

    /** The request layer reports a silent cancel here. */
    @Override
    public void onStart2() {
        listener.onCancel();
    }

    @Override
    public void onError(int code) {
        listener.onFailure(code);
    }

    @Override
    public void onSuccess(Object result) {
        listener.onSuccess(result);
    }
}
