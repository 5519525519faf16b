package app.ui2;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.ui.CheckboxWithText;

public final class CheckboxViewHolder extends h4.i1_2 {

    public final CheckboxWithText checkbox;

    public CheckboxViewHolder(final View v) {
        super(v);

        // The item layout must contain a CheckboxWithText with id contents_item.
        checkbox = v.findViewById(R.id.contents_item);
    }
}
