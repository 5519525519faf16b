package app.hall.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of one row of the area condition list (group heading, area name, check box), kept in
 * the row's tag.
 */
public final class MultiModeCallback {
    public TextView groupTextView;
    public TextView itemTextView;
    public CheckBox checkBox;
}
