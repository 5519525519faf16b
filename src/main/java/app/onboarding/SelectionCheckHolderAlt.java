/*
 * Keeps a row view together with its onboarding_selection_check checkbox, looked up once in the
 * constructor, and attaches no listener.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class SelectionCheckHolderAlt extends BaseViewHolder {
    public final CheckBox checkBox;

    public SelectionCheckHolderAlt(View view) {
        super(view);
        checkBox = (CheckBox) view.findViewById(R.id.onboarding_selection_check);
    }
}
