package photodetail;

import app.ui2.PhotoViewTapListener;

/**
 * A photo detail screen whose photo was tapped: it shows or hides its detail texts.
 */
public interface PhotoDetailListener extends PhotoViewTapListener {
    void toggleDetailView();

    @Override
    default void onPhotoTap() {
        toggleDetailView();
    }
}
