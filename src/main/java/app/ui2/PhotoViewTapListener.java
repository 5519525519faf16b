package app.ui2;

/**
 * A photo viewer whose photo was tapped: it shows or hides its indicator and captions.
 */
public interface PhotoViewTapListener {
    void onPhotoTap();
}
