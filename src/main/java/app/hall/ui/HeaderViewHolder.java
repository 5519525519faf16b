/*
 * Holder for the header row; it keeps no view references.
 */
package app.hall.ui;

import android.view.View;

import recycler.BaseViewHolder;
public final class HeaderViewHolder extends BaseViewHolder {

    public HeaderViewHolder(final View view) {
        super(view);
    }
}
