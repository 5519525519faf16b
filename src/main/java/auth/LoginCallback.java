package auth;

/**
 * Follows one sign-in step: started, then succeeded, failed with a code, or cancelled.
 */
public interface LoginCallback {
    void onStarted();

    void onSuccess();

    void onError(int error);

    void onCancel();
}
