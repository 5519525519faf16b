/*
 * Holds a row view and its onboarding_selection_check checkbox, found once when the holder is
 * built; it adds no click handling.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class SelectionCheckHolder extends BaseViewHolder {
    public final CheckBox checkBox;

    public SelectionCheckHolder(View view) {
        super(view);
        checkBox = (CheckBox) view.findViewById(R.id.onboarding_selection_check);
    }
}
