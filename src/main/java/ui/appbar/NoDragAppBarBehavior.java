/*
 * Drag callback whose canDrag always returns false, so every drag attempt on the AppBarLayout is
 * refused whatever its state.
 */
package ui.appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarドラッグ禁止
 */

public final class NoDragAppBarBehavior extends AppBarLayout.Behavior.DragCallback {

    public NoDragAppBarBehavior() {
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
