/*
 * Holds a spot row's checkbox and its index in the spot list.
 */
package app.hall.ui;

import android.widget.CheckBox;

public final class ResortSpotItemHolder {
    public CheckBox checkBox;
    public int position;
}
