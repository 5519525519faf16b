/*
 * Recycler view holder that keeps the row's root view in its own itemView field.
 */
package app.hall.ui;

import android.view.View;

import recycler.BaseViewHolder;
public final class ItemViewHolder extends BaseViewHolder {

    public final View itemView;

    public ItemViewHolder(WeddingTopPointAdapter adapter, View view) {
        super(view);
        this.itemView = view;
    }
}
