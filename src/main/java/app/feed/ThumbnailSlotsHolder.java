/*
 * Mutable holder for a row's image, clip and top and bottom layout groups, plus an array of
 * FairItemHolder slots.
 */
package app.feed;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class ThumbnailSlotsHolder {

    public ImageView image;
    public FairItemHolder[] slots;
    public ViewGroup clipLayout;
    public ViewGroup topLayout;
    public ViewGroup bottomLayout;
}
