package app.ralnezo;

import android.widget.TextView;

/**
 * Holds the view of a clip/history session group row.
 */
public final class ItemViewsHolder {
    public TextView sessionText;
}
