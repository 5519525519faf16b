package net.Zenrorex.activity.hall;

/**
 * Callbacks for back, close and lifecycle events of the photo list.
 */
public interface PhotoListActionCallback {
    void onBack();
    void onClose();
    void onResume2();
    void onStart3();
    void onStop2();
}
