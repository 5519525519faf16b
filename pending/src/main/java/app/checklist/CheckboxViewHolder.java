package app.checklist;

import android.view.View;

import h4.i1_2;

import net.Zenrorex.R;
import net.Zenrorex.ui.CheckboxWithText;

public final class CheckboxViewHolder extends i1_2 {
    public final CheckboxWithText checkbox;

    public CheckboxViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException unless contents_item inflates as a CheckboxWithText.
        View contentsItem = view.findViewById(R.id.contents_item);
        this.checkbox = (CheckboxWithText) contentsItem;
    }
}
