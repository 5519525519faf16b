/*
 * Common RecyclerView holder base that only passes the row's root view up to
 * RecyclerView.ViewHolder.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 各ビュータイプ用ViewHolderの基底クラス
 */
public abstract class FwBaseViewHolder extends RecyclerView.ViewHolder {

    public FwBaseViewHolder(final View root) {
        super(root);
    }
}
