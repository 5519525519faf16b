package core.app.ui;

import android.view.View;

/**
 * Callbacks a screen offers the fragments it hosts.
 */
public interface ActivityCallbacks {

    /** A view of the fragment was tapped at (x, y). */
    interface OnTapListener {
        void onTap(View view, float x, float y);
    }
}
