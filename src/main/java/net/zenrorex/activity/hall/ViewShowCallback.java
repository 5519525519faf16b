/*
 * Makes target visible when onCancel fires, whatever the kind; a null target is ignored.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.media.FailureCallback;

public final class ViewShowCallback implements FailureCallback {

    public final int kind;
    /**
     * View set to visible on cancel; the callback holds this reference for its whole lifetime.
     */
    public final View target;

    public ViewShowCallback(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        int kind = this.kind;
        View target = this.target;
        switch (kind) {
            case 0:
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
                return;
            default:
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
