/*
 * Recycler view holder that finds the CheckboxWithText with id contents_item once, in its
 * constructor, and keeps it in a public final field.
 */
package app.ui2;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.ui.CheckboxWithText;
import recycler.BaseViewHolder;

public final class CheckboxViewHolder extends BaseViewHolder {

    public final CheckboxWithText checkbox;

    public CheckboxViewHolder(final View v) {
        super(v);

        checkbox = v.findViewById(R.id.contents_item);
    }
}
