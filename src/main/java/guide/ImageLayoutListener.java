/*
 * Global layout listener that sizes an image to the given aspect ratio across the screen width,
 * then sets its container to the image's height. It records the height it acted on, so later
 * layout passes with an unchanged image height return early.
 */
package guide;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util2.CommonUtil;

import net.Zenrorex.activity.guide.GuideCategoryTopActivity;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GuideCategoryTopActivity activity;
    public final FrameLayout container;
    public final ImageView imageView;
    public final float ratio;
    /** The image height the last pass worked from: the same height again needs no new layout. */
    private int laidOutFor = -1;

    public ImageLayoutListener(GuideCategoryTopActivity guideCategoryTopActivity, ImageView imageView, float f, FrameLayout frameLayout) {
        this.activity = guideCategoryTopActivity;
        this.imageView = imageView;
        this.ratio = f;
        this.container = frameLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Changing the container's layout params starts another layout pass, and this check ends
        // that loop once the height is stable. The first pass always proceeds because a view
        // height is never -1.
        if (this.imageView.getHeight() == laidOutFor) {
            return;
        }
        laidOutFor = this.imageView.getHeight();
        CommonUtil.setImageAspectHeight(this.imageView, this.ratio, this.activity.getScreenWidth());
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // Takes getHeight from the current layout. If the image height changes on a later pass,
        // the guard lets that pass copy the new value.
        layoutParams.height = this.imageView.getHeight();
        this.container.setLayoutParams(layoutParams);
    }
}
