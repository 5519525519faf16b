/*
 * Base class for per-child coordinator behaviors, where every hook has a do-nothing default that
 * subclasses override as needed. Boolean hooks return false, void hooks do nothing, and saving
 * state yields the platform's shared empty state rather than null. The one exception is
 * onNestedPreScroll, which reports the whole scroll delta as consumed. CoordinatorLayoutParams
 * calls attachLayoutParams when a behavior is set on it, either from attributes or through
 * setBehavior. It calls onDetachedFromLayoutParams when setBehavior replaces that behavior with a
 * different one.
 */
package app.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public void attachLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean blocksPointer(View view) {
        return false;
    }

    public boolean acceptsView(View view) {
        return false;
    }

    public boolean dependsOnView(CoordinatorLayout coordinator, View child, View dependency) {
        return false;
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinator, View child, View dependency) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinator, View child, MotionEvent event) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinator, View child, int state) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinator, View child, int wSpec, int wUnused, int hSpec) {
        return false;
    }

    // Adds the given offsets to the consumed pair
    public void onNestedPreScroll(CoordinatorLayout coordinator, View pareant, int type, int dx, int dy, int[] consumed) {
        // consumed must hold at least two slots, x then y, or this throws; the deltas are added to
        // what is already there, so dx=5, dy=-3 on {1, 0} gives {6, -3}.
        int index = 0;
        consumed[index] = consumed[index] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public void onNestedScroll(CoordinatorLayout coordinator, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinator, View child, Rect rect, boolean z) {
        return false;
    }

    public void onRestoreInstanceState(View view, Parcelable state) {
    }

    /**
     * Returning the empty state instead of null gives callers a non-null Parcelable even when a
     * behavior has nothing to save.
     */
    public Parcelable onSaveInstanceState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinator, View child, View directTarget, View target, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinator, View child, View target, int type) {
    }

    public boolean onTouchEvent(CoordinatorLayout coordinator, View child, MotionEvent event) {
        return false;
    }

    public void onViewReset(CoordinatorLayout coordinator, View child) {
    }

    public void onViewRemoved(View view) {
    }
}
