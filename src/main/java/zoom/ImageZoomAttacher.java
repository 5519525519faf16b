package zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.ui2.PhotoViewTapListener;
import gesture.TouchHandler;

/**
 * Makes an ImageView zoomable: pinch to zoom, drag and fling a zoomed photo, double tap to zoom in
 * or back out, single tap reported to the view's tap listener. The photo is fitted to the view
 * (baseMatrix); the user's zoom and drag are kept in transformMatrix.
 */
public final class ImageZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public static final boolean DEBUG = false;

    public final float minScale = 1f;
    public final float midScale = 1.75f;
    public final float maxScale = 3f;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public final float[] matrixValues = new float[9];

    public final TouchHandler touchHandler;
    public final GestureDetector gestureDetector;
    /** Whether the parent may take over a drag at the photo's edge. */
    public boolean allowParentIntercept = true;
    /** -1: the photo overhangs both sides, 0: it touches the left edge, 1: the right edge, 2: both. */
    public int scrollEdge = 2;
    public FairItemViewHolder flingRunnable;
    public PhotoViewTapListener viewTapListener;

    private ImageView imageView;

    public ImageZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        touchHandler = new TouchHandler(imageView.getContext());
        touchHandler.attacher = this;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onPhotoTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** The matrix the photo is drawn with: the fit to the view, then the user's zoom and drag. */
    public Matrix getDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        return drawMatrix;
    }

    /** The photo's bounds on screen under the given matrix, or null without a photo. */
    public RectF getDisplayRect(Matrix matrix) {
        if (imageView == null) {
            return null;
        }
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** The user's zoom factor (1 when the photo just fits). */
    public float getScale() {
        transformMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void applyMatrix(Matrix matrix) {
        if (imageView != null) {
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Keeps the photo on screen: a photo smaller than the view is centred, a larger one may not leave
     * a gap at any edge. Notes which horizontal edge the photo touches.
     */
    public void checkBounds() {
        RectF rect = getDisplayRect(getDisplayMatrix());
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            scrollEdge = 2;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            scrollEdge = 0;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = 1;
        } else {
            scrollEdge = -1;
        }
        transformMatrix.postTranslate(deltaX, deltaY);
    }

    public void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        transformMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        applyMatrix(getDisplayMatrix());
    }

    /** Fits a new photo (or the photo in a resized view) to the view and drops the user's zoom. */
    public void update() {
        if (imageView == null) {
            return;
        }
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        transformMatrix.reset();
        checkBounds();
        applyMatrix(getDisplayMatrix());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The photo takes the gesture; a drag at its edge may hand it back to the parent.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (flingRunnable != null) {
                flingRunnable.cancelFling();
                flingRunnable = null;
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && getScale() < minScale) {
            // Zoomed out below the fit: back to the fit.
            zoomTo(minScale, v.getWidth() / 2f, v.getHeight() / 2f);
        }
        touchHandler.scaleDetector.onTouchEvent(ev);
        touchHandler.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
