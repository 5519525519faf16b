/*
 * Placeholder row holder with no child views; it only wraps the root.
 */
package app.feed;

import android.view.View;

/**
 * ビュータイプが プレースホルダー のViewHolder
 */
public final class FwPlaceholderViewHolder extends FwBaseViewHolder {

    public FwPlaceholderViewHolder(final View root) {
        super(root);
    }
}
