/*
 * Click listener that forwards the menu item given at construction to the web view activity's
 * onClipMenuItem. Kind 1 and every other kind run the same call, and the clicked view is not used.
 */
package net.Zenrorex.activity.web;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuItem item;
    public final WebviewActivity activity;

    public MenuItemClickListener(WebviewActivity webviewActivity, MenuItem menuItem, int n) {
        this.kind = n;
        this.activity = webviewActivity;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                int n = WebviewActivity.DEFAULT_FLAG;
                this.activity.onClipMenuItem(this.item);
                return;
            }
            case 1: 
        }
        int n = WebviewActivity.DEFAULT_FLAG;
        this.activity.onClipMenuItem(this.item);
    }
}
