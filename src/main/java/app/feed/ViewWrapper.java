/*
 * Wraps one view in a final reference, set once at construction.
 */
package app.feed;

import android.view.View;

public final class ViewWrapper {

    public final View root;

    public ViewWrapper(View root) {
        this.root = root;
    }
}
