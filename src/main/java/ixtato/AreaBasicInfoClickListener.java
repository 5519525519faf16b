/*
 * Click listener for an AreaBasicInfoLayout. Index 0 calls cancellationFeeListener and any other
 * index calls seeDetailListener, both read from the layout when the click happens.
 */
package ixtato;

import android.view.View;

import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout;

public final class AreaBasicInfoClickListener implements View.OnClickListener {

    public final int index;

    public final AreaBasicInfoLayout layout;

    public AreaBasicInfoClickListener(AreaBasicInfoLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View v) {
        // Negative indexes and indexes above 0 all fall to the default branch.
        switch (index) {
            case 0:
                layout.cancellationFeeListener.invoke();
                break;
            default:
                layout.seeDetailListener.invoke();
                break;
        }
    }
}
