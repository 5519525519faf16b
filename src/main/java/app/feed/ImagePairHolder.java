/*
 * Mutable holder for an image, its clip icon and the frame around each.
 */
package app.feed;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImagePairHolder {

    public FrameLayout imageLayout;
    public ImageView image;
    public FrameLayout clipLayout;
    public ImageView clipImage;
}
