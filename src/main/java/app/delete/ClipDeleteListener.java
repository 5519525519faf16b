package app.delete;

/**
 * Told how a clip delete ended: finish once it is gone (from the server or the device), onError
 * with the request's error code (101 when the login has lapsed).
 */
public interface ClipDeleteListener {
    void onError(int code);

    void finish();
}
