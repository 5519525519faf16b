package app.util2;

import android.view.View;

/**
 * Simple data class pairing a View with its offset and visibility state.
 */
public final class ViewOffsetState {

    /**
     * Initial visibility state.
     */
    /* package */
    static final int VISIBILITY_FULLY_VISIBLE = 2;

    /**
     * Both view and offset are fixed at construction.
     */
    public final View view;

    public final float offset;

    /**
     * Current visibility state.
     */
    public int visibilityState = VISIBILITY_FULLY_VISIBLE;

    /**
     * Creates a new view-offset holder.
     *
     * @param view   the tracked view
     * @param offset the offset of the view
     */
    public ViewOffsetState(View view, float offset) {
        this.view = view;
        this.offset = offset;
    }
}
