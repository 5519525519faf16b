/*
 * Hierarchy-change listener bound to one CoordinatorLayout that forwards child add and remove
 * events to the listener held in the layout's J field, when that field is non-null. On removal it
 * first calls the layout's i(2).
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.layout.J;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        // Runs before the forward, so the layout's i(2) has already acted when the outside
        // listener hears of the removal.
        this.layout.i(2);
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.layout.J;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
