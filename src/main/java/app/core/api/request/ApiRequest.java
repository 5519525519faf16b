package app.core.api.request;

/**
 * A web API request's outcome as the onboarding screens take it.
 */
public final class ApiRequest {
    private ApiRequest() {
    }

    public interface Callback<T> {
        void onStart();

        void onSuccess(T result);

        /** The request's error code. */
        void onFailure(int failureType);
    }
}
