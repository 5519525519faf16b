package net.Zenrorex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui2.PhotoViewTapListener;
import zoom.ImageZoomAttacher;

/**
 * The photo of a photo detail screen: zoomable by pinch and double tap, and it tells its tap
 * listener when it is tapped once.
 */
public class ZexyPhotoView extends AppCompatImageView {
    public final ImageZoomAttacher attacher;

    public ZexyPhotoView(Context context) {
        this(context, null);
    }

    public ZexyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ImageZoomAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the super constructor before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}
