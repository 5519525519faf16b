package app.ralnezo;

import android.view.View;

import recycler.BaseViewHolder;
/**
 * Ordinary item holder.
 */
public final class PlainItemHolder extends BaseViewHolder {

    /** Item container */
    public View container;

    /**
     * @param rootLayout Root Layout of view holder item
     */
    public PlainItemHolder(final View rootLayout) {
        // container is not set here and stays null until assigned.
        super(rootLayout);
    }
}
