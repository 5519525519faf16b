/*
 * Receives pinch callbacks from the ScaleGestureDetector owned by a TouchHandler. It scales that
 * handler's ImageZoomAttacher matrix around the gesture focus, then clamps and applies it.
 */
package gesture;

import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import zoom.ImageZoomAttacher;

public final class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener
{
	public final TouchHandler context;

	public ZoomGestureListener(TouchHandler context)
	{
		this.context = context;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector)
	{
		ImageZoomAttacher attacher = context.attacher;
		final float scaleFactor = detector.getScaleFactor();
		final float focusX = detector.getFocusX();
		final float focusY = detector.getFocusY();

		if (ImageZoomAttacher.DEBUG) {
			String.format("onScale: scale: %.2f. fX: %.2f. fY: %.2f", scaleFactor, focusX, focusY);
		}

		ImageView imageView = attacher.getImageView();

		if (imageView == null || imageView.getDrawable() == null) {
			return true;
		}

		// Zooming in stops once the scale reaches maxScale, but a factor below 1 still goes
		// through. For example, at maxScale a factor of 1.1 is ignored and 0.9 is applied.
		if (!((attacher.getScale() < attacher.maxScale || scaleFactor < 1f))) {
			return true;
		}

		attacher.transformMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

		attacher.checkBounds();
		attacher.applyMatrix(attacher.getDisplayMatrix());

		return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector)
	{
	}
}
