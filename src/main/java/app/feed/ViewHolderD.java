package app.feed;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Row of feed type D: two catalog images, each in its frame.
 */
public final class ViewHolderD {
    public ImageView catalog1Image;
    public ImageView catalog2Image;
    public FrameLayout catalog1Frame;
    public FrameLayout catalog2Frame;
}
