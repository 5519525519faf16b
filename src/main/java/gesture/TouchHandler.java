/*
 * Tracks single-pointer drags and flings on a zoomable image and passes them to an
 * ImageZoomAttacher, while the ScaleGestureDetector built in the constructor hands pinches to
 * ZoomGestureListener. ACTION_DOWN obtains a VelocityTracker and records the start point.
 * ACTION_MOVE marks a drag once movement passes the touch slop, then translates the attacher's
 * matrix by each delta. ACTION_UP starts a fling when the release speed reaches the minimum fling
 * velocity, and both up and cancel recycle the tracker. The attacher field must be set before any
 * drag, because it is read without a null check.
 */
package gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.OverScroller;

import zoom.FairItemViewHolder;
import zoom.ImageZoomAttacher;

public final class TouchHandler
{
	public final ScaleGestureDetector scaleDetector;
	public int activePointerId;
	public final float touchSlop;
	/**
	 * Nothing in this class changes it from 0, so getActiveX and getActiveY read the first
	 * pointer.
	 */
	public int activePointerIndex;
	public float lastX;
	public float lastY;
	public final float minFlingVelocity;
	public boolean isDragging;
	public VelocityTracker velocityTracker;
	public ImageZoomAttacher attacher;

	public TouchHandler(Context context)
	{
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();

		activePointerId = -1;
		activePointerIndex = 0;

		final ZoomGestureListener listener = (new ZoomGestureListener(this));
		scaleDetector = new ScaleGestureDetector(context, listener);
	}

	public final float getActiveX(MotionEvent ev)
	{
		// Falls back to the event's default coordinates if the index is out of range for this
		// event.
		try
		{
			return ev.getX(activePointerIndex);
		}
		catch (Exception e)
		{
			return ev.getX();
		}
	}

	public final float getActiveY(MotionEvent ev)
	{
		try
		{
			return ev.getY(activePointerIndex);
		}
		catch (Exception e)
		{
			return ev.getY();
		}
	}

	public final void onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();

		switch (action) {
			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP:
				// A fling only follows a real drag, so a tap released within the slop never
				// flings.
				if (isDragging && null != velocityTracker) {
					lastX = getActiveX(event);
					lastY = getActiveY(event);

					// Compute velocity within the last 1000ms
					velocityTracker.addMovement(event);
					// Units of 1000 give pixels per second, the unit of the scaled minimum fling
					// velocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					// If the velocity is greater than minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						ImageZoomAttacher attacher = this.attacher;
						// Negated because the scroller moves the offset into the image, which runs
						// opposite to the finger.
						float velocityX = -vX;
						float velocityY = -vY;
						ImageView imageView = attacher.getImageView();

						if (imageView != null && imageView.getDrawable() != null) {
							attacher.flingRunnable = new FairItemViewHolder(attacher, imageView.getContext());
							FairItemViewHolder mScroller = attacher.flingRunnable;
							int viewWidth = imageView.getWidth();
							int viewHeight = imageView.getHeight();
							int flingVelocityX = (int) velocityX;
							int flingVelocityY = (int) velocityY;
							attacher.checkBounds();

							final RectF rect = attacher.getDisplayRect(attacher.getDisplayMatrix());
							if (rect != null) {
								final int startX = Math.round(-rect.left);
								final int startY;
								final int minX;
								final int maxX;
								final int minY;
								final int maxY;

								// When the image is wider than the view, the offset can run from 0
								// to the overflow. For example, 1500 wide in a 1000 view gives 0
								// to 500. Otherwise min and max equal the start, so that axis
								// cannot move.
								if (viewWidth < rect.width()) {
									maxX = Math.round(rect.width() - viewWidth);
									minX = 0;
								} else {
									maxX = startX;
									minX = maxX;
								}

								startY = Math.round(-rect.top);
								if (viewHeight < rect.height()) {
									maxY = Math.round(rect.height() - viewHeight);
									minY = 0;
								} else {
									maxY = startY;
									minY = maxY;
								}

								mScroller.currentX = startX;
								mScroller.currentY = startY;

								// If we actually can move, fling the scroller
								if (startX != maxX || startY != maxY) {
									final OverScroller overScroller = (OverScroller) mScroller.scrollerCompat.scroller;
									overScroller.fling(startX, startY, flingVelocityX, flingVelocityY, minX,
											maxX, minY, maxY, 0, 0);
								}

							}
							// Posted even when rect is null or no fling was started.
							imageView.post(attacher.flingRunnable);
						}
					}
				}
				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);

				lastX = getActiveX(event);
				lastY = getActiveY(event);
				// A new gesture starts as a non-drag until movement crosses touchSlop.
				isDragging = false;
				break;

			case MotionEvent.ACTION_MOVE: {
				final float x, y, dx, dy;

				x = getActiveX(event);
				y = getActiveY(event);
				dx = x - lastX;
				dy = y - lastY;

				// Once set, isDragging stays true until the next ACTION_DOWN, so later small moves
				// still pan.
				if (!isDragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = (float) Math.sqrt((dy * dy) + (dx * dx)) >= touchSlop;
				}

				if (isDragging) {
					ImageZoomAttacher attacher = this.attacher;
					if (ImageZoomAttacher.DEBUG) {
						String.format("onDrag: dx: %.2f. dy: %.2f", dx, dy);
					}
					ImageView imageView = attacher.getImageView();
					if (imageView != null && imageView.getDrawable() != null) {
						// Applies the finger delta to the transform, then clamps it and pushes the
						// result to the view.
						attacher.transformMatrix.postTranslate(dx, dy);

						attacher.checkBounds();
						attacher.applyMatrix(attacher.getDisplayMatrix());

						// We're being dragged so let the parent scroll
						if (attacher.allowParentIntercept) {
							// If we're not scaling
							if (!attacher.touchHandler.scaleDetector.isInProgress()) {
								// ...check to see if we're allowing
								// scrolling on both edges (2)...
								if (attacher.scrollEdge == 2
										// ...or if the drag started on an
										// edge (0: left, 1: right)
										|| (attacher.scrollEdge == 0 && dx >= 1f)
										|| (attacher.scrollEdge == 1 && dx <= -1f)) {
									// ...means the parent can take over
									imageView.getParent()
											.requestDisallowInterceptTouchEvent(false);
								}
							}
						}
					}
					// lastX and lastY advance only while dragging, so before the slop is crossed
					// the distance is measured from the down point.
					lastX = x;
					lastY = y;
					if (null != velocityTracker) {
						velocityTracker.addMovement(event);
					}
				}
			}
				break;
		}
	}

}
