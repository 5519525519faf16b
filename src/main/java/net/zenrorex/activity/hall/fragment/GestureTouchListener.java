/*
 * Passes each touch that a RecyclerView sees to a GestureDetector, and never claims the gesture
 * itself.
 */
package net.Zenrorex.activity.hall.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;


public final class GestureTouchListener implements RecyclerView.OnItemTouchListener {

  public final GestureDetector detector;

  public GestureTouchListener(GestureDetector gestureDetector) {
    this.detector = gestureDetector;
  }

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
  }

  @Override
  public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView,
          MotionEvent motionEvent) {
    this.detector.onTouchEvent(motionEvent);
    // Returning false stops RecyclerView from routing the gesture to this listener, so
    // onTouchEvent is never called and stays empty.
    return false;
  }
}
