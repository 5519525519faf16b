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

    // The hall header's tabs tell the controller which tab was tapped before its screen opens.
    default void onFairTabClick() {}
    default void onKuchikomiTabClick() {}
    default void onPhotoTabClick() {}
    default void onPlanTabClick() {}
    default void onTopTabClick() {}
}
