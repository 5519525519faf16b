/*
 * Keeps a reference to the single row view given at construction.
 */
package app.feed;

import android.view.View;

public final class RowHolder {

    public final View view;

    public RowHolder(View view) {
        this.view = view;
    }
}
