/*
 * Drag callback that lets the AppBarLayout be dragged only while the view model's appBarDraggable
 * flag, kept up to date by ClientFAQHolder, is true.
 */
package net.Zenrorex.activity.hall;

import com.google.android.material.appbar.AppBarLayout;

public final class FAQAppBarListener extends AppBarLayout.Behavior.DragCallback {
    public final ClientFAQActivity activity;

    public FAQAppBarListener(ClientFAQActivity clientFAQActivity) {
        this.activity = clientFAQActivity;
    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return this.activity.getViewModel().getAppBarDraggable();
    }
}
