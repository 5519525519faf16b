package app.feed;

import android.view.View;

import app.widget.BaseViewHolder;

/**
 * 各ビュータイプ用ViewHolderの基底クラス
 */
public abstract class FwBaseViewHolder extends BaseViewHolder {

    /**
     * Adds nothing to BaseViewHolder. It is the common supertype for the Fw holders.
     */
    public FwBaseViewHolder(final View root) {
        super(root);
    }
}
