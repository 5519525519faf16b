/*
 * An AppBarLayout behavior that can be declared from XML through its two-argument constructor. It
 * replaces the drag callback with NoDragAppBarBehavior, so that callback decides whether the bar
 * may be dragged.
 */
package net.Zenrorex.ui.layoutbehavior;

import ui.appbar.NoDragAppBarBehavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new NoDragAppBarBehavior());
    }
}
